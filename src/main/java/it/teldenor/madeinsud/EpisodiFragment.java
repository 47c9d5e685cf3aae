/*
 * List screen for one episode's performances: the adapter is built from the index in the
 * arguments, and a tap passes the chosen EpisodiModel to MainActivity, which starts
 * DettaglioActivity. The fragment must be hosted by MainActivity and created with arguments, since
 * both are cast or read without checks.
 */
package it.teldenor.madeinsud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import it.teldenor.madeinsud.adapter.EpisodiAdapter;
import it.teldenor.madeinsud.adapter.model.EpisodiModel;
import it.teldenor.madeinsud.utils.TrackedListFragment;

/**
 * Performances of the episode whose index in "puntate" comes as the "puntata" argument.
 */
public class EpisodiFragment extends TrackedListFragment {

	/**
	 * Fragments need a public no-argument constructor, because the framework calls it when it
	 * recreates them.
	 */
	public EpisodiFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_episodi, container,
				false);

		// Without arguments getArguments() is null and this throws; with arguments but no
		// "puntata" key, getInt returns 0, the first episode.
		this.setListAdapter(new EpisodiAdapter(getActivity(), getArguments()
				.getInt("puntata")));

		return rootView;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		Bundle args = new Bundle();
		// A performance of an episode, not a most-viewed entry.
		args.putBoolean("piuvisto", false);
		// The cast holds because EpisodiAdapter's items are EpisodiModel, as the tests read them.
		args.putParcelable("episodio", (EpisodiModel) getListAdapter()
				.getItem(position));

		((MainActivity) getActivity()).goToActivity(DettaglioActivity.class,
				args);

		super.onListItemClick(l, v, position, id);
	}

}
