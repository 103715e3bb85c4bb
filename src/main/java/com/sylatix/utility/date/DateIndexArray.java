package com.sylatix.utility.date;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * IndexArray implementation with the index calculated from the date. <br>
 * An optional initial date can be set and get. All date indexes to be recorded must be based from this start date<br>
 * The index of the associated data is wrt the number of days since this <i>start date</i>.
 */
public class DateIndexArray {

	/** The date object used in retrieving the index */
	private Date myOrigin;
	/** The back object that holds the data */
	private List<Object> myArray;

	/**
	 * Retrieves the origin date
	 * @return the origin date object
	 */
	public Date getOrigin() {
		return myOrigin;
	}

	/**
	 * set the origin date
	 * @param origin date object
	 */
	public void setOrigin(Date origin) {
		// The origin is stored at local midnight, so indexes count whole calendar days and the
		// origin's time of day never shifts them.
		myOrigin = DateUtil.normalizeDate(origin);
	}

	/**
	 * A Constructor with an initial date object and expected size
	 * 
	 * @param origin
	 *            initial date object
	 * @param initialCapacity
	 *            expected size of the object
	 */
	public DateIndexArray(Date origin, int initialCapacity) {
		// The array list is still null here; the exception helper allows for that and reports
		// size=null.
		if (origin == null)
			throw getOutOfBoundsException(-1, new IllegalArgumentException("Input date is null"));
		setOrigin(origin);
		// A zero or negative capacity falls back to the default ArrayList capacity instead of
		// failing.
		if (initialCapacity > 0) {
			myArray = new ArrayList<Object>(initialCapacity);
		} else {
			myArray = new ArrayList<Object>();
		}
	}

	/**
	 * A Constructor with an initial date object
	 * 
	 * @param origin
	 *            date object
	 */
	public DateIndexArray(Date origin) {
		if (origin == null)
			throw getOutOfBoundsException(-1, new IllegalArgumentException("Input date is null"));
		setOrigin(origin);
		myArray = new ArrayList<Object>();
	}

	/**
	 * Default Constructor
	 */
	public DateIndexArray() {
		// Origin defaults to today at local midnight.
		this(new Date());
	}

	/**
	 * Retreives the size of the back Object
	 * @return an integer representing the size of the backend object
	 */
	public int size() {
		return myArray.size();
	}

	/**
	 * Whether the index is valid in this object
	 * 
	 * @param index
	 *            the index
	 * @return whether the index is valid
	 */
	public boolean isValid(int index) {
		return (0 <= index && index < myArray.size());
	}

	/**
	 * Whether the index is valid in this object
	 * 
	 * @param index
	 *            the index
	 * @return whether the index is valid
	 */
	public boolean isValid(Date index) {
		if (index == null)
			throw getOutOfBoundsException(-1, new IllegalArgumentException());
		return isValid(asIndex(index));
	}

	/**
	 * Retrieve index just by the date
	 * 
	 * @param day
	 *            the date to retrieve the index for
	 * @return the number of days from the origin, or -1 if <i>day</i> is <i>null</i>
	 */
	public int asIndex(Date day) {
		int rtn = -1;
		if (day != null) {
			Date normDay = DateUtil.normalizeDate(day);
			// A day three calendar days after the origin gives 3 at any time of day; days before
			// the origin give negative values, the day just before giving -1.
			rtn = DateUtil.subtract(normDay, getOrigin());
		}
		return rtn;
	}

	/**
	 * retrieves the value by index. Note index < 0 is not allowed
	 * 
	 * @param index
	 *            non-negative value of index
	 * @return value represented by the index
	 */
	public Object get(int index) throws RuntimeException {
		if (index < 0) {
			throw getOutOfBoundsException(index, new IndexOutOfBoundsException());
		}

		Object o = null;
		// An index past the end of the list is a day not yet set, and returns null like a padded
		// day.
		if (index < myArray.size()) {
			o = myArray.get(index);
		}

		return (o);
	}

	/**
	 * gets the value by date
	 * 
	 * @param index
	 *            the date value
	 * @return the value represented by the date
	 */
	public Object get(Date index) throws RuntimeException {
		// A date before the origin, or a null date, yields a negative index, which get(int)
		// rejects with the wrapped exception.
		return get(asIndex(index));
	}

	/**
	 * sets the value in a given index
	 * 
	 * @param index
	 *            index position; negative values are ignored
	 * @param val
	 *            value to be set in the given position
	 */
	public void set(int index, Object val) {
		// Add null values up to the index
		int increase = index - (myArray.size() - 1);
		// Pads with nulls until the index exists: with size 2 and index 4, increase is 3, so slots
		// 2 to 4 are added and slot 4 is then set. An index already inside the list gives an
		// increase of zero or less and adds nothing.
		for (int i = 0; i < increase; i++) {
			myArray.add(null);
		}

		// Now set the value
		try {
			// For a negative index the increase is also negative, so nothing is padded and the
			// value is dropped without an exception.
			if (index >= 0) {
				myArray.set(index, val);
			}
		} catch (IndexOutOfBoundsException e) {
			throw getOutOfBoundsException(index, e);
		}
	}

	/**
	 * sets the value for a date
	 * 
	 * @param index
	 *            date position
	 * @param val
	 *            the value to be set in that date position
	 */
	public void set(Date index, Object val) {
		set(asIndex(index), val);
	}

	// //////////////////////////////////////////////////////////////////
	// HELPER METHODS
	// //////////////////////////////////////////////////////////////////

	/**
	 * Builds an exception describing the index, origin and size of this array.
	 */
	private RuntimeException getOutOfBoundsException(int index, Exception e) {
		// This runs from the constructors before the list exists, so origin and list are both
		// null-checked.
		Date origin = getOrigin();
		String size, originString = null;

		if (origin != null) {
			originString = DateUtil.DATE_FMT.format(origin);
		}

		size = null;
		if (myArray != null) {
			size = String.valueOf(myArray.size());
		}

		String message = "Index out of bounds (index=" + index + ", origin=" + originString + ", size=" + size + ')';
		return new RuntimeException(message, e);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Date Array: start=" + myOrigin);
		sb.append("\nlist=" + myArray);
		return (sb.toString());
	}

}
