/*
 * Navigation tests on a freshly started MainActivity. Helpers read the fragment in the content
 * frame, click its views, read or tap list rows and take the last started intent. Every action is
 * followed by idling the main looper, because fragment transactions queued by clicks take effect
 * only when it runs. Expected texts and ids are those of the data file that MainActivity loads.
 */
package it.teldenor.madeinsud;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import it.teldenor.madeinsud.adapter.model.EpisodiModel;
import it.teldenor.madeinsud.uicomponents.CardPuntataView;
import it.teldenor.madeinsud.uicomponents.CardVideoView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The app started as the launcher starts it, driven through its screens. */
@RunWith(RobolectricTestRunner.class)
public class NavigazioneTest {

	private MainActivity activity;

	@Before
	public void avvia() {
		activity = Robolectric.setupActivity(MainActivity.class);
		// setupActivity reaches the resumed state; idling then commits the Home transaction queued
		// by selectItem(0).
		shadowOf(getMainLooper()).idle();
	}

	private Fragment schermo() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	private void clic(int id) {
		// getView is non-null only after onCreateView, so the screen must have been committed by
		// an earlier idle.
		schermo().getView().findViewById(id).performClick();
		shadowOf(getMainLooper()).idle();
	}

	/** The text of row i of the list on screen. */
	private String riga(int i) {
		ListView lista = ((ListFragment) schermo()).getListView();
		// Builds a fresh row from the adapter instead of reading the ListView's children, so a row
		// that is not laid out can still be read; the row layout must contain R.id.titolo.
		return ((TextView) lista.getAdapter().getView(i, null, lista).findViewById(R.id.titolo))
				.getText().toString().trim();
	}

	private void tocca(int i) {
		ListView lista = ((ListFragment) schermo()).getListView();
		// A null view is enough, because the list click handlers here use only the position.
		lista.performItemClick(null, i, 0);
		shadowOf(getMainLooper()).idle();
	}

	private EpisodiModel dettaglioAperto(boolean piuvisto) {
		// Removes the intent from Robolectric's queue, so each call sees the next started
		// activity; null if none was started, and the next line then throws.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DettaglioActivity.class.getName(), intent.getComponent().getClassName());
		// The default is the opposite of the expected value, so a missing extra fails instead of
		// passing.
		assertEquals(piuvisto, intent.getBooleanExtra("piuvisto", !piuvisto));
		return intent.getParcelableExtra("episodio");
	}

	@Test
	public void avvioMostraHomeDalFileDati() {
		assertTrue(schermo() instanceof HomeFragment);
		assertEquals("Home", activity.getTitle());
		CardPuntataView puntata2 = schermo().getView().findViewById(R.id.puntata2);
		// The Home card shows the date as stored, while the Puntate list shows the long form, as
		// in secondaRiga below.
		assertEquals("05/03/2014", puntata2.getTitolo().getText().toString());
		assertEquals(R.drawable.ic_puntataintegrale,
				shadowOf(puntata2.getImgPuntata().getDrawable()).getCreatedFromResId());
		CardVideoView piuvisti3 = schermo().getView().findViewById(R.id.piuvisti3);
		assertEquals("Made in Sud - Il cantante", piuvisti3.getTitolo().getText().toString());
		// The analytics stub logs every hit under this tag, so this proves HomeFragment sent its
		// screen view.
		assertTrue(ShadowLog.getLogsForTag("EasyTracker").stream()
				.anyMatch(l -> l.msg.equals("hit appview screen HomeFragment")));
	}

	@Test
	public void cardsDiHomeApronoEsibizioniEDettaglio() {
		clic(R.id.puntata2);
		assertTrue(schermo() instanceof EpisodiFragment);
		// Row 1 of episode 2's list is titled without the "Made in Sud - " prefix that the Home
		// card keeps.
		assertEquals("Il cantante", riga(1));
		// Back pops the entry added by goToSecondaryFragment.
		activity.onBackPressed();
		shadowOf(getMainLooper()).idle();
		assertTrue(schermo() instanceof HomeFragment);

		clic(R.id.piuvisti2);
		EpisodiModel video = dettaglioAperto(true);
		assertEquals("Made in Sud - Le sorelle", video.getTitolo());
		assertEquals("mispv000002", video.getIdVideo());
	}

	@Test
	public void scorciatoieDiHomeApronoLeSezioni() {
		// Parallel arrays: button i opens the section titled titoli[i], whose row 1 is
		// secondaRiga[i]; btnPuntate and btnAltrePunt both lead to Puntate.
		int[] bottoni = { R.id.btnPuntate, R.id.btnAltrePunt, R.id.btnPersonaggi, R.id.btnAltriVid,
				R.id.btnSuoni };
		String[] titoli = { "Puntate", "Puntate", "Personaggi", "Piu' visti", "Suoni" };
		String[] secondaRiga = { "05 marzo 2014", "05 marzo 2014", "La coppia", "Le sorelle",
				"Il tormentone" };
		for (int i = 0; i < bottoni.length; i++) {
			// The buttons live on Home, so every round starts there again.
			activity.selectItem(0);
			shadowOf(getMainLooper()).idle();
			clic(bottoni[i]);
			assertEquals(titoli[i], activity.getTitle());
			assertEquals(secondaRiga[i], riga(1));
		}

		activity.selectItem(0);
		shadowOf(getMainLooper()).idle();
		DrawerLayout drawer = activity.getDrawer();
		assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
		clic(R.id.btnAltro);
		// The drawer opens with an animation; each computeScroll advances it one step, and 50
		// steps of 20 ms give it a second to settle.
		for (int i = 0; i < 50; i++) {
			drawer.computeScroll();
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
	}

	@Test
	public void menuApreOgniSezione() {
		ListView menu = activity.findViewById(R.id.left_drawer);
		// Index i is the drawer position; the three PiuVistiFragment entries differ only in their
		// arguments.
		Class<?>[] sezioni = { HomeFragment.class, PuntateFragment.class, PiuVistiFragment.class,
				PiuVistiFragment.class, PiuVistiFragment.class, PreferitiFragment.class };
		assertEquals(sezioni.length, menu.getCount());
		// Walking backwards means every click, Home included, replaces a section other than the
		// one on screen.
		for (int i = sezioni.length - 1; i >= 0; i--) {
			TextView voce = (TextView) menu.getAdapter().getView(i, null, menu);
			// Slot 0 of the compound drawables is the left icon that MainActivity's adapter sets.
			assertTrue(voce.getCompoundDrawables()[0] != null);
			menu.performItemClick(voce, i, 0);
			shadowOf(getMainLooper()).idle();
			assertTrue(sezioni[i].isInstance(schermo()));
			assertEquals(voce.getText(), activity.getTitle());
			assertEquals(i, menu.getCheckedItemPosition());
		}
		assertEquals("Piu' visti", ((TextView) menu.getAdapter().getView(3, null, menu)).getText());
	}

	@Test
	public void puntateMostranoDateLungheEApronoLeEsibizioni() {
		activity.selectItem(1);
		shadowOf(getMainLooper()).idle();
		// Row 0 is "12 marzo 2014", the long form of a dd/MM/yyyy date; row 3 holds a stored value
		// that is not such a date and is shown unchanged.
		assertEquals("12 marzo 2014", riga(0));
		assertEquals("Speciale Natale", riga(3));
		assertTrue(ShadowLog.getLogsForTag("EasyTracker").stream()
				.anyMatch(l -> l.msg.equals("hit appview screen PuntateFragment")));

		tocca(1);
		assertTrue(schermo() instanceof EpisodiFragment);
		// Row 0 of an episode is its full-episode video.
		assertEquals("Puntata integrale", riga(0));
		tocca(2);
		EpisodiModel esibizione = dettaglioAperto(false);
		assertEquals("misp2esib2x", esibizione.getIdVideo());
		// The performance carries index 1, the tapped episode, which DettaglioActivity uses to
		// look up the date.
		assertEquals(1, esibizione.getPuntata());

		// Back pops only the episode list; the Puntate section underneath stays.
		activity.onBackPressed();
		shadowOf(getMainLooper()).idle();
		assertTrue(schermo() instanceof PuntateFragment);
	}

	@Test
	public void piuVistiApronoIlDettaglio() {
		// Position 3 is the most-viewed list without a "lista" argument.
		activity.selectItem(3);
		shadowOf(getMainLooper()).idle();
		tocca(2);
		EpisodiModel video = dettaglioAperto(true);
		assertEquals("Il cantante", video.getTitolo());
		assertEquals("mispv000003", video.getIdVideo());
	}
}
