package net.adcrops.sdk.data;

import net.adcrops.sdk.AdcController;

/**
 * Stand-in for the Adcrops SDK's ad (an ad service, not rebuilt here): one ad of the list, as the
 * ad network gives it.
 */
public class AdcAdData {

    private final String title;
    private final String description;
    private final String imageIcon;
    private final String linkUrl;
    private final String packageName;
    private boolean impSend = false;

    public AdcAdData(String title, String description, String imageIcon, String linkUrl,
            String packageName) {
        this.title = title;
        this.description = description;
        this.imageIcon = imageIcon;
        this.linkUrl = linkUrl;
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** The icon's URL. */
    public String getImageIcon() {
        return imageIcon;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /** The advertised app's package. */
    public String getPackageName() {
        return packageName;
    }

    public boolean isImpSend() {
        return impSend;
    }

    public void setImpSend(boolean impSend) {
        this.impSend = impSend;
    }

    /** Whether the advertised app is installed on this device. */
    public boolean isInstalled() {
        return AdcController.isInstalled(packageName);
    }
}
