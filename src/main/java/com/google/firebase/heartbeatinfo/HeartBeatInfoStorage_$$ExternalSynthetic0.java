/*
 * Wraps one non-null object in a one-element unmodifiable set via uniqueSetOf.
 */
package com.google.firebase.heartbeatinfo;

import java.util.Set;

public class HeartBeatInfoStorage_$$ExternalSynthetic0 {
    public static Set setOf(Object o) {
        return HeartBeatInfoStorage_$$ExternalSynthetic1.uniqueSetOf(new Object[]{o});
    }
}
