package jp.tjkapp.adfurikunsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the Adfurikun SDK's wall ad (an ad service, not rebuilt here): the wall is a plain
 * dialog.
 */
public class AdfurikunWallAd {

    /** Told to the listener when no wall is set up. */
    public static final int ERROR_NOT_INITIALIZED = -1;

    private static String wallAppId = null;

    public static void initializeWallAdSetting(Activity activity, String appId) {
        wallAppId = appId;
    }

    public static void showWallAd(Activity activity, final OnAdfurikunWallAdFinishListener listener) {
        if (wallAppId == null) {
            listener.onAdfurikunWallAdError(ERROR_NOT_INITIALIZED);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Adfurikun wall")
                .setMessage(wallAppId)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        listener.onAdfurikunWallAdClose();
                    }
                })
                .show();
    }

    public static void adfurikunWallAdFinalizeAll() {
        wallAppId = null;
    }
}
