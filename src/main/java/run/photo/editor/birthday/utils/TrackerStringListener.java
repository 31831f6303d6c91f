package run.photo.editor.birthday.utils;

import com.android.volley.Response;

class TrackerStringListener implements Response.Listener<String> {
    final Tracker tracker;

    TrackerStringListener(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onResponse(String response) {
        // Each call overwrites the previous value, so only the latest string is kept.
        tracker.response = response;
    }
}
