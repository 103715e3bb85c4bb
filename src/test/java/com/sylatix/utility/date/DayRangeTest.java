/*
 * Checks DayRange, an inclusive span of whole days: building it from dates, day counts, M/d/yyyy
 * strings or a collection, the rule on moving the start, membership, subset and overlap checks,
 * intersection, union, cloning and equality. Dates come from the builders in DateUtilTest.
 */
package com.sylatix.utility.date;

import static com.sylatix.utility.date.DateUtilTest.at;
import static com.sylatix.utility.date.DateUtilTest.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;

public class DayRangeTest {

    private static final DayRange MARCH_1_TO_5 = new DayRange(day(2026, 3, 1), day(2026, 3, 5));

    @Test
    public void buildsFromDatesAndDayCounts() {
        // Both ends are truncated to midnight, so 10:00 on March 1 through 08:00 on March 5 counts
        // 5 inclusive days.
        DayRange range = new DayRange(at(2026, 3, 1, 10, 0), at(2026, 3, 5, 8, 0));
        assertEquals(day(2026, 3, 1), range.getStart());
        assertEquals(day(2026, 3, 5), range.getEnd());
        assertEquals(5, range.getNumDays());
        assertEquals(range, new DayRange(at(2026, 3, 1, 10, 0), 5));
        // A count of 0 still gives a one-day range, while a negative count or an end before the
        // start throws.
        assertEquals(1, new DayRange(day(2026, 3, 1), 0).getNumDays());
        assertThrows(IllegalArgumentException.class, () -> new DayRange(day(2026, 3, 1), -1));
        assertThrows(IllegalArgumentException.class, () -> new DayRange(day(2026, 3, 5), day(2026, 3, 1)));
    }

    @Test
    public void buildsFromStrings() throws Exception {
        DayRange range = new DayRange("3/1/2026", "3/5/2026");
        assertEquals(new DayRange(DateUtil.parse("3/1/2026"), 5), range);
        assertEquals(range, new DayRange("3/1/2026", 5));
        assertThrows(ParseException.class, () -> new DayRange("3/1/2026", "later"));
    }

    @Test
    public void buildsFromCollectionOrToday() {
        // The range runs from the earliest to the latest date in the collection whatever their
        // order, truncated to whole days.
        DayRange range = new DayRange(Arrays.asList(day(2026, 3, 4), at(2026, 3, 1, 9, 0), day(2026, 3, 9)));
        assertEquals(new DayRange(day(2026, 3, 1), day(2026, 3, 9)), range);
        DayRange today = new DayRange(DateUtil.normalizeDate(new Date()), 1);
        // An empty collection and the no-argument constructor both give a one-day range on today.
        assertEquals(today, new DayRange(Collections.<Date>emptyList()));
        assertEquals(today, new DayRange());
    }

    @Test
    public void setStartComparesTheStartAsStored() {
        DayRange today = new DayRange();
        // The new start carries a time later than the stored midnight end, yet it is accepted and
        // one day remains, so the start is truncated before it is compared.
        today.setStart(new Date());
        assertEquals(1, today.getNumDays());

        DayRange range = new DayRange(day(2026, 3, 1), day(2026, 3, 5));
        // Moving the start to 10:00 on the end day shrinks the range to one day; a start on a
        // later day than the end throws.
        range.setStart(at(2026, 3, 5, 10, 0));
        assertEquals(new DayRange(day(2026, 3, 5), 1), range);
        assertThrows(IllegalArgumentException.class, () -> range.setStart(day(2026, 3, 6)));
    }

    @Test
    public void queries() {
        assertTrue(MARCH_1_TO_5.inRange(day(2026, 3, 1)));
        assertTrue(MARCH_1_TO_5.inRange(day(2026, 3, 5)));
        assertFalse(MARCH_1_TO_5.inRange(day(2026, 3, 6)));
        // 23:00 on February 28 is outside although it is only an hour before the start.
        assertFalse(MARCH_1_TO_5.inRange(at(2026, 2, 28, 23, 0)));
        DayRange inner = new DayRange(day(2026, 3, 2), day(2026, 3, 5));
        // isSubset asks whether the argument lies inside this range, not the reverse.
        assertTrue(MARCH_1_TO_5.isSubset(inner));
        assertFalse(inner.isSubset(MARCH_1_TO_5));
        assertTrue(MARCH_1_TO_5.isOverlap(new DayRange(day(2026, 3, 4), day(2026, 3, 9))));
        // A range that fully encloses this one also counts as overlapping.
        assertTrue(MARCH_1_TO_5.isOverlap(new DayRange(day(2026, 2, 1), day(2026, 4, 1))));
        assertFalse(MARCH_1_TO_5.isOverlap(new DayRange(day(2026, 3, 7), day(2026, 3, 9))));
    }

    @Test
    public void intersectionUnionAndIdentity() {
        DayRange later = new DayRange(day(2026, 3, 4), day(2026, 3, 9));
        assertEquals(new DayRange(day(2026, 3, 4), day(2026, 3, 5)), MARCH_1_TO_5.getIntersection(later));
        DayRange disjoint = new DayRange(day(2026, 3, 7), day(2026, 3, 9));
        // Disjoint ranges give a null intersection, yet their union still spans the gap, from
        // March 1 to 9.
        assertNull(MARCH_1_TO_5.getIntersection(disjoint));
        assertEquals(new DayRange(day(2026, 3, 1), day(2026, 3, 9)), MARCH_1_TO_5.getUnion(disjoint));

        // The clone equals the original and has the same hash code, as equals and hashCode must
        // agree.
        Object copy = MARCH_1_TO_5.clone();
        assertEquals(MARCH_1_TO_5, copy);
        assertEquals(MARCH_1_TO_5.hashCode(), copy.hashCode());
        assertNotEquals(MARCH_1_TO_5, later);
    }
}
