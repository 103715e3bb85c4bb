package com.sylatix.utility.date;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Logger;

/**
 * A bunch of static utilities for manipulating instances of the <i>java.util.Date</i> class.<br>
 * Most of these utilities employ the <i>normalizeDate()</i> methods.
 * 
 * @see com.sylatix.utility.date.DateUtil#normalizeDate(Date)
 */
public class DateUtil {
	/** The class logger. */
	private static final Logger LOG = Logger.getLogger(DateUtil.class.getName());
    /**
     * The default Java date format to be used for this package. Convention is month, day, year
     * (M/d/yyyy): uppercase 'M' = 1-based month (e.g. January == 1) lowercase 'd' = day of the month
     * (not zero-based) yyyy = full year
     */
    public static final DateFormat DATE_FMT = new SharedDateFormat("M/d/yyyy");

    /** The number of days in a week (7) */
    public static final int DAYS_PER_WEEK = 7;

    /**
     * The default Java time (date + time) format to be used for this package. Convention is month,
     * day, year hours (24 hour) minutes seconds (M/d/yyyy HH:mm:ss): uppercase 'M' = 1-based month
     * (e.g. January == 1) lowercase 'd' = day of the month (not zero-based) yyyy = full year capital
     * 'HH' = 24-hour hour of the day (0-23) mm = minute of the hour ss = seconds.
     */
    public static final DateFormat TIME_FMT = new SharedDateFormat("M/d/yyyy HH:mm:ss");

    /**
     * 86,400,000 ms; the product fits in an int before it is widened to long.
     */
    private static final long ONE_DAY = (1000 * 60 * 60 * 24);

    /**
     * Normalizes a date by removing the time component. Specifically, sets hours, minutes, seconds,
     * and milliseconds to 00:00:00.000
     * 
     * @param dateAndTime The date/time object to be normalized; may be <i>null</i>
     * @return The normalized <i>Date</i> if a valid (non-<i>null</i>) date was passed in; otherwise
     *         <i>null</i>.
     * @see com.sylatix.utility.date.DateUtil#normalizeDate(Date, boolean)
     */
    public static Date normalizeDate(Date dateAndTime) {
        if (dateAndTime == null)
            return null;
        // Calendar.getInstance uses the default time zone, so "midnight" is local midnight and the
        // same instant can normalize differently on hosts in other zones.
        Calendar normalizer = Calendar.getInstance();
        normalizer.setTime(dateAndTime);
        normalizer.set(Calendar.HOUR_OF_DAY, 0);
        normalizer.set(Calendar.MINUTE, 0);
        normalizer.set(Calendar.SECOND, 0);
        normalizer.set(Calendar.MILLISECOND, 0);
        return normalizer.getTime();
    }

    /**
     * Normalizes the time component of a date. If the passed-in <i>beginOfDay</i> is <i>true</i>, then
     * the hours, minutes, seconds, and milliseconds are set to 00:00:00.000; otherwise, they are set to
     * 23:59:59.999. This can be useful for normalizing date ranges.
     * 
     * @param dateAndTime The date/time object to be normalized; may be <i>null</i>
     * @param beginOfDay Set to <i>true</i> if a beginning-of-day time is desired; <i>false</i> for an
     *            end-of-day time.
     * @return The normalized <i>Date</i> if a valid (non-<i>null</i>) date was passed in; otherwise
     *         <i>null</i>.
     * @see com.sylatix.utility.date.DateUtil#normalizeDate(Date)
     */
    public static Date normalizeDate(Date dateAndTime, boolean beginOfDay) {
        if (dateAndTime == null)
            return null;
        if (beginOfDay)
            return normalizeDate(dateAndTime);
        Calendar normalizer = Calendar.getInstance();
        normalizer.setTime(dateAndTime);
        // End of day is 23:59:59.999, so an inclusive comparison against it covers every
        // millisecond of that day.
        normalizer.set(Calendar.HOUR_OF_DAY, 23);
        normalizer.set(Calendar.MINUTE, 59);
        normalizer.set(Calendar.SECOND, 59);
        normalizer.set(Calendar.MILLISECOND, 999);
        return normalizer.getTime();
    }

    /**
     * Normalizes the date to the nearest hour, resetting the minutes, seconds, and milliseconds to
     * 00:00.000.
     * 
     * @param dateAndTime The date/time object to be normalized; may be <i>null</i>
     * @return The normalized <i>Date</i> if a valid (non-<i>null</i>) date was passed in; otherwise
     *         <i>null</i>.
     * @see com.sylatix.utility.date.DateUtil#normalizeDateToHour(Date, boolean)
     */
    public static Date normalizeDateToHour(Date dateAndTime) {
        if (dateAndTime == null)
            return null;
        // HOUR_OF_DAY is left alone, so 12:35:28.400 becomes 12:00:00.000 on the same day.
        Calendar normalizer = Calendar.getInstance();
        normalizer.setTime(dateAndTime);
        normalizer.set(Calendar.MINUTE, 0);
        normalizer.set(Calendar.SECOND, 0);
        normalizer.set(Calendar.MILLISECOND, 0);
        return normalizer.getTime();
    }

    /**
     * Normalizes the time component of a date to the nearest hour. If the passed-in <i>beginOfHour</i>
     * is <i>true</i>, then the minutes, seconds, and milliseconds are set to 00:00.000; otherwise,
     * they are set to 59:59.999. This can be useful for normalizing date ranges.
     * 
     * @param dateAndTime The date/time object to be normalized; may be <i>null</i>
     * @param beginOfHour Set to <i>true</i> if a beginning-of-hour time is desired; <i>false</i> for
     *            an end-of-hour time.
     * @return The normalized <i>Date</i> if a valid (non-<i>null</i>) date was passed in; otherwise
     *         <i>null</i>.
     * @see com.sylatix.utility.date.DateUtil#normalizeDateToHour(Date)
     */
    public static Date normalizeDateToHour(Date dateAndTime, boolean beginOfHour) {
        if (dateAndTime == null)
            return null;
        if (beginOfHour)
            return normalizeDateToHour(dateAndTime);
        Calendar normalizer = Calendar.getInstance();
        normalizer.setTime(dateAndTime);
        // 12:35:28.400 becomes 12:59:59.999, the last millisecond of the same hour.
        normalizer.set(Calendar.MINUTE, 59);
        normalizer.set(Calendar.SECOND, 59);
        normalizer.set(Calendar.MILLISECOND, 999);
        return normalizer.getTime();
    }

    /**
     * Normalizes the date to the nearest minute, resetting the seconds and milliseconds to 00.000.
     * 
     * @param dateAndTime The date/time object to be normalized; may be <i>null</i>
     * @return The normalized <i>Date</i> if a valid (non-<i>null</i>) date was passed in; otherwise
     *         <i>null</i>.
     * @see com.sylatix.utility.date.DateUtil#normalizeDateToMinute(Date, boolean)
     */
    public static Date normalizeDateToMinute(Date dateAndTime) {
        if (dateAndTime == null)
            return null;
        Calendar normalizer = Calendar.getInstance();
        normalizer.setTime(dateAndTime);
        // 12:35:28.400 becomes 12:35:00.000.
        normalizer.set(Calendar.SECOND, 0);
        normalizer.set(Calendar.MILLISECOND, 0);
        return normalizer.getTime();
    }

    /**
     * Normalizes the time component of a date to the nearest minute. If the passed-in
     * <i>beginOfMinute</i> is <i>true</i>, then the seconds and milliseconds are set to 00.000;
     * otherwise, they are set to 59.999. This can be useful for normalizing date ranges.
     * 
     * @param dateAndTime The date/time object to be normalized; may be <i>null</i>
     * @param beginOfMinute Set to <i>true</i> if a beginning-of-minute time is desired; <i>false</i> for
     *            an end-of-minute time.
     * @return The normalized <i>Date</i> if a valid (non-<i>null</i>) date was passed in; otherwise
     *         <i>null</i>.
     * @see com.sylatix.utility.date.DateUtil#normalizeDateToMinute(Date)
     */
    public static Date normalizeDateToMinute(Date dateAndTime, boolean beginOfMinute) {
        if (dateAndTime == null)
            return null;
        if (beginOfMinute)
            return normalizeDateToMinute(dateAndTime);
        Calendar normalizer = Calendar.getInstance();
        normalizer.setTime(dateAndTime);
        // 12:35:28.400 becomes 12:35:59.999.
        normalizer.set(Calendar.SECOND, 59);
        normalizer.set(Calendar.MILLISECOND, 999);
        return normalizer.getTime();
    }

    /**
     * Normalizes the date to the nearest second, resetting the milliseconds to .000.
     * 
     * @param dateAndTime The date/time object to be normalized; may be <i>null</i>
     * @return The normalized <i>Date</i> if a valid (non-<i>null</i>) date was passed in; otherwise
     *         <i>null</i>.
     * @see com.sylatix.utility.date.DateUtil#normalizeDateToSecond(Date, boolean)
     */
    public static Date normalizeDateToSecond(Date dateAndTime) {
        if (dateAndTime == null)
            return null;
        Calendar normalizer = Calendar.getInstance();
        normalizer.setTime(dateAndTime);
        normalizer.set(Calendar.MILLISECOND, 0);
        return normalizer.getTime();
    }

    /**
     * Normalizes the time component of a date to the nearest second. If the passed-in <i>beginOfSecond</i>
     * is <i>true</i>, then the milliseconds are set to .000; otherwise, they are set to .999. This
     * can be useful for normalizing date ranges.
     * 
     * @param dateAndTime The date/time object to be normalized; may be <i>null</i>
     * @param beginOfSecond Set to <i>true</i> if a beginning-of-second time is desired; <i>false</i> for
     *            an end-of-second time.
     * @return The normalized <i>Date</i> if a valid (non-<i>null</i>) date was passed in; otherwise
     *         <i>null</i>.
     * @see com.sylatix.utility.date.DateUtil#normalizeDateToSecond(Date)
     */
    public static Date normalizeDateToSecond(Date dateAndTime, boolean beginOfSecond) {
        if (dateAndTime == null)
            return null;
        if (beginOfSecond)
            return normalizeDateToSecond(dateAndTime);
        Calendar normalizer = Calendar.getInstance();
        normalizer.setTime(dateAndTime);
        // 12:35:28.400 becomes 12:35:28.999.
        normalizer.set(Calendar.MILLISECOND, 999);
        return normalizer.getTime();
    }

    /**
     * Adds one or more days to a date and returns the new date. The time component is kept.
     * 
     * @param date The date being processed. The date and time components of the date are unchanged.
     * @param numDays The number of days to be added; may be <0 for subtracted days
     * @return The adjusted <i>Date</i>
     */
    public static Date addDays(Date date, int numDays) {
        Calendar adder = Calendar.getInstance();
        adder.setTime(date);
        // Adding DAY_OF_YEAR rolls over into later months and years and keeps the local wall-clock
        // time, so across a daylight-saving change the elapsed time can be 23 or 25 hours rather
        // than 24.
        adder.add(Calendar.DAY_OF_YEAR, numDays);
        return adder.getTime();
    }

    /**
     * Adds one or more hours to a date and returns the new date, truncated to the hour.
     * 
     * @param date The date being processed. The passed-in instance is unchanged.
     * @param numHours The number of hours to be added; may be <0 for subtracted hours
     * @return The adjusted <i>Date</i>
     * @see com.sylatix.utility.date.DateUtil#normalizeDateToHour(Date)
     */
    public static Date addHours(Date date, int numHours) {
        Calendar adder = Calendar.getInstance();
        adder.setTime(date);
        adder.add(Calendar.HOUR_OF_DAY, numHours);
        // The result is truncated after the addition: 10:45 plus 2 hours gives 12:00, not 12:45.
        return normalizeDateToHour(adder.getTime());
    }

    /**
     * Adds one or more minutes to a date and returns the new date, truncated to the minute.
     * 
     * @param date The date being processed. The passed-in instance is unchanged.
     * @param numMinutes The number of minutes to be added; may be <0 for subtracted minutes
     * @return The adjusted <i>Date</i>
     * @see com.sylatix.utility.date.DateUtil#normalizeDateToMinute(Date)
     */
    public static Date addMinutes(Date date, int numMinutes) {
        Calendar adder = Calendar.getInstance();
        adder.setTime(date);
        adder.add(Calendar.MINUTE, numMinutes);
        // The result is truncated after the addition: 10:45:30 plus 2 minutes gives 10:47:00.
        return normalizeDateToMinute(adder.getTime());
    }

    /**
     * Adds one or more seconds to a date and returns the new date, truncated to the second.
     * 
     * @param date The date being processed. The passed-in instance is unchanged.
     * @param numSeconds The number of seconds to be added; may be <0 for subtracted seconds
     * @return The adjusted <i>Date</i>
     * @see com.sylatix.utility.date.DateUtil#normalizeDateToSecond(Date)
     */
    public static Date addSeconds(Date date, int numSeconds) {
        Calendar adder = Calendar.getInstance();
        adder.setTime(date);
        adder.add(Calendar.SECOND, numSeconds);
        // The result is truncated after the addition, which drops the milliseconds.
        return normalizeDateToSecond(adder.getTime());
    }

    /**
     * Gets the hour of day fraction. Returns an int  between 0 and 23 if date is non-null; -1
     * otherwise.
     * 
     * @param date The date to inspect; may be <i>null</i>. The passed-in instance is unchanged.
     * @return The hour of day fraction
     */
    public static int getHourOfDay(Date date) {
        int hour = -1;
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            // Truncating to the hour leaves HOUR_OF_DAY unchanged, so the result is the local
            // hour, 0 to 23.
            calendar.setTime(normalizeDateToHour(date));
            hour = calendar.get(Calendar.HOUR_OF_DAY);
        }
        return hour;
    }
    
    /**
     * Gets the number of calendar days from <i>ref</i> to <i>date</i>, ignoring the time of day.
     * 
     * @param date The date to compare; may not be <i>null</i>
     * @param ref The reference date; may not be <i>null</i>
     * @return The number of days <i>date</i> lies after <i>ref</i>; negative if before
     */
    public static int subtract(Date date, Date ref) {
        if ((date == null) || (ref == null))
            throw new IllegalArgumentException("Either compare date or reference date are null");
        Date normDate = normalizeDate(date);
        Date normRef = normalizeDate(ref);

        // Both values sit at local midnight, and the division truncates toward zero.
        long answer = ((normDate.getTime() - normRef.getTime()) / ONE_DAY);

        // Days are not always 24 hours long (e.g. daylight saving changes), so the division can be
        // off by one; adding the result back to the reference date tells which way to correct it.
        Date check = normalizeDate(addDays(normRef, (int) answer));
        // Example: ten calendar days that include a 23-hour day span 239 hours, which divides to
        // 9; ref plus 9 days lands before date, so the answer is raised to 10.
        if (!check.equals(normDate)) {
            if (check.before(normDate))
                answer++;
            else
                answer--;
        }

        return (int) answer;
    }

    /**
     * Gets the nearest date on or before <i>day</i> that falls on the day of the week <i>dayOfWeek</i>.
     * If <i>inclusive</i> is <i>true</i> and <i>day</i> already falls on that day of the week,
     * <i>day</i> itself is returned; if <i>inclusive</i> is <i>false</i>, the search starts a day
     * before, e.g., <i>getNearestDayBefore(&lt;Friday&gt;, Calendar.FRIDAY, false)</i> will return the
     * <i>previous</i> Friday.
     * 
     * @param day The date to be processed; if <i>null</i>, <i>null</i> is returned
     * @param dayOfWeek The day of the week; 1 (Calendar.SUNDAY) through 7 (Calendar.SATURDAY)
     * @param inclusive Whether <i>day</i> itself may be returned
     * @return The adjusted <i>Date</i>
     */
    public static Date getNearestDayBefore(Date day, int dayOfWeek, boolean inclusive) {
        if (day == null)
            return null;
        Calendar calculator = Calendar.getInstance();
        calculator.setTime(day);

        // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday); the time of day of the input is kept in the
        // result.
        int requiredOffset, currentDayOfWeek = calculator.get(Calendar.DAY_OF_WEEK);

        // Adding 7 keeps the operand non-negative for targets 1 to 7. Inclusive gives 0 to 6 days
        // back, so from Wednesday (4) to Monday (2) it goes back 2. Exclusive gives 1 to 7, so
        // from Friday (6) to Friday it goes back 7.
        if (inclusive)
            requiredOffset = -((currentDayOfWeek - dayOfWeek + DAYS_PER_WEEK) % DAYS_PER_WEEK);
        else
            requiredOffset = -(((currentDayOfWeek - dayOfWeek - 1 + DAYS_PER_WEEK) % DAYS_PER_WEEK) + 1);

        calculator.add(Calendar.DAY_OF_YEAR, requiredOffset);

        return calculator.getTime();
    }

    /**
     * Same as getNearestDayBefore() but finds the day after the date; you may be checking to find
     * the next business day
     * 
     * @param day The date to be processed; if <i>null</i>, <i>null</i> is returned
     * @param dayOfWeek The day of the week; 1 (Calendar.SUNDAY) through 7 (Calendar.SATURDAY)
     * @param inclusive Whether <i>day</i> itself may be returned
     * @return The adjusted <i>Date</i>
     */
    public static Date getNearestDayAfter(Date day, int dayOfWeek, boolean inclusive) {
        if (day == null)
            return null;
        Calendar calculator = Calendar.getInstance();
        calculator.setTime(day);

        int requiredOffset, currentDayOfWeek = calculator.get(Calendar.DAY_OF_WEEK);
        // Inclusive gives 0 to 6 days forward, so from Friday (6) to Monday (2) it is (2-6+7)%7 =
        // 3. Exclusive gives 1 to 7, so from Monday to Monday it goes forward 7.
        if (inclusive)
            requiredOffset = ((dayOfWeek - currentDayOfWeek + DAYS_PER_WEEK) % DAYS_PER_WEEK);
        else
            requiredOffset = (((dayOfWeek - currentDayOfWeek - 1 + DAYS_PER_WEEK) % DAYS_PER_WEEK) + 1);

        calculator.add(Calendar.DAY_OF_YEAR, requiredOffset);

        return calculator.getTime();
    }

    /**
     * Gets the earliest date from that specified.
     * 
     * @param date1 The first <i>date</i> to compare; may <b>not</b> be <i>null</i>
     * @param date2 The next <i>date</i> to compare; may <b>not</b> be <i>null</i>
     * @return The earliest date. If <i>date1</i> and <i>date2</i> represent the same
     *         time, the instance in argument 2 is returned
     */
    public static Date min(Date date1, Date date2) {
        // When the two dates are equal, date2 is returned; a null argument throws
        // NullPointerException.
        return (date1.before(date2) ? date1 : date2);
    }

    /**
     * Gets the latest date from that specified.
     * 
     * @param date1 The first <i>date</i> to compare; may <b>not</b> be <i>null</i>
     * @param date2 The next <i>date</i> to compare; may <b>not</b> be <i>null</i>
     * @return The latest date. If <i>date1</i> and <i>date2</i> represent the same
     *         time, the instance in argument 2 is returned
     */
    public static Date max(Date date1, Date date2) {
        // When the two dates are equal, date2 is returned; a null argument throws
        // NullPointerException.
        return (date1.after(date2) ? date1 : date2);
    }

    /**
     * Converts a <i>String</i> to a <i>Date</i> object The <i>String</i> time format should follow the
     * conventions described by the class <i>DATE_FMT</i>. Invalid date values will throw an
     * exception.
     * 
     * @param date The date as a <i>String</i>; may be <i>null</i>
     * @return <i>Date</i> converted from the <i>String</i>. The format is based on the class
     *         <i>DATE_FMT</i>; if the <i>String</i> was <i>null</i>, <i>null</i> is returned.
     * @see com.sylatix.utility.date.DateUtil#DATE_FMT
     */
    public static Date parse(String date) throws Exception {
        // A null string returns null without parsing; parsed dates come out at local midnight.
        Date rtnDate = null;
        if (date != null) {
            try {
                // DATE_FMT is lenient by default, so an out-of-range field such as month 13 rolls
                // into the next year instead of failing, and trailing text after the date is
                // ignored.
                rtnDate = DATE_FMT.parse(date);
            } catch (Exception e) { // log and rethrow the exception
            	LOG.info("Cannot parse the date (" + date + ")");
            	LOG.warning("Exception while parsing Date in DateUtil");
            	LOG.throwing(DateUtil.class.getName(), "parse()", e);
                // The original exception is rethrown after logging, so callers still receive the
                // ParseException.
                throw e;
            }
        }
        return rtnDate;
    }

    /**
     * Converts an instance of <i>java.sql.Date</i>, <i>java.sql.Time</i>, or <i>java.sql.Timestamp</i>
     * to a plain <i>java.util.Date</i>; useful for working with Swing and JDBC values.
     * 
     * @param date An instance of <i>java.sql.Date</i>; may be <i>null</i>
     * @return The <i>java.sql.Date</i>/<i>java.sql.Time</i>/<i>java.sql.Timestamp</i> object represented
     *         as a <i>java.util.Date</i>; if <i>date</i> is <i>null</i>, <i>null</i> is returned.
     * @see java.sql.Date
     */
    public static Date asJavaDate(java.sql.Date date) {
        if (date == null)
            return null;
        // Only the millisecond value is carried over; the result is a new plain Date.
        return new Date(date.getTime());
    }

    /**
     * @see #asJavaDate(java.sql.Date)
     */
    public static Date asJavaDate(Time time) {
        if (time == null)
            return null;
        return new Date(time.getTime());
    }

    /**
     * @see #asJavaDate(java.sql.Date)
     */
    public static Date asJavaDate(Timestamp timestamp) {
        if (timestamp == null)
            return null;
        // getTime keeps whole milliseconds of the nanos, so any sub-millisecond part of the
        // timestamp is lost.
        return new Date(timestamp.getTime());
    }

    /**
     * Converts a <i>java.util.Date</i> to a <i>java.sql.Date</i>; useful for working with Swing and JDBC
     * values. If <i>date</i> is already an instance of <i>java.sql.Date</i>, <b>no</b> conversion is
     * performed; <i>date</i> is cast to a <i>java.sql.Date</i> and returned.
     * 
     * @see java.sql.Date
     */
    public static java.sql.Date asSqlDate(Date date) {
        if (date == null)
            return null;
        // An argument already of the target type is returned as the same instance, not a copy, so
        // changes through either reference affect both.
        if (date instanceof java.sql.Date)
            return (java.sql.Date) date;
        // The full millisecond value is kept; the time of day is not stripped here.
        return new java.sql.Date(date.getTime());
    }

    /**
     * @see #asSqlDate(Date)
     */
    public static Time asSqlTime(Date date) {
        if (date == null)
            return null;
        if (date instanceof Time)
            return (Time) date;
        // The date part is not cleared; the Time keeps the full millisecond value.
        return new Time(date.getTime());
    }

    /**
     * @see #asSqlDate(Date)
     */
    public static Timestamp asSqlTimestamp(Date date) {
        if (date == null)
            return null;
        if (date instanceof Timestamp)
            return (Timestamp) date;
        return new Timestamp(date.getTime());
    }
    /**
     * Provides the current Date with the original time provided
     * 
     * @param parmdatetime  date with time to be formatted with current Date
     * @return - Date with current date and time provided
     */

    public static Date currDateOrigTime(Date parmdatetime) {
    	Date rtndatetime = null;
    	if(parmdatetime != null) {
 		    // The calendar starts at the current instant, so the day comes from today and only
 		    // hour and minute come from the argument: any day at 14:37:52 gives today at
 		    // 14:37:00.000.
 		    Calendar rfmtdatetime = Calendar.getInstance();
 		    Calendar parmdatetime1 = Calendar.getInstance();
 		    parmdatetime1.setTime(parmdatetime);
 		    rfmtdatetime.set(Calendar.HOUR_OF_DAY, parmdatetime1.get(Calendar.HOUR_OF_DAY));
 	        rfmtdatetime.set(Calendar.MINUTE, parmdatetime1.get(Calendar.MINUTE));
 	        rfmtdatetime.set(Calendar.SECOND, 0);
 	        rfmtdatetime.set(Calendar.MILLISECOND, 0);
 	        rtndatetime = rfmtdatetime.getTime();
    	}
 	    return rtndatetime;
    }

    /**
     * Checks whether the date is the second Sunday of March
     * 
     * @param date the date to check
     * @return - Boolean
     */
    public static boolean isDaylightDay(Date date) {
        // Uses the local calendar and ignores the time of day; a null date throws
        // NullPointerException from setTime.
        boolean result = false;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK_IN_MONTH 2 covers days 8 to 14, so together with Sunday this matches exactly
        // the second Sunday of March.
        if (calendar.get(Calendar.MONTH) == Calendar.MARCH && calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
                && calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH) == 2) {
            result = true;
        }
        return result;
    }

    /**
     * A <i>SimpleDateFormat</i> that formats and parses one call at a time, so the shared
     * <i>DATE_FMT</i> and <i>TIME_FMT</i> can be used from several threads.
     */
    private static class SharedDateFormat extends SimpleDateFormat {
        SharedDateFormat(String pattern) {
            super(pattern);
        }

        public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
            return super.format(date, toAppendTo, pos);
        }

        public synchronized Date parse(String text, ParsePosition pos) {
            return super.parse(text, pos);
        }
    }

}
