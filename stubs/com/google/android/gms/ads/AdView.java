package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/** Stand-in for Google Mobile Ads' banner view: the ad service is not reached; each call is logged under "Ads". */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        Log.d("Ads", "setAdSize " + adSize.width + "x" + adSize.height);
    }

    public void setAdUnitId(String adUnitId) {
        Log.d("Ads", "setAdUnitId " + adUnitId);
    }

    public void loadAd(AdRequest request) {
        Log.d("Ads", "banner loadAd");
    }

    public void resume() {
        Log.d("Ads", "banner resume");
    }

    public void pause() {
        Log.d("Ads", "banner pause");
    }

    public void destroy() {
        Log.d("Ads", "banner destroy");
    }
}
