// Stand-in for the play services' argument check.
package com.google.android.gms.common.internal;

public class Preconditions {

    public static void checkArgument(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
