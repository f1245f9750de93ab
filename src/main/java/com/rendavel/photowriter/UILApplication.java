/*
 * Builds one analytics tracker for each TrackerName on first request and returns that same tracker
 * on every later call, so all callers share one tracker per name.
 */
package com.rendavel.photowriter;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The app's Application: builds each analytics tracker once and keeps it.
 */
public class UILApplication extends Application {

    public enum TrackerName {
        APP_TRACKER
    }

    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Synchronized, so two threads asking for the same name at once can't both miss the map and
     * build two trackers.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            Tracker t = GoogleAnalytics.getInstance(this).newTracker("YOUR_TRACKING_ID");
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }
}
