/*
 * Stand-in for the YouTube Android Player API, which no registry serves: only the member the app
 * calls. The intent it gives opens the video's watch page, for any app that can show it.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {

	private YouTubeStandalonePlayer() {
	}

	/**
	 * Ignores activity and developerKey; the YouTube API uses both.
	 */
	public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId));
	}
}
