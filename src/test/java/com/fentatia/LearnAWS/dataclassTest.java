/*
 * Robolectric test of dataclass, which stores typed values in the private "vrpme" preferences. It
 * writes one value of each of five types through one instance and reads them back through a
 * second. The second read shows the values live in the preferences, not in the object.
 */
package com.fentatia.LearnAWS;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 11: typed values in the private "vrpme" preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class dataclassTest {

    @Test
    public void eachTypeIsWrittenAndReadBackAndMissingKeysGiveDefaults() {
        Context ctx = RuntimeEnvironment.getApplication();
        dataclass storage = new dataclass(ctx);
        // Keys never written give the type's zero value, and an empty string for STRING.
        assertEquals(0, storage.read("i", dataclass.INTEGER));
        assertEquals(0.0F, storage.read("f", dataclass.FLOAT));
        assertEquals(0L, storage.read("l", dataclass.LONG));
        assertEquals(false, storage.read("b", dataclass.BOOLEAN));
        assertEquals("", storage.read("s", dataclass.STRING));

        storage.write("i", 7);
        storage.write("f", 1.5F);
        // 9000000000 is above the int range, so reading it back whole shows LONG is not narrowed.
        storage.write("l", 9000000000L);
        storage.write("b", true);
        storage.write("s", "LARGER");
        // A second instance on the same context must see the values, so they persist beyond the
        // writing object.
        dataclass again = new dataclass(ctx);
        assertEquals(7, again.read("i", dataclass.INTEGER));
        assertEquals(1.5F, again.read("f", dataclass.FLOAT));
        assertEquals(9000000000L, again.read("l", dataclass.LONG));
        assertEquals(true, again.read("b", dataclass.BOOLEAN));
        assertEquals("LARGER", again.read("s", dataclass.STRING));
        // Reading the raw preferences file shows write uses "vrpme" and the key exactly as given.
        assertEquals(7, ctx.getSharedPreferences("vrpme", Context.MODE_PRIVATE).getInt("i", 0));
    }
}
