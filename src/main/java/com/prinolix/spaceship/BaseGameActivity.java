/*
 * Adds Google Play games sign-in to the Cocos2d-x activity: a client's connection callbacks drive
 * the subclass's onSignInSucceeded and onSignInFailed. onStart connects the client,
 * beginUserInitiatedSignIn asks it to sign in, and isSignedIn reads its connection state.
 */
package com.prinolix.spaceship;

import android.app.AlertDialog;

import com.google.android.gms.common.api.GoogleApiClient;

import org.cocos2dx.lib.Cocos2dxActivity;

/** The game's activity with Google Play games sign-in: a connect at start finds a user who signed in before. */
public abstract class BaseGameActivity extends Cocos2dxActivity {
    private final GoogleApiClient mClient = new GoogleApiClient(new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected() {
            onSignInSucceeded();
        }

        @Override
        public void onConnectionFailed() {
            onSignInFailed();
        }
    });

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each onStart, so every return to the foreground tries the connect again.
        mClient.connect();
    }

    public GoogleApiClient getApiClient() {
        return mClient;
    }

    public boolean isSignedIn() {
        return mClient.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        mClient.signIn();
    }

    public void showAlert(String message) {
        new AlertDialog.Builder(this).setMessage(message).setNeutralButton(android.R.string.ok, null).create().show();
    }
}
