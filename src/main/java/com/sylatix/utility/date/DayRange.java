package com.sylatix.utility.date;

import com.sylatix.utility.CompareUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * A collection of methods for storing and manipulating a range of dates, from a <i>starting</i> date to an <i>ending</i> date.<br>
 * <br>
 * <u>Notes</u>:
 * <ol>
 * <li>Start and end dates may be set in any order, but <u>both</u> the start and end dates must be quantified (non-<i>null</i>)
 * before any date range method is called.</li>
 * <li>Start and end dates are normalized by retaining only the date portion of the date/time instance.</li>
 * </ol>
 * 
 * @see com.sylatix.utility.date.DateUtil#normalizeDate(Date)
 */
public class DayRange implements Serializable, Cloneable {
    /**
     * Keep this value fixed so serialized ranges stay readable by this class.
     */
    static final long serialVersionUID = 6219617437412205072L;

    private Date myStart = null;
    private Date myEnd = null;

    /**
     * Default constructor. Range is set to a single day, today
     */
    public DayRange() {
        // Start and end are both today at local midnight, giving a one-day range.
        this(new Date(), 1);
    }

    /**
     * Creates a DayRange based on the starting date and ending date.
     * <p>
     * Notes:
     * <ol>
     * <li>The <b>starting date</b> must <b>not</b> occur after the <b>ending date</b>.</li>
     * <li>The specified dates are <u>normalized</u> by truncating the time portion of the dates; both
     * values are set to a time of midnight/00:00. This is important when comparing date values to
     * those set during construction.</li>
     * <li>The minimum range is a single date (the inputs are the same date).</li>
     * </ol>
     * 
     * @param start The <b>starting date</b> of the range, inclusive; may <b>not</b> be <i>null</i>
     * @param end The <b>ending date</b> of the range, inclusive; may <b>not</b> be <i>null</i>
     * @see #DayRange(Date, int)
     */
    public DayRange(Date start, Date end) {
        // The start is set first while the end is still null, so its ordering check is skipped;
        // setEnd then rejects an end that lies before the start.
        setStart(start);
        setEnd(end);
    }

    /**
     * Creates a DayRange based on the starting date and the number of days in the range,
     * <i>this</i> being a non-negative value. A range of 1 day's worth of data is a start date that is the
     * same as the end date (you record data for that date but no other date).
     * <p>
     * Notes:
     * <ol>
     * <li>A <b>starting date</b> of <i>null</i> is not allowed.</li>
     * <li>The specified starting date is <u>normalized</u> by truncating the time portion of the
     * dates. Normalized ranges make life easier when comparing date values to those set during
     * construction.</li>
     * <li>The minimum range is a single date; a <i>numDays</i> of 0 is treated as 1.</li>
     * </ol>
     * 
     * @param start The <b>starting date</b> of the range, inclusive; may <b>not</b> be <i>null</i>
     * @param numDays The number of days to be represented, <i>this</i> being a non-negative value
     * @see #DayRange(Date, Date)
     * @see com.sylatix.utility.date.DateUtil#subtract(Date, Date)
     */
    public DayRange(Date start, int numDays) {
        // The start must be set first, because setEnd(int) counts days from getStart().
        setStart(start);
        setEnd(numDays);
    }

    /**
     * Creates a DayRange based on the starting date and ending date; values are specified as valid
     * <i>String</i> dates as per <i>DateUtil.DATE_FMT</i>. If either date does not correctly parse to
     * a <i>Date</i>, a <i>ParseException</i> is thrown.
     * <p>
     * Notes:
     * <ol>
     * <li>The <i>start</i> date must <b>not</b> occur after the <i>end</i> date.</li>
     * <li>The specified dates are <u>normalized</u> by truncating the time portion of the dates; both
     * values are set to a time of midnight/00:00. This is important when comparing date values to
     * those set during construction.</li>
     * </ol>
     * 
     * @param start The starting date of the range, inclusive
     * @param end The ending date of the range, inclusive
     * @see com.sylatix.utility.date.DateUtil#DATE_FMT
     * @see #DayRange(String, int)
     */
    public DayRange(String start, String end) throws ParseException {
        setStart(start);
        setEnd(end);
    }

    /**
     * Creates a DayRange based on the starting date and the number of days in the range, <i>this</i>
     * being a non-negative value.<br>
     * <br>
     * Date input is specified as a <i>String</i> date as per <i>DateUtil.DATE_FMT</i>. If the date
     * does not correctly parse to a Date, a ParseException is thrown.
     * <p>
     * Notes:
     * <ol>
     * <li>The specified starting date is <u>normalized</u> by truncating the time portion of the
     * date. Normalized ranges make life easier when comparing date values to those set during
     * construction.</li>
     * <li>The minimum range is a single date.</li>
     * </ol>
     * 
     * @param start The starting date of the range, inclusive
     * @param numDays The number of days to be represented, <i>this</i> being a non-negative value
     * @see com.sylatix.utility.date.DateUtil#DATE_FMT
     * @see #DayRange(String, String)
     * @see com.sylatix.utility.date.DateUtil#subtract(Date, Date)
     */
    public DayRange(String start, int numDays) throws ParseException {
        this(DateUtil.DATE_FMT.parse(start), numDays);
    }

    /**
     * Creates a DayRange based on a collection of dates. This form is used to populate ranges based on
     * days in set, e.g., house closures and the like. An empty collection yields a single-day range
     * for today.
     * <p>
     * Note: OK to specify a collection with 1 date.
     * </p>
     * 
     * @param days A Collection of days to include; may not be <i>null</i>
     */
    public DayRange(Collection<Date> days) {
        if (days == null) {
        	throw new IllegalArgumentException("Collection of days is null.");}
        if (!days.isEmpty()) {
            Date start = null, end = null;

            // Order and duplicates in the collection don't matter; only the earliest and latest
            // are kept. Every element must be non-null.
            for (Iterator<Date> iter = days.iterator(); iter.hasNext();) {
                Date day = iter.next();
                if ((start == null) || (day.before(start)))
                    start = day;
                if ((end == null) || (day.after(end)))
                    end = day;
            }
            if (start != null)
                setStart(start);
            if (end != null)
                setEnd(end);
        } else {
            setStart(new Date());
            // Same as the default constructor: a single-day range for today.
            setEnd(1); // back to default 1 datetime ranges
        }
    }

    /**
     * Gets the starting date of this range as normalized. Updated when the range is constructed.
     * 
     * @return The starting date of the range, inclusive; guaranteed to be <i>non-null</i> once the
     *         range is quantified
     * @see #DayRange(Date, int)
     */
    public final Date getStart() {
        return myStart;
    }

    /**
     * Sets the starting date of this range; the date is normalized. <u>Only</u> use this method to set
     * the start date to a new value; do not construct a new instance unless the existing instance is
     * lost (out of scope).
     * 
     * @param start The date to set; cannot be <i>null</i>.
     * @see com.sylatix.utility.date.DateUtil#normalizeDate(Date)
     * @see #getStart()
     */
    public final void setStart(Date start) {
        if (start == null) {
        	throw new IllegalArgumentException("start=null");}
        // The check is skipped while the end is unset, which lets construction set the start
        // first.
        Date end = getEnd();
        Date normStart = DateUtil.normalizeDate(start);
        if ((end != null) && normStart.after(end))
            throw new IllegalArgumentException("start date is after known end date");
        myStart = normStart;
        // Runs only once both ends are set; setStart and setEnd already reject crossed dates, so
        // this is a second check on the normalized values.
        verifyNumDays();
    }

    /**
     * Sets the starting date of this range as a <i>String</i>. If the date does not format correctly
     * as a <i>Date</i>, a <i>ParseException</i> is thrown. <u>Only</u> use
     * this method to set the start date to a new value; do not construct a new instance unless the
     * existing instance is lost (out of scope).
     * 
     * @param start The date to set; cannot be <i>null</i>.
     * @see com.sylatix.utility.date.DateUtil#DATE_FMT
     * @see #setStart(Date)
     */
    public final void setStart(String start) throws ParseException {
        setStart(DateUtil.DATE_FMT.parse(start));
    }

    /**
     * Gets the ending date of this range as normalized. The ending date is updated when the range is
     * constructed, or when the number of days in the range is set.
     * 
     * @return The ending date of the range, inclusive; guaranteed to be <i>non-null</i> once the range
     *         is quantified
     * @see #DayRange(Date, int)
     */
    public final Date getEnd() {
        return myEnd;
    }

    /**
     * Sets the ending date of this range; the date is normalized. <u>Only</u> use this method to set
     * the end date to a new value; do not construct a new instance unless the existing instance is
     * lost (out of scope).
     * 
     * @param end The date to set; cannot be <i>null</i>.
     * @see com.sylatix.utility.date.DateUtil#normalizeDate(Date)
     * @see #getEnd()
     */
    public final void setEnd(Date end) {
        if (end == null) {
        	throw new IllegalArgumentException("end=null");}
        Date start = getStart();
        if ((start != null) && end.before(start))
            throw new IllegalArgumentException("end date is before known start date");
        // The end is stored at local midnight, so it is inclusive only for callers that also
        // compare normalized dates.
        myEnd = DateUtil.normalizeDate(end);
        verifyNumDays();
    }

    /**
     * Sets the ending date of a range based on the starting date and the number of days in the range.
     * This form allows for a quantitative elapsed-type range. The number of days is specified as a
     * non-negative integer. If 0, the input is normalized to 1.
     * 
     * @param numDays The number of days to be represented, <i>numDays</i> being a non-negative
     *            integer; if 0, the input is normalized to 1.
     * @see #getNumDays()
     */
    public final void setEnd(int numDays) {
        if (numDays < 0) {
            String message = "numDays<0 (numDays=" + numDays + ')';
            throw new IllegalArgumentException(message);
        }
        // startDate is inclusive, end date is inclusive, so bumping 0 to 1 is OK
        if (numDays == 0)
            numDays++;
        // numDays 5 puts the end 4 days after the start, giving 5 inclusive days; numDays 1, or 0
        // raised to 1, makes end equal start.
        setEnd(DateUtil.addDays(getStart(), numDays - 1)); // -1 to give us the inclusive offset
    }

    /**
     * Sets the ending date of this range as a <i>String</i>. If the date does not format correctly
     * as a <i>Date</i>, a <i>ParseException</i> is thrown. <u>Only</u> use
     * this method to set the end date to a new value; do not construct a new instance unless the
     * existing instance is lost (out of scope).
     * 
     * @param end The date to set; cannot be <i>null</i>.
     * @see com.sylatix.utility.date.DateUtil#DATE_FMT
     * @see #setEnd(Date)
     */
    public final void setEnd(String end) throws ParseException {
        setEnd(DateUtil.DATE_FMT.parse(end));
    }

    /**
     * Checks that the range does not have a negative length once both ends are set.
     */
    private void verifyNumDays() {
        // Does nothing until both ends have been set.
        if ((myStart != null) && (myEnd != null)) {
            // both non-null, check length
            if (getNumDays() < 0) {
                String message = "numDays<0 (start=" + DateUtil.DATE_FMT.format(myStart)
                        + ", end=" + DateUtil.DATE_FMT.format(myEnd) + ')';
                throw new IllegalArgumentException(message);
            }
        }
    }

    /////////////////////////////
    /////// Range Methods
    /////////////////////////////

    /**
     * Get the number of days in this range, which is <i>end()-start()+1</i>, because start is
     * inclusive and end is inclusive. If the starting and ending days are the same, numDays == 1.
     * 
     * @return The computed number of days in the range
     * @see com.sylatix.utility.date.DateUtil#subtract(Date, Date)
     */
    public int getNumDays() {
        // Equal start and end give 0+1 = 1; an end 4 days after the start gives 5.
        return (DateUtil.subtract(getEnd(), getStart()) + 1);
    }

    /**
     * Determines whether or not this <i>date</i> is in this range, inclusive of the starting date and
     * ending date; returns <i>true</i> if <i>date</i> is == starting date or ending date. <i>date</i>
     * should be <i>non-null</i>.
     * 
     * @param day The date as a Date
     * @return A boolean that indicates whether or not <i>date</i> is in this range, inclusive.
     * @see #DayRange(String, int)
     */
    public boolean inRange(Date day) {
        // Both ends sit at local midnight, so a time later in the day on the end date counts as
        // after the end and gives false; pass a normalized date to test membership of a whole day.
        return !day.before(getStart()) && !day.after(getEnd());
    }

    /**
     * Determines whether <i>range</i> is a subset of this range. A range is a set of days, so two ranges
     * with the same starting and ending dates will be considered identical.
     * 
     * @param range The potential subset with which to compare this range
     * @return Returns <i>true</i> if this range encompasses the specified range; ranges are
     *         considered identical if the starting and ending dates are the same; <i>false</i>
     *         otherwise, or if either range is empty
     */
    public boolean isSubset(DayRange range) {
        if (((getNumDays() < 1)) || (range.getNumDays() < 1))
            return false;
        if (range.getStart().before(getStart()))
            return false;
        if (range.getEnd().after(getEnd()))
            return false;
        return true;
    }

    /**
     * Checks for overlap between this range and <i>range</i>. If there is any overlap between the two
     * ranges, <i>true</i> is returned; otherwise, <i>false</i> is returned.
     * 
     * @param range The range of days to compare
     * @return <i>true</i> is the two ranges have any days in common (overlap); <i>false</i> if there
     *         is no overlap whatsoever, or if either range is empty.
     * @see #getUnion(DayRange)
     * @see #getIntersection(DayRange)
     */
    public boolean isOverlap(DayRange range) {
        // The checks below treat the ranges as overlapping if the other start lies inside this
        // range, or the other end does, or this range's start lies inside the other.
        if (((getNumDays() < 1)) || (range.getNumDays() < 1))
            return false;

        Date start = getStart();
        Date end = getEnd();

        Date day = range.getStart();
        // if range.start in range or
        if ((day.before(start)) || (day.after(end))) {
            // range.end in range or
            day = range.getEnd();
            if ((day.before(start)) || (day.after(end))) {
                // range encloses this range entirely; otherwise no overlap
                if (start.before(range.getStart()) || start.after(range.getEnd()))
                    return false;
            }
        }
        return true;
    }

    /**
     * Returns the intersection of this range and the range supplied, i.e., the range of datetime
     * elements that is in both this range and the input range, or <i>null</i> if the two
     * ranges have no datetime elements in common. The resulting range does not consume the starting
     * or ending ranges.
     * 
     * @param range The range of days to compare with this range
     * @return The intersected range of days, or <i>null</i> if the two ranges have no intersection.
     * @see #getUnion(DayRange)
     * @see #isOverlap(DayRange)
     */
    public DayRange getIntersection(DayRange range) {
        // The later of the two starts and the earlier of the two ends: days 1–5 and 4–9 give 4–5;
        // days 1–3 and 7–9 give null.
        Date other, start = getStart();
        other = range.getStart();
        if (other.after(start))
            start = other;
        Date end = getEnd();
        other = range.getEnd();
        if (other.before(end))
            end = other;
        if (start.after(end))
            return null;
        return new DayRange(start, end);
    }

    /**
     * Returns the union of this range and <i>range</i>, i.e., the range quantified by the earliest
     * start date and the latest end date.
     * 
     * @param range The range of days to compare with this range
     * @return The joined range of days
     * @see #getIntersection(DayRange)
     * @see #isOverlap(DayRange)
     */
    public DayRange getUnion(DayRange range) {
        // The earliest start and the latest end, so a gap is filled in: days 1–3 and 7–9 give 1–9,
        // including days in neither range.
        Date other, start = getStart();
        other = range.getStart();
        if (other.before(start))
            start = other;
        Date end = getEnd();
        other = range.getEnd();
        if (other.after(end))
            end = other;
        return new DayRange(start, end);
    }

    /////////////////////////////
    /////// Standard Java Methods
    /////////////////////////////

    /**
     * @see Object#toString()
     */
    public String toString() {
        StringBuffer answer = new StringBuffer();
        answer.append('{');
        if (!myEnd.before(myStart)) {
            answer.append(myStart == null ? "?" : DateUtil.DATE_FMT.format(myStart));
            answer.append(" to ");
            answer.append(myEnd == null ? "?" : DateUtil.DATE_FMT.format(myEnd));
        }
        answer.append('}');
        return answer.toString();
    }

    /**
     * Overrides <i>Object.equals()</i> to return true if the two objects have the same number of
     * days in the range and the same starting date; empty ranges are considered equal.
     * 
     * @param obj Object to be evaluated for equivalence; may be <i>null</i>.
     * @return <i>true</i> if this object and <i>obj</i> represent the same date range (same start
     *         date and same end date), or if both ranges are empty; <i>false</i> otherwise.
     * @see Object#equals(Object)
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof DayRange))
            return false;

        DayRange other = (DayRange) obj;
        // Both directions are checked so equals stays symmetric even if a subclass overrides
        // oneWayEquals.
        return (oneWayEquals(other) && other.oneWayEquals(this));
    }

    /**
     * Performed in <i>equals()</i> above; each instance needs to check the other. Note that ending
     * date equality is assumed, as ending date = started date + range length.
     */
    protected boolean oneWayEquals(DayRange obj) {
        int numDays = getNumDays();
        if (numDays != obj.getNumDays())
            return false;
        // Equal day counts plus equal starts imply equal ends, so the end is not compared.
        return (numDays < 1 ? true : CompareUtil.isEqual(myStart, obj.myStart));
    }

    /**
     * @see Object#hashCode()
     */
    public int hashCode() {
        int answer = 0;
        if (getNumDays() < 1)
            return 0;
        // A one-day range has equal start and end, so the XOR makes its hash 0; this is still
        // consistent with equals.
        if (myStart != null)
            answer ^= myStart.hashCode();
        if (myEnd != null)
            answer ^= myEnd.hashCode();
        return answer;
    }

    /**
     * @see Object#clone()
     */
    public Object clone() {
        try {
            // The copy is shallow: the clone shares the same start and end Date instances.
            return super.clone();
        } catch (CloneNotSupportedException exc) {
            throw new InternalError();
        }
    }

}
