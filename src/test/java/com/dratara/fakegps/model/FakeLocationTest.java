/*
 * Tests the lookup of a FakeLocation by state. A known constant gives its map link and flag, and
 * an unmatched string falls back to the default entry, which has an empty link and a flag resource
 * of 0.
 */
package com.dratara.fakegps.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dratara.fakegps.R;

import org.junit.Test;

public class FakeLocationTest {

    @Test
    public void knownStateGivesItsEntry() {
        FakeLocation poland = FakeLocation.getFakeLocationByState(FakeLocation.POLAND);
        assertEquals("http://maps.google.com/maps?q=loc:52.2297,21.0122", poland.gpsUrl);
        assertEquals(R.drawable.poland, poland.flagResId);
    }

    @Test
    public void unknownStateGivesDefault() {
        FakeLocation unknown = FakeLocation.getFakeLocationByState("poland");
        assertTrue(FakeLocation.isDefault(unknown.state));
        assertEquals("", unknown.gpsUrl);
        assertEquals(0, unknown.flagResId);
    }

    @Test(expected = IllegalArgumentException.class)
    public void nullStateIsRefused() {
        // Null throws IllegalArgumentException instead of falling back to the default, as other
        // unknown states do.
        FakeLocation.getFakeLocationByState(null);
    }
}
