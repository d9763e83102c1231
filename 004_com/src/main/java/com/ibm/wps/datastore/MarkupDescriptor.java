package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Descriptor for portal markup.
 */
public class MarkupDescriptor extends BackendObject {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Indices into each locale's value array in localeData. LOD_N_ENTRIES is the entry count and
     * sizes the LocaleDataMap in MarkupDescriptorDO. The order must match the {title, charset}
     * array in addLocale and the TITLE, CHARSET columns of MARKUP_DESC_LOD. A new entry needs the
     * next index and a larger LOD_N_ENTRIES.
     */
    public static final int LOD_TITLE = 0;
    public static final int LOD_CHARSET = 1;
    public static final int LOD_N_ENTRIES = 2;

    /** DataObject encapsulated by this class */
    private MarkupDescriptorDO iMarkupDescriptorDO;

    /**
     * A null lookup result passes through as null, so find and findBy... return null when nothing
     * matches.
     */
    private static MarkupDescriptor convertFind(MarkupDescriptorDO aDO) {
        if (aDO == null) {
            return null;
        }
        return new MarkupDescriptor(aDO);
    }

    /**
     * Always returns an array, never null. A null or empty list gives a zero-length array, and
     * every element must be a MarkupDescriptorDO.
     */
    private static MarkupDescriptor[] convertFindAll(List aDOs) {
        MarkupDescriptor[] result;
        if (aDOs == null || aDOs.size() == 0) {
            result = new MarkupDescriptor[0];
        }
        else {
            result = new MarkupDescriptor[aDOs.size()];
            int i = 0;
            for (Iterator iter = aDOs.iterator(); iter.hasNext();) {
                MarkupDescriptorDO curDO = (MarkupDescriptorDO) iter.next();
                result[i++] = new MarkupDescriptor(curDO);
            }
        }
        return result;
    }

    /**
      * Finds the MarkupDescriptor by it's ObjectID.
      * Returns <code>null</code> if not found.
      * @param aOID the ObjectID to search for
      * @return the MarkupDescriptor or <code>null</code>
      * @exception <code>DataBackendException</code> thrown when data store access fails
      */
    public static MarkupDescriptor find(ObjectID aOID) throws DataBackendException {

        // The ID must be of type MARKUP before it is cast to the persister's ObjectID type.
        BackendObject.checkResourceType(aOID, ResourceType.MARKUP);

        MarkupDescriptorDO aDO =
            MarkupDescriptorPersister.INSTANCE.find((com.ibm.wps.util.ObjectID) aOID);
        return convertFind(aDO);
    }

    /**
      * Finds markup descriptor by the markup name of the Client
      * @param aClientDescriptor the descriptor of the Client
      * @return the found markup descriptor or null if not found
      * @exception <code>IllegalArgumentException</code> when the Client is null.
      * @exception <code>DataBackendException</code> thrown when the data store is not available.
      */
    public static MarkupDescriptor findByClientDescriptor(ClientDescriptor aClientDescriptor)
        throws DataBackendException {

        // Only the client itself is checked for null. Its markup name is passed to the name lookup
        // as returned.
        if (aClientDescriptor == null) {
            throw new IllegalArgumentException("Client must not be null!");
        }

        return convertFind(MarkupDescriptorPersister.INSTANCE.findByName(aClientDescriptor.getMarkupName()));
    }

    /**
      * Finds markup descriptor by name
      * @param aName the name of the markup descriptor
      * @return the found markup descriptor or null if not found
      * @exception <code>IllegalArgumentException</code> when the Name is null or empty.
      * @exception <code>DataBackendException</code> thrown when the data store is not available.
      */
    public static MarkupDescriptor findByName(String aName) throws DataBackendException {
        // Null and the empty string are both rejected before any query runs, the same rule setName
        // enforces.
        if (aName == null || aName.length() == 0) {
            throw new IllegalArgumentException("Name must not be null or empty String!");
        }

        return convertFind(MarkupDescriptorPersister.INSTANCE.findByName(aName));
    }

    /**
     * Returns all MarkupDescriptors from data store.
     * No filtering for active state is performed, to get active MarkupDescriptors performe 
     * filtering on returned value.
     * @return an array of MarkupDescriptors (never <code>null</code>)
     * @exception DataBackendException thrown when data store access fails
     * @see #isActive
     * @see com.ibm.wps.util.DataBackendException
     */
    public static MarkupDescriptor[] findAll() throws DataBackendException {
        // Inactive descriptors are included, so callers needing active ones filter with isActive.
        List dos = MarkupDescriptorPersister.INSTANCE.findAll();
        return convertFindAll(dos);
    }

    /**
     * Deletes this MarkupDescriptor from data store.
     * @exception DataBackendException thrown when data store access fails
     * @see com.ibm.wps.util.DataBackendException
     */
    public void delete() throws DataBackendException, ConcurrentModificationException {
        // Deletes through the wrapped data object; the persister may report a concurrent change.
        MarkupDescriptorPersister.INSTANCE.delete(iMarkupDescriptorDO);
    }

    /**
     * Stores this MarkupDescriptor to the data store.
     * @exception DataBackendException thrown when data store access fails
     * @exception ConcurrentModificationException thrown when the object was updated in the data store before this updated can be performed
     * @see com.ibm.wps.util.DataBackendException
     */
    public void store() throws DataBackendException, ConcurrentModificationException {
        MarkupDescriptorPersister.INSTANCE.store(iMarkupDescriptorDO);
    }

    /** 
     * Creates a new MarkupDescriptor.
     */
    public MarkupDescriptor() {
        // Builds an unsaved descriptor around a new data object, which starts inactive with no
        // name, mime type or charset.
        this(new MarkupDescriptorDO());
    }

    /** 
     * Creates a new MarkupDescriptor.
     */
    private MarkupDescriptor(MarkupDescriptorDO aMarkupDescriptorDO) {
        setDO(aMarkupDescriptorDO);
    }

    /**
     * Called by the constructor to set the DataObject.
     */
    private void setDO(MarkupDescriptorDO aMarkupDescriptorDO) {
        // Both the base class and the typed field must hold the same data object, so the base
        // class and the typed accessors share one state.
        super.setDO(aMarkupDescriptorDO);
        iMarkupDescriptorDO = aMarkupDescriptorDO;
    }

    /**
     * Gets the name of this MarkupDescriptor.
     * @return the name as a string
     */
    public String getName() {
        return iMarkupDescriptorDO.name;
    }

    /**
     * Sets the name of this MarkupDescriptor.
     * @param aName the name as a string (must not be <code>null</code> or empty)
     * @exception <code>IllegalArgumentException</code> when the name is null or the empty
     * String.
     */
    public void setName(String aName) {
        if (aName == null || aName.length() == 0) {
            throw new IllegalArgumentException("Name must not be null or empty String!");
        }

        iMarkupDescriptorDO.name = aName;
    }

    /**
     * Returns whether this markup is active.
     */
    public boolean isActive() {
        return iMarkupDescriptorDO.isActive;
    }

    /**
     * Sets whether this markup is active.
     */
    public void setActive(boolean aIsActive) {
        iMarkupDescriptorDO.isActive = aIsActive;
    }

    /**
     * Gets the mime type of this MarkupDescriptor.
     * @return the mime type as a string
     */
    public String getMimeType() {
        return iMarkupDescriptorDO.mimeType;
    }

    /**
     * Sets the mime type of this MarkupDescriptor.
     * @param aMimeType the mime type as a string (must not be <code>null</code>)
     * @exception <code>IllegalArgumentException</code> when the mime type is null.
     */
    public void setMimeType(String aMimeType) {
        // Only null is rejected; an empty mime type is accepted.
        if (aMimeType == null) {
            throw new IllegalArgumentException("The mime type of a MarkupDescriptor must not be null!");
        }
        iMarkupDescriptorDO.mimeType = aMimeType;
    }

    /**
     * Gets the default character set which is used to encode the output for this markup, if there
     * is no locale specific character set defined.
     * @return the default character set as a string
     */
    public String getDefaultCharset() {
        return iMarkupDescriptorDO.defaultCharset;
    }

    /**
     * Sets the default character set which is used to encode the output for this markup, if there
     * is no locale specific character set defined.
     * @param aDefaultCharset the default character set as a string (must not be <code>null</code>)
     * @exception <code>IllegalArgumentException</code> when the default character set is null
     */
    public void setDefaultCharset(String aDefaultCharset) {
        // Only null is rejected; an empty default charset is accepted.
        if (aDefaultCharset == null) {
            throw new IllegalArgumentException("The defalt character set of a MarkupDescriptor must not be null!");
        }
        iMarkupDescriptorDO.defaultCharset = aDefaultCharset;
    }

    // ----- locale-specific data -----     

    /**
     * Gets the locale specific title of the MarkupDescriptor.
     * @param aLocale a <code>Locale</code>
     * @return the title as a string
     */
    public String getTitle(Locale aLocale) {
        return iMarkupDescriptorDO.localeData.getLocaleSetting(aLocale, LOD_TITLE);
    }

    /**
     * Sets the locale specific title of the MarkupDescriptor.
     * @param aTitle the title as a string. Set to <code>null</code>
     *        to delete the title for this locale.
     */
    public void setTitle(Locale aLocale, String aTitle) {
        iMarkupDescriptorDO.localeData.setLocaleSetting(aLocale, LOD_TITLE, aTitle);
    }

    /**
     * Gets the locale specific character set of the MarkupDescriptor.
     * @param aLocale a <code>Locale</code>
     * @return the charset as a string (can be <code>null</code>)
     *         since there is no default.
     * @see MarkupDescriptor#getCharsetOrDefault
     */
    public String getCharset(Locale aLocale) {
        return iMarkupDescriptorDO.localeData.getLocaleSetting(aLocale, LOD_CHARSET);
    }

    /**
     * Gets the locale specific or default character set of the MarkupDescriptor.
     * @param aLocale a <code>Locale</code>
     * @return the charset as a string (can be <code>null</code> if
     * no locale setting for the character set is given and no default charset is set)
     * @see MarkupDescriptor#getCharset
     */
    public String getCharsetOrDefault(Locale aLocale) {
        // The locale-specific charset wins over the default. Example: with no charset for the
        // locale and a default of "ISO-8859-1", this returns "ISO-8859-1". If both are unset, it
        // returns null.
        String result = getCharset(aLocale);
        if (result != null) {
            return result;
        }
        return getDefaultCharset();
    }

    /**
     * Sets the locale specific character set of the MarkupDescriptor.
     * @param aCharset the character set as a string. Set to <code>null</code>
     *        to delete the setting for this locale.
     */
    public void setCharset(Locale aLocale, String aCharset) {
        iMarkupDescriptorDO.localeData.setLocaleSetting(aLocale, LOD_CHARSET, aCharset);
    }

    /**
     * Adds a new locale specific MarkupDescriptor data set.
     * <p> If some of the entries (charset, title, etc.) are
     * <code>null</code>, their value will also be <code>null</code>.
     * @param aLocale a <code>Locale</code>
     * @param aTitle the title as a string
     * @param aCharset the character set as a string
     */
    public void addLocale(Locale aLocale, String aTitle, String aCharset) {
        // The array order must match LOD_TITLE = 0 and LOD_CHARSET = 1. Null entries are stored as
        // null.
        iMarkupDescriptorDO.localeData.addLocaleSettings(
            aLocale,
            new String[] { aTitle, aCharset });
    }

    /**
     * Adds a new empty locale specific MarkupDescriptor data set.
     * <p> All entries (charset, title, etc.) will be initially null.
     * @param aLocale a <code>Locale</code>
     */
    public void addLocale(Locale aLocale) {
        // Adds a locale whose title and charset are both null.
        addLocale(aLocale, null, null);
    }

    /**
     * Removes the locale specific MarkupDescriptor data set for the given locale
     * @param aLocale the <code>Locale</code>
     */
    public void removeLocale(Locale aLocale) {
        iMarkupDescriptorDO.localeData.remove(aLocale);
    }

    /**
     * Gets a collection of all locales for which the MarkupDescriptor
     * has locale-specific data
     * @return a <code>Collection</code> of <code>Locale</code>s
     */
    public Collection getLocales() {
        return iMarkupDescriptorDO.localeData.getCleanedSelectors();
    }

    // ------ Utility Methods ------

    /** 
     * Removes all locale specific MarkupDescriptor data sets.
     */
    public void removeLocales() {
        iMarkupDescriptorDO.localeData.clear();
    }

}
