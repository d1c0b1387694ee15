package com.syleno.Social.GooglePlayServices;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.syleno.tractor.R;

/**
 * Google Play games servicesのリーダーボード. The activity hands on its lifecycle through the
 * static doOn methods; the client exists from doOnCreate to doOnDestroy.
 */
public class GooglePlayServicesManager {

    /** The request code of the leaderboard screen. */
    private static final int REQUEST_LEADERBOARD = 5001;

    private static GoogleApiClient client = null;

    public static void doOnCreate(Activity activity) {
        client = new GoogleApiClient.Builder(activity).addApi(Games.API).build();
    }

    public static void doOnStart(Activity activity) {
        client.connect();
    }

    public static void doOnStop(Activity activity) {
        client.disconnect();
    }

    public static void doOnDestroy(Activity activity) {
        client = null;
    }

    public static void doOnActivityResult(int requestCode, int resultCode, Intent data) {
        // The player signed out in the leaderboard screen.
        if (requestCode == REQUEST_LEADERBOARD
                && resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
            client.disconnect();
        }
    }

    /**
     * Shows the leaderboard screen while connected; otherwise connects, so a later call shows it.
     */
    public static void showWorldLeaderboard(Activity activity) {
        if (client.isConnected()) {
            activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(client,
                    activity.getString(R.string.leaderboard_id)), REQUEST_LEADERBOARD);
        } else {
            client.connect();
        }
    }

    /** Submits the score to the leaderboard while connected. */
    public static void submitScore(Activity activity, int score) {
        if (client.isConnected()) {
            Games.Leaderboards.submitScore(client, activity.getString(R.string.leaderboard_id), score);
        }
    }
}
