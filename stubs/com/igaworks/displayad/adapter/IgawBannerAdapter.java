/*
 * Builds a fixed placeholder view labelled with the network name; starting and stopping only write
 * a log line.
 */
package com.igaworks.displayad.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Stand-in for IGAW's own banners, which its ad server sends: a plain placeholder, one solid bar with the network's name. */
class IgawBannerAdapter implements BannerAdapter {
    private final Context context;
    private final String networkName;

    IgawBannerAdapter(Context context, String networkName) {
        this.context = context;
        this.networkName = networkName;
    }

    @Override
    public View makeBannerView(Bundle adConfig) {
        TextView banner = new TextView(context);
        banner.setText(networkName);
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.rgb(0, 90, 160));
        return banner;
    }

    @Override
    public void startBannerAd(Bundle adConfig) {
        Log.d("IgawBannerAdapter", "start " + networkName);
    }

    @Override
    public void stopBannerAd() {
        Log.d("IgawBannerAdapter", "stop " + networkName);
    }
}
