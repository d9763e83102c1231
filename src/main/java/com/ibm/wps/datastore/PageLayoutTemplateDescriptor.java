package com.ibm.wps.datastore;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.model.CountableIterableListModel;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Locale;

/**
 * A PageLayoutTemplateDescriptor assists in the description of the PLT.war file.
 */
public interface PageLayoutTemplateDescriptor extends Resource, Cloneable, CountableIterableLocalized
{
    /**
     * Returns the URL resource root of a resource. 
     */
    public String getResourceRoot();

    /**
     * Sets the URL resource root of a resource. 
     */
    public void setResourceRoot(String resourceRoot);

    /**
     * Return the context root where the PLT is deployed.
     */
    public String getContextRoot();

    /**
     * Sets the context root where the PLT is deployed.
     */
    public void setContextRoot(String contextRoot);

    /**
     * Return true if this instance is active.
     *
     * An active descriptor can be deployed in the portal made available through the resource root.
     * or a context-root based on the company name. An inactive instance can not be deployed.
     */
    public boolean isActive();

    /**
     * Controls whether this instance is active.
     *
     * @see #isActive
     */
    public void setActive(boolean x);

    /**
     * Return true if this instance is the default PLT.
     * The default PLT is deployed in the context /wps /wpr and /plt.
     */
    public boolean isDefault();

    /**
     * Controls whether this instance is the default.
     * @see #isDefault
     */
    public void setDefault(boolean x);

    /**
     * Returns the Locale of the default string.
     */
    public Locale getDefaultLocale();

    /**
     * Sets the Locale of the default string.
     */
    public void setDefaultLocale(Locale l);

    /**
     * @return The title in the given locale. <code>null</code> if there is no title for the given
     *         locale.
     * @see #setTitle
     */
    public String getTitle(Locale locale);

    /**
     * Set the title for a given locale.
     * 
     * @see #getTitle
     */
    public void setTitle(Locale locale, String title);

    /**
     * @return The description in the given locale. <code>null</code> if there is no title for the
     *         given locale.
     * @see #setDescription
     */
    public String getDescription(Locale locale);

    /**
     * Set the description for a given locale.
     * 
     * @see #getDescription
     */
    public void setDescription(Locale locale, String description);

    /**
     * Add a locale, title and description to this resource.
     * 
     * @see #getTitle
     * @see #getDescription
     */
    public void addLocale(Locale l, String title, String description);

    /**
     * Add a locale without specifying the title or description.
     */
    public void addLocale(Locale l);

    /**
     * @return Iterator over the locales of the title and description.
     */
    public CountableIterableListModel<Locale> getLocales();

    /**
     * Removes the title and description for a given locale if it exists.
     */
    public void removeLocale(Locale l);

    /**
     * Removes all titles and descriptions.
     */
    public void removeLocales();

    /**
     * Adds a new markup to a page layout template descriptor.
     */
    public void addMarkup(String markup);
	

    /**
     * Use this method to obtain a list of all markups supported by this
     * PageLayoutTemplateDescriptor.
     *
     * @return An iterator over markup names, returns null if there are no markups.
     * @see #addMarkup(String markup)
     */
    public Collection<String> getMarkups();

    /**
     * Test if a given markup is supported by this page layout template descriptor definition.
     * @return true if the markupRef is supported by this page instance.
     */
    public boolean supportsMarkup(String markup);

    /**
     * Remove a markup for which a URL is defined. Does nothing if the markup is
     * not defined.
     */
    public void removeMarkup(String markup);

    /**
     * Removes all markups and their URLs defined in this page definition.
     */
    public void removeMarkups();

    /**
     * @return Iterator over the parameter names, returns null if there are no parameters
     * @see #setParameter
     */
    public Enumeration<String> getParameterNames();

    /**
     * Sets the value of a given parameter. If null is passed in for the value, then the
     * parameter is removed.
     * @see #getParameterValue
     */
    public void setParameter(String name, String value);

    /**
     * @return The value of the parameter, returns null if there is no such parameter or the value is null.
     * @see #getParameterNames
     */
    public String getParameterValue(String name);

    /**
     * Removes a parameter. Does nothing if the parameter does not exist.
     */
    public void removeParameter(String name);

    /**
     * Remove all parameters from this page layout template descriptor.
     */
    public void removeParameters();

    
}
