package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Stand-in for Google Play services' client (a sign-in service, not rebuilt here): it connects at
 * once, the player counting as signed in.
 */
public class GoogleApiClient {

    private boolean connected = false;

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
