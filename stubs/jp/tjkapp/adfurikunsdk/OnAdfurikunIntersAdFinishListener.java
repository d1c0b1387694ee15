package jp.tjkapp.adfurikunsdk;

/**
 * Stand-in for the Adfurikun SDK's interstitial callbacks (an ad service, not rebuilt here). Each
 * is given the index of the interstitial setting.
 */
public interface OnAdfurikunIntersAdFinishListener {
    void onAdfurikunIntersAdClose(int index);

    void onAdfurikunIntersAdCustomClose(int index);

    void onAdfurikunIntersAdError(int index, int error);

    void onAdfurikunIntersAdMaxEnd(int index);

    void onAdfurikunIntersAdSkip(int index);
}
