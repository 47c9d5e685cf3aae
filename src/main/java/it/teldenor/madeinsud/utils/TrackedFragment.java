/*
 * Base fragment that sends an analytics app-view hit each time a subclass resumes, named after the
 * subclass's simple class name. The tracker is fetched in onCreate, which runs before onResume.
 */
package it.teldenor.madeinsud.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public abstract class TrackedFragment extends Fragment{

    private Tracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tracker = EasyTracker.getInstance(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen name is set on the tracker before send so the hit carries it.
        tracker.set("&cd", getClass().getSimpleName());
        tracker.send(MapBuilder.createAppView().build());
    }
}
