package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' API key (a sign-in service, not rebuilt here): names an API
 * that a GoogleApiClient is built for.
 */
public final class Api {
}
