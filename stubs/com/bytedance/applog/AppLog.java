/* Stand-in for the event upload service (com.bytedance.applog), which is not served: called members only. */
package com.bytedance.applog;

import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

/** Events are written to the log under "AppLog" with the header in force, where the service would upload them. */
public class AppLog {
    private static HashMap<String, Object> header = new HashMap<>();

    public static void setHeaderInfo(HashMap<String, Object> headerInfo) {
        header = new HashMap<>(headerInfo);
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", "onEventV3 " + event + " params=" + params + " header=" + header);
    }
}
