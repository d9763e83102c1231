package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.SearchCategoryDescriptor;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * 
 * Implementation class for SearchCategoryDescriptor.
 *  
 */

public class SearchCategoryDescriptorImpl extends ResourceImpl implements SearchCategoryDescriptor, ResourceImpl.LocaleDO, ResourceImpl.ParameterDO
{
    /**
     * Holds a category ID, per-locale title and description, and special parameters. Locale data
     * lives in a LocaleDataMap with LOD_N_ENTRIES slots indexed by LOD_TITLE and LOD_DESCRIPTION,
     * and may be loaded per locale by the persister on first access.
     */
    private static final String     COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /** serialVersionUID */
    private static final long serialVersionUID = -2338764359734532345L;

    /**
     * Construct an empty object for update.
     */
    SearchCategoryDescriptorImpl(final SearchCategoryDescriptorPersister persister)
    {
        // Leaves categoryID null, to be filled in afterwards.
        super(persister);
    }

    /**
     * Public Constructor for a new SearchCategoryDescriptorImpl object.
     * 
     * @param persister
     * @param categoryID
     */
    public SearchCategoryDescriptorImpl(final SearchCategoryDescriptorPersister persister, final String categoryID)
    {
        super(persister);
        // categoryID is not validated; null is accepted.
        this.categoryID = categoryID;
    }

    /**
     * @see com.ibm.wps.datastore.SearchCategoryDescriptor#getCategoryID()
     */
    public String getCategoryID()
    {
        return categoryID;
    }

    /**
     * @param categoryID
     *            The categoryID to set.
     *  
     */
    public void setCategoryID(final String categoryID)
    {
        // No validation; after storing, this value is what findByCategoryID and existsCategory
        // look up.
        this.categoryID = categoryID;
    }

    /**
     * Returns the title for the given locale. If there is no value set for this
     * locale <code>null</code> is returned.
     * 
     * <p>
     * Corresponding set-Method:
     * {@link #setTitle(Locale, java.lang.String) setTitle(Locale,
     * java.lang.String)}
     * </p>
     * 
     * @param aLocale
     *            The locale for which to return the information. Most of the
     *            time you want to pass the current request locale.
     * @return The title for the given object in the given locale or
     *         <code>null</code> if not available in the given locale.
     *  
     */

    public String getTitle(Locale aLocale)
    {
        // The persister is asked only when the locale is known but its data is not yet loaded. If
        // that load returns null, null is returned without reading localeData.
        if ((localeData.isSupportedLocaleNotLoaded(aLocale)) && ((SearchCategoryDescriptorPersister) persister).readLazyDependant(SearchCategoryDescriptorHomeImpl.LOD_TITLE, this, aLocale) == null)
        {
            return null;
        }
        return localeData.getLocaleSetting(aLocale, SearchCategoryDescriptorHomeImpl.LOD_TITLE);
    }

    /**
     * Sets the title for this object in the given locale. If you want to have a
     * description in a locale, it should have a title in the same locale.
     * Otherwise, the given description may not be seen by users of the given
     * locale.
     * 
     * <p>
     * Corresponding get-Method: {@link #getTitle(java.util.Locale)
     * getTitle(Locale)}.
     * </p>
     * 
     * @param aLocale
     *            the locale for which to set the given title.
     * @param aTitle
     *            the title to set.
     */
    public void setTitle(Locale aLocale, String aTitle)
    {
        // If the locale's data cannot be loaded, the call returns without error and the title is
        // not set.
        if ((localeData.isSupportedLocaleNotLoaded(aLocale)) && (((SearchCategoryDescriptorPersister) persister).readLazyDependant(SearchCategoryDescriptorHomeImpl.LOD_TITLE, this, aLocale) == null))
        {
            return;
        }
        localeData.setLocaleSetting(aLocale, SearchCategoryDescriptorHomeImpl.LOD_TITLE, aTitle);
    }

    /**
     * Returns the description for the given locale. If there is no value set
     * for this locale - null is returned.
     * 
     * <p>
     * Corresponding set-Method:
     * {@link #setDescription(Locale, java.lang.String) setDescription(Locale,
     * java.lang.String)}
     * </p>
     * 
     * @param aLocale
     *            The locale for which to return the information. Most of the
     *            time you want to pass the current request locale.
     * @return The description for the given object in the given locale or
     *         <code>null</code> if not available in the given locale.
     *  
     */
    public String getDescription(Locale aLocale)
    {
        if ((localeData.isSupportedLocaleNotLoaded(aLocale)) && ((SearchCategoryDescriptorPersister) persister).readLazyDependant(SearchCategoryDescriptorHomeImpl.LOD_TITLE, this, aLocale) == null)
        {
            return null;
        }
        return localeData.getLocaleSetting(aLocale, SearchCategoryDescriptorHomeImpl.LOD_DESCRIPTION);
    }

    /**
     * Sets the description for this object in the given locale. If you want to
     * have a description in a locale, it should have a title in the same
     * locale. Otherwise, the given description may not be seen by users of the
     * given locale.
     * 
     * <p>
     * Corresponding get-Method:
     * {@link #getDescription(java.util.Locale) getDescription(Locale)}.
     * </p>
     * 
     * @param aLocale
     *            the locale for which to set the given description.
     * @param aDescription
     *            the description to set.
     */
    public void setDescription(Locale aLocale, String aDescription)
    {
        if ((localeData.isSupportedLocaleNotLoaded(aLocale)) && (((SearchCategoryDescriptorPersister) persister).readLazyDependant(SearchCategoryDescriptorHomeImpl.LOD_TITLE, this, aLocale) == null))
        {
            return;
        }
        localeData.setLocaleSetting(aLocale, SearchCategoryDescriptorHomeImpl.LOD_DESCRIPTION, aDescription);
    }

    /**
     * Add a new locale for the object, with title and description in that
     * locale.
     * 
     * @param aLocale
     *            the new locale to add.
     * @param title
     *            the title to set for this locale
     * @param description
     *            the description to set for this locale
     */
    public void addLocale(Locale aLocale, String title, String description)
    {
        // The array order must match the slot indexes: title at LOD_TITLE (0), description at
        // LOD_DESCRIPTION (1).
        localeData.addLocaleSettings(aLocale, new String[] { title, description });
    }

    /**
     * Returns a collection of locales for which the object has title and
     * descriptions.
     * 
     * @return A collection of locales for which there is a title set for the
     *         object.
     * @see #removeLocale(Locale)
     * @see #addLocale(Locale, String, String)
     */
    public Collection getLocales()
    {
        return localeData.getSupportedLocales();
    }

    /**
     * Removes title and description for the given locale.
     * 
     * @param aLocale
     *            The locale for which to remove the title and description.
     */
    public void removeLocale(Locale aLocale)
    {
        localeData.remove(aLocale);
    }

    /**
     * Removes all locales from this object and all their titles and
     * descriptions.
     */

    public void removeLocales()
    {
        localeData.clear();
    }

    /**
     * Returns the internal locale data structure of this object. Should not be
     * used externally.
     * 
     * @return LocaleData object
     */
    public DependantMap getLocaleData()
    {
        // Returns the field itself, so changes through it alter this object.
        return localeData;
    }

    /**
     * Returns a Collection of all special parameter names that are set for this
     * object.
     * 
     * <p>
     * Corresponding set-Method: {@link #setSpecialParameter(String, String)
     * setSpecialParameter(String, String)}
     * </p>
     * 
     * @return A Collection of Strings with all special parameter names that
     *         are set for this object.
     *  
     */

    public Collection getSpecialParameterNames()
    {
        return parameters.getCleanedSelectors();
    }

    /**
     * Sets a special parameter for this object. A special parameter is a String
     * value identified by it's name, that this object can amongst other things
     * have.
     * 
     * <p>
     * Corresponding get- and Set-Methods:
     * </p>
     * 
     * <ul>
     * <li> {@link #getSpecialParameterNames() getSpecialParameterNames()}</li>
     * <li>{@link #getSpecialParameterValue(String) getSpecialParameterValue
     * (String)}</li>
     * <li>{@link #setSpecialParameter(String, String) setSpecialParameter
     * (String, String)}</li>
     * <li>{@link #removeSpecialParameter(String) removeSpecialParameter(String)}</li>
     * <li>{@link #removeSpecialParameters() removeSpecialParameters()}</li>
     * </ul>
     * 
     * @param name
     *            The name of the parameter to set.
     * @param value
     *            The value of the parameter to set.
     *  
     */
    public void setSpecialParameter(String name, String value)
    {
        parameters.setParameter(name, value);
    }

    /**
     * Determines the value of a special parameter.
     * 
     * <p>
     * Corresponding get- and Set-Methods:
     * </p>
     * <ul>
     * <li>
     * {@link #getSpecialParameterNames() getSpecialParameterNames()}</li>
     * <li>
     * {@link #getSpecialParameterValue(String) getSpecialParameterValue
     * (String)}</li>
     * <li>
     * {@link #setSpecialParameter(String, String) setSpecialParameter
     * (String, String)}</li>
     * <li>
     * {@link #removeSpecialParameter(String) removeSpecialParameter(String)}</li>
     * <li>
     * {@link #removeSpecialParameters() removeSpecialParameters()}</li>
     * </ul>
     * 
     * @param name
     *            The name of the parameter for which to return the value.
     * @return Returns the value of the parameter with the given name.
     *  
     */
    public String getSpecialParameterValue(String name)
    {
        // A stored value that is not a String throws ClassCastException here.
        return (String) parameters.getParameterValue(name);
    }

    /**
     * Removes a special parameter from this object.
     * 
     * <p>
     * Corresponding get- and set-Methods:
     * </p>
     * <ul>
     * <li>
     * {@link #getSpecialParameterNames() getSpecialParameterNames()}</li>
     * <li>
     * {@link #getSpecialParameterValue(String) getSpecialParameterValue
     * (String)}</li>
     * <li>
     * {@link #setSpecialParameter(String, String) setSpecialParameter
     * (String, String)}</li>
     * <li>
     * {@link #removeSpecialParameter(String) removeSpecialParameter(String)}</li>
     * <li>
     * {@link #removeSpecialParameters() removeSpecialParameters()}</li>
     * </ul>
     * 
     * @param name
     *            The name of the parameter to remove from this object.
     *  
     */

    public void removeSpecialParameter(String name)
    {
        parameters.removeParameter(name);
    }

    /**
     * Removes all special parameters from this object.
     * 
     * <p>
     * Corresponding get- and set-Methods:
     * </p>
     * <ul>
     * <li>{@link #getSpecialParameterNames() getSpecialParameterNames()}</li>
     * <li>{@link #getSpecialParameterValue(String) getSpecialParameterValue
     * (String)}</li>
     * <li>{@link #setSpecialParameter(String, String) setSpecialParameter
     * (String, String)}</li>
     * <li>{@link #removeSpecialParameter(String) removeSpecialParameter(String)}</li>
     * <li>{@link #removeSpecialParameters() removeSpecialParameters()}</li>
     * </ul>
     * 
     */
    public void removeSpecialParameters()
    {
        parameters.removeParameters();
    }

    /**
     * Returns the internal parameter data structure of this object. Should not
     * be used externally.
     * 
     * @return ParameterData object
     */
    public DependantMap getParameterData()
    {
        return parameters;
    }

    /**
     * @see com.ibm.wps.datastore.impl.ResourceImpl#toStringBuffer(StringBuffer)
     */
    public void toStringBuffer(StringBuffer buf)
    {
        super.toStringBuffer(buf);
        buf.append("\tcategoryID: ").append(categoryID);
        newLine(buf);
        buf.append("\tlocaleData: ");
        localeData.printLocaleData(buf);
        newLine(buf);
        buf.append("\tparameters: ").append(parameters);
        newLine(buf);
    }

    /**
     * @see java.lang.Object#clone()
     */
    public Object clone()
    {
        // super.clone is shallow, so both maps would be shared with the copy until replaced below.
        SearchCategoryDescriptorImpl newDO = (SearchCategoryDescriptorImpl) super.clone();
        if (newDO.parameters != null)
        {
            // After the shallow clone, newDO.parameters and parameters are the same reference, so
            // testing one and cloning the other is equivalent.
            newDO.parameters = (ParameterMap) parameters.clone();
        }
        if (newDO.localeData != null)
        {
            // Unloaded locales are loaded into this object first, so the cloned map holds all
            // locale data.
            Iterator iter = localeData.getSupportedLocales().iterator();
            while (iter.hasNext())
            {
                Locale aLocale = (Locale) iter.next();
                if (localeData.isSupportedLocaleNotLoaded(aLocale))
                {
                    //make sure all data is loaded
                    ((SearchCategoryDescriptorPersister) persister).readLazyDependant(SearchCategoryDescriptorHomeImpl.LOD_DESCRIPTION, this, aLocale);
                }
            }
            newDO.localeData = (LocaleDataMap) localeData.clone();
        }
        return newDO;
    }

    /**
     * @see com.ibm.wps.datastore.impl.ResourceImpl#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
    {
        // Only another SearchCategoryDescriptorImpl can be equal. Equal objects already share
        // objectID, created and lastModified, so the inherited hashCode stays consistent.
        if (!(obj instanceof SearchCategoryDescriptorImpl))
        {
            return false;
        }

        SearchCategoryDescriptorImpl other = (SearchCategoryDescriptorImpl) obj;
        // The persister is not compared; locale and parameter maps are compared by their own
        // equals.
        return (super.equals(obj) && equal(categoryID, other.categoryID) && equal(localeData, other.localeData) && equal(parameters, other.parameters));
    }

    /**
     * Search Service category ID
     *  
     */
    private String categoryID;

    /**
     * parameters object
     *  
     */
    private ParameterMap parameters = new ParameterMap();

    /**
     * maps locales to LocaleData objects
     *  
     */
    private LocaleDataMap localeData = new LocaleDataMap(SearchCategoryDescriptorHomeImpl.LOD_N_ENTRIES);
}
