/*
 * Wraps a ThemeDescriptorDO behind typed accessors and persists it through
 * ThemeDescriptorPersister.INSTANCE. The static find and findAll load data objects and wrap each
 * one in a new ThemeDescriptor. store and delete pass the same wrapped object back to the
 * persister. Titles and descriptions are kept per locale, in the slots LOD_TITLE and
 * LOD_DESCRIPTION of localeData. Markup names are lowercased on every access, so lookups ignore
 * case.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * This class represents the descriptor for a Theme.  It has a default
 * skin, and an associated list of markups and Locales.
 */
public class ThemeDescriptor extends BackendObject {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    /**
     * A null result, meaning nothing was found, passes through as null rather than as an empty
     * wrapper.
     */
    private static ThemeDescriptor convertFind(ThemeDescriptorDO dataObject)
    {
            if (dataObject == null) return null;

            return new ThemeDescriptor(dataObject);
    }

    private static ThemeDescriptor[] convertFindAll(List list)
    {
            // Callers always get an array: a null or empty list yields a zero-length array.
            if (list == null || list.size() == 0) return new ThemeDescriptor[0];

            ThemeDescriptor[] result = new ThemeDescriptor[list.size()];
            int i = 0;
            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                // Each element must be a ThemeDescriptorDO, or the cast throws ClassCastException.
                result[i++] = new ThemeDescriptor((ThemeDescriptorDO)iterator.next());
            }

            return result;
    }



    /**
     * Finds the theme descriptor for a specific ObjectID.
     * @param objectID the <code>ObjectID</code> of the theme to be found
     * @return the found <code>ThemeDescriptor</code> or null if not found
     * @exception DataBackendException if an error occurs
     */
    public static ThemeDescriptor find(ObjectID objectID)
    throws DataBackendException
    {
        // The id's resource type is checked against THEME before the lookup. The cast to the util
        // ObjectID throws ClassCastException for any other ObjectID implementation.
        checkResourceType(objectID, ResourceType.THEME);
        ThemeDescriptorDO result = ThemeDescriptorPersister.INSTANCE.find((com.ibm.wps.util.ObjectID)objectID);
        return convertFind(result);


    }

    /**
     * Returns all the Themes held by the backend.
     * @return all <code>Theme</code> held by the backend
     * @exception DataBackendException if an error occurs
     */
    public static ThemeDescriptor[] findAll()
    throws DataBackendException
    {
        List list = ThemeDescriptorPersister.INSTANCE.findAll();
        return convertFindAll(list);

    }

    /**
     * Persists the wrapped data object, so all setter changes made on this wrapper since the last
     * load or store are written together.
     */
    public void store() throws DataBackendException, ConcurrentModificationException {
        ThemeDescriptorPersister.INSTANCE.store(iThemeDescriptorDO);
    }

    public void delete() throws DataBackendException, ConcurrentModificationException {
        ThemeDescriptorPersister.INSTANCE.delete(iThemeDescriptorDO);
    }

    /**
     * LOD_TITLE and LOD_DESCRIPTION are slot indexes in each locale's string array. LOD_N_ENTRIES
     * sizes that array in ThemeDescriptorDO, so a new per-locale field needs a new index and a
     * larger count.
     */
    public static final int LOD_TITLE = 0;
    public static final int LOD_DESCRIPTION = 1;
    public static final int LOD_N_ENTRIES = 2;

    /**
     * Constructor
     */
    public ThemeDescriptor() {
        // Starts from a fresh, unsaved data object that has no locales, markups or parameters.
        this(new ThemeDescriptorDO());
    }

    private ThemeDescriptor(ThemeDescriptorDO aThemeDescriptorDO) {
        setDO(aThemeDescriptorDO);
    }

    /**
     * The base class and the typed field must refer to the same object, so that this class's
     * accessors and the inherited operations see the same state.
     */
    private void setDO(ThemeDescriptorDO aThemeDescriptorDO) {
        super.setDO(aThemeDescriptorDO);
        iThemeDescriptorDO = aThemeDescriptorDO;
    }

    private ThemeDescriptorDO iThemeDescriptorDO;


    public String getResourceRoot() {
        return iThemeDescriptorDO.resourceRoot;
    }

    /**
     * Rejects null and "" with IllegalArgumentException, leaving the old value unchanged.
     */
    public void setResourceRoot(String aResourceRoot) {
        if (aResourceRoot == null || aResourceRoot.length() == 0)
            throw new IllegalArgumentException("Resource root must not be null or an empty string!");
        iThemeDescriptorDO.resourceRoot = aResourceRoot;
    }

    public boolean isActive() {
        return iThemeDescriptorDO.isActive;
    }

    public void setActive(boolean aActive) {
        iThemeDescriptorDO.isActive = aActive;
    }

    public boolean isSystem() {
        return iThemeDescriptorDO.isSystem;
    }

    public void setSystem(boolean aSystem) {
        iThemeDescriptorDO.isSystem = aSystem;
    }

    public boolean isDefault() {
        return iThemeDescriptorDO.isDefault;
    }

    public void setDefault(boolean aDefault) {
        iThemeDescriptorDO.isDefault = aDefault;
    }

    public Locale getDefaultLocale() {
        return iThemeDescriptorDO.defaultLocale;
    }

    public void setDefaultLocale(Locale aLocale) {
        iThemeDescriptorDO.defaultLocale = aLocale;
    }

    public ObjectID getDefaultSkinObjectID() {
        return iThemeDescriptorDO.defaultSkinOID;
    }

    /**
     * Sets the default skin of this theme; null clears it.
     * The skin must already have been stored.
     */
    public void setDefaultSkin(SkinDescriptor aSkin)
    {
        if (aSkin == null)
        {
            iThemeDescriptorDO.defaultSkinOID = null;
            return;
        }

        // A skin that has never been stored has no ObjectID, and so cannot be referenced from the
        // DEFAULT_SKIN column.
        if ( aSkin.getObjectID() == null )
            throw new IllegalArgumentException("Skin descriptor must be stored before calling this method");

        // The skin's id reference is cast to the util ObjectID type the data object holds. Any
        // other implementation throws ClassCastException.
        com.ibm.wps.util.ObjectID oidClone =
            (com.ibm.wps.util.ObjectID)aSkin.getObjectID();

        iThemeDescriptorDO.defaultSkinOID = oidClone;
    }

    public String getTitle(Locale aLocale) {
        return iThemeDescriptorDO.localeData.getLocaleSetting(aLocale, LOD_TITLE);
    }

    public void setTitle(Locale aLocale, String aTitle) {
        iThemeDescriptorDO.localeData.setLocaleSetting(aLocale, LOD_TITLE, aTitle);
    }

    public String getDescription(Locale aLocale) {
        return iThemeDescriptorDO.localeData.getLocaleSetting(aLocale, LOD_DESCRIPTION);
    }

    public void setDescription(Locale aLocale, String aDescription) {
        iThemeDescriptorDO.localeData.setLocaleSetting(aLocale, LOD_DESCRIPTION, aDescription);
    }

    /**
     * Title and description may be null. The array order must follow the slot indexes: title
     * first, then description.
     */
    public void addLocale(Locale aLocale, String aTitle, String aDescription) {
        if (aLocale == null) throw new IllegalArgumentException("Locale must not be null!");
        iThemeDescriptorDO.localeData.addLocaleSettings(aLocale, new String[]{aTitle, aDescription});
    }

    public void addLocale(Locale aLocale) {
        this.addLocale(aLocale, null, null);
    }

    public Collection getLocales() {
        return iThemeDescriptorDO.localeData.getCleanedSelectors();
    }

    public void removeLocale(Locale aLocale) {
        iThemeDescriptorDO.localeData.remove(aLocale);
    }

    public void removeLocales() {
        iThemeDescriptorDO.localeData.clear();
    }

    /**
     * Lowercasing makes "HTML" and "html" the same key, because supportsMarkup and removeMarkup
     * lowercase too. A null markup throws NullPointerException.
     */
    public void addMarkup(String aMarkup) {
        iThemeDescriptorDO.markupData.put(aMarkup.toLowerCase(), Boolean.TRUE);
    }

    public Collection getMarkups() {
        return iThemeDescriptorDO.markupData.getCleanedSelectors();
    }

    public boolean supportsMarkup(String aMarkup) {
        // A markup counts as supported while any value is stored under its lowercased name.
        return iThemeDescriptorDO.markupData.get(aMarkup.toLowerCase()) != null;
    }

    public void removeMarkup(String aMarkup) {
        iThemeDescriptorDO.markupData.remove(aMarkup.toLowerCase());
    }

    public void removeMarkups() {
        iThemeDescriptorDO.markupData.clear();
    }

    public Enumeration getParameterNames() {
        return iThemeDescriptorDO.parameters.getParameterNames();
    }

    public void setParameter(String name, String val) {
        iThemeDescriptorDO.parameters.setParameter(name, val);
    }

    public String getParameterValue(String name) {
        // The cast holds for values set through setParameter, which only accepts strings.
        return (String)iThemeDescriptorDO.parameters.getParameterValue(name);
    }

    public void removeParameter(String name) {
        iThemeDescriptorDO.parameters.removeParameter(name);
    }

    public void removeParameters() {
        iThemeDescriptorDO.parameters.removeParameters();
    }
}
