package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Locale;

/**
 * <p> ApplicationDescriptor contains the configuration data about a Web application.</p>
 * <p>
 * <ul>
 *  <li>application name</i>
 *  <li>Active state</i>
 *  <li>JSR version</i>
 *  <li>configuration parameters</i>
 *  <li>title and short title for each locale</i>
 *  <li>description for each locale</i>
 *  <li>the web module descriptor to which this belongs</i>
 * </ul>
 *
 */
public interface ApplicationDescriptor extends Resource {
    /**
     * Get the ObjectID of the web module descriptor for this application.
     *
     * @return the ObjectID of the web module, or null if it does not have an object ID yet
     */
    public ObjectID getWebModuleDescriptorObjectID();

    /**
     * Get the ObjectID of the WSRP producer descriptor of this application.
     *
     * @return the ObjectID of the producer, or null for a local application
     */
    public ObjectID getWSRPProducerDescriptorObjectID();

    /**
     * Returns a flag indicating whether this web application is active.
     */
    public boolean isActive();

    /**
     * Sets a flag indicating whether this web application is active.
     */
    public void setActive(boolean active);

    /**
     * Gets the application name.
     */
    public String getApplicationName();

    /**
     * Sets the application name.
     */
    public void setApplicationName(String applicationName);

    /**
     * Gets the JSR version.
     */
    public String getJsrVersion();

    /**
     * Sets the JSR version.
     */
    public void setJsrVersion(String jsrVersion);

    /**
     * Get GUID
     * @return GUID
     *
     */
    public String getGUID();

    /**
     * Set GUID
     */
    public void setGUID(String guid);

    /**
     * Get WSCGroupID
     * @return the WSCGroupID
     */
    public String getWscGroupID();

    /**
     * Set WSCGroupID
     */
    public void setWscGroupID(String wscGroupId);

    /**
     * Get configuration parameters attributes for this application.
     *
     * @return Collection of the parameter names as String objects
     */
    Collection getParameterNames();

    /**
     * Get the configuration parameter value by key.
     * @param key is the key name
     */
    Object getParameterValue(String key);

    /**
     * Set a configuration parameter.
     * @param key
     * @param value
     */
    void setParameter(String key, Object value);

    /**
     * Remove a configuration parameter.
     */
    void removeParameter(String key);

    /**
     * Remove all the configuration parameters.
     */
    void removeParameters();

    /**
     * Gets the locale of the default language.
     */
    public Locale getDefaultLocale();

    /**
     * Assigns the locale of the default language.
     */
    public void setDefaultLocale(Locale locale);

    /**
     * Retrieves a locale specific entry.
     */
    public String getTitle(Locale locale);

    /**
     * Assigns a locale specific entry.
     */
    public void setTitle(Locale locale, String title);

    /**
     * Get the short title of the given locale.
     */
    public String getShortTitle(Locale locale);

    /**
     * Assigns the short title of the given locale.
     */
    public void setShortTitle(Locale locale, String shortTitle);

    /**
     * Get the description of the given locale.
     */
    public String getDescription(Locale locale);

    /**
     * Assigns the description of the given locale.
     */
    public void setDescription(Locale locale, String description);

    /**
     * Gets the keywords of the given locale.
     */
    public String getKeywords(Locale locale);

    /**
     * Assigns the keywords of the given locale.
     */
    public void setKeywords(Locale locale, String keywords);

    /**
     * Adds all & sets an additional locale container object with content.
     */
    public void addLocale(Locale locale, String title, String shortTitle,
        String description, String keywords);

    /**
     * Adds an existing additional locale container
     */
    public void addLocale(Locale locale);

    /**
     * Returns a ordered list of the available locale
     * @return is a collection of Locale objects ordered by decreasing match
     * of language, country, variant.
     */
    public Collection<Locale> getLocales();

    /**
     * Removes an existing additional locale container
     */
    public void removeLocale(Locale locale);

    /**
     * Removes all existing additional locale containers
     */
    public void removeLocales();

    /**
     * Gets duplicate of this Application Descriptor
     * @return duplicate of application descriptor object.
     */
    public ApplicationDescriptor duplicate();
}
