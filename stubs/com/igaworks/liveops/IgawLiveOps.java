package com.igaworks.liveops;

import android.content.Context;
import android.util.Log;

/** Stand-in for IGAWorks' LiveOps push service: each call is logged under "IgawLiveOps". */
public final class IgawLiveOps {
    public static void initialize(Context context) {
        Log.d("IgawLiveOps", "initialize");
    }

    public static void enableService(Context context, boolean enable) {
        Log.d("IgawLiveOps", "enableService " + enable);
    }

    public static void resume(Context context) {
        Log.d("IgawLiveOps", "resume");
    }

    public static void setBigTextClientPushEvent(Context context, long seconds, String bigText, String summaryText, String bigContentTitle, String contentTitle, int eventId, boolean alwaysShown) {
        // Only logs, so no notification is scheduled, while LiveOps shows this local push after
        // the given seconds.
        Log.d("IgawLiveOps", "setBigTextClientPushEvent " + eventId + " in " + seconds + " s: " + bigText);
    }

    public static void cancelClientPushEvent(Context context, int eventId) {
        Log.d("IgawLiveOps", "cancelClientPushEvent " + eventId);
    }
}
