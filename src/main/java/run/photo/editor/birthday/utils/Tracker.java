/*
 * Each track call creates a new Volley request queue and adds a single POST. The listeners, given
 * this tracker, receive the outcome asynchronously after track has returned.
 */
package run.photo.editor.birthday.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import run.photo.editor.birthday.R;

/**
 * Tells the tracking server which package sent the user to this app, and keeps its answer.
 */
public class Tracker {
    final Context context;
    /**
     * Null until an answer has been stored.
     */
    public String response;

    public Tracker(Context context) {
        this.context = context;
    }

    /**
     * Posts the sending package and this app's package to the tracking URL.
     */
    public void track(String fromPackageName) {
        // The URL is a string resource, read through the context on every call.
        String url = context.getString(R.string.tracking_url);
        Volley.newRequestQueue(context).add(new PackageNameRequest(this, Request.Method.POST, url, new TrackerStringListener(this), new TrackerErrorListener(this), fromPackageName));
    }
}
