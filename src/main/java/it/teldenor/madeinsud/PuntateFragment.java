/*
 * Lists episodes through PuntateAdapter. Tapping a row opens EpisodiFragment as a secondary
 * fragment, passing the row position as "puntata".
 */
package it.teldenor.madeinsud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import it.teldenor.madeinsud.adapter.PuntateAdapter;
import it.teldenor.madeinsud.utils.TrackedListFragment;

public class PuntateFragment extends TrackedListFragment {

	public PuntateFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_puntate, container,
				false);

		this.setListAdapter(new PuntateAdapter(getActivity()));

		return rootView;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		EpisodiFragment ep = new EpisodiFragment();
		Bundle params = new Bundle();
		// Rows are numbered from 0, so the first row sends 0. This is the same key and the same
		// numbering that HomeFragment's first episode card sends.
		params.putInt("puntata", position);
		ep.setArguments(params);
		((MainActivity) getActivity()).goToSecondaryFragment(ep);

		super.onListItemClick(l, v, position, id);
	}

}
