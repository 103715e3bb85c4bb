package com.sylatix.utility;

/**
 * A bunch of static routines for comparing objects and primitives.
 */
public abstract class CompareUtil {

	/**
	 * Compares two <i>Object</i>s. One, both, or neither can be <i>null</i>
	 * 
	 * @param obj1
	 *            First <i>Object</i> to compare; may be <i>null</i>
	 * @param obj2
	 *            Second <i>Object</i> to compare; may be <i>null</i>
	 * @return Returns <i>true</i> if the first <i>Object</i> is equal to the second <i>Object</i> or both
	 *         <i>Object</i>s are <i>null</i>; <i>false</i> otherwise
	 */
	public static boolean isEqual(Object obj1, Object obj2) {
		// True only when both are null or both are non-null; two nulls return true without calling
		// equals, otherwise the result is whatever obj1.equals(obj2) says, so symmetry rests on
		// that equals.
		return (obj1 == null) == (obj2 == null) && (obj1 == null || obj1.equals(obj2));
	}

	/**
	 * Compares two <i>boolean</i>s.
	 * 
	 * @param b1
	 *            First <i>boolean</i> to compare.
	 * @param b2
	 *            Second <i>boolean</i> to compare
	 * @return Returns <i>true</i> if the first <i>boolean</i> is equal to the second <i>boolean</i>;
	 *         <i>false</i> otherwise
	 */
	public static boolean isEqual(boolean b1, boolean b2) {
		return b1 == b2;
	}

	/**
	 * Compares two <i>byte</i>s.
	 * 
	 * @param b1
	 *            First <i>byte</i> to compare.
	 * @param b2
	 *            Second <i>byte</i> to compare
	 * @return Returns <i>true</i> if the first <i>byte</i> is equal to the second <i>byte</i>;
	 *         <i>false</i> otherwise
	 */
	public static boolean isEqual(byte b1, byte b2) {
		return b1 == b2;
	}

	/**
	 * Compares two <i>char</i>s.
	 * 
	 * @param c1
	 *            First <i>char</i> to compare.
	 * @param c2
	 *            Second <i>char</i> to compare
	 * @return Returns <i>true</i> if the first <i>char</i> is equal to the second <i>char</i>;
	 *         <i>false</i> otherwise
	 */
	public static boolean isEqual(char c1, char c2) {
		return c1 == c2;
	}
	
	/**
	 * Compares two <i>double</i>s.
	 * 
	 * @param d1
	 *            First <i>double</i> to compare.
	 * @param d2
	 *            Second <i>double</i> to compare
	 * @return Returns <i>true</i> if the first <i>double</i> is equal to the second <i>double</i>;
	 *         <i>false</i> otherwise
	 */
	public static boolean isEqual(double d1, double d2) {
		// Goes through Double.equals rather than ==, so NaN equals NaN and 0.0 does not equal
		// -0.0.
		return isEqual(Double.valueOf(d1), Double.valueOf(d2));
	}

	/**
	 * Compares two <i>float</i>s.
	 * 
	 * @param f1
	 *            First <i>float</i> to compare.
	 * @param f2
	 *            Second <i>float</i> to compare
	 * @return Returns <i>true</i> if the first <i>float</i> is equal to the second <i>float</i>;
	 *         <i>false</i> otherwise
	 */
	public static boolean isEqual(float f1, float f2) {
		// Goes through Float.equals rather than ==, so NaN equals NaN and 0.0f does not equal
		// -0.0f.
		return isEqual(Float.valueOf(f1), Float.valueOf(f2));
	}

	/**
	 * Compares two <i>int</i>s.
	 * 
	 * @param i1
	 *            First <i>int</i> to compare.
	 * @param i2
	 *            Second <i>int</i> to compare
	 * @return Returns <i>true</i> if the first <i>int</i> is equal to the second <i>int</i>;
	 *         <i>false</i> otherwise
	 */
	public static boolean isEqual(int i1, int i2) {
		return i1 == i2;
	}

	/**
	 * Compares two <i>long</i>s.
	 * 
	 * @param l1
	 *            First <i>long</i> to compare.
	 * @param l2
	 *            Second <i>long</i> to compare
	 * @return Returns <i>true</i> if the first <i>long</i> is equal to the second <i>long</i>;
	 *         <i>false</i> otherwise
	 */
	public static boolean isEqual(long l1, long l2) {
		return l1 == l2;
	}

	/**
	 * Compares two <i>short</i>s.
	 * 
	 * @param s1
	 *            First <i>short</i> to compare.
	 * @param s2
	 *            Second <i>short</i> to compare
	 * @return Returns <i>true</i> if the first <i>short</i> is equal to the second <i>short</i>;
	 *         <i>false</i> otherwise
	 */
	public static boolean isEqual(short s1, short s2) {
		return s1 == s2;
	}

}
