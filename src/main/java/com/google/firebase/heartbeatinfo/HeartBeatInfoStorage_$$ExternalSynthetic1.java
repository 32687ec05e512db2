/*
 * Copies an array into an unmodifiable set and throws on any null or repeated element.
 */
package com.google.firebase.heartbeatinfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class HeartBeatInfoStorage_$$ExternalSynthetic1 {
    public static Set uniqueSetOf(Object[] t) {
        HashSet hashSet = new HashSet(t.length);
        for (Object obj : t) {
            Objects.requireNonNull(obj);
            // add returns false for an element already present, so an array {a, a} throws on the
            // second a.
            if (!hashSet.add(obj)) {
                throw new IllegalArgumentException("duplicate element: " + obj);
            }
        }
        return Collections.unmodifiableSet(hashSet);
    }
}
