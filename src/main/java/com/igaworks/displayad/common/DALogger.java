package com.igaworks.displayad.common;

import android.content.Context;
import android.util.Log;

/** The display ad library's log, under "IgawDisplayAd". */
public class DALogger {
    /** Logs msg at level (an android.util.Log priority) when that level is loggable, or always when forced. */
    public void log(Context context, String msg, int level, boolean force) {
        if (force || Log.isLoggable("IgawDisplayAd", level)) {
            Log.println(level, "IgawDisplayAd", msg);
        }
    }
}
