/*
 * Renders the started home screen rather than asserting anything. It runs MainActivity through its
 * lifecycle, drains the main looper so the first fragment transaction commits, prints every
 * visible text under the content frame, then draws the whole window into a bitmap and writes it as
 * a PNG.
 */
package it.teldenor.madeinsud;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as the launcher does (Robolectric plays the device), prints the texts Home shows
 * and saves a screenshot to target/home.png. Run with: mvn test -Dtest=AvviaApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvviaApp {

	@Test
	public void avvia() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Fragment commits are queued, so HomeFragment's views exist only after the looper runs.
		ShadowLooper.idleMainLooper();
		System.out.println("Titolo: " + activity.getTitle());
		stampa(activity.findViewById(R.id.content_frame));

		View schermo = activity.getWindow().getDecorView();
		// The size comes from the laid-out decor view; a zero width or height would make
		// createBitmap throw IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(schermo.getWidth(), schermo.getHeight(),
				Bitmap.Config.ARGB_8888);
		schermo.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist,
		// or FileNotFoundException is thrown.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Schermata: target/home.png");
	}

	/**
	 * Depth-first walk. isShown is false when the view or any ancestor is hidden, so hidden texts
	 * are skipped. Buttons are TextViews, so their labels print too.
	 */
	private static void stampa(View view) {
		if (view instanceof TextView && view.isShown())
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				stampa(((ViewGroup) view).getChildAt(i));
	}
}
