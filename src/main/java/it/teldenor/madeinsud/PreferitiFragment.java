/*
 * Lists favourites from PreferitiAdapter in the episodes layout. Tapping one sends its
 * EpisodiModel to DettaglioActivity with the "piuvisto" flag set to false.
 */
package it.teldenor.madeinsud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import it.teldenor.madeinsud.adapter.PreferitiAdapter;
import it.teldenor.madeinsud.adapter.model.EpisodiModel;
import it.teldenor.madeinsud.utils.TrackedListFragment;

public class PreferitiFragment extends TrackedListFragment {

	/**
	 * The adapter is kept in a field so the click handler can read items from it directly.
	 */
	private PreferitiAdapter ad;

	public PreferitiFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_episodi, container,
				false);

		ad = new PreferitiAdapter(getActivity());
		this.setListAdapter(ad);

		return rootView;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		Bundle args = new Bundle();

		// Set to false, unlike HomeFragment and PiuVistiFragment, which both send true.
		args.putBoolean("piuvisto", false);
		args.putParcelable("episodio", (EpisodiModel) ad.getItem(position));

		((MainActivity) getActivity()).goToActivity(DettaglioActivity.class,
				args);

		super.onListItemClick(l, v, position, id);
	}

}
