/*
 * Holds one action set descriptor: a name, a numeric ID, a long actions value, int flags and
 * per-locale title and description. The persister's mapping moves the scalar fields to and from
 * the database through the plain setters and getters. The locale map reaches the persister through
 * getLocaleData. The title and description accessors load a supported locale's rows on demand
 * before reading or writing the map, and give up when that load returns null.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.wps.datastore.ac.ActionSetDescriptor;
import com.ibm.wps.datastore.impl.DependantMap;
import com.ibm.wps.datastore.impl.LocaleDataMap;
import com.ibm.wps.datastore.impl.ResourceImpl;

import java.util.Collection;
import java.util.Locale;

/**
 * This class is ued by the implementation for the ActionSetDescriptor interface.
 * Most implemantaion methods here are self explanatory.
 *
 * (see com.ibm.wps.datastore.ac.ActionSetDescriptor)
 *
 */
public class ActionSetDescriptorImpl extends ResourceImpl  implements ActionSetDescriptor, ResourceImpl.LocaleDO {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    private String name;
    private long id;
    /**
     * Persisted as its own long column next to ID. Defaults to 0 until it is set or loaded.
     */
    private long actions =0L;
    private int flags = 0;
    // locale data with two settings per locale: 0 = title, 1 = description
    private LocaleDataMap localeData = new LocaleDataMap(2);

ActionSetDescriptorImpl(ActionSetDescriptorPersister persister) {
    super(persister);
}
public void setActions(long actions) {
    this.actions = actions;
}
public long getActions() {
    return actions;
}
public void setName(String name) {
    this.name = name;
}
public String getName() {
    return this.name;
}
public void setID(long id) {
    this.id = id;
}
public long getID() {
    return this.id;
}
public Collection getLocales() {
    return localeData.getSupportedLocales();
}
public DependantMap getLocaleData() {
    return localeData;
}
public java.lang.String getTitle( Locale aLocale) {
    // Triggers the lazy read only for locales listed as supported but not yet loaded. A null from
    // the persister yields a null title.
    if (this.localeData.isSupportedLocaleNotLoaded(aLocale)) {
        if (((ActionSetDescriptorPersister) persister).readLazyDependant(0, this, aLocale) == null)
        return null;
    }
    return localeData.getLocaleSetting(aLocale,0);
}
public void setTitle( Locale aLocale, java.lang.String aTitle) {
    if (this.localeData.isSupportedLocaleNotLoaded(aLocale)) {
        // A failed lazy read discards aTitle without any error.
        if (((ActionSetDescriptorPersister) persister).readLazyDependant(0, this, aLocale) == null)
        return;
    }
    localeData.setLocaleSetting(aLocale,0,aTitle);
}
public java.lang.String getDescription( Locale aLocale) {
    if (this.localeData.isSupportedLocaleNotLoaded(aLocale)) {
        if (((ActionSetDescriptorPersister) persister).readLazyDependant(0, this, aLocale) == null)
        return null;
    }
    return localeData.getLocaleSetting(aLocale,1);
}
public void setDescription( Locale aLocale, java.lang.String aDescription ) {
    // Uses the same lazy read with argument 0 as the title accessors, then writes setting 1.
    if (this.localeData.isSupportedLocaleNotLoaded(aLocale)) {
        if (((ActionSetDescriptorPersister) persister).readLazyDependant(0, this, aLocale) == null)
        return;
    }
    localeData.setLocaleSetting(aLocale,1,aDescription);
}
public boolean equals(Object obj){
    if (!(obj instanceof ActionSetDescriptorImpl))
    return false;

    ActionSetDescriptorImpl another = (ActionSetDescriptorImpl)obj;

    // Two sets are equal only when the inherited state and all five of name, actions, flags, ID
    // and locale map agree.
    return ( super.equals(obj)
    &&       equal(this.name, another.getName())
    &&       this.actions==another.getActions()
    &&       flags==another.flags
    &&       this.id == another.getID()
    &&       equal(localeData, another.getLocaleData()) );
}
public int getFlags() {
    return flags;
}
public void setFlags(int flags) {
    this.flags = flags;
}
}
