/*
 * Hooks only the drawable-state change, so the tint follows every press and release that the
 * framework reports.
 */
package it.teldenor.madeinsud.uicomponents;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button whose background darkens while it is pressed, so a plain colour background still shows
 * the touch.
 */
public class SAutoBgButton extends Button {

	public SAutoBgButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// A button with no background has nothing to tint.
		if (getBackground() == null)
			return;
		// Color.GRAY is 0xFF888888; under MULTIPLY each channel is scaled by 0x88/0xFF, about
		// 0.53, which darkens any colour.
		if (isPressed())
			getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		else
			getBackground().clearColorFilter();
	}
}
