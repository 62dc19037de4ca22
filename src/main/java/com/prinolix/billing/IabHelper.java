/*
 * Binds the Play Store billing service, starts purchases and checks what the store returns.
 * startSetup must come first: it sets mService when the service connects. launchPurchaseFlow then
 * asks for a buy intent and records the request code and listener. The activity's onActivityResult
 * must pass results to handleActivityResult, which parses the purchase, verifies its signature
 * against the app's public key and calls the recorded listener.
 */
package com.prinolix.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/** Talks to the Play Store's in-app billing service (version 3) and verifies each purchase it reports. */
public class IabHelper {
    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    /**
     * A store response code, reused here for a failed bind or a failing support check; the
     * negative codes below come from this helper itself.
     */
    static final int BILLING_UNAVAILABLE = 3;
    static final int ERROR_BAD_RESPONSE = -1002;
    static final int ERROR_VERIFICATION_FAILED = -1003;
    static final int ERROR_SEND_INTENT_FAILED = -1004;
    static final int ERROR_USER_CANCELLED = -1005;

    private final Context mContext;
    private final String mSignatureBase64;
    private boolean mDebugLog;
    /**
     * Null before the service connects and after it disconnects; a purchase attempted then throws
     * inside launchPurchaseFlow and is reported as ERROR_SEND_INTENT_FAILED.
     */
    private IInAppBillingService mService;
    private int mRequestCode;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    private void logDebug(String msg) {
        if (mDebugLog) Log.d("IabHelper", msg);
    }

    /** Binds the billing service and reports whether it supports in-app items. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
                int response;
                try {
                    // Asks about API version 3 and the "inapp" type; any exception reaches the
                    // listener as BILLING_UNAVAILABLE, not as a throw.
                    response = mService.isBillingSupported(3, mContext.getPackageName(), "inapp");
                } catch (Exception e) {
                    response = BILLING_UNAVAILABLE;
                }
                logDebug("Setup finished: " + response);
                listener.onIabSetupFinished(new IabResult(response));
            }
        };
        // Bound by explicit package so only the Play Store app answers; when bindService returns
        // false, no connection will ever come, so the failure is reported at once.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        if (!mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            listener.onIabSetupFinished(new IabResult(BILLING_UNAVAILABLE));
        }
    }

    /** Starts the store's purchase screen for sku; the result comes back through handleActivityResult. */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        try {
            Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), sku, "inapp", extraData);
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            // A nonzero code, such as 7 for an item already owned, ends the flow with no purchase,
            // and no request code or listener is recorded.
            if (response != 0) {
                listener.onIabPurchaseFinished(new IabResult(response), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            logDebug("Launching buy intent for " + sku);
            // The store screen's result comes back to the activity's onActivityResult under
            // requestCode; it only reaches the listener if the activity forwards it to
            // handleActivityResult.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (Exception e) {
            listener.onIabPurchaseFinished(new IabResult(ERROR_SEND_INTENT_FAILED), null);
        }
    }

    /** Hands the purchase screen's result to the purchase listener; a purchase goes on only when its signature verifies. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // False means the result belongs to another request, so the caller can handle it itself.
        if (requestCode != mRequestCode) return false;
        // A missing RESPONSE_CODE extra counts as 0 (success); only a null Intent gives
        // ERROR_BAD_RESPONSE.
        int response = data == null ? ERROR_BAD_RESPONSE : data.getIntExtra("RESPONSE_CODE", 0);
        Purchase purchase = null;
        // Any result but RESULT_OK, such as RESULT_CANCELED from backing out, counts as a user
        // cancel whatever the response code.
        if (resultCode != Activity.RESULT_OK) {
            response = ERROR_USER_CANCELLED;
        } else if (response == 0) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            try {
                purchase = new Purchase(purchaseData);
            } catch (Exception e) {
                response = ERROR_BAD_RESPONSE;
            }
            // The check runs on the exact JSON string the store signed, not the parsed fields; a
            // failure drops the purchase.
            if (purchase != null && !verifyPurchase(purchaseData, signature)) {
                logDebug("Signature verification failed for " + purchase.getSku());
                purchase = null;
                response = ERROR_VERIFICATION_FAILED;
            }
        }
        mPurchaseListener.onIabPurchaseFinished(new IabResult(response), purchase);
        return true;
    }

    private boolean verifyPurchase(String signedData, String signature) {
        try {
            // The key is decoded from Base64 X.509 form on each call; a bad key, bad Base64 or
            // null signature makes this return false instead of throwing.
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT))));
            sig.update(signedData.getBytes());
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
