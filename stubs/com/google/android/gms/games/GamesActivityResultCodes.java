package com.google.android.gms.games;

/**
 * Stand-in for Google Play games services' result codes (a sign-in service, not rebuilt here).
 */
public final class GamesActivityResultCodes {

    /** The player signed out in a games screen; the client must connect again. */
    public static final int RESULT_RECONNECT_REQUIRED = 10001;
}
