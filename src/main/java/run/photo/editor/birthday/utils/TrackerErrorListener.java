package run.photo.editor.birthday.utils;

import c.a.a.t;
import c.a.a.y;

class TrackerErrorListener implements t.a_2 {
    final Tracker tracker;

    TrackerErrorListener(Tracker tracker) {
        this.tracker = tracker;
    }

    /**
     * This leaves tracker.response untouched, so it keeps any earlier value.
     */
    @Override
    public void a(y error) {
        // Request errors are ignored.
    }
}
