package com.igaworks.displayad.banner;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.igaworks.displayad.adapter.BannerAdapter;
import com.igaworks.displayad.common.DALogger;

import java.util.List;

/**
 * A banner that rotates through the ad networks of its schedule: each step, run by a BannerRefresher, shows the next
 * network's banner in the container.
 */
public class BannerAd {
    static final DALogger logger = new DALogger();
    /** Time between two rotation steps. */
    static final long REFRESH_INTERVAL_MILLIS = 30000;

    final Context context;
    final ViewGroup bannerContainer;
    final List<String> networkList;
    final List<String> fallbackList;
    final Bundle adConfig;
    final IBannerEventListener listener;
    boolean bannerRunning;
    int networkIndex;
    BannerAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step;

    public BannerAd(Context context, String appKey, ViewGroup bannerContainer, List<String> networkList,
            List<String> fallbackList, Bundle adConfig, IBannerEventListener listener) {
        this.context = context;
        this.bannerContainer = bannerContainer;
        this.networkList = networkList;
        this.fallbackList = fallbackList;
        this.adConfig = adConfig;
        this.listener = listener;
        final BannerRefresher refresher = new BannerRefresher(this, appKey);
        step = new Runnable() {
            @Override
            public void run() {
                refresher.run();
                // Only a network list has further steps to rotate through.
                if (bannerRunning && networkList != null && networkList.size() > 0) {
                    handler.postDelayed(this, REFRESH_INTERVAL_MILLIS);
                }
            }
        };
    }

    /** Shows the first banner now and rotates on each interval. */
    public void start() {
        bannerRunning = true;
        step.run();
    }

    public void stop() {
        bannerRunning = false;
        handler.removeCallbacks(step);
        if (adapter != null) {
            adapter.stopBannerAd();
        }
    }

    String getNetworkName() {
        return networkList.get(networkIndex);
    }

    boolean isIgaworksNetwork(String networkName) {
        return networkName.startsWith("IGAW");
    }

    void advanceNetwork() {
        networkIndex++;
    }

    /** Reports an ad event of a network; IGAW's event server is not reached, so the report is logged. */
    void sendEvent(String networkName, boolean isBanner, int event) {
        Log.i("IgawDisplayAd", "sendEvent " + networkName + " " + AdEvent.values()[event]);
    }
}
