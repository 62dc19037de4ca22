package com.tnkfactory.ad.cocos2dx;

import android.app.Activity;
import android.util.Log;

/** Stand-in for Tnk's cocos2d-x ad plug-in: the call is logged under "Tnk". */
public final class TnkAdCocos2dxPlugin {
    public static void setCurrentActivity(Activity activity) {
        Log.d("Tnk", "setCurrentActivity");
    }
}
