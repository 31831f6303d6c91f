package run.photo.editor.birthday.utils;

import c.a.a.t;

import com.android.volley.toolbox.A;

import java.util.HashMap;
import java.util.Map;

class PackageNameRequest extends A {
    final Tracker tracker;
    final String packageName;

    PackageNameRequest(Tracker tracker, int method, String url, t.b_2 listener, t.a_2 errorListener, String packageName) {
        super(method, url, listener, errorListener);
        this.tracker = tracker;
        this.packageName = packageName;
    }

    @Override
    protected Map<String, String> i() {
        // This map is built fresh on each call. Only the source name varies; the destination is
        // fixed.
        Map<String, String> params = new HashMap<>();

        params.put("from_package_name", packageName);
        params.put("to_package_name", "run.photo.editor.birthday");

        return params;
    }

    @Override
    public String c() {
        // Declares the body as form-encoded name=value pairs in UTF-8.
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
