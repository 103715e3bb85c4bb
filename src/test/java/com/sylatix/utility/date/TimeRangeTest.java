/*
 * Checks TimeRange, which rounds its start down to the top of the hour and its end up to that
 * hour's last millisecond, and compares ranges by those rounded ends.
 */
package com.sylatix.utility.date;

import static com.sylatix.utility.date.DateUtilTest.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class TimeRangeTest {

    @Test
    public void normalizesEndsToWholeHours() {
        // An end at 12:10 before a 12:35 start is accepted because both round into hour 12.
        TimeRange range = new TimeRange(at(2026, 3, 4, 12, 35), at(2026, 3, 4, 12, 10));
        assertEquals(at(2026, 3, 4, 12, 0), range.getStart());
        assertEquals(at(2026, 3, 4, 12, 59, 59, 999), range.getEnd());
        assertThrows(IllegalArgumentException.class,
                () -> new TimeRange(at(2026, 3, 4, 12, 35), at(2026, 3, 4, 11, 10)));
    }

    @Test
    public void equalsComparesNormalizedEnds() {
        TimeRange range = new TimeRange(at(2026, 3, 4, 12, 35), at(2026, 3, 4, 14, 10));
        assertEquals(new TimeRange(at(2026, 3, 4, 12, 0), at(2026, 3, 4, 14, 59)), range);
        // 15:00 rounds to 15:59:59.999, an hour past the other end, so these differ.
        assertNotEquals(new TimeRange(at(2026, 3, 4, 12, 0), at(2026, 3, 4, 15, 0)), range);
    }
}
