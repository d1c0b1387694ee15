package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the Adfurikun SDK's ad view (an ad service, not rebuilt here): a plain solid
 * placeholder where the ads would rotate.
 */
public class AdfurikunLayout extends View {

    public AdfurikunLayout(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 160, 0));
    }

    public void setAdfurikunAppKey(String appKey) {
    }

    public void startRotateAd() {
    }

    public void restartRotateAd() {
    }

    public void stopRotateAd() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void destroy() {
    }
}
