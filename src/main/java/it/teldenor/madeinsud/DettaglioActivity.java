/*
 * Builds the detail screen once, in onCreate, from the EpisodiModel extra and from the JSON data
 * that MainActivity stored in MadeInSudApplication, so that data must be loaded before this
 * activity starts. The watch button hands the video id to the YouTube player intent. The favourite
 * button toggles the id in PreferenceUtility and relabels itself through mostraPreferito.
 */
package it.teldenor.madeinsud;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import it.teldenor.madeinsud.adapter.model.EpisodiModel;
import it.teldenor.madeinsud.utils.DeveloperKey;
import it.teldenor.madeinsud.utils.PreferenceUtility;

import org.json.JSONException;

/**
 * Detail of one video, from the "episodio" extra (an EpisodiModel); "piuvisto" false adds the date
 * of the episode at the model's puntata index.
 */
public class DettaglioActivity extends Activity {

	private EpisodiModel episodio;
	private Button btnPreferito;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dettaglio);

		// The extra must be present: a missing one gives null, and the next line throws
		// NullPointerException.
		episodio = getIntent().getParcelableExtra("episodio");
		setTitle(episodio.getTitolo());
		((TextView) findViewById(R.id.titolo)).setText(episodio.getTitolo());

		ImageView immagine = (ImageView) findViewById(R.id.immagine);
		// A URL containing this marker gets the bundled full-episode icon; any other URL is
		// downloaded, with the placeholder shown until the image arrives.
		if (!episodio.getUrlImage().contains("MiS - PuntataIntegrale"))
			UrlImageViewHelper.setUrlDrawable(immagine, episodio.getUrlImage(), R.drawable.placeholder);
		else
			immagine.setImageResource(R.drawable.ic_puntataintegrale);

		// The flag defaults to false, so an intent without it also shows the date. A puntata index
		// outside "puntate" raises JSONException, which is only printed and leaves the date empty.
		if (!getIntent().getBooleanExtra("piuvisto", false)) {
			try {
				((TextView) findViewById(R.id.data)).setText(MadeInSudApplication.getContext()
						.getJSONFile().getJSONArray("puntate")
						.getJSONObject(episodio.getPuntata()).getString("Data"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		findViewById(R.id.btnGuarda).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(YouTubeStandalonePlayer.createVideoIntent(DettaglioActivity.this,
						DeveloperKey.DEVELOPER_KEY, episodio.getIdVideo()));
			}
		});

		btnPreferito = (Button) findViewById(R.id.btnPreferito);
		btnPreferito.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The stored state is read again at each tap, not cached, so a change made from
				// another detail screen for the same id is honoured.
				if (PreferenceUtility.isInFavorite(DettaglioActivity.this, episodio.getIdVideo()))
					PreferenceUtility.removeFavoriteItem(DettaglioActivity.this, episodio.getIdVideo());
				else
					PreferenceUtility.addFavoriteItem(DettaglioActivity.this, episodio.getIdVideo());
				mostraPreferito();
			}
		});
		mostraPreferito();
	}

	/**
	 * Runs at start and after every toggle, so the label follows the stored state: the remove text
	 * when the id is a favourite, the add text otherwise.
	 */
	private void mostraPreferito() {
		btnPreferito.setText(PreferenceUtility.isInFavorite(this, episodio.getIdVideo())
				? R.string.rimuovi_preferiti : R.string.aggiungi_preferiti);
	}
}
