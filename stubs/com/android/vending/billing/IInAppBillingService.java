package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

/** Stand-in for the Play Store's in-app billing service interface (version 3), for a service in this process. */
public interface IInAppBillingService {
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        /**
         * Casts the binder directly; the generated AIDL stub would wrap a remote binder in a
         * proxy.
         */
        public static IInAppBillingService asInterface(IBinder binder) {
            return (IInAppBillingService) binder;
        }
    }
}
