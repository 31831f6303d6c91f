package run.photo.editor.birthday.utils;

import c.a.a.t;

class TrackerStringListener implements t.b_2<String> {
    final Tracker tracker;

    TrackerStringListener(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void a(String requested) {
        // Each call overwrites the previous value, so only the latest string is kept.
        tracker.response = requested;
    }
}
