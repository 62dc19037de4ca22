package com.prinolix.billing;

/** The outcome of an in-app billing step: a billing response code, 0 for success. */
public class IabResult {
    private final int mResponse;

    public IabResult(int response) {
        mResponse = response;
    }

    public boolean isSuccess() {
        return mResponse == 0;
    }
}
