package com.ibm.workplace.wcm.api.plugin.textprovider;

import com.ibm.portal.Localized;
import com.ibm.workplace.wcm.api.plugin.AuthoringPlugin;

import java.util.Collection;
import java.util.Locale;

/**
 * Objects that implement this interface provides a mapping for message bundle keys to message bundle strings.
 * 
 *
 * <blockquote>
 * These plugins are intended to provide a central repository of static text localization for a particular textual
 * element which needs to be localizable by one or more MLPs (i.e., plugins, contributors). Multiple, independent
 * instances will have their localized text combined by the WCM system into a larger list. Collisions are allowed in
 * this text bundle name space and are not resolved. Therefore the result of localized text mapping is not guaranteed.
 * </blockquote>
 * 
 *
 * @see TextProviderAdapter TextProviderAdapter for an adapter class to simplify development for text providers.
 */
public interface TextProvider extends AuthoringPlugin, Localized {

	/**
	 * Get the name associated with this TextProvider. The name is suitable for internal use as a key to the mapping of
	 * text key to localized String for that provider.
	 */
	public String getProviderName();

	/**
	 * Get the localized message string for a particular text provider key and locale. If a string cannot be found for
	 * the text key and locale, an locale-less version is tried and if that fails a null String is returned.
	 */
	public String getString(String providerKey, Locale locale);

	/**
	 * Returns an unmodifiable list of all keys for which this provider has a corresponding string mapping.
	 * 
	 * @return The list of keys that this provider returns, can be empty, never null.
	 */
	public Collection<String> getProviderKeys();

    /**
     * Redeclared from AuthoringPlugin so text providers state it on their own contract.
     * TextProviderAdapter does not implement it, so each concrete provider must decide whether it
     * appears in the authoring user interface.
     */
    @Override
    boolean isShownInAuthoringUI();
}
