package com.igaworks.adpopcorn;

import android.content.Context;
import android.util.Log;

import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;

/** Stand-in for IGAWorks' adPOPcorn offerwall: each call is logged under "IgawAdpopcorn". */
public final class IgawAdpopcorn {
    public static void setEventListener(Context context, IAdPOPcornEventListener listener) {
        Log.d("IgawAdpopcorn", "setEventListener");
    }

    public static void openOfferWall(Context context) {
        Log.d("IgawAdpopcorn", "openOfferWall");
    }
}
