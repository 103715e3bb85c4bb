package com.sylatix.utility.date;

import com.sylatix.utility.CompareUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * A collection of methods for storing and manipulating a range of times, from a <i>starting</i>
 * time to an <i>ending</i> time.<br>
 * <br>
 * <u>Notes</u>:
 * <ol>
 * <li>Start and end times may be set in any order, but <u>both</u> the start and end dates must be
 * quantified (non-<i>null</i>) before any time range method is called.</li>
 * <li>Start and end times are normalized to the hour: the start is truncated to the beginning of
 * its hour and the end is extended to the end of its hour.</li>
 * </ol>
 * 
 * @see com.sylatix.utility.date.DateUtil#normalizeDateToHour(Date, boolean)
 */
public class TimeRange implements Serializable, Cloneable {

    /**
     * Keep this value fixed so serialized ranges stay readable by this class.
     */
    private static final long serialVersionUID = 6548611343830530736L;

    private Date myStart = null;
    private Date myEnd = null;

    /**
     * Creates a TimeRange based on the starting time and ending time.
     * <p>
     * Notes:
     * <ol>
     * <li>The <b>starting time</b> must <b>not</b> occur after the <b>ending time</b>.</li>
     * <li>The specified dates and times are <u>normalized</u> by truncating the minutes and lesser
     * portion of the time. Therefore, a start time such as 12:35:28 will be truncated to 12:00:00;
     * an end time of 12:35:28 will be extended to 12:59:59.999.</li>
     * </ol>
     * 
     * @param start The <b>starting time</b> of the range, inclusive; may <b>not</b> be <i>null</i>
     * @param end The <b>ending time</b> of the range, inclusive; may <b>not</b> be <i>null</i>
     */
    public TimeRange(Date start, Date end) {
        // The start is truncated and the end extended before they are compared, so a start at
        // 12:35 and an end at 12:10 on the same day give the valid range 12:00 to 12:59:59.999.
        setStart(start);
        setEnd(end);
    }

    /**
     * Gets the starting time of this range; updated when the range is constructed.
     * 
     * @return The starting time of a range; guaranteed to be <i>non-null</i> once the range is
     *         quantified.
     * @see #TimeRange(Date, Date)
     */
    public final Date getStart() {
        return myStart;
    }

    /**
     * Sets the start time of this range; the date is normalized. <u>Only</u> use this method to set
     * the start time to a new value; do not construct a new instance unless the existing instance is
     * lost (out of scope).
     * 
     * @param start The start date/time of the range
     * @see com.sylatix.utility.date.DateUtil#normalizeDateToHour(Date)
     * @see #getStart()
     */
    public final void setStart(Date start) {
        if (start == null) {
        	throw new IllegalArgumentException("start=null");
        }
        // verifyDates compares the stored, normalized values; a rejected start is put back.
        Date oldStart = myStart;
        myStart = DateUtil.normalizeDateToHour(start);
        try {
            verifyDates();
        } catch (IllegalArgumentException e) {
            myStart = oldStart;
            throw e;
        }
    }

    /**
     * Get the ending time of this range; updated when the range is constructed.
     * 
     * @return The ending time of a range; guaranteed to be <i>non-null</i> once the range is
     *         quantified.
     * @see #TimeRange(Date, Date)
     */
    public final Date getEnd() {
        return myEnd;
    }

    /**
     * Sets the end time of this range; the date is normalized. <u>Only</u> use this method to set
     * the end time to a new value; do not construct a new instance unless the existing instance is
     * lost (out of scope).
     * 
     * @param end The end time of the range
     * @see com.sylatix.utility.date.DateUtil#normalizeDateToHour(Date, boolean)
     * @see #getEnd()
     */
    public final void setEnd(Date end) {
        if (end == null) {
        	throw new IllegalArgumentException("end=null");
        }
        // The end is moved to the last millisecond of its hour, so the stored start and end are
        // never the same instant.
        Date oldEnd = myEnd;
        myEnd = DateUtil.normalizeDateToHour(end, false);
        try {
            verifyDates();
        } catch (IllegalArgumentException e) {
            myEnd = oldEnd;
            throw e;
        }
    }

    /**
     * Checks that the start does not lie after the end once both are set.
     */
    private void verifyDates() {
        // Does nothing until both ends are set, which lets the constructor assign them one at a
        // time.
        if ((myStart == null) || (myEnd == null)) {        	
        	return;
        }
        if (myStart.after(myEnd)) {
            String message = "end<start (start=" + DateUtil.TIME_FMT.format(myStart) + ", end="
                    + DateUtil.TIME_FMT.format(myEnd) + ')';
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * @see Object#toString()
     */
    public String toString() {
        StringBuffer answer = new StringBuffer();
        answer.append('{');
        if (!myEnd.before(myStart)) {
            answer.append(myStart == null ? "?" : DateUtil.TIME_FMT.format(myStart));
            answer.append(" to ");
            answer.append(myEnd == null ? "?" : DateUtil.TIME_FMT.format(myEnd));
        }
        answer.append('}');
        return answer.toString();
    }

    /**
     * Overrides <i>Object.equals()</i> to return true if the two objects have the same starting date
     * and ending date; unset (<i>null</i>) values are considered equal to each other.
     * 
     * @param obj Object to be evaluated for equivalence; may be <i>null</i>.
     * @return <i>true</i> if this object and <i>obj</i> represent the same time range (same start
     *         time and same end time); <i>false</i> otherwise.
     * @see Object#equals(Object)
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof TimeRange)) {        	
            return false;
        }
        TimeRange other = (TimeRange) obj;
        return (oneWayEquals(other) && other.oneWayEquals(this));
    }

    /**
     * Performed under <i>equals()</i>, as each object needs to compare itself to each other. Note that
     * both start time and end time must be checked, as any value can occur for each one.
     */
    protected boolean oneWayEquals(TimeRange obj) {
        // Both ends are compared as stored after normalization, and two null values count as
        // equal.
        return (CompareUtil.isEqual(myStart, obj.myStart) && CompareUtil.isEqual(myEnd, obj.myEnd));
    }

    /**
     * @see Object#hashCode()
     */
    public int hashCode() {
        int answer = 0;
        // The setters reject a start after the end, so ranges built through them go on to the XOR
        // below.
        if (myStart.after(myEnd)) {        	
        	return 0;
        }
        if (myStart != null) {        	
        	answer ^= myStart.hashCode();
        }        
        if (myEnd != null) {        	
        	answer ^= myEnd.hashCode();
        }        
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
