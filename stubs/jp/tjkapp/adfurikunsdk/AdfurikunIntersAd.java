package jp.tjkapp.adfurikunsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.SparseArray;

/**
 * Stand-in for the Adfurikun SDK's interstitial ad (an ad service, not rebuilt here): the
 * interstitial is a plain dialog, shown on the first call and then once every frequency calls.
 */
public class AdfurikunIntersAd {

    /** Told to the listener when no setting has the index. */
    public static final int ERROR_NO_SETTING = -1;

    private static final SparseArray<Setting> settings = new SparseArray<Setting>();

    private static class Setting {
        String titleBarText;
        int frequency;
        String buttonName;
        int calls = 0;
    }

    public static void addIntersAdSetting(Activity activity, String appId, String titleBarText,
            int frequency, int index, String buttonName, String customButtonName) {
        Setting setting = new Setting();
        setting.titleBarText = titleBarText;
        setting.frequency = frequency;
        setting.buttonName = buttonName;
        settings.put(index, setting);
    }

    public static void showIntersAd(Activity activity, final int index,
            final OnAdfurikunIntersAdFinishListener listener) {
        Setting setting = settings.get(index);
        if (setting == null) {
            listener.onAdfurikunIntersAdError(index, ERROR_NO_SETTING);
            return;
        }
        if (setting.calls++ % setting.frequency != 0) {
            listener.onAdfurikunIntersAdSkip(index);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(setting.titleBarText)
                .setPositiveButton(setting.buttonName, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        listener.onAdfurikunIntersAdClose(index);
                    }
                })
                .show();
    }
}
