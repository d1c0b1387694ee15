package net.adcrops.sdk;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import java.util.ArrayList;

import net.adcrops.sdk.data.AdcAdData;
import net.adcrops.sdk.exception.AdcSecurityException;

/**
 * Stand-in for the Adcrops SDK's controller (an ad service, not rebuilt here). The ad network
 * fills the ad list; here a run or a test adds its AdcAdData to getAdDataList() as that answer.
 */
public class AdcController {

    private static final String TAG = "AdcController";

    private static final ArrayList<AdcAdData> adDataList = new ArrayList<AdcAdData>();

    /** The application's context once initialized, else null. */
    private static Context context = null;

    /**
     * @throws AdcSecurityException when the app does not hold android.permission.INTERNET
     */
    public static void initialize(Context appContext) throws AdcSecurityException {
        Context app = appContext.getApplicationContext();
        boolean granted = app.getPackageManager().checkPermission(Manifest.permission.INTERNET,
                app.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        context = granted ? app : null;
        if (!granted) {
            throw new AdcSecurityException(Manifest.permission.INTERNET + " is required");
        }
    }

    public static boolean isInstance() {
        return context != null;
    }

    /** The same list on every call. */
    public static ArrayList<AdcAdData> getAdDataList() {
        return adDataList;
    }

    public static void setAppIcon(ImageView imageView, String iconUrl) {
        imageView.setImageURI(Uri.parse(iconUrl));
    }

    public static void sendImpression(AdcAdData data) {
        Log.d(TAG, "sendImpression " + data.getLinkUrl());
        data.setImpSend(true);
    }

    /** Opens the ad's link. */
    public static void onClick(String linkUrl) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Whether the app with this package is installed; AdcAdData.isInstalled() asks it. */
    public static boolean isInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
