package run.photo.editor.birthday.utils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class PackageNameRequest extends StringRequest {
    final Tracker tracker;
    final String packageName;

    PackageNameRequest(Tracker tracker, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String packageName) {
        super(method, url, listener, errorListener);
        this.tracker = tracker;
        this.packageName = packageName;
    }

    @Override
    protected Map<String, String> getParams() {
        // This map is built fresh on each call. Only the source name varies; the destination is
        // fixed.
        Map<String, String> params = new HashMap<>();

        params.put("from_package_name", packageName);
        params.put("to_package_name", "run.photo.editor.birthday");

        return params;
    }

    @Override
    public String getBodyContentType() {
        // Declares the body as form-encoded name=value pairs in UTF-8.
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
