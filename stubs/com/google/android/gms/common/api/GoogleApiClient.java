package com.google.android.gms.common.api;

import android.util.Log;

/** Stand-in for Google Play services' client, the sign-in service: the user signs in when asked; a connect succeeds once signed in. */
public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionFailed();
    }

    private final ConnectionCallbacks callbacks;
    private boolean signedIn;
    private boolean connected;

    public GoogleApiClient(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Asks the user to sign in, then connects. */
    public void signIn() {
        Log.d("GoogleApiClient", "signIn");
        signedIn = true;
        connect();
    }

    public void connect() {
        Log.d("GoogleApiClient", "connect");
        connected = signedIn;
        if (connected) {
            callbacks.onConnected();
        } else {
            callbacks.onConnectionFailed();
        }
    }

    public boolean isConnected() {
        return connected;
    }
}
