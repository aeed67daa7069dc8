/*
 * Tests MediaUtils' formatting of durations and file sizes under Robolectric, feeding one input
 * per assertion and comparing the result with a format string filled with the numbers the
 * arithmetic should give.
 */
package com.dalroria.sx.video.player.util;

import app.text.strings.EncodedStringTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.DecimalFormat;

import static org.junit.Assert.assertEquals;

/**
 * The expected texts are built from the same table entries as the code's, so these check the
 * arithmetic and the branches, not the wording.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaUtilsTest {

    @Test
    public void formatDurationShowsHoursOnlyWhenThereAreAny() {
        // 3725999 ms is 3725 whole seconds, or 1 h 2 min 5 s, so the leftover 999 ms must be
        // truncated, not rounded up to 6.
        assertEquals(String.format(EncodedStringTable.decodeString(57), 1, 2, 5), MediaUtils.formatDuration(3725999));
        // 90000 ms is 1 min 30 s with no hours, so the two-field format is expected.
        assertEquals(String.format(EncodedStringTable.decodeString(58), 1, 30), MediaUtils.formatDuration(90000));
        assertEquals(String.format(EncodedStringTable.decodeString(58), 0, 0), MediaUtils.formatDuration(0));
    }

    /**
     * unit is how many times the value was divided by 1024, and it picks table entry 50 + unit.
     */
    private static String size(double value, int unit) {
        return new DecimalFormat(EncodedStringTable.decodeString(55)).format(value)
                + EncodedStringTable.decodeString(56) + EncodedStringTable.decodeString(50 + unit);
    }

    @Test
    public void formatFileSizeScalesByPowersOf1024() {
        // Zero takes its own entry rather than the scaled form.
        assertEquals(EncodedStringTable.decodeString(49), MediaUtils.formatFileSize(0));
        assertEquals(size(1023, 0), MediaUtils.formatFileSize(1023));
        assertEquals(size(1, 1), MediaUtils.formatFileSize(1024));
        assertEquals(size(1.5, 1), MediaUtils.formatFileSize(1536));
        // The 5L keeps the product, 2684354560 bytes or 2.5 × 1024³, from overflowing int.
        assertEquals(size(2.5, 3), MediaUtils.formatFileSize(5L * 512 * 1024 * 1024));
    }
}
