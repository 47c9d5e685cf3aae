/*
 * Builds the home screen from the shared data file that MadeInSudApplication holds, so that file
 * must be set before this view is created. Its buttons hand navigation to the host MainActivity:
 * one opens the left drawer and the rest call selectItem with fixed indexes. Three episode cards
 * show entries 0 to 2 of the "puntate" array, and tapping one opens EpisodiFragment with that
 * index. Three video cards show entries 0 to 2 of "piuvisti", and tapping one rebuilds that entry
 * as an EpisodiModel and opens DettaglioActivity.
 */
package it.teldenor.madeinsud;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import it.teldenor.madeinsud.adapter.model.EpisodiModel;
import it.teldenor.madeinsud.uicomponents.CardPuntataView;
import it.teldenor.madeinsud.uicomponents.CardVideoView;
import it.teldenor.madeinsud.uicomponents.SAutoBgButton;
import it.teldenor.madeinsud.utils.TrackedFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends TrackedFragment {

	/**
	 * The view fields are only assigned in onCreateView and are otherwise just references to views
	 * in the inflated layout.
	 */
	private SAutoBgButton btnAltro;
	private SAutoBgButton btnPersonaggi;
	private SAutoBgButton btnSuoni;
	private SAutoBgButton btnPuntate;
	private CardPuntataView puntata1;
	private CardPuntataView puntata2;
	private CardPuntataView puntata3;
	private CardVideoView piuvisti1;
	private CardVideoView piuvisti2;
	private CardVideoView piuvisti3;

	public HomeFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false leaves attaching the view to the container to the fragment machinery,
		// which adds the returned view itself.
		View rootView =inflater.inflate(R.layout.fragment_home,
				container, false);

		btnAltro = (SAutoBgButton) rootView.findViewById(R.id.btnAltro);
		btnAltro.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every click handler here casts the host to MainActivity, so this fragment works
				// only inside that activity.
				MainActivity act = (MainActivity) getActivity();
				act.getDrawer().openDrawer(Gravity.LEFT);

			}
		});

		btnPuntate = (SAutoBgButton) rootView.findViewById(R.id.btnPuntate);
		btnPuntate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).selectItem(1);

			}
		});

		btnPersonaggi = (SAutoBgButton) rootView
				.findViewById(R.id.btnPersonaggi);
		btnPersonaggi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).selectItem(2);

			}
		});

		btnSuoni = (SAutoBgButton) rootView.findViewById(R.id.btnSuoni);
		btnSuoni.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).selectItem(4);

			}
		});
		
		// Goes to the same selectItem index as btnPuntate, so both buttons lead to the same
		// section.
		Button btnAltrePunt = (Button) rootView.findViewById(R.id.btnAltrePunt);
		btnAltrePunt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).selectItem(1);

			}
		});
		
		Button btnAltriVid = (Button) rootView.findViewById(R.id.btnAltriVid);
		btnAltriVid.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).selectItem(3);

			}
		});

		JSONArray puntate;
		// All card filling sits in one try block. A missing key, or an array with fewer than three
		// entries, throws JSONException at that point. Cards filled before that keep their data,
		// later ones stay as the layout left them, and the view is still returned.
		try {
			puntate = MadeInSudApplication.getContext().getJSONFile()
					.getJSONArray("puntate");

			// Cards puntata1 to puntata3 map to indexes 0, 1 and 2 of "puntate", which is the same
			// index each card's click handler puts in its Bundle.
			JSONObject puntata = puntate.getJSONObject(0);
			puntata1 = (CardPuntataView) rootView.findViewById(R.id.puntata1);
			puntata1.getTitolo().setText(puntata.getString("Data"));
			// Only the first performance decides the image, so esibizioni must be non-empty. A
			// value containing this marker gets the bundled icon instead of being loaded as a
			// URL.
			if (!puntata.getJSONArray("esibizioni").getJSONObject(0)
					.getString("ImageURLMq")
					.contains("MiS - PuntataIntegrale")) {
				UrlImageViewHelper.setUrlDrawable(puntata1.getImgPuntata(),
						puntata.getJSONArray("esibizioni").getJSONObject(0)
								.getString("ImageURLMq"),
						R.drawable.placeholder);
			} else {
				puntata1.getImgPuntata().setImageDrawable(
						getResources().getDrawable(R.drawable.ic_puntataintegrale));
			}

			puntata1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					EpisodiFragment ep = new EpisodiFragment();
					Bundle params = new Bundle();
					// The "puntata" key carries the array index this card was filled from.
					// PuntateFragment uses the same key for its list positions.
					params.putInt("puntata", 0);
					ep.setArguments(params);
					((MainActivity) getActivity()).goToSecondaryFragment(ep);

				}
			});

			// The same steps as the first card, for index 1, including the image choice made from
			// the first performance.
			puntata = puntate.getJSONObject(1);

			puntata2 = (CardPuntataView) rootView.findViewById(R.id.puntata2);
			puntata2.getTitolo().setText(puntata.getString("Data"));
			if (!puntata.getJSONArray("esibizioni").getJSONObject(0)
					.getString("ImageURLMq")
					.contains("MiS - PuntataIntegrale")) {
				UrlImageViewHelper.setUrlDrawable(puntata2.getImgPuntata(),
						puntata.getJSONArray("esibizioni").getJSONObject(0)
								.getString("ImageURLMq"),
						R.drawable.placeholder);
			} else {
				puntata2.getImgPuntata().setImageDrawable(
						getResources().getDrawable(R.drawable.ic_puntataintegrale));
			}

			puntata2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					EpisodiFragment ep = new EpisodiFragment();
					Bundle params = new Bundle();
					params.putInt("puntata", 1);
					ep.setArguments(params);
					((MainActivity) getActivity()).goToSecondaryFragment(ep);

				}
			});

			// The third card, for index 2. If "puntate" has only two entries, the try block ends
			// here and the "piuvisti" cards are never filled.
			puntata = puntate.getJSONObject(2);

			puntata3 = (CardPuntataView) rootView.findViewById(R.id.puntata3);
			puntata3.getTitolo().setText(puntata.getString("Data"));
			if (!puntata.getJSONArray("esibizioni").getJSONObject(0)
					.getString("ImageURLMq")
					.contains("MiS - PuntataIntegrale")) {
				UrlImageViewHelper.setUrlDrawable(puntata3.getImgPuntata(),
						puntata.getJSONArray("esibizioni").getJSONObject(0)
								.getString("ImageURLMq"),
						R.drawable.placeholder);
			} else {
				puntata3.getImgPuntata().setImageDrawable(
						getResources().getDrawable(R.drawable.ic_puntataintegrale));
			}

			puntata3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					EpisodiFragment ep = new EpisodiFragment();
					Bundle params = new Bundle();
					params.putInt("puntata", 2);
					ep.setArguments(params);
					((MainActivity) getActivity()).goToSecondaryFragment(ep);

				}
			});

			// Piu' Visti
			String titolo;

			// One listener serves all three video cards. It reads the tapped card's Integer tag
			// and looks that index up again in the data file when tapped, rather than keeping the
			// entry from setup. For example, tapping piuvisti2 reads tag 1 and opens piuvisti[1].
			OnClickListener onClick = new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Any view that uses this listener must carry an Integer tag. The tags are set
					// to 0, 1 and 2 below.
					int pulsante = (Integer) v.getTag();
					EpisodiModel mod = new EpisodiModel();
					try {
						JSONObject piuvisto = MadeInSudApplication.getContext()
								.getJSONFile().getJSONArray("piuvisti")
								.getJSONObject(pulsante);
						// The title is trimmed the same way as on the card, so the model and the
						// card show the same text.
						String titolo = piuvisto.getString("Titolo").trim();
						mod.setTitolo(titolo);
						mod.setUrlImage(piuvisto.getString("ImageURLMq"));
						mod.setIdVideo(piuvisto.getString("IdVideo"));

						Bundle args = new Bundle();
						args.putParcelable("episodio", mod);
						// The flag is true here, as in PiuVistiFragment, while PreferitiFragment
						// sends false.
						args.putBoolean("piuvisto", true);

						((MainActivity) getActivity()).goToActivity(
								DettaglioActivity.class, args);

					} catch (JSONException e) {
						// A JSON error on tap is only logged and nothing is opened.
						e.printStackTrace();
					}

				}
			};

			JSONArray piuvisti = MadeInSudApplication.getContext().getJSONFile()
					.getJSONArray("piuvisti");
			titolo = piuvisti.getJSONObject(0).getString("Titolo").trim();
			piuvisti1 = (CardVideoView) rootView.findViewById(R.id.piuvisti1);
			piuvisti1.getTitolo().setText(titolo);
			// The tag must equal the index used for this card's title and image, because the
			// shared listener looks the entry up by it.
			piuvisti1.setTag(0);
			piuvisti1.setOnClickListener(onClick);
			// Unlike the episode cards, there is no check for the marker here: the URL is always
			// loaded, with the placeholder shown until the image arrives.
			UrlImageViewHelper.setUrlDrawable(piuvisti1.getImgClip(), piuvisti
					.getJSONObject(0).getString("ImageURLMq"),
					R.drawable.placeholder);

			titolo = piuvisti.getJSONObject(1).getString("Titolo").trim();
			piuvisti2 = (CardVideoView) rootView.findViewById(R.id.piuvisti2);
			piuvisti2.getTitolo().setText(titolo);
			piuvisti2.setTag(1);
			piuvisti2.setOnClickListener(onClick);
			UrlImageViewHelper.setUrlDrawable(piuvisti2.getImgClip(), piuvisti
					.getJSONObject(1).getString("ImageURLMq"),
					R.drawable.placeholder);

			titolo = piuvisti.getJSONObject(2).getString("Titolo").trim();
			piuvisti3 = (CardVideoView) rootView.findViewById(R.id.piuvisti3);
			piuvisti3.getTitolo().setText(titolo);
			piuvisti3.setTag(2);
			piuvisti3.setOnClickListener(onClick);
			UrlImageViewHelper.setUrlDrawable(piuvisti3.getImgClip(), piuvisti
					.getJSONObject(2).getString("ImageURLMq"),
					R.drawable.placeholder);

		} catch (JSONException e) {
			// The error is only logged, and the layout is returned with whatever cards were filled
			// before it.
			e.printStackTrace();
		}

		return rootView;
	}

}
