/*
 * Exposes the package's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.pelsator.lakshyaeducation;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.pelsator.lakshyaeducation.permission.C2D_MESSAGE";
    }
}
