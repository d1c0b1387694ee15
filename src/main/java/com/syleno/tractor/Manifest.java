/*
 * Exposes the package's C2D_MESSAGE permission name as a constant string.
 */
package com.syleno.tractor;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.syleno.tractor.permission.C2D_MESSAGE";
    }
}
