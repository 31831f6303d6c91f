package run.photo.editor.birthday.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TrackerErrorListener implements Response.ErrorListener {
    final Tracker tracker;

    TrackerErrorListener(Tracker tracker) {
        this.tracker = tracker;
    }

    /**
     * This leaves tracker.response untouched, so it keeps any earlier value.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Request errors are ignored.
    }
}
