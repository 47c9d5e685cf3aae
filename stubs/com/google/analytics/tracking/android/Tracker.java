/*
 * Stand-in for Google Analytics v3 (com.google.analytics.tracking.android), which no registry
 * serves: only the members the app calls. See EasyTracker.
 */
package com.google.analytics.tracking.android;

import java.util.Map;

public interface Tracker {

	void set(String key, String value);

	void send(Map<String, String> params);
}
