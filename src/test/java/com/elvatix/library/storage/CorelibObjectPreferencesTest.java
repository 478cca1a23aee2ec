/*
 * Checks that ObjectPreferences, once initialised with the application, stores a Parcelable
 * (Point) and a Serializable (ArrayList) under keys in the store named "t", and reads back equal
 * objects.
 */
package com.elvatix.library.storage;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CorelibObjectPreferencesTest {
    @Test
    public void storesParcelableAndSerializableByKey() {
        ObjectPreferences.init(RuntimeEnvironment.getApplication());
        ArrayList<String> list = new ArrayList<>(List.of("a", "b"));
        ObjectPreferences.get("t").edit().putObject("p", new Point(3, 4)).putObject("s", list).apply();
        assertEquals(new Point(3, 4), ObjectPreferences.get("t").getObject("p", null));
        assertEquals(list, ObjectPreferences.get("t").getObject("s", null));
        // After clear and apply, the missing key must yield the default the caller passed, here
        // "none".
        ObjectPreferences.get("t").edit().clear().apply();
        assertEquals("none", ObjectPreferences.get("t").getObject("p", "none"));
    }
}
