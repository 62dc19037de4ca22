package com.igaworks.adbrix;

import android.util.Log;

/** Stand-in for IGAWorks' adbrix event tracking: each event is logged under "IgawAdbrix". */
public final class IgawAdbrix {
    public static void firstTimeExperience(String name) {
        Log.d("IgawAdbrix", "firstTimeExperience " + name);
    }

    public static void retention(String name) {
        Log.d("IgawAdbrix", "retention " + name);
    }

    public static void buy(String name) {
        Log.d("IgawAdbrix", "buy " + name);
    }
}
