package jp.live_aid.aid;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for the AID SDK's ad controller (an ad service, not rebuilt here): the popup is a plain
 * dialog.
 */
public class AdController {

    public enum CreativeStyle {
        POPUP_IMAGE
    }

    public enum DialogType {
        ON_DEMAND, ON_EXIT
    }

    private final String mediaCode;
    private final Activity activity;

    public AdController(String mediaCode, Activity activity) {
        this.mediaCode = mediaCode;
        this.activity = activity;
    }

    public void setCreativeStyle(CreativeStyle style) {
    }

    public void startPreloading() {
    }

    public void stopPreloading() {
    }

    public void showDialog(DialogType type) {
        new AlertDialog.Builder(activity)
                .setTitle("AID")
                .setMessage(mediaCode)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
