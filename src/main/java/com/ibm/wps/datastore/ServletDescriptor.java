package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Locale;

/**
 * Besides its own fields, a servlet descriptor holds markups with their modes, per-locale texts,
 * and the preferences and init parameters it inherits.
 */
public interface ServletDescriptor
	extends Resource, PreferencesSupport, InitParameterSupport {
	/**
	 * Each descriptor belongs to a web module descriptor and refers to it by ObjectID.
	 */
	public ObjectID getWebModuleDescriptorObjectID();

	public String getServletName();

	public void setServletName(String name);

	public String getServletWebXMLName();

	public void setServletWebXMLName(String name);

	public String getServletMapping();

	public void setServletMapping(String mapping);

	public boolean isActive();

	public void setActive(boolean state);

	public int getWindowStates();

	public void setWindowStates(int states);

	public int getListeners();

	public void setListeners(int listeners);

	public int getExpires();

	public void setExpires(int expires);

	public boolean isShared();

	public void setShared(boolean shared);

	public boolean isRemoteCacheDynamic();

	public void setRemoteCacheDynamic(boolean remoteCacheDynamic);

	public boolean isRemoteCacheScopePrivate();

	public void setRemoteCacheScopePrivate(boolean remoteCacheScopePrivate);

	public String getReferenceID();

	public void setReferenceID(String ref);

	/**
	 * The type is Integer, not int, so a version can be absent (null).
	 */
	public Integer getMajorVersion();

	public void setMajorVersion(Integer majorVersion);

	/**
	 * Also an Integer, so it can be null independently of the major version.
	 */
	public Integer getMinorVersion();

	public void setMinorVersion(Integer minorVersion);

	public String getPreferencesValidator();

	public void setPreferencesValidator(String name);

	public String getClassName();

	public void setClassName(String className);

	public String getResourceBundle();

	public void setResourceBundle(String resourceBundle);
	
	/**
	 * Retrieves a specified collection of modes. 
	 * @param markupType the specified markup type
	 * @return Collection of mode strings
	 */
	public Collection getModes(String markupType);

	/**
	 * Retrieves a boolean value indicating whether or not this portlet supports the 
	 * given mode in the markup-type.
	 * 
	 * @param modeID the modeID for which support should be verified.
	 * @param markup the markup type for which support should be verified.
	 * @return true if the specified mode is a supported mode for the markup-type specified, false otherwise.
	 */
	public boolean supportsMode(String markup, String modeID);

	/**
	 * Set the mode string for the given mode in the given markup type
	 * @param markup the markup type
	 * @param modeID the mode string to be set
	 */	
	public void setMode(String markup, String modeID);

	/**
	 * Removes the designated mode for the designated markup type if such exists.
	 * @param markup  the markup
	 * @param modeID the ModeID to be removed
	 */
	public void removeMode(String markup, String modeID);

	/**
	 * Returns a collection containing the names of all markups defined for 
	 * this ServletDescriptor instance  
	 * @return the collection of markup names
	 */
	public Collection getMarkups();

	/**
	 * Removes a full markup, including all modes and windowstates.
	 * @param markup the markup to be removed
	 */
	public void removeMarkup(String markup);

	/**
	 * Removes all markups
	 */
	public void removeMarkups();

	public String getTitle(Locale l);

	public void setTitle(Locale l, String title);

	public String getShortTitle(Locale l);

	public void setShortTitle(Locale l, String shortTitle);

	public String getDescription(Locale l);

	public void setDescription(Locale l, String description);

	public String getKeywords(Locale l);

	public void setKeywords(Locale l, String keywords);
	
	/**
	 * Supplies all four per-locale texts at once. The single-argument form adds the locale without
	 * values.
	 */
	public void addLocale(Locale l, String title, String shortTitle, String description, String keywords);	
	public void addLocale(Locale l);	
	public Collection<Locale> getLocales();
	/**
	 * Tells whether any details exist for the locale.
	 */
	public boolean supportsLocale(Locale l);	 	
	public void removeLocale(Locale l);	
	public void removeLocales();
	
	public String getWscHandle();
	
	public void setWscHandle(String wscHandle);
	
	/**
	 * The producer is referenced by ObjectID, like the web module.
	 */
	public ObjectID getWSRPProducerDescriptorObjectID();
}
