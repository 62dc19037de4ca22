/*
 * Wraps a single AdView as a banner adapter: makeBannerView sizes it as a standard banner and sets
 * the ad unit named in the config, startBannerAd loads an ad into it, and stopBannerAd destroys
 * it.
 */
package com.igaworks.displayad.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/** AdMob's banners, for the ad unit that the ad config names under "adUnitId". */
class AdMobBannerAdapter implements BannerAdapter {
    private final AdView adView;

    AdMobBannerAdapter(Context context) {
        // Created once per adapter, so every makeBannerView call returns this same view.
        adView = new AdView(context);
    }

    @Override
    public View makeBannerView(Bundle adConfig) {
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adConfig.getString("adUnitId"));
        return adView;
    }

    @Override
    public void startBannerAd(Bundle adConfig) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void stopBannerAd() {
        adView.destroy();
    }
}
