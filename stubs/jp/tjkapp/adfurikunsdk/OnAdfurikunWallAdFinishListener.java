package jp.tjkapp.adfurikunsdk;

/**
 * Stand-in for the Adfurikun SDK's wall callbacks (an ad service, not rebuilt here).
 */
public interface OnAdfurikunWallAdFinishListener {
    void onAdfurikunWallAdClose();

    void onAdfurikunWallAdError(int error);
}
