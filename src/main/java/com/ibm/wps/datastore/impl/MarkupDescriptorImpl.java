package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.MarkupDescriptor;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * Mapping one row in MarkupDescriptor table.
 *
 */
public class MarkupDescriptorImpl extends ResourceImpl implements MarkupDescriptor, ResourceImpl.LocaleDO {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Example Vendor.";

    // These fields will be persisted in the Database, that is have a column mapping.
    // They are public so that the persister's mapping can access them.
    public String name;
    /**
     * These fields are public so the persister's mapping can read and write them. Their order in
     * putValues/getValues must match the column list.
     */
    public boolean isActive = false;
    public String mimeType;
    public String defaultCharset;

    // locale settings: index 0 is the title, index 1 the charset
    public LocaleDataMap localeData = new LocaleDataMap(2);

    /**
     * Package-private, so instances come from the home's create() or from the mapping.
     */
    MarkupDescriptorImpl(MarkupDescriptorPersister persister) {
        super(persister);
    }

    // *****************************************************
    // Interface LocaleDO
    public DependantMap getLocaleData() {
        return localeData;
    }

    // *****************************************************
    // Interface MarkupDescriptor

    /**
     * Get the uniqe name of the MarkupDescriptor.
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Set the uniqe name of the MarkupDescriptor.
     *
     */
    public void setName(String name) {
        // getName() can still return null on a new object that was never named.
        if (name == null || name.length() == 0)
            throw new IllegalArgumentException("Name must not be null or empty String!");
        this.name = name;
    }

    /**
     * Return true if the markup is currently activ
     *
     */
    public boolean isActive() {
        return isActive;
    }

    /**
     * Activate/deactivate the markup boolean property.
     *
     */
    public void setActive(boolean active) {
        this.isActive = active;
    }

    /**
     * Get the mime type of the MarkupDescriptor.
     *
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * Set the mime type of the MarkupDescriptor.
     *
     */
    public void setMimeType(String mimeType) {
        // An empty mime type is accepted; only null is rejected.
        if (mimeType == null)
            throw new IllegalArgumentException("The mime type of a MarkupDescriptor must not be null!");
        this.mimeType = mimeType;
    }

    /**
     * Get the default character set of the MarkupDescriptor.
     *
     */
    public String getDefaultCharset() {
        return defaultCharset;
    }

    /**
     * Set the default character set of the MarkupDescriptor.
     *
     */
    public void setDefaultCharset(String defaultCharset) {
        if (defaultCharset == null)
            throw new IllegalArgumentException("The defalt character set of a MarkupDescriptor must not be null!");
        this.defaultCharset = defaultCharset;
    }

    /**
     * Get the optional visible name of the MarkupDescriptor for
     * a specific locale.
     *
     */
    public String getTitle(Locale aLocale) {
        // A locale that is supported but not yet loaded is read lazily first. If that read returns
        // null, null is returned without looking in the map. Slot 0 holds the title.
        if ( localeData.isSupportedLocaleNotLoaded(aLocale)) {
            if ( ((MarkupDescriptorPersister)persister).readLazyDependant(0, this, aLocale) == null )
                return null; // no title in that locale
        }

        return localeData.getLocaleSetting(aLocale, 0);
    }

    /**
     * Set the optional visible name of the MarkupDescriptor for
     * a specific locale.
     *
     */
    public void setTitle(Locale aLocale, String aTitle) {
        // When the lazy read returns null, the title is silently not set and no exception is
        // thrown.
        if (localeData.isSupportedLocaleNotLoaded(aLocale)) {
            if ( ((MarkupDescriptorPersister)persister).readLazyDependant(0, this, aLocale) == null )
                return; // refuse to set title
        }

        localeData.setLocaleSetting(aLocale, 0, aTitle);
    }

    /**
     * Get the optional character set that this MarkupDescriptor supports
     * for a specific locale.
     *
     */
    public String getCharset(Locale aLocale) {
        // The same lazy read used by getTitle() loads both settings of the locale. Slot 1 holds
        // the charset.
        if ( localeData.isSupportedLocaleNotLoaded(aLocale) ) {
            if ( ((MarkupDescriptorPersister)persister).readLazyDependant(0, this, aLocale) == null )
                return null; // no charset in that locale
        }

        return localeData.getLocaleSetting(aLocale, 1);
    }

    /**
     * Get the optional character set that this MarkupDescriptor supports
     * for a specific locale.  If no character set is specified for the locale,
     * then return the default charset.
     *
     */
    public String getCharsetOrDefault(Locale aLocale) {
        // Falls back to the default charset when the locale has no charset, for example for a
        // locale with no stored row.
        String charset = getCharset(aLocale);
        if (charset != null)
            return charset;
        return getDefaultCharset();
    }

    /**
     * Set the optional character set that this MarkupDescriptor supports
     * for a specific locale.
     *
     */
    public void setCharset(Locale aLocale, String aCharset) {
        if ( localeData.isSupportedLocaleNotLoaded(aLocale) ) {
            if ( ((MarkupDescriptorPersister)persister).readLazyDependant(0, this, aLocale) == null )
                return; // refuse to set charset
        }

        localeData.setLocaleSetting(aLocale, 1, aCharset);
    }

    /**
     * Adds a locale with the given title and character set.
     */
    public void addLocale(Locale aLocale, String title, String charset) {
        // Array order must match the slot indices: title at 0, charset at 1.
        localeData.addLocaleSettings(aLocale, new String[] {title, charset});
    }

    /**
     * Adds a locale without title and character set.
     */
    public void addLocale(Locale aLocale) {
        addLocale(aLocale, null, null);
    }

    /**
     * Returns a Collection of locales for which values for the properties
     * of this resource are set.
     */
    public Collection getLocales() {
        return localeData.getSupportedLocales();
    }

    /**
     * Removes a supported locale.
     */
    public void removeLocale(Locale aLocale) {
        localeData.remove(aLocale);
    }

    /**
     * Removes all supported locales.
     */
    public void removeLocales() {
        localeData.clear();
    }

    // *****************************************************
    // Protected (and private) Methods

    // Please note that these methods only need to print out the objects
    // that are persisted into the data store and nothing else
    // Conveniently all the variables that are printed out are public.
    public void toStringBuffer(StringBuffer buffer) {
        super.toStringBuffer(buffer);
        buffer.append("\tname: ").append(name); newLine(buffer);
        buffer.append("\tisActive: ").append(isActive); newLine(buffer);
        buffer.append("\tmimeType: ").append(mimeType); newLine(buffer);
        buffer.append("\tlocaleData: "); localeData.printLocaleData(buffer); newLine(buffer);
    }

    // Clone including a copy of the locale data
    public Object clone() {
        // super.clone() copies field references, so localeData is replaced below with its own
        // copy.
        MarkupDescriptorImpl newObj = (MarkupDescriptorImpl) super.clone();

        // the clone only contains the loaded locale data,
        // so load all locales that are supported but not loaded yet
        if (localeData != null) {
            Iterator iter = localeData.getSupportedLocales().iterator();
            while (iter.hasNext()) {
                Locale aLocale = (Locale) iter.next();
                // Only locales still missing are read. The result of the read is not checked.
                if (localeData.isSupportedLocaleNotLoaded(aLocale))
                    ((MarkupDescriptorPersister)persister).readLazyDependant(0, this, aLocale);
            }

            // now it is safe to clone the LocaleDataMap
            newObj.localeData = (LocaleDataMap) localeData.clone();
        }

        return newObj;
    }

    /**
     * Two descriptors are equal only when the inherited state, all four columns and the locale
     * data all match.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof MarkupDescriptorImpl))
            return false;

        MarkupDescriptorImpl other = (MarkupDescriptorImpl) obj;

        return
            super.equals(obj) &&

            equal(this.name,      other.name)    &&
            this.isActive ==      other.isActive &&
            equal(this.mimeType,        other.mimeType) &&
            equal(this.defaultCharset,        other.defaultCharset) &&
            equal(this.localeData,        other.localeData)
            ;
    }
}
