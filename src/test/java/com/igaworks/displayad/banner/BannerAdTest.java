/*
 * Robolectric tests of BannerAd's rotation. They move the main looper forward one refresh interval
 * at a time and check what the container shows and what was logged. The example rotates over IGAW,
 * ADMOB and a name with no adapter. Other tests cover stop and the cases of an empty list and of
 * no list.
 */
package com.igaworks.displayad.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout container = new FrameLayout(context);

    /**
     * Advances the paused main looper by exactly one refresh interval, which runs the step the
     * previous step posted.
     */
    private static void nextStep() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BannerAd.REFRESH_INTERVAL_MILLIS));
    }

    private static long count(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(msg)).count();
    }

    /**
     * Reads the container's first child as a TextView, so it fits only a step where the IGAW view
     * is shown.
     */
    private String shown() {
        return ((TextView) container.getChildAt(0)).getText().toString();
    }

    /** The README's example. */
    private BannerAd startExample() {
        Bundle adConfig = new Bundle();
        adConfig.putString("adUnitId", "YOUR_BANNER_AD_UNIT_ID");
        // UNKNOWN has no adapter, so its step leaves the container empty, as the third step below
        // checks.
        BannerAd banner = new BannerAd(context, "YOUR_APP_KEY", container, Arrays.asList("IGAW", "ADMOB", "UNKNOWN"), null, adConfig, null);
        banner.start();
        return banner;
    }

    @Test
    public void rotatesThroughNetworksAndSkipsOneWithoutAdapter() {
        startExample();
        assertEquals("IGAW", shown());
        nextStep();
        // Leaving IGAW stops its adapter before AdMob's view takes its place.
        assertEquals(1, count("IgawBannerAdapter", "stop IGAW"));
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(1, count("Ads", "banner loadAd"));
        nextStep();
        assertEquals(1, count("Ads", "banner destroy"));
        assertEquals(0, container.getChildCount());
        nextStep();
        // After the last name the rotation wraps back to the first.
        assertEquals("IGAW", shown());
        assertEquals(1, ShadowLog.getLogsForTag("IgawDisplayAd").stream().filter(log -> log.msg.startsWith("sendEvent")).count());
        // Over the whole cycle only one request event is sent, and it is for ADMOB.
        assertEquals(1, count("IgawDisplayAd", "sendEvent ADMOB REQEUST"));
    }

    @Test
    public void stoppedBannerTakesNoFurtherStep() {
        startExample().stop();
        nextStep();
        assertEquals("IGAW", shown());
        assertEquals(1, count("IgawBannerAdapter", "stop IGAW"));
    }

    @Test
    public void emptyListFallsBackToIgawAndNoListFails() {
        new BannerAd(context, "YOUR_APP_KEY", container, new ArrayList<>(), Arrays.asList("IGAW"), null, null).start();
        assertEquals("IGAW", shown());
        int[] failure = {0};
        FrameLayout empty = new FrameLayout(context);
        // With neither list, the container is hidden and the listener gets error code 5002.
        new BannerAd(context, "YOUR_APP_KEY", empty, null, null, null, error -> failure[0] = error.getErrorCode()).start();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(5002, failure[0]);
    }
}
