/*
 * Refreshes a banner slot on each run by swapping in an ad adapter for the next ad network,
 * reading and rewriting the shared fields of one BannerAd. A run needs a container and the running
 * flag set. It stops the previous adapter, clears the container, gets a new adapter from
 * NetworkAdapterFactory, adds that adapter's view and starts it. With no networks it falls back to
 * an IGAW adapter, or, if the fallback list is also empty, hides the slot and reports error 5002.
 */
package com.igaworks.displayad.banner;

import android.util.Log;
import android.view.View;

import com.igaworks.displayad.adapter.NetworkAdapterFactory;
import com.igaworks.displayad.common.DAErrorCode;

class BannerRefresher implements Runnable {
    final BannerAd bannerAd;
    private final String appKey;

    BannerRefresher(BannerAd bannerAd, String appKey) {
        this.bannerAd = bannerAd;
        this.appKey = appKey;
    }

    @Override
    public void run() {
        BannerAd.logger.log(bannerAd.context, "runBanner()/isBannerRunning : " + bannerAd.bannerRunning, Log.VERBOSE, false);
        // Without a container or the running flag the run does nothing, so a run that comes after
        // the banner stops leaves the views alone.
        if (bannerAd.bannerContainer != null && bannerAd.bannerRunning) {
            if (bannerAd.networkList != null && bannerAd.networkList.size() > 0) {
                // Wraps the index back to the start, so a three-entry list with index 3 goes back
                // to index 0.
                if (bannerAd.networkIndex >= bannerAd.networkList.size()) {
                    bannerAd.networkIndex = 0;
                }
                String networkName = bannerAd.getNetworkName();

                // Stops the old adapter before its views are removed and the reference is
                // replaced.
                if (bannerAd.adapter != null) {
                    bannerAd.adapter.stopBannerAd();
                }

                bannerAd.bannerContainer.removeAllViews();
                bannerAd.bannerContainer.removeAllViewsInLayout();

                BannerAd.logger.log(bannerAd.context, "runBanner()/networkName : " + networkName, Log.VERBOSE, false);

                // IGAW networks are requested with "IGAW" as the network and the name as the
                // sub-network, and they send no request event.
                if (bannerAd.isIgaworksNetwork(networkName)) {
                    bannerAd.adapter = NetworkAdapterFactory.getBannerAdapter("IGAW", networkName, appKey, bannerAd.bannerContainer);
                    if (bannerAd.adapter != null) {
                        bannerAd.bannerContainer.addView(bannerAd.adapter.makeBannerView(bannerAd.adConfig));
                        bannerAd.adapter.startBannerAd(bannerAd.adConfig);
                    }
                } else {
                    bannerAd.adapter = NetworkAdapterFactory.getBannerAdapter(networkName, "", appKey, bannerAd.bannerContainer);
                    if (bannerAd.adapter != null) {
                        bannerAd.sendEvent(networkName, true, AdEvent.REQEUST.ordinal());
                        bannerAd.bannerContainer.addView(bannerAd.adapter.makeBannerView(bannerAd.adConfig));
                        bannerAd.adapter.startBannerAd(bannerAd.adConfig);
                    }
                }
                // Runs whether or not the factory returned an adapter.
                bannerAd.advanceNetwork();
            } else if (bannerAd.fallbackList != null && bannerAd.fallbackList.size() > 0) {
                bannerAd.adapter = NetworkAdapterFactory.getBannerAdapter("IGAW", "IGAW", appKey, bannerAd.bannerContainer);
                if (bannerAd.adapter != null) {
                    bannerAd.bannerContainer.addView(bannerAd.adapter.makeBannerView(bannerAd.adConfig));
                    bannerAd.adapter.startBannerAd(bannerAd.adConfig);
                }
            } else {
                if (bannerAd.bannerContainer != null)
                    bannerAd.bannerContainer.setVisibility(View.GONE);

                if (bannerAd.listener != null) {
                    bannerAd.listener.OnBannerAdReceiveFailed(new DAErrorCode(5002));
                }
            }
        }
    }
}
