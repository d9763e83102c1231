package com.ibm.workplace.wcm.api.plugin.textprovider;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Provide a simple base class to ease implementation of text providers by allowing subclasses to specify the resource
 * bundle name.
 * 
 * <p>
 * This adapter simply implements {@link #getString getString()}by attempting to read a {@link ResourceBundle} with the
 * given name from the class loader of the concrete implementation of this Adapter.
 * 
 * <p>
 * {@link #getProviderKeys getProviderKeys()}is implemented by this Adapter consistent with its documented contract.
 * Adapter implementations can override this method if desired.
 * 
 * <p>
 * This Adapter performs localization based on the list of {@link java.util.Locale} instances returned from
 * {@link com.ibm.portal.Localized#getLocales()}. The {@link ResourceBundle#containsKey(java.lang.String)} contract is
 * used in simply verifying that a particular bundle defines a mapping for a queried key.
 */
public abstract class TextProviderAdapter implements TextProvider {

	
	/**
	 * Subclasses supply the base name of the bundle. Returning null makes every getString and
	 * getProviderKeys call throw MissingResourceException.
	 */
	protected abstract String getResourceBundleName();
	private ResourceBundle getResourceBundle(Locale locale) {

		String resourceBundleName = getResourceBundleName();
		if (resourceBundleName == null)
			throw new MissingResourceException("Resource bundle name is null", null, null);

		// The bundle is loaded through the concrete subclass's class loader, so it must be
		// packaged with that subclass. ResourceBundle.getBundle falls back through parent and
		// default locales, and throws MissingResourceException when nothing matches.
		ResourceBundle resourceBundle = ResourceBundle.getBundle(resourceBundleName, locale, getClass().getClassLoader());
		if (resourceBundle == null)
			throw new MissingResourceException("Resource bundle is missing", resourceBundleName, null);

		return resourceBundle;
	}

	@Override
	public String getString(String providerKey, Locale locale)
	{
		// Obtain the resource bundle for this locale
		ResourceBundle resourceBundle = getResourceBundle(locale);
		String providerValue = null;
		// containsKey also searches parent bundles. Checking first turns an unknown key into a
		// null result instead of the MissingResourceException that getString would throw.
		if (resourceBundle.containsKey(providerKey))
		{
			providerValue = resourceBundle.getString(providerKey);
		}
		return providerValue;
	}

	/**
	 * Note that this implementation of getProviderKeys is dependent upon the entirety of the provider
	 * text being available in the first locale returned by getLocales().
	 * 
	 * @throws IllegalStateException Unable to determine the provider keys; usually this problem indicates an issue in
	 * determining the language, or accessing the Localized.getLocales method.
	 */
	@Override
	public Collection<String> getProviderKeys() {

		// Determine the first locale of this MLP
		// This assumes that the constituent locales for this MLP all have the same set of text bundle keys
		ListModel localesListModel = getLocales();
		if (localesListModel == null)
			throw new IllegalStateException("Unable to get provider keys" + ": getLocales() returned null");

		Iterator localesIt = null;
		try
		{
			localesIt = localesListModel.iterator();
		}
		catch (ModelException mex)
		{
		    throw new IllegalStateException("Unable to get provider keys" 
		    		+ ": getLocales().iterator() failed", mex);
		}
		if (localesIt == null || localesIt.hasNext() == false)
		{
			throw new IllegalStateException("Unable to get provider keys" + ": getLocales().iterator() returned null or an empty iterator");
		}
		// Only the first locale is read. The cast assumes the model yields Locale objects; any
		// other element type throws ClassCastException.
		Locale firstLocale = (Locale)localesIt.next();
		ResourceBundle resourceBundle = getResourceBundle(firstLocale);
		// keySet includes keys inherited from parent bundles. The keys are ordered by a Collator
		// for the first locale, not by String.compareTo.
		return asSortedList(resourceBundle.keySet(), firstLocale);
	}

	private static <T extends Comparable<? super T>> List<T> asSortedList(Collection<T> c, Locale locale) {
		List<T> list = new ArrayList<T>(c);
		Collections.sort(list, Collator.getInstance(locale));
		return list;
	}

}
