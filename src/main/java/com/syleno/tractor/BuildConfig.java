package com.syleno.tractor;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
