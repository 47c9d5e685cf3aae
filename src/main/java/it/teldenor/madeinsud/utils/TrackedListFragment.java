/*
 * Base list fragment that sends an analytics app-view hit on every resume, using the concrete
 * subclass's simple name as the screen. onCreate obtains the tracker that onResume then uses.
 */
package it.teldenor.madeinsud.utils;

import android.os.Bundle;
import android.support.v4.app.ListFragment;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public abstract class TrackedListFragment extends ListFragment {
	
	private Tracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tracker = EasyTracker.getInstance(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen name goes onto the tracker first so the following app-view hit carries it.
        tracker.set("&cd", getClass().getSimpleName());
        tracker.send(MapBuilder.createAppView().build());
    }

	
}
