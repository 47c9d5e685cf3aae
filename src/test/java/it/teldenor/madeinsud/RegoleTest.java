/*
 * Checks adapters, the menu, favourites storage and custom views, each test supplying its own
 * small data. dati replaces the JSON shared through MadeInSudApplication and is called before the
 * adapters that read it are built. Each expected value pins one rule the screens rely on: date
 * formatting, title trimming, image choice, menu ids and favourite matching.
 */
package it.teldenor.madeinsud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import it.teldenor.madeinsud.adapter.EpisodiAdapter;
import it.teldenor.madeinsud.adapter.GridViewPuntateAdapter;
import it.teldenor.madeinsud.adapter.PuntateAdapter;
import it.teldenor.madeinsud.adapter.model.EpisodiModel;
import it.teldenor.madeinsud.adapter.model.PuntateModel;
import it.teldenor.madeinsud.menudrawer.MainMenu;
import it.teldenor.madeinsud.uicomponents.CardPuntataView;
import it.teldenor.madeinsud.uicomponents.CardVideoView;
import it.teldenor.madeinsud.uicomponents.SAutoBgButton;
import it.teldenor.madeinsud.utils.PreferenceUtility;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the screens rest on, each with data of its own. */
@RunWith(RobolectricTestRunner.class)
public class RegoleTest {

	/**
	 * Robolectric's application for the running test.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	private void dati(String json) throws Exception {
		// Replaces the shared data. org.json accepts unquoted keys and single-quoted strings,
		// which keeps the inline fixtures short.
		MadeInSudApplication.getContext().setJSONFile(new JSONObject(json));
	}

	@Test
	public void puntateDataLungaOComeSalvataEImmagine() throws Exception {
		// Episode 0 has a dd/MM/yyyy date and a full-episode first performance; episode 1 has a
		// date in another form and only the full-episode video.
		dati("{puntate: [{Data: '01/10/2013', esibizioni: [{ImageURLMq: 'MiS - PuntataIntegrale'},"
				+ " {ImageURLMq: 'b'}, {ImageURLMq: 'c'}]},"
				+ " {Data: '2013-10-08', esibizioni: [{ImageURLMq: 'MiS - PuntataIntegrale'}]}]}");
		PuntateAdapter adapter = new PuntateAdapter(context);
		// "01/10/2013" becomes "01 ottobre 2013", and the episode's image is that of the first
		// performance not marked as full episode, "b".
		assertEquals("01 ottobre 2013", ((PuntateModel) adapter.getItem(0)).getPuntata());
		assertEquals("b", ((PuntateModel) adapter.getItem(0)).getUrlImage());
		// A date not in dd/MM/yyyy form is kept as stored.
		assertEquals("2013-10-08", ((PuntateModel) adapter.getItem(1)).getPuntata());
		// Episode 1 has only the full-episode video, so its row gets the bundled icon; a null
		// parent is enough here.
		View riga = adapter.getView(1, null, null);
		assertEquals(R.drawable.ic_puntataintegrale, shadowOf(((ImageView) riga
				.findViewById(R.id.immagine)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void esibizioniSenzaPrefissoNeData() throws Exception {
		// The title carries both the prefix and a trailing date.
		dati("{puntate: [{esibizioni: [{Titolo: 'Made in Sud - Il vigile 12/03/2014',"
				+ " ImageURLMq: 'a', IdVideo: 'v1'}]}]}");
		EpisodiModel esibizione = (EpisodiModel) new EpisodiAdapter(context, 0).getItem(0);
		// Both the prefix and the date are expected to go; trim drops the spaces left around the
		// name.
		assertEquals("Il vigile", esibizione.getTitolo().trim());
		assertEquals("v1", esibizione.getIdVideo());
		// An index past the end of "puntate" gives an empty adapter, not an error.
		assertEquals(0, new EpisodiAdapter(context, 1).getCount());
	}

	@Test
	public void gridViewDaUnaCardPerPuntata() throws Exception {
		dati("{puntate: [{Data: '01/10/2013', esibizioni: [{ImageURLMq: 'a'}]},"
				+ " {Data: '08/10/2013', esibizioni: [{ImageURLMq: 'b'}]}]}");
		GridViewPuntateAdapter adapter = new GridViewPuntateAdapter(context);
		assertEquals(2, adapter.getCount());
		// The grid card shows the date as stored, "08/10/2013", not the long form.
		assertEquals("08/10/2013", ((TextView) adapter.getView(1, null, null)
				.findViewById(R.id.titolo)).getText().toString());
	}

	@Test
	public void menuCercaPerId() {
		// Menu ids run from 1 to 6, and ids 0 and 7 give null, which is why MainActivity adds 1 to
		// the drawer position.
		MainMenu.LoadModel(context);
		assertEquals("Home", MainMenu.GetbyId(1).Name);
		assertEquals("Preferiti", MainMenu.GetbyId(6).Name);
		assertEquals(R.drawable.ic_menu_preferiti, MainMenu.GetbyId(6).IconFile);
		assertNull(MainMenu.GetbyId(0));
		assertNull(MainMenu.GetbyId(7));
	}

	@Test
	public void preferitiAggiuntiETolti() {
		// Robolectric gives each test fresh preferences, so the list starts empty.
		assertArrayEquals(new String[0], PreferenceUtility.getFavoriteList(context));
		PreferenceUtility.addFavoriteItem(context, "a");
		assertArrayEquals(new String[] { "a" }, PreferenceUtility.getFavoriteList(context));
		PreferenceUtility.addFavoriteItem(context, "b");
		PreferenceUtility.addFavoriteItem(context, "c");
		PreferenceUtility.addFavoriteItem(context, "d");

		// Removing an id that is not stored changes nothing, and insertion order is kept.
		PreferenceUtility.removeFavoriteItem(context, "x");
		assertArrayEquals(new String[] { "a", "b", "c", "d" },
				PreferenceUtility.getFavoriteList(context));
		// Removal at the start, in the middle and at the end, checked in turn.
		PreferenceUtility.removeFavoriteItem(context, "a");
		assertArrayEquals(new String[] { "b", "c", "d" }, PreferenceUtility.getFavoriteList(context));
		PreferenceUtility.removeFavoriteItem(context, "c");
		assertArrayEquals(new String[] { "b", "d" }, PreferenceUtility.getFavoriteList(context));
		PreferenceUtility.removeFavoriteItem(context, "d");
		assertArrayEquals(new String[] { "b" }, PreferenceUtility.getFavoriteList(context));
		assertFalse(PreferenceUtility.isInFavorite(context, "d"));

		PreferenceUtility.removeFavoriteItem(context, "b");
		PreferenceUtility.addFavoriteItem(context, "e");
		assertArrayEquals(new String[] { "e" }, PreferenceUtility.getFavoriteList(context));
		// "ee" contains "e", so the next removal checks that matching is on whole ids, not on
		// substrings.
		PreferenceUtility.addFavoriteItem(context, "ee");
		PreferenceUtility.removeFavoriteItem(context, "e");
		assertArrayEquals(new String[] { "ee" }, PreferenceUtility.getFavoriteList(context));
		// After a reset no id is a favourite.
		PreferenceUtility.resetFavorite(context);
		assertFalse(PreferenceUtility.isInFavorite(context, "ee"));
	}

	@Test
	public void cardsMostranoGliAttributiEBottoneSiScurisce() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// Attributes are built as a layout file would pass them; the "@drawable/..." value is
		// resolved as a resource reference.
		AttributeSet attributi = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.titolo, "Prova")
				.addAttribute(R.attr.immagine, "@drawable/ic_puntataintegrale").build();
		CardPuntataView puntata = new CardPuntataView(activity, attributi);
		assertEquals("Prova", puntata.getTitolo().getText().toString());
		assertEquals(R.drawable.ic_puntataintegrale,
				shadowOf(puntata.getImgPuntata().getDrawable()).getCreatedFromResId());
		CardVideoView video = new CardVideoView(activity, attributi);
		assertEquals("Prova", video.getTitolo().getText().toString());
		assertEquals(R.drawable.ic_puntataintegrale,
				shadowOf(video.getImgClip().getDrawable()).getCreatedFromResId());

		// The constructor accepts a null AttributeSet.
		SAutoBgButton bottone = new SAutoBgButton(activity, null);
		bottone.setBackgroundColor(0xFF1565C0);
		// setPressed refreshes the drawable state, which runs SAutoBgButton's hook; the colour
		// background gains a filter when pressed and loses it on release.
		bottone.setPressed(true);
		assertTrue(bottone.getBackground().getColorFilter() != null);
		bottone.setPressed(false);
		assertNull(bottone.getBackground().getColorFilter());
	}
}
