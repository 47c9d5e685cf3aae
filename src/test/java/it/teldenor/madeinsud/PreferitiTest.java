/*
 * Tests the detail screen and favourites from the started app. A list tap makes MainActivity start
 * DettaglioActivity; Robolectric only records that intent, so dettaglio() builds the activity from
 * it. Favourites live in PreferenceUtility's storage, so a toggle made on one detail screen shows
 * on the next screen and in section 5.
 */
package it.teldenor.madeinsud;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Video detail and favourites, from the started app. */
@RunWith(RobolectricTestRunner.class)
public class PreferitiTest {

	private MainActivity activity;

	@Before
	public void avvia() {
		activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(getMainLooper()).idle();
	}

	private ListFragment schermo() {
		return (ListFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.content_frame);
	}

	/**
	 * Always reselects, even when the section is already shown, so the list is rebuilt from the
	 * current favourites.
	 */
	private ListFragment sezione(int posizione) {
		activity.selectItem(posizione);
		shadowOf(getMainLooper()).idle();
		return schermo();
	}

	/** Builds the detail screen that the last tap started. */
	private DettaglioActivity dettaglio() {
		// setup() runs create, start and resume, so onCreate reads the extras from the captured
		// intent.
		return Robolectric.buildActivity(DettaglioActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
	}

	/** Opens row riga of section sezione. */
	private DettaglioActivity apri(int sezione, int riga) {
		sezione(sezione).getListView().performItemClick(null, riga, 0);
		return dettaglio();
	}

	private String testo(DettaglioActivity dettaglio, int id) {
		return ((TextView) dettaglio.findViewById(id)).getText().toString();
	}

	private ListAdapter preferiti() {
		// Position 5 is the favourites section.
		return sezione(5).getListAdapter();
	}

	@Test
	public void dettaglioMostraVideoEloSuona() {
		// Row 0 of section 3 is a most-viewed video, started with "piuvisto" true.
		DettaglioActivity dettaglio = apri(3, 0);
		assertEquals("Il vigile", testo(dettaglio, R.id.titolo));
		// Empty because "piuvisto" true skips the date lookup.
		assertEquals("", testo(dettaglio, R.id.data));
		// The image stays on the placeholder because no download completes in the test.
		assertEquals(R.drawable.placeholder, shadowOf(((ImageView) dettaglio
				.findViewById(R.id.immagine)).getDrawable()).getCreatedFromResId());

		dettaglio.findViewById(R.id.btnGuarda).performClick();
		Intent video = shadowOf(dettaglio).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		// The player intent opens the watch URL, which carries the video id in the "v" parameter.
		assertEquals("mispv000001", video.getData().getQueryParameter("v"));
	}

	@Test
	public void preferitiSiAggiungonoTolgonoESvuotano() {
		// Two videos of different episodes added, then the first removed again.
		DettaglioActivity primo = apriEsibizione(0, 1);
		DettaglioActivity secondo = apriEsibizione(2, 2);
		Button btnPrimo = primo.findViewById(R.id.btnPreferito);
		assertEquals("Aggiungi ai preferiti", btnPrimo.getText());
		btnPrimo.performClick();
		assertEquals("Rimuovi dai preferiti", btnPrimo.getText());
		secondo.findViewById(R.id.btnPreferito).performClick();
		// A second tap on the same button removes the first video, leaving only the second.
		btnPrimo.performClick();
		assertEquals("Aggiungi ai preferiti", btnPrimo.getText());

		assertEquals(1, preferiti().getCount());
		DettaglioActivity salvato = apri(5, 0);
		// Opened from the favourites list, the video still gets its episode's date, so that list's
		// model carries the episode index.
		assertEquals("Il prof 26/02/2014", testo(salvato, R.id.titolo));
		assertEquals("26/02/2014", testo(salvato, R.id.data));
		assertEquals("Rimuovi dai preferiti", testo(salvato, R.id.btnPreferito));

		// Item 5 exists only because favourites is the checked section when the menu is built.
		MenuItem svuota = shadowOf(activity).getOptionsMenu().findItem(5);
		assertEquals("Svuota preferiti", svuota.getTitle());
		// Called directly instead of through a menu click; the idle lets the reselected section
		// commit.
		activity.onOptionsItemSelected(svuota);
		shadowOf(getMainLooper()).idle();
		assertEquals(0, preferiti().getCount());
	}

	/** Opens the performance riga of the episode puntata, as the episodes list does. */
	private DettaglioActivity apriEsibizione(int puntata, int riga) {
		sezione(1).getListView().performItemClick(null, puntata, 0);
		shadowOf(getMainLooper()).idle();
		schermo().getListView().performItemClick(null, riga, 0);
		return dettaglio();
	}
}
