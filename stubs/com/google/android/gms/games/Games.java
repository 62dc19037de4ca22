/*
 * Calls only log here; real Play Games submits scores and unlocks achievements.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/** Stand-in for Google Play Games services: leaderboards and achievements; each call is logged under "Games". */
public final class Games {
    public static final class Leaderboards {
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Log.d("Games", "submitScore " + leaderboardId + " " + score);
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
        }
    }

    public static final class Achievements {
        public static void unlock(GoogleApiClient client, String id) {
            Log.d("Games", "unlock " + id);
        }
    }
}
