/*
 * Holds one action descriptor: a name, a numeric ID, an int flag field and per-locale title and
 * description text. The persister fills and reads the scalar fields through the plain setters and
 * getters, and reaches localeData through getLocaleData as a dependant map. The locale accessors
 * first check whether a supported locale's data has yet to be loaded. If so, they ask the
 * persister to read it before touching the map.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.wps.datastore.ac.ActionDescriptor;
import com.ibm.wps.datastore.impl.DependantMap;
import com.ibm.wps.datastore.impl.LocaleDataMap;
import com.ibm.wps.datastore.impl.ResourceImpl;

import java.util.Collection;
import java.util.Locale;

/**
 * ActionDescriptor class implementation.
 *
 * This class is ued by the implementation for the ActionDescriptor interface.
 * Most implemantaion methods here are self explanatory.
 *
 * (see com.ibm.wps.datastore.ac.ActionDescriptor)
 *
 */
public class ActionDescriptorImpl extends ResourceImpl implements ResourceImpl.LocaleDO, ActionDescriptor  {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    private String name;
    private long id;
    private int flags = 0;
    // locale data with two settings per locale: 0 = title, 1 = description
    private LocaleDataMap localeData = new LocaleDataMap(2);

/**
 * Creates an object and sets persister
 */
ActionDescriptorImpl(ActionDescriptorPersister persister) {
    // Package-private, so instances come from the home's create method or from the persister's
    // mapping.
    super(persister);
}
public DependantMap getLocaleData() {
    return localeData;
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
public String getTitle( Locale aLocale ) {
    // If a locale is listed as supported but its rows are not in memory, the persister reads them
    // now. A null result makes the getter return null instead of reading the slot that was never
    // filled.
    if (this.localeData.isSupportedLocaleNotLoaded(aLocale)) {
        if (((ActionDescriptorPersister) persister).readLazyDependant(0, this, aLocale) == null)
        return null;
    }
    return localeData.getLocaleSetting(aLocale,0);
}
public void setTitle( Locale aLocale, java.lang.String aTitle) {
    if (this.localeData.isSupportedLocaleNotLoaded(aLocale)) {
        // When the lazy read returns null, the new title is dropped without any exception.
        if (((ActionDescriptorPersister) persister).readLazyDependant(0, this, aLocale) == null)
        return;
    }
    localeData.setLocaleSetting(aLocale,0,aTitle);
}
public java.lang.String getDescription( Locale aLocale ) {
    if (this.localeData.isSupportedLocaleNotLoaded(aLocale)) {
        // The lazy read passes 0 here, as in the title accessors. Only the setting index 1 below
        // selects the description.
        if (((ActionDescriptorPersister) persister).readLazyDependant(0, this, aLocale) == null)
        return null;
    }
    return localeData.getLocaleSetting(aLocale,1);
}
public void setDescription( Locale aLocale, java.lang.String aDescription) {
    if (this.localeData.isSupportedLocaleNotLoaded(aLocale)) {
        if (((ActionDescriptorPersister) persister).readLazyDependant(0, this, aLocale) == null)
        return;
    }
    localeData.setLocaleSetting(aLocale,1,aDescription);
}
public void setName(String name) {
    this.name = name;
}
public String getName() {
    return this.name;
}
public boolean equals(Object obj){
    if (!(obj instanceof ActionDescriptorImpl))
    return false;

    ActionDescriptorImpl another = (ActionDescriptorImpl)obj;

    // Equality requires the inherited comparison plus a matching name, flags, ID and whole locale
    // map.
    return ( super.equals(obj)
    &&       equal(name, another.name)
    &&       flags == another.flags
    &&       id == another.id
    &&       equal(localeData,another.getLocaleData()) );
}
public int getFlags(){
    return flags;
}
public void setFlags( int flags ){
    this.flags = flags;
}
public String toString(){
    StringBuffer buff = new StringBuffer();
    buff.append("name: "+name);
    buff.append("id: "+id);
    buff.append("flags: "+flags);
    return buff.toString();
}
}
