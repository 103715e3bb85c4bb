/*
 * Checks DateIndexArray, which stores values in slots counted in calendar days from an origin
 * date. Setting a date past the end pads the earlier slots with null, the time of day is ignored
 * on the origin and on lookups, and a date before the origin or a null origin throws.
 */
package com.sylatix.utility.date;

import static com.sylatix.utility.date.DateUtilTest.at;
import static com.sylatix.utility.date.DateUtilTest.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DateIndexArrayTest {

	@Test
	public void setAndGetByDatePadsWithNulls() {
		DateIndexArray array = new DateIndexArray(at(2026, 3, 1, 15, 0));
		array.set(at(2026, 3, 3, 8, 0), "third");
		assertEquals(3, array.size());
		assertNull(array.get(day(2026, 3, 1)));
		assertEquals("third", array.get(at(2026, 3, 3, 23, 0)));
	}

	@Test
	public void indexCountsCalendarDaysFromOrigin() {
		DateIndexArray array = new DateIndexArray(at(2026, 3, 1, 15, 0), 4);
		assertEquals(0, array.asIndex(at(2026, 3, 1, 1, 0)));
		assertEquals(3, array.asIndex(at(2026, 3, 4, 23, 0)));
		// Any time on the day before the origin maps to -1 rather than 0, so indexes count
		// calendar days, not elapsed 24-hour spans.
		assertEquals(-1, array.asIndex(at(2026, 2, 28, 23, 0)));
		array.set(2, "x");
		assertTrue(array.isValid(day(2026, 3, 3)));
		// The constructor's 4 does not make index 3 valid; after set(2, ...) only slots up to 2
		// exist.
		assertFalse(array.isValid(3));
		assertFalse(array.isValid(-1));
	}

	@Test
	public void rejectsDatesBeforeOriginAndNullOrigin() {
		DateIndexArray array = new DateIndexArray(day(2026, 3, 1));
		array.set(0, "first");
		assertThrows(RuntimeException.class, () -> array.get(day(2026, 2, 28)));
		assertThrows(RuntimeException.class, () -> new DateIndexArray(null));
	}
}
