/*
 * Checks AppResource, a single shared instance that reads AppResource_<appId> properties bundles
 * from the classpath. The tests write those bundles while running into the test classes folder and
 * depend on reads being cached: a cached bundle is read again only after refreshList or once its
 * max.resource.age has passed.
 */
package com.sylatix.utility.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.MissingResourceException;

import org.junit.Test;

public class AppResourceTest {

	private final AppResource resource = AppResource.getInstance();

	/** Writes AppResource_<appId>.properties into the test classes folder, which is on the classpath. */
	private static void writeBundle(String appId, String properties) throws Exception {
		File classes = new File(AppResourceTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		try (FileOutputStream out = new FileOutputStream(new File(classes, "AppResource_" + appId + ".properties"))) {
			out.write(properties.getBytes("ISO-8859-1"));
		}
	}

	@Test
	public void getValueReadsTheApplicationBundle() {
		assertSame(resource, AppResource.getInstance());
		// An id differing only in case still finds the test bundle, and a null id returns null
		// rather than throwing.
		assertEquals("hello from test", resource.getValue("greeting", "TeSt"));
		assertNull(resource.getValue("greeting", null));
		// A key the bundle lacks throws MissingResourceException instead of returning null.
		assertThrows(MissingResourceException.class, () -> resource.getValue("absent", "test"));
	}

	@Test
	public void refreshListReadsChangedBundles() throws Exception {
		writeBundle("refreshed", "greeting=hello\n");
		assertEquals("hello", resource.getValue("greeting", "refreshed"));
		writeBundle("refreshed", "greeting=changed\n");
		// Without this call the rewritten bundle would not be read; the next assertion would still
		// see the cached hello.
		resource.refreshList();
		assertEquals("changed", resource.getValue("greeting", "refreshed"));
	}

	@Test
	public void bundleIsReloadedOnceMaxResourceAgeIsReached() throws Exception {
		// max.resource.age=0 lets the rewrite of this bundle show on the next read, while the
		// second bundle sets no age and keeps serving its cached hello.
		writeBundle("ageless", "max.resource.age=0\ngreeting=hello\n");
		writeBundle("daily", "greeting=hello\n");
		assertEquals("hello", resource.getValue("greeting", "ageless"));
		assertEquals("hello", resource.getValue("greeting", "daily"));
		writeBundle("ageless", "max.resource.age=0\ngreeting=changed\n");
		writeBundle("daily", "greeting=changed\n");
		assertEquals("changed", resource.getValue("greeting", "ageless"));
		assertEquals("hello", resource.getValue("greeting", "daily"));
	}
}
