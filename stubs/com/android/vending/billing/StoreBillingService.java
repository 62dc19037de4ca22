package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Play Store's billing service, answering unpaid: billing is supported, nothing is owned,
 * and a buy intent opens the store's purchase screen, which the user leaves without paying.
 */
public class StoreBillingService extends IInAppBillingService.Stub {
    /** Owned purchases, sku to purchase token. */
    public final Map<String, String> owned = new LinkedHashMap<>();
    private final Context context;

    public StoreBillingService(Context context) {
        this.context = context;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // Returns 0 for any version, package or type; the real service checks them.
        return 0;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Log.d("Store", "getBuyIntent " + sku);
        Bundle bundle = new Bundle();
        if (owned.containsKey(sku)) {
            bundle.putInt("RESPONSE_CODE", 7); // already owned
        } else {
            Intent screen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending").putExtra("sku", sku);
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_IMMUTABLE));
        }
        return bundle;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> data = new ArrayList<>();
        try {
            for (Map.Entry<String, String> purchase : owned.entrySet()) {
                data.add(new JSONObject().put("productId", purchase.getKey()).put("purchaseToken", purchase.getValue()).toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Bundle bundle = new Bundle();
        // Only the data list is returned, without the response code and signature list the real
        // service adds.
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        return bundle;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        Log.d("Store", "consumePurchase " + purchaseToken);
        return owned.values().remove(purchaseToken) ? 0 : 8; // 8: not owned
    }
}
