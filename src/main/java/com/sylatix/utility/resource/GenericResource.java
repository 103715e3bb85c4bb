/*
 * Caches one ResourceBundle per lowercased application id, loading it through PropertyManager on
 * first lookup and reloading it once it goes stale. A bundle is stale when the DateUtil difference
 * between today's normalized date and the date recorded at its last load reaches the age in the
 * bundle's own max.resource.age property, or 1 by default. Lookups and reloads run under the
 * instance lock.
 */
package com.sylatix.utility.resource;

import com.sylatix.utility.date.DateUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;

public abstract class GenericResource
{
	public final static String MAX_RESOURCE_AGE_PROP = "max.resource.age";

	private static final int DEFAULT_MAX_RESOURCE_AGE = 1; // default resource age
	private HashMap<String, Date> refDate = null;

	private HashMap<String, ResourceBundle> bundleList = null;

	protected GenericResource()
	{
		bundleList = new HashMap<String, ResourceBundle>();
		refDate = new HashMap<String, Date>();
	}

	protected abstract String getResourceName();

	/**
	 * Returns null when appId is null or no bundle is cached; a key missing from a found bundle
	 * makes getString throw MissingResourceException. Lowercasing means "App1" and "app1" share
	 * one cache entry.
	 */
	public String getValue(String key, String appId)
	{
		String value = null;

		if (appId != null)
		{
			ResourceBundle bundle = getBundle(appId.toLowerCase());
			if (bundle != null)
			{
				value = bundle.getString(key);
			}
		}
		return value;
	}

	/**
	 * Reloads each id already in the cache and resets its reference date; ids never looked up stay
	 * unloaded.
	 */
	public synchronized void refreshList()
	{
		Iterator<String> iterator = bundleList.keySet().iterator();

		String bundleName = null;

		while (iterator.hasNext())
		{
			bundleName = iterator.next();
			loadBundle(bundleName);
		}

	}

	private synchronized ResourceBundle getBundle(String appId)
	{
		if (!bundleList.containsKey(appId))
		{
			loadBundle(appId);
		}
		else if (listIsStale(appId))
		{
			refreshBundle(appId);
		}
		return bundleList.get(appId);
	}

	/**
	 * Must run only after appId is in bundleList, since it reads the age from that bundle; a
	 * non-numeric value makes Integer.parseInt throw NumberFormatException.
	 */
	private int getMaxResourceAge(String appId)
	{
		ResourceBundle bundle = bundleList.get(appId);

		int age = DEFAULT_MAX_RESOURCE_AGE;

		if (bundle.containsKey(MAX_RESOURCE_AGE_PROP))
		{
			age = Integer.parseInt(bundle.getString(MAX_RESOURCE_AGE_PROP));
		}
		return age;
	}

	private boolean listIsStale(String appId)
	{
		boolean result = false;

		Date curDate = DateUtil.normalizeDate(new Date());

		Date ref = refDate.get(appId);

		// With a max age of 1, a difference of 0 keeps the cached bundle and a difference of 1 or
		// more reloads it.
		if (DateUtil.subtract(curDate, ref) >= getMaxResourceAge(appId))
		{
			result = true;
		}
		return result;
	}

	private synchronized ResourceBundle loadBundle(String appId)
	{
		// ResourceBundle caches what it loads; clearing that cache makes a reload read the
		// properties again.
		ResourceBundle.clearCache();
		// The base name joins the subclass name and id, e.g. "AppResource_app1".
		ResourceBundle bundle = PropertyManager.getBundle(getResourceName() + "_" + appId);
		if (bundle != null)
		{
			bundleList.put(appId, bundle);
			setRefDate(appId);
		}
		return bundle;
	}

	private synchronized void refreshBundle(String appId)
	{
		loadBundle(appId);
		setRefDate(appId);
	}

	private void setRefDate(String appId)
	{
		Date ref = DateUtil.normalizeDate(new Date());

		refDate.put(appId, ref);
	}
}
