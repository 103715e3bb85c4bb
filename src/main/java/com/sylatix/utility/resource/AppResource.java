/*
 * Lazily creates one shared instance whose bundles are looked up under the base name AppResource
 * joined with an application id.
 */
package com.sylatix.utility.resource;

public class AppResource extends GenericResource
{
	private static final String RESOURCE_NM = "AppResource";
	private static AppResource resource = null;

	private AppResource()
	{
	}

	public static synchronized AppResource getInstance()
	{
		if (resource == null)
			resource = new AppResource();
		return resource;
	}

	protected String getResourceName()
	{
		return RESOURCE_NM;
	}

}
