/*
 * Checks DateUtil's static helpers: truncating a Date to the start or end of a day, hour, minute
 * or second, adding units, counting calendar days between dates, finding a nearby weekday, parsing
 * M/d/yyyy text, SQL type conversion and daylight-saving checks. The at and day builders make
 * local dates in the default zone and are shared by the other date tests. Daylight-saving cases
 * run inside inNewYork, which swaps the JVM default zone and restores it afterwards; DateUtil is
 * loaded before the swap because its formats keep the zone current at load time.
 */
package com.sylatix.utility.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

public class DateUtilTest {

    /** A local date and time in the default zone; month is 1-based. */
    static Date at(int year, int month, int day, int hour, int minute, int second, int millis) {
        // Calendar months are 0-based, hence month - 1; milliseconds are set explicitly so results
        // can be compared exactly.
        Calendar calendar = new GregorianCalendar(year, month - 1, day, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, millis);
        return calendar.getTime();
    }

    static Date at(int year, int month, int day, int hour, int minute) {
        return at(year, month, day, hour, minute, 0, 0);
    }

    static Date day(int year, int month, int day) {
        return at(year, month, day, 0, 0);
    }

    /** Runs a case in America/New_York and restores the default zone; DateUtil is loaded first. */
    private static void inNewYork(Runnable test) {
        TimeZone saved = TimeZone.getDefault();
        DateUtil.DATE_FMT.getTimeZone(); // DateUtil's formats keep the zone they were loaded in
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            test.run();
        } finally {
            // Restoring in finally keeps a failed assertion from leaving New York as the default
            // zone for later tests that build dates with it.
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void normalizesToBeginAndEndOfEachUnit() {
        Date d = at(2026, 3, 4, 12, 35, 28, 400);
        // 12:35:28.400 truncates to 00:00:00.000 when the flag is true or omitted and to
        // 23:59:59.999 when it is false; the hour, minute and second variants do the same at their
        // own unit.
        assertEquals(day(2026, 3, 4), DateUtil.normalizeDate(d));
        assertEquals(day(2026, 3, 4), DateUtil.normalizeDate(d, true));
        assertEquals(at(2026, 3, 4, 23, 59, 59, 999), DateUtil.normalizeDate(d, false));
        assertEquals(at(2026, 3, 4, 12, 0), DateUtil.normalizeDateToHour(d));
        assertEquals(at(2026, 3, 4, 12, 59, 59, 999), DateUtil.normalizeDateToHour(d, false));
        assertEquals(at(2026, 3, 4, 12, 35), DateUtil.normalizeDateToMinute(d));
        assertEquals(at(2026, 3, 4, 12, 35, 59, 999), DateUtil.normalizeDateToMinute(d, false));
        assertEquals(at(2026, 3, 4, 12, 35, 28, 0), DateUtil.normalizeDateToSecond(d));
        assertEquals(at(2026, 3, 4, 12, 35, 28, 999), DateUtil.normalizeDateToSecond(d, false));
        // A null date passes through as null in every variant.
        assertNull(DateUtil.normalizeDate(null));
        assertNull(DateUtil.normalizeDate(null, false));
        assertNull(DateUtil.normalizeDateToHour(null, false));
        assertNull(DateUtil.normalizeDateToMinute(null, false));
        assertNull(DateUtil.normalizeDateToSecond(null, false));
    }

    @Test
    public void addHoursMinutesSecondsTruncateTheResult() {
        // The sum is truncated to the unit added: 10:45 plus 2 hours is 12:45, returned as 12:00;
        // 10:45:30 plus 2 minutes gives 10:47:00, and 10:45:30.500 plus 1 second gives
        // 10:45:31.000.
        assertEquals(at(2026, 3, 4, 12, 0), DateUtil.addHours(at(2026, 3, 4, 10, 45), 2));
        assertEquals(at(2026, 3, 4, 10, 47), DateUtil.addMinutes(at(2026, 3, 4, 10, 45, 30, 0), 2));
        assertEquals(at(2026, 3, 4, 10, 45, 31, 0), DateUtil.addSeconds(at(2026, 3, 4, 10, 45, 30, 500), 1));
    }

    @Test
    public void addDaysKeepsWallClockAcrossDaylightSaving() {
        // March 8, 2026 is the spring-forward day in New York, so 10:00 on March 7 plus 2 days is
        // still 10:00 on March 9, although only 47 hours pass.
        inNewYork(() -> assertEquals(at(2026, 3, 9, 10, 0), DateUtil.addDays(at(2026, 3, 7, 10, 0), 2)));
    }

    @Test
    public void subtractCountsCalendarDaysAcrossShortAndLongDays() {
        inNewYork(() -> {
            // Calendar days are counted, not elapsed time: 23:00 on March 1 to 01:00 on March 10
            // is 8 days and 1 hour once the lost hour is removed, yet gives 9, and swapping the
            // arguments flips the sign.
            assertEquals(9, DateUtil.subtract(at(2026, 3, 10, 1, 0), at(2026, 3, 1, 23, 0)));
            assertEquals(-9, DateUtil.subtract(day(2026, 3, 1), day(2026, 3, 10)));
            // October 25 to November 5 spans the 25-hour fall-back day, November 1, and still
            // counts as 11.
            assertEquals(11, DateUtil.subtract(day(2026, 11, 5), day(2026, 10, 25)));
        });
        // A null on either side throws IllegalArgumentException instead of returning a value.
        assertThrows(IllegalArgumentException.class, () -> DateUtil.subtract(null, new Date()));
        assertThrows(IllegalArgumentException.class, () -> DateUtil.subtract(new Date(), null));
    }

    @Test
    public void nearestDayBeforeAndAfter() {
        Date wednesday = at(2026, 3, 4, 9, 30);
        // March 4, 2026 is a Wednesday: with the flag true a date already on the asked weekday
        // comes back unchanged, with false the search moves a full week, to February 25 or March
        // 11, always keeping the time of day.
        assertEquals(wednesday, DateUtil.getNearestDayBefore(wednesday, Calendar.WEDNESDAY, true));
        assertEquals(at(2026, 2, 25, 9, 30), DateUtil.getNearestDayBefore(wednesday, Calendar.WEDNESDAY, false));
        assertEquals(at(2026, 3, 2, 9, 30), DateUtil.getNearestDayBefore(wednesday, Calendar.MONDAY, false));
        assertEquals(wednesday, DateUtil.getNearestDayAfter(wednesday, Calendar.WEDNESDAY, true));
        assertEquals(at(2026, 3, 11, 9, 30), DateUtil.getNearestDayAfter(wednesday, Calendar.WEDNESDAY, false));
        assertEquals(at(2026, 3, 9, 9, 30), DateUtil.getNearestDayAfter(wednesday, Calendar.MONDAY, true));
        assertNull(DateUtil.getNearestDayBefore(null, Calendar.MONDAY, true));
        assertNull(DateUtil.getNearestDayAfter(null, Calendar.MONDAY, true));
    }

    @Test
    public void minAndMaxReturnTheSecondWhenEqual() {
        Date early = day(2026, 3, 1), late = day(2026, 3, 2), same = day(2026, 3, 1);
        // early and same are equal but distinct objects, so assertSame shows that on a tie both
        // min and max return the second argument.
        assertSame(early, DateUtil.min(early, late));
        assertSame(late, DateUtil.max(early, late));
        assertSame(same, DateUtil.min(early, same));
        assertSame(same, DateUtil.max(early, same));
    }

    @Test
    public void parseGivesLocalMidnight() throws Exception {
        // Cloning the formatter's own calendar puts the expected midnight in the zone the format
        // uses, which can differ from the current default; clear() zeroes the time fields.
        Calendar midnight = (Calendar) DateUtil.DATE_FMT.getCalendar().clone();
        midnight.clear();
        midnight.set(2026, Calendar.MARCH, 4);
        assertEquals(midnight.getTime(), DateUtil.parse("3/4/2026"));
        assertNull(DateUtil.parse(null));
        assertThrows(ParseException.class, () -> DateUtil.parse("not a date"));
    }

    @Test
    public void parseFromSeveralThreadsAtOnce() throws Exception {
        List<Callable<Void>> jobs = new ArrayList<>();
        // Each job checks its text against a value parsed beforehand on this thread, so
        // interference between threads sharing the format shows up as a mismatch or an exception.
        for (String text : new String[] {"1/2/2001", "12/28/2019", "6/15/2026", "9/30/1999"}) {
            Date expected = DateUtil.parse(text);
            jobs.add(() -> {
                for (int i = 0; i < 2000; i++) {
                    assertEquals(expected, DateUtil.parse(text));
                }
                return null;
            });
        }
        ExecutorService pool = Executors.newFixedThreadPool(jobs.size());
        try {
            for (Future<Void> result : pool.invokeAll(jobs)) {
                // get() rethrows a job's assertion failure wrapped in ExecutionException, which
                // fails the test.
                result.get();
            }
        } finally {
            pool.shutdown();
        }
    }

    @Test
    public void sqlConversions() {
        java.sql.Date sqlDate = new java.sql.Date(1234567L);
        Time time = new Time(1234567L);
        Timestamp timestamp = new Timestamp(1234567L);
        // A value already of the SQL type comes back as the same instance; a plain Date becomes a
        // Timestamp with the same milliseconds.
        assertSame(sqlDate, DateUtil.asSqlDate(sqlDate));
        assertSame(time, DateUtil.asSqlTime(time));
        assertSame(timestamp, DateUtil.asSqlTimestamp(timestamp));
        assertEquals(1234567L, DateUtil.asSqlTimestamp(new Date(1234567L)).getTime());
        assertEquals(new Date(1234567L), DateUtil.asJavaDate(timestamp));
    }

    @Test
    public void hourOfDayCurrentDateAndDaylightDay() {
        assertEquals(12, DateUtil.getHourOfDay(at(2026, 3, 4, 12, 35)));
        // A null date gives -1 rather than an exception.
        assertEquals(-1, DateUtil.getHourOfDay(null));

        Calendar result = Calendar.getInstance();
        // Today's date is combined with the argument's hour and minute, with seconds and
        // milliseconds dropped: 14:37:52.300 becomes 14:37:00.000 today.
        result.setTime(DateUtil.currDateOrigTime(at(2020, 1, 2, 14, 37, 52, 300)));
        assertEquals(DateUtil.normalizeDate(new Date()), DateUtil.normalizeDate(result.getTime()));
        assertEquals(14, result.get(Calendar.HOUR_OF_DAY));
        assertEquals(37, result.get(Calendar.MINUTE));
        assertEquals(0, result.get(Calendar.SECOND));
        assertEquals(0, result.get(Calendar.MILLISECOND));
        assertNull(DateUtil.currDateOrigTime(null));

        // Only March 8, the second Sunday of March 2026, should report true; these three checks
        // run in the default zone, not inside inNewYork.
        assertTrue(DateUtil.isDaylightDay(at(2026, 3, 8, 15, 0)));
        assertFalse(DateUtil.isDaylightDay(day(2026, 3, 1)));
        assertFalse(DateUtil.isDaylightDay(day(2026, 11, 8)));
    }
}
