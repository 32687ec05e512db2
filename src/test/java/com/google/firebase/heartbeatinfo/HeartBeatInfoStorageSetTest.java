/*
 * Checks two static helpers in the heartbeat storage package: setOf gives a one-element set that
 * cannot be changed and refuses null, and uniqueSetOf refuses repeated elements.
 */
package com.google.firebase.heartbeatinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Collections;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatInfoStorageSetTest {
    @Test
    public void setOfHoldsOneElementAndRefusesNullAndRepeats() {
        // A raw Set lets the add call below compile with any element.
        Set set = HeartBeatInfoStorage_$$ExternalSynthetic0.setOf("heartbeat");
        assertEquals(Collections.singleton("heartbeat"), set);
        assertThrows(UnsupportedOperationException.class, () -> set.add("other"));
        assertThrows(NullPointerException.class, () -> HeartBeatInfoStorage_$$ExternalSynthetic0.setOf(null));
        // Two equal strings are the repeat case.
        assertThrows(IllegalArgumentException.class,
                () -> HeartBeatInfoStorage_$$ExternalSynthetic1.uniqueSetOf(new Object[]{"a", "a"}));
    }
}
