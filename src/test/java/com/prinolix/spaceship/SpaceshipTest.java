/*
 * Robolectric tests that call the spaceship activity's static entry points and watch the effects
 * through library logs, toasts, alerts, started activities and window flags. Each test gets a
 * fresh activity from launch, with an in-process store billing service bound for the Play Store
 * and fixed device identifiers so derived values repeat. The main looper is paused, so after an
 * entry point the test idles it to run what the call posted.
 */
package com.prinolix.spaceship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.android.vending.billing.StoreBillingService;
import com.google.android.gms.ads.AdView;
import com.igaworks.IgawCommon;
import com.igaworks.adpopcorn.IgawAdpopcornExtension;
import com.igaworks.interfaces.IgawRewardItem;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The game's entry points, each started as the game's C++ starts it: through the activity's static methods. */
@RunWith(RobolectricTestRunner.class)
public class SpaceshipTest {
    /**
     * The alert shown when a Play Games call is made while signed out, compared character for
     * character.
     */
    private static final String SIGNED_OUT = "Do'nt sign in google play game service.\nPlease check your network.";
    private StoreBillingService store;
    private ActivityController<spaceship> controller;
    private spaceship activity;

    @Before
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        store = new StoreBillingService(app);
        // Every bindService call is answered with this store as the binder, so IabHelper talks to
        // it in this process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", "billing"), store);
        // ANDROID_ID, device id and SIM serial are fixed before setup runs onCreate, so the UUID
        // the start test expects comes out the same each run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        controller = Robolectric.buildActivity(spaceship.class);
        activity = controller.get();
        TelephonyManager tm = activity.getBaseContext().getSystemService(TelephonyManager.class);
        shadowOf(tm).setDeviceId("355000011112222");
        shadowOf(tm).setSimSerialNumber("898200");
        // setup runs create, start, post-create, resume and visible; idling then runs what those
        // callbacks posted.
        controller.setup();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String tag, String msg) {
        return count(tag, msg) > 0;
    }

    private static long count(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(msg)).count();
    }

    private static String alert() {
        // Reads only the most recently shown alert dialog.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void start() {
        assertTrue(logged("cocos2dcpp", "setUUID 00000000-268c-a880-5a1e-2e5362ccd4fb"));
        assertTrue(logged("IgawCommon", "startApplication"));
        assertTrue(ShadowLog.getLogsForTag("test").get(0).msg.startsWith("isRootingFlag = "));
        assertTrue(logged("IgawAdpopcornExtension", "getClientPendingRewardItems"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue(logged("Cocos2dxGLSurfaceView", "setEGLConfigChooser 5,6,5,0,16,8"));
        AdView adView = (AdView) content.getChildAt(1);
        // The banner starts hidden and disabled until ShowAdPopup.
        assertEquals(View.INVISIBLE, adView.getVisibility());
        assertFalse(adView.isEnabled());
        assertTrue(logged("Ads", "interstitial loadAd"));
    }

    @Test
    public void billingInitConsumesOwnedPurchases() {
        // An item owned before init must be consumed by GooglePlayInit's pass over owned
        // purchases.
        store.owned.put("item_3000", "token3");
        spaceship.GooglePlayInit();
        idle();
        assertTrue(store.owned.isEmpty());
    }

    /**
     * Initialises billing, buys the item at the given index and returns the purchase-screen intent
     * the activity started; index 1 gives item_2000 and index 3 gives item_4000.
     */
    private Intent buy(int item) {
        spaceship.GooglePlayInit();
        idle();
        spaceship.GooglePlayBuyItem(item);
        idle();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void buyOpensStoreAndCancelReinits() {
        Intent screen = buy(1);
        assertEquals("item_2000", screen.getStringExtra("sku"));
        // Cancelling gives an alert and a second billing setup, hence two "Setup finished: 0"
        // logs.
        shadowOf(activity).receiveResult(screen, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("Purchase canceled", alert());
        assertEquals(2, count("IabHelper", "Setup finished: 0"));
    }

    @Test
    public void buyOfUnverifiedPurchaseAddsNoItem() {
        Intent screen = buy(3);
        // This signature fails verification, as the log check requires, so the game is never told
        // to add item_4000.
        Intent paid = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"item_4000\",\"purchaseToken\":\"t4\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl");
        shadowOf(activity).receiveResult(screen, Activity.RESULT_OK, paid);
        idle();
        assertTrue(logged("IabHelper", "Signature verification failed for item_4000"));
        assertTrue(ShadowLog.getLogsForTag("cocos2dcpp").stream().noneMatch(log -> log.msg.startsWith("addItemFunc")));
    }

    @Test
    public void buyWithoutIntentAlertsAndReinits() {
        spaceship.GooglePlayInit();
        idle();
        // Owning item_1000 makes getBuyIntent answer 7 with no buy intent; the activity alerts,
        // and the init that follows consumes the owned item.
        store.owned.put("item_1000", "token1");
        spaceship.GooglePlayBuyItem(0);
        idle();
        assertEquals("구매실패", alert());
        assertTrue(store.owned.isEmpty());
    }

    @Test
    public void signIn() {
        assertFalse(activity.isSignedIn());
        // Sign-in finishes only once the looper is idled.
        spaceship.gameServicesSignIn();
        idle();
        assertTrue(activity.isSignedIn());
    }

    @Test
    public void leaderboardsNeedSignIn() {
        spaceship.GooglePlayLeaderBoards();
        idle();
        assertEquals(SIGNED_OUT, alert());
        // Once signed in, the leaderboard screen is started with request code 5001.
        activity.beginUserInitiatedSignIn();
        spaceship.GooglePlayLeaderBoards();
        idle();
        assertEquals(5001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void scoreSignsInFirst() {
        // Signed out, the call alerts and starts sign-in, so the retry submits; 12.7 is logged as
        // 12, cut to a whole score.
        spaceship.updateTopScore2(12.7);
        idle();
        assertEquals(SIGNED_OUT, alert());
        assertTrue(activity.isSignedIn());
        spaceship.updateTopScore2(12.7);
        idle();
        assertTrue(logged("Games", "submitScore YOUR_LEADERBOARD_ID_2 12"));
    }

    @Test
    public void achievementSignsInFirst() {
        // Same pattern as scores: the first call alerts and signs in, the second unlocks.
        spaceship.googleAchievement("first_flight");
        idle();
        assertEquals(SIGNED_OUT, alert());
        spaceship.googleAchievement("first_flight");
        idle();
        assertTrue(logged("Games", "unlock first_flight"));
    }

    @Test
    public void bannerAdShowsAndHides() {
        AdView adView = (AdView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        spaceship.ShowAdPopup();
        idle();
        assertTrue(adView.isEnabled() && adView.getVisibility() == View.VISIBLE);
        spaceship.HideAdPopup();
        idle();
        assertTrue(!adView.isEnabled() && adView.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void interstitialShowsOnlyWhenLoaded() {
        // Two shows before a reload give one interstitial show, so a show uses up the loaded ad
        // until PopupAdsLoad.
        spaceship.PopupAdsShow();
        spaceship.PopupAdsShow();
        idle();
        assertEquals(1, count("Ads", "interstitial show"));
        spaceship.PopupAdsLoad();
        spaceship.PopupAdsShow();
        idle();
        assertEquals(2, count("Ads", "interstitial show"));
    }

    @Test
    public void offerwallOpens() {
        spaceship.igaworksPop();
        idle();
        assertTrue(logged("IgawAdpopcorn", "openOfferWall"));
    }

    @Test
    public void adbrixEventsCarryText() {
        spaceship.igawAdbrixFTE("tutorial");
        idle();
        spaceship.igawAdbrixRT("stage_3");
        idle();
        spaceship.igawAdbrixBuy("item_1000");
        idle();
        assertTrue(logged("IgawAdbrix", "firstTimeExperience tutorial"));
        assertTrue(logged("IgawAdbrix", "retention stage_3"));
        assertTrue(logged("IgawAdbrix", "buy item_1000"));
    }

    @Test
    public void pushTurnsOffAndOnAndBooksClientPush() {
        // Off then on logs both enableService states; the client push is booked as event 2, an
        // hour out.
        spaceship.setPush(0);
        spaceship.setPush(1);
        spaceship.setClientPush();
        idle();
        assertTrue(logged("IgawLiveOps", "enableService false"));
        assertTrue(logged("IgawLiveOps", "enableService true"));
        assertTrue(ShadowLog.getLogsForTag("IgawLiveOps").stream().anyMatch(log -> log.msg.startsWith("setBigTextClientPushEvent 2 in 3600 s")));
        // Pausing and resuming brings the cancels of event 2 up to two.
        controller.pause().resume();
        assertEquals(2, count("IgawLiveOps", "cancelClientPushEvent 2"));
    }

    @Test
    public void sessionsStartAndEnd() {
        // These add to the session started at launch, hence two starts; pausing ends a session
        // again.
        spaceship.igawEndSession();
        spaceship.igawStartSession();
        assertEquals(1, count("IgawCommon", "endSession"));
        assertEquals(2, count("IgawCommon", "startSession"));
        controller.pause();
        assertEquals(2, count("IgawCommon", "endSession"));
    }

    @Test
    public void rewardsAreGivenOrMissingOrFailed() {
        // The reward check at launch found no pending items and said so in a toast.
        assertTrue(ShadowToast.showedToast("there is no Item"));
        // Queues a pending reward and asks again; the amount 50 reaches the game through
        // addItemIgaworks.
        IgawAdpopcornExtension.pending.add(new IgawRewardItem("antimatter", 50));
        IgawAdpopcornExtension.getClientPendingRewardItems(activity);
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("antimatter"));
        assertTrue(logged("cocos2dcpp", "addItemIgaworks 50"));
        assertTrue(logged("adpopcorn", "antimatter 아이템을 유저에게 지급처리완료 성공"));
        // Without a user id the reward query fails and only the failure is logged.
        IgawCommon.setUserId(null);
        IgawAdpopcornExtension.getClientPendingRewardItems(activity);
        idle();
        assertTrue(logged("adpopcorn", "fail to receive adpopcorn reward info"));
    }

    @Test
    public void screenKeepOn() {
        // 0 sets FLAG_KEEP_SCREEN_ON and 1 clears it.
        spaceship.setScreenKeepOn(0);
        idle();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        spaceship.setScreenKeepOn(1);
        idle();
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void shareSendsText() {
        // The text goes in a plain-text send intent wrapped in a chooser titled with the app name.
        spaceship.share("I flew 3 light years");
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Space Clicker", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("text/plain", send.getType());
        assertEquals("I flew 3 light years", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Space Clicker", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void lifecycleDrivesAdAndUnbindsBilling() {
        assertTrue(logged("Ads", "banner resume"));
        // Pause, stop and destroy pause and destroy the banner and unbind the billing connection
        // held in mServiceConn.
        controller.pause().stop().destroy();
        assertTrue(logged("Ads", "banner pause"));
        assertTrue(logged("Ads", "banner destroy"));
        assertTrue(shadowOf((Application) activity.getApplicationContext()).getUnboundServiceConnections().contains(activity.mServiceConn));
    }
}
