/*
 * Shows one array of the data file as a list through PiuVistiAdapter. Tapping a row hands that
 * row's EpisodiModel to DettaglioActivity with the "piuvisto" flag set to true.
 */
package it.teldenor.madeinsud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import it.teldenor.madeinsud.adapter.PiuVistiAdapter;
import it.teldenor.madeinsud.adapter.model.EpisodiModel;
import it.teldenor.madeinsud.utils.TrackedListFragment;

public class PiuVistiFragment extends TrackedListFragment {

	public PiuVistiFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// getArguments() is read without a null check below, so this fragment must get an
		// arguments Bundle, even an empty one, before it is shown.
		View rootView = inflater.inflate(R.layout.fragment_piuvisti,
				container, false);

		// The name of the data file's array to list: "piuvisti" unless the arguments give another.
		this.setListAdapter(new PiuVistiAdapter(getActivity(), getArguments()
				.getString("lista", "piuvisti")));

		return rootView;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		Bundle args = new Bundle();
		args.putBoolean("piuvisto", true);
		// Assumes every item of PiuVistiAdapter is an EpisodiModel, so it can be placed in the
		// Bundle as a Parcelable.
		args.putParcelable("episodio", (EpisodiModel) getListAdapter()
				.getItem(position));

		((MainActivity) getActivity()).goToActivity(DettaglioActivity.class,
				args);

		super.onListItemClick(l, v, position, id);
	}

}
