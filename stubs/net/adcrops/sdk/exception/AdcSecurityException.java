package net.adcrops.sdk.exception;

/**
 * Stand-in for the Adcrops SDK's exception (an ad service, not rebuilt here): the app lacks a
 * permission that the SDK needs.
 */
public class AdcSecurityException extends Exception {

    public AdcSecurityException(String message) {
        super(message);
    }
}
