package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.SkinDescriptor;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Locale;

/**
 * This is an implementation class for managing SkinDescriptorDO data objects.
 * <p>
 * 
 * A SkinDescriptorDo data object is stored in the persistent data store
 * and retrieved from there.<br>
 * 
 */
public class SkinDescriptorImpl extends ResourceImpl
                                implements SkinDescriptor,    
                                ResourceImpl.LocaleDO,
                                ResourceImpl.MarkupDO,
                                ResourceImpl.ParameterDO
{
    private static final long serialVersionUID = -973634324340423426L;

    private String resourceRoot; // The root path of the skin resources.
    private String contextRoot; // The context root of the web module with the resources; null: the portal's own.
    private boolean isActive = false;   // Flag for the skin status (active|inactive).
    private boolean isDefault = false;  // Flag for the skin status (default|non-default).

    // Skins can have different types of UI.
    private int type = 0;

    private Locale defaultLocale; 

    private LocaleDataMap localeData;
    private DependantMap markupData;
    private ParameterMap parameters;

    /**
     * Constructor
     */
    public SkinDescriptorImpl(SkinDescriptorPersister persister)
    {
        super(persister);

        // Each locale holds two settings: index 0 is the title and index 1 is the description.
        // addLocale and the get and set methods for title and description depend on this order.
        localeData = new LocaleDataMap(2); // Two setting types: title, description
        markupData = new DependantMap();
        parameters = new ParameterMap();
    }

    /**
     * The root path of the skin's resources.
     * @return String
     */
    public String getContextRoot()
    {
        return this.contextRoot;
    }

    public void setContextRoot(String contextRoot)
    {
        this.contextRoot = contextRoot;
    }

    public String getResourceRoot()
    {
        return this.resourceRoot;
    }

    /**
     * Set the root path of the skin.
     * @param resourceRoot The root path of the skin.
     */
    public void setResourceRoot(String resourceRoot)
    {
        // getValues loads rows through this setter, so a stored row whose RESOURCE_ROOT is null or
        // empty fails to load with IllegalArgumentException.
        if((resourceRoot == null) || (resourceRoot.length() == 0))
        {
            throw new IllegalArgumentException("Resource root must not be "+
                "null or an empty string!");
        }
        else
        {
            this.resourceRoot = resourceRoot;
        }
    }

    /**
     * @return <code>true</code> if the SkinDescriptor is set to active; <code>false</code>
     * otherwise.
     */
    public boolean isActive()
    {
        return this.isActive;
    }

    /**
     * @param state Sets the skin to active if set to <code>true</code>; sets it to 
     * inactive otherwise.
     */
    public void setActive(boolean state)
    {
        this.isActive = state;
    }

    /**
     * @return <code>true</code> if the SkinDescriptor is set as the default skin; 
     * <code>false</code> otherwise.
     */
    public boolean isDefault()
    {
        return this.isDefault;
    }

    /**
     * @param state Sets the skin to be the default skin if set to <code>true</code>; 
     * sets it to  not default otherwise.
     */
    public void setDefault(boolean state)
    {
        this.isDefault = state;
    }

    /**
     * The locale used by all strings without locale of the UI.<br>
     * This may be <code>null</code> if the skin does not possess any string resource.
     * @return Locale
     */
    public Locale getDefaultLocale()
    {
        return this.defaultLocale;
    }

    /**
     * Set the locale used by all strings without explicit locale of the UI.
     * @param aLocale The default locale of the skin.
     */
    public void setDefaultLocale(Locale aLocale)
    {
        this.defaultLocale = aLocale;
    }

    /**
     * This determines the type of a skin. The default value is 0.
     * @return int The type of the skin.
     */
    public int getType()
    {
        return this.type;
    }

    /**
     * Set the type of the skin. 
     * The default value is 0.
     * @param type The type of the skin.
     */
    public void setType(int type)
    {
        this.type = type;
    }

    /**
     * Get the title of the skin.
     * @param aLocale Retrieve the title for this locale.
     * @return String the title that is set for the given Locale.
     */
    public String getTitle(Locale aLocale)
    {
        // If the locale is supported but its data has not been read yet, the data is loaded first
        // as lazy dependant 0, the locale data. If that read yields null, the title is null. A
        // locale that is not supported skips the load and is looked up directly.
        if ( localeData.isSupportedLocaleNotLoaded(aLocale) ) 
        { 
            // lazily load the locale data (dependant 0) for this locale
            if( ((SkinDescriptorPersister)persister).readLazyDependant(0, this, aLocale) == null ) 
            { 
                return(null); 
            } 
        }
        return localeData.getLocaleSetting(aLocale, 0);
    }

    /**
     * Set the title of the skin. The given title is accociated with the 
     * given locale.
     * @param aLocale The locale for which this title applies.
     * @param aTitle  The title of the skin.
     */
    public void setTitle(Locale aLocale, String aTitle)
    {
        // The locale data is loaded before the write so the title goes into the loaded settings.
        // If the load yields null, the title is dropped without any error.
        if ( localeData.isSupportedLocaleNotLoaded(aLocale) ) 
        { 
            if( ((SkinDescriptorPersister)persister).readLazyDependant(0, this, aLocale) == null ) 
            { 
                return; 
            } 
        }
        localeData.setLocaleSetting(aLocale, 0, aTitle);
    }

    /**
     * This is the documentation text describing the skin.<br>
     * There is only one documentation text for each locale.
     * @param aLocale The documentation is retrieved for this Locale.
     * @return String The documentation text of the skin for the given Locale.
     */
    public String getDescription(Locale aLocale)
    {
        // The description is part of the same dependant 0 as the title, so the same lazy load
        // applies. Only the setting index differs.
        if ( localeData.isSupportedLocaleNotLoaded(aLocale) ) 
        { 
            if( ((SkinDescriptorPersister)persister).readLazyDependant(0, this, aLocale) == null ) 
            { 
                return(null); 
            } 
        }
        return localeData.getLocaleSetting(aLocale, 1);
    }

    /**
     * The documentation text is set for each locale.
     * @see #getDescription(Locale)
     * @param aLocale     The documentation is specific for this locale.
     * @param aDescription The documentation text describing the skin.
     */
    public void setDescription(Locale aLocale, String aDescription)
    {
        // As in setTitle, if the lazy load yields null, the description is dropped without any
        // error.
        if ( localeData.isSupportedLocaleNotLoaded(aLocale) ) 
        { 
            if( ((SkinDescriptorPersister)persister).readLazyDependant(0, this, aLocale) == null ) 
            { 
                return; 
            } 
        }
        localeData.setLocaleSetting(aLocale, 1, aDescription);
    }

    /**
     * Add a Locale-dependant setting for title and description at once.
     * If there is already data available for the given locale, the data is
     * overwritten.
     * @param aLocale The locale to which the setting applies.
     * @param title The title dependant on this locale.
     * @param description The description dependant on this locale.
     */
    public void addLocale(Locale aLocale, String title, String description)
    {
        // Only addLocale rejects a null locale. The get and set methods for title and description
        // pass the locale on without checking it.
        if(aLocale == null)
        {
            throw new IllegalArgumentException("Locale must not be null!");
        }
        else
        {
            // The array order must match the setting indexes: title at 0, description at 1.
            String setting[] = {title, description};
            localeData.addLocaleSettings(aLocale, setting);
        }
    }
    
    /**
     * Add empty Locale-dependant setting. If there is already data available for
     * the given locale, the data is overwritten.
     * @param aLocale The locale to which the setting applies.
     */
    public void addLocale(Locale aLocale)
    {
        // Registers the locale with both settings null and replaces any data it already had.
        this.addLocale(aLocale, null, null);
    }

    /**
     * 
     * @return The list of supported locales. All other settings are locale-dependant settings with these
     * Locale objects as keys.
     */
    public Collection getLocales()
    {
        return this.localeData.getSupportedLocales();
    }

    /**
     * Remove all entries for the given locale
     * @param aLocale The locale to be removed.
     */
    public void removeLocale(Locale aLocale)
    {
        this.localeData.remove(aLocale);
    }

    /**
     * Remove all entries for all supported locales.
     */
    public void removeLocales()
    {
        this.localeData.remove(this.localeData);
    }

    /**
     * Add a markup to the list of supported markups.
     * @param aMarkup The mime type of the markup, lower case.
     */
    public void addMarkup(String aMarkup)
    {
        // Markups are stored lower-cased, so supportsMarkup and removeMarkup also lower-case their
        // argument before use. A null markup throws NullPointerException. The value TRUE only
        // marks that the markup is present.
        markupData.put(aMarkup.toLowerCase(), Boolean.TRUE);
    }

    /**
     * @return Collection A list of all markups that are set as supported by this object,
     * as a list of lower-case Strings.
     */
    public Collection getMarkups()
    {
        return markupData.getCleanedSelectors();
    }

    /**
     * Check if the skin supports the given markup.
     * @param aMimeType The markup to check, in lower-case.
     * @return boolean <code>true</code> - if the markup is supported; 
     * <code>false</code> otherwise.
     */
    public boolean supportsMarkup(String aMimeType)
    {
        // Because both sides are lower-cased, "TEXT/HTML" matches an entry added as "text/html".
        return markupData.get(aMimeType.toLowerCase()) != null;
    }

    /**
     * Remove a markup from the list of supported markups.
     */
    public void removeMarkup(String aMarkup)
    {
        markupData.remove(aMarkup.toLowerCase());
    }

    /**
     * Remove all markups from the list.
     */
    public void removeMarkups()
    {
        markupData.clear();
    }


    /**
     * Get a list of all variables in an Enumeration.
     * @return java.util.Enumeration
     */
    public java.util.Enumeration getParameterNames()
    {
        return parameters.getParameterNames();
    }

    /**
     * Add a parameterName and its parameterValue to the list of parameters
     *
     * @param aParameterName java.lang.String
     * @param aParameterValue java.lang.String
     */
    public void setParameter(String aParameterName, String aParameterValue)
    {
        parameters.setParameter(aParameterName, aParameterValue);
    }

    /**
     * Get the value for a parameterName
     * @param aParameterName java.lang.String
     * @return java.lang.String
     */
    public String getParameterValue(String aParameterName)
    {
        // Parameter values are set as Strings, so the cast holds for values set through
        // setParameter.
        return (String) parameters.getParameterValue(aParameterName);
    }

    /**
     * Remove a value from the list of parameters
     * @param aParameterName java.lang.String
     */
    public void removeParameter(String aParameterName)
    {
        parameters.removeParameter(aParameterName);
    }
    
    /**
     * Remove all values from the list of parameters
     */
    public void removeParameters()
    {
        parameters.removeParameters();
    }
    
    /**
     * @see ResourceImpl.LocaleDO#getLocaleData()
     */
    public DependantMap getLocaleData()
    {
        // This returns the field itself, so changes made through it change this descriptor. The
        // same applies to getMarkupData and getParameterData.
        return this.localeData;
    }

    /**
     * @see ResourceImpl.MarkupDO#getMarkupData()
     */
    public DependantMap getMarkupData()
    {
        return this.markupData;
    }

    /**
     * @see ResourceImpl.ParameterDO#getParameterData()
     */
    public DependantMap getParameterData()
    {
        return this.parameters;
    }

    /**
     * Appends the attributes of this skin descriptor to the given buffer.
     */
    public void toStringBuffer(StringBuffer buf)
    {
        // The inherited attributes are written first, then this skin's attributes, one per line.
        super.toStringBuffer(buf);

        buf.append("\tresourceRoot: ").append(this.resourceRoot);
        newLine(buf);
        buf.append("\tisActive: ").append(this.isActive);
        newLine(buf);
        buf.append("\tisDefault: ").append(this.isDefault);
        newLine(buf);
        buf.append("\tdefaultLocale: ").append(this.defaultLocale);
        newLine(buf);
        buf.append("\tlocaleData: ");
        localeData.printLocaleData(buf);
        newLine(buf);
        buf.append("\tmarkupData: ").append(this.markupData);
        newLine(buf);
        buf.append("\ttype: ").append(this.type);
        newLine(buf);
        buf.append("\tparameters: ").append(this.parameters);
        newLine(buf);
    }

    /**
     * This is more than simply comparing the OIDs; it also compares
     * all attribute values.
     * @param obj The object to be compared to this object.
     * @return <code>true</code> if the values are equal; <code>false</code> otherwise.
     */	
    public boolean equals(Object obj)
    {
        // The instanceof check also makes a null argument return false.
        if (!(obj instanceof SkinDescriptorImpl))
            return false;

        SkinDescriptorImpl other = (SkinDescriptorImpl) obj;

        // All of these must be equal: the inherited state, every field, and the locale, markup and
        // parameter maps.
        return (super.equals(obj) &&
            equal(this.resourceRoot, other.resourceRoot) &&
            this.isActive == other.isActive &&
            this.isDefault == other.isDefault &&
            equal(this.defaultLocale, other.defaultLocale) &&
            equal(this.localeData, other.localeData) &&
            equal(this.markupData, other.markupData) &&
            this.type == other.type &&
            equal(this.parameters, other.parameters));
    }
}
