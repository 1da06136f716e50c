/*
 * compareVersions returns 1, -1 or 0 by comparing dot-separated segments as numbers. So 10 beats
 * 9, a missing segment counts as 0, and a non-numeric segment such as x compares equal to 0.
 */
package com.calmevel.update.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The version rule that the update check rests on. */
@RunWith(RobolectricTestRunner.class)
public class VersionUtilsTest {
    @Test
    public void segmentsCompareNumericallyAndTrailingZerosDoNotCount() {
        assertEquals(1, VersionUtils.compareVersions("1.10", "1.9"));
        assertEquals(-1, VersionUtils.compareVersions("1.0", "1.0.1"));
        assertEquals(0, VersionUtils.compareVersions("1.0.0", "1.0"));
        assertEquals(0, VersionUtils.compareVersions("1.x", "1.0"));
    }
}
