package com.prinolix.billing;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase as the store reports it: its JSON data and the store's signature of it. */
public class Purchase {
    private final String mSku;

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        mSku = new JSONObject(jsonPurchaseInfo).getString("productId");
    }

    public String getSku() {
        return mSku;
    }
}
