package com.igaworks.displayad.adapter;

import android.view.ViewGroup;

/** Gives the banner adapter of an ad network, or null for a network the app has no adapter for. */
public class NetworkAdapterFactory {
    public static BannerAdapter getBannerAdapter(String adapterName, String networkName, String appKey, ViewGroup container) {
        if ("IGAW".equals(adapterName)) {
            return new IgawBannerAdapter(container.getContext(), networkName);
        }
        if ("ADMOB".equals(adapterName)) {
            return new AdMobBannerAdapter(container.getContext());
        }
        return null;
    }
}
