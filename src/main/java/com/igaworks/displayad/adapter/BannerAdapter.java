package com.igaworks.displayad.adapter;

import android.os.Bundle;
import android.view.View;

/** Shows the banners of one ad network. */
public interface BannerAdapter {
    View makeBannerView(Bundle adConfig);

    void startBannerAd(Bundle adConfig);

    void stopBannerAd();
}
