/*
 * Checks that PropertyManager.getBundle uses the bundle for the default locale's variant when one
 * exists and otherwise falls back to the base bundle.
 */
package com.sylatix.utility.resource;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

public class PropertyManagerTest {

	private final Locale saved = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(saved);
	}

	@Test
	public void takesTheNearestVariantBundleElseTheBase() {
		// Variant A_B has its own bundle, while C has none and gets the base one; restoreLocale
		// puts the default back after each test.
		Locale.setDefault(new Locale("en", "US", "A_B"));
		assertEquals("variant A", PropertyManager.getBundle("Variant").getString("name"));
		Locale.setDefault(new Locale("en", "US", "C"));
		assertEquals("base", PropertyManager.getBundle("Variant").getString("name"));
	}
}
