package com.igaworks;

import android.content.Context;
import android.util.Log;

import com.igaworks.interfaces.IgawRewardItemEventListener;

/** Stand-in for the IGAWorks SDK's common entry: the service is not reached; each call is logged under "IgawCommon". */
public final class IgawCommon {
    public static String userId;
    public static IgawRewardItemEventListener rewardListener;

    public static void startApplication(Context context) {
        Log.d("IgawCommon", "startApplication");
    }

    public static void setUserId(String id) {
        Log.d("IgawCommon", "setUserId " + id);
        userId = id;
    }

    public static void setClientRewardEventListener(IgawRewardItemEventListener listener) {
        rewardListener = listener;
    }

    public static void startSession(Context context) {
        Log.d("IgawCommon", "startSession");
    }

    public static void endSession() {
        Log.d("IgawCommon", "endSession");
    }
}
