package com.ibm.wps.datastore;

import java.util.Collection;
import java.util.Locale;

/**
 * Each virtual portal is identified by its LPID - a numeric identifier.
 * Additionally, a virtual portal can be associated with a certain realm.
 */
public interface VirtualPortalDescriptor extends Resource {
	
	/**
	 * The LPID is a primitive int, so no null value can mean "no LPID". It is the key that
	 * VirtualPortalDescriptorHome.findByLPID looks up.
	 */
	int getLPID();
	
	/**
	 * Accessor user property values.
	 */
	String getRealm();
	
	void setRealm(String realm);
	
	/**
	 * Localized properties. For each localized property there are two methods for
	 * accessing it:<br>
	 * <ul><li><code>get<user property>(Locale locale)</code>. Returns the localized property for the supplied Locale.</li>
	 * <li><code>set<user property>(Locale locale, String name)</code>. Sets the localized property.</li>
	 * </ul>
	 */
	String getTitle(Locale locale);
	void setTitle(Locale locale, String title);
	String getDescription(Locale locale);
	void setDescription(Locale locale, String description);
	
	/**
	 * Adds a certain Locale to the supported Locales for this Resource. After this method is called,
	 * the localized attributes can be modified for this particular Locale.
	 */ 	
	void addLocale(Locale locale, String title, String description);
	/**
	 * Adds the locale with no title or description. Set them afterwards through setTitle and
	 * setDescription.
	 */
	void addLocale(Locale locale);
	
	/**
	 * @return A Collection of Locale objects.
	 */
	Collection getLocales();
	
	/**
	 * Removes a certain Locale from the supported Locales for this Resource. After this method is called
	 * it is an error to set/get any localized attributes for the removed Locale.
	*/ 
	void removeLocale(Locale locale);
	
	/**
	 * Removes all the Locales supported by this Resource.
	 */
	void removeLocales();
}
