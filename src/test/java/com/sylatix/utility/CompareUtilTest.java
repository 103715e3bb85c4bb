/*
 * Checks that CompareUtil.isEqual counts two nulls as equal and one null as unequal, and otherwise
 * compares with equals rather than identity.
 */
package com.sylatix.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CompareUtilTest {

	@Test
	public void objectsAreEqualWhenBothNullOrEqual() {
		assertTrue(CompareUtil.isEqual(null, null));
		assertFalse(CompareUtil.isEqual(null, "a"));
		assertFalse(CompareUtil.isEqual("a", null));
		assertTrue(CompareUtil.isEqual("a", new String("a")));
	}

	@Test
	public void floatingPointFollowsEqualsNotOperator() {
		// Boxed equals differs from ==: NaN equals itself, and 0.0 is not equal to -0.0.
		assertTrue(CompareUtil.isEqual(Double.NaN, Double.NaN));
		assertFalse(CompareUtil.isEqual(0.0, -0.0));
		assertTrue(CompareUtil.isEqual(Float.NaN, Float.NaN));
		assertFalse(CompareUtil.isEqual(0.0f, -0.0f));
	}
}
