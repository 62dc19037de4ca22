package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for Google Mobile Ads' interstitial: a load is answered with an ad at once, which one show uses up; calls are logged under "Ads". */
public final class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        Log.d("Ads", "interstitial setAdUnitId " + adUnitId);
    }

    public void loadAd(AdRequest request) {
        Log.d("Ads", "interstitial loadAd");
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.d("Ads", "interstitial show");
        loaded = false;
    }
}
