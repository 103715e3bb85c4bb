/*
 * Loads a ResourceBundle for the default locale, first trying the full locale variant and then
 * each shorter variant made by dropping the last underscore-separated segment. A candidate is kept
 * only if its locale equals the tried locale exactly. Without such a match, it falls back to the
 * plain ResourceBundle.getBundle lookup for the name.
 */
package com.sylatix.utility.resource;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

public class PropertyManager
{
	private static final Logger LOG = Logger.getLogger(PropertyManager.class.getName());

	public static ResourceBundle getBundle(String bundleName)
	{
		ResourceBundle bundle = null;
		String variant = Locale.getDefault().getVariant();
		String lang = Locale.getDefault().getLanguage();
		String country = Locale.getDefault().getCountry();

		LOG.info("Variant before attempting to get value:  -" + variant + "-");

		// An empty variant skips the loop and goes straight to the default lookup.
		while (variant != null && variant.length() > 0)
		{
			LOG.info("Trying variant " + variant);
			try
			{
				Locale targetLocale = new Locale(lang, country, variant);

				ResourceBundle loadedBundle = ResourceBundle.getBundle(bundleName, targetLocale);

				// getBundle may fall back to a parent locale, so accept only an exact match

				if (loadedBundle.getLocale().equals(targetLocale))
				{
					bundle = loadedBundle;
				}
			}
			catch (MissingResourceException mre)
			{
				// Ok to ignore
			}
			finally
			{
				if (bundle == null)
				{
					LOG.info("Could not find resource bundle with variant " + variant + " will try parent");
				}
				else
				{
					LOG.info("Loaded resource bundle " + bundleName + " with variant -" + variant + "-");
					// Breaking inside finally leaves the loop at the first exact match.
					break;
				}
			}
			int separator = variant.lastIndexOf('_');
			// E.g. "A_B_C" is tried, then "A_B", then "A", then the loop ends; a variant starting
			// with an underscore becomes empty at once.
			variant = (separator > 0) ? variant.substring(0, separator) : "";

			LOG.info("New variant is -" + variant + "-");
		}

		// Otherwise, will use the default resource bundle

		if (bundle == null)
		{
			// Throws MissingResourceException when no bundle of this name exists.
			bundle = ResourceBundle.getBundle(bundleName);
			LOG.info("Loaded default bundle " + bundleName + " with locale -" + bundle.getLocale() + "-");
		}

		return bundle;

	}
}
