/*
 * Holds one portlet parameter in memory: the action and property it belongs to, plus its name,
 * version, binding type, extra data, present-if-null flag and localized title and description. The
 * PORT_PARM mapping reads and writes the public fields directly. The package-private setters used
 * by the home check the resource type of the owner IDs first. Title and description live in a
 * two-slot locale map, as slot 0 and slot 1. They are read from the database the first time a
 * locale that is supported but not yet loaded is asked for.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.PBPortletParameter;

import java.util.Collection;
import java.util.Locale;

public class PBPortletParameterImpl extends ResourceImpl implements PBPortletParameter, ResourceImpl.LocaleDO {
    /**
     Copyright statement
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, " +
                                            "5724-E76, 5724-E77, and 5655-M44, " +
                                            "(C) Copyright Acme Software 2001, 2005 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                            "restricted by GSA ADP Schedule Contract with Acme Software.";
    private static final long serialVersionUID = 3456786562732898292L;
    public ObjectID portletActionObjectID = null;
    public ObjectID portletPropertyObjectID = null;
    public String parameterName = null;
    public String version = null;
    /**
     * New parameters start with this binding type; both create and the mapping's getValues
     * overwrite it.
     */
    public String invocationBindingType = "REQUEST_ATTRIBUTE";
    public String extraData = null;
    /**
     * Whether the parameter is present if its value is null.
     * 
     * Default value is <code>false</code>.
     */
    public boolean presentIfNull = false;

    
    /**
     Holds all locale specific data (title and description) of the parameter.
     */
    public LocaleDataMap localeData = new LocaleDataMap(2);

    /**
     Returns the locale specific data of the parameter.
     */
    public DependantMap getLocaleData() {
        // Returns the field itself, so changes made through the returned map change this
        // parameter.
        return localeData;
    }

    public PBPortletParameterImpl(PBPortletParameterPersister persister) {
        super(persister);
    }
    void setPortletActionObjectID(ObjectID oid) { 
        // The ID is checked against the resource type that the action mapping reports, which is
        // UNSPECIFIED.
        checkResourceType (oid, PBPortletActionPersister.getPersister().theMapping.getResourceType());
        portletActionObjectID = oid; 
    }
    public ObjectID getPortletActionObjectID() { return portletActionObjectID; }
    void setPortletPropertyObjectID(ObjectID oid) { 
        // Property IDs are checked the same way, against the resource type of the property
        // mapping.
        checkResourceType (oid, PBPortletPropertyPersister.getPersister().theMapping.getResourceType());
        portletPropertyObjectID = oid; 
    }
    public ObjectID getPortletPropertyObjectID() { return portletPropertyObjectID; }
    void setParameterName(String name) { parameterName = name; }
    public String getParameterName() { return parameterName; }
    public String getVersion () { return version; }
    public void setVersion(String aVersion) { version = aVersion; }
    void setInvocationBindingType(String type) { invocationBindingType = type; }
    public String getInvocationBindingType() { return invocationBindingType; }
    public String getExtraData() { return extraData; }
    public void setExtraData(String data) { extraData = data; }
    public boolean isPresentIfNull() { return presentIfNull; }
    public void setPresentIfNull(boolean presentIfNull) { this.presentIfNull = presentIfNull; }

    /**
     * Reads slot 0 of the locale map. If the locale is supported but its row is not loaded yet,
     * that row is first read through dependant mapping 0 of the persister, and a null result from
     * the read makes this method return null.
     */
    public String getTitle(Locale aLocale) {
        // if the Locale is supported but not loaded yet then try to read it on demand
        if (localeData.isSupportedLocaleNotLoaded(aLocale) && 
            ((PBPortletParameterPersister)persister).readLazyDependant(0, this, aLocale) == null) {
            return null;
        }
        return localeData.getLocaleSetting(aLocale, 0);
    }
    public void setTitle(Locale aLocale, String aTitle) {
        // if the Locale is supported but not loaded yet then try to read it on demand
        if (localeData.isSupportedLocaleNotLoaded(aLocale) && 
            ((PBPortletParameterPersister)persister).readLazyDependant(0, this, aLocale) == null) {
            // When the on-demand read returns null, the new title is dropped and the map stays
            // unchanged.
            return;
        }
        localeData.setLocaleSetting(aLocale, 0, aTitle);
    }
    
    public String getDescription(Locale aLocale) {
        // if the Locale is supported but not loaded yet then try to read it on demand
        if (localeData.isSupportedLocaleNotLoaded(aLocale) && 
            ((PBPortletParameterPersister)persister).readLazyDependant(0, this, aLocale) == null) {
            return null;
        }
        // The description is slot 1, matching the DESCRIPTION column after TITLE in the locale
        // table.
        return localeData.getLocaleSetting(aLocale, 1);
    }
    public void setDescription(Locale aLocale, String aDescription) {
        // if the Locale is supported but not loaded yet then try to read it on demand
        if (localeData.isSupportedLocaleNotLoaded(aLocale) && 
            ((PBPortletParameterPersister)persister).readLazyDependant(0, this, aLocale) == null) {
            return;
        }
        localeData.setLocaleSetting(aLocale, 1, aDescription);
    }
    
    public void addLocale(Locale aLocale, String title, String description) {
        // The array order fixes the slots: title goes to 0 and description to 1. The one-argument
        // addLocale adds both as null.
        localeData.addLocaleSettings(aLocale, new String[] { title, description });
    }
    public void addLocale(Locale aLocale) {
        addLocale(aLocale, null, null);
    }
    
    public Collection getLocales() { return localeData.getSupportedLocales(); }
    public void removeLocale(Locale aLocale) { localeData.remove(aLocale); }
    public void removeLocales() { localeData.clear(); }
    
    public void toStringBuffer(StringBuffer sb) {
        // Appends the base fields first, then each parameter field on its own tab-indented line.
        super.toStringBuffer(sb);
        
        sb.append("\tportletActionObjectID: "); printOID(portletActionObjectID, sb); newLine(sb);
        sb.append("\tportletPropertyObjectID: "); printOID(portletPropertyObjectID, sb); newLine(sb);
        sb.append("\tparameterName: ").append(parameterName); newLine(sb);
        sb.append("\tversion: ").append(version); newLine(sb);
        sb.append("\tinvocationBindingType: ").append(invocationBindingType); newLine(sb);
        sb.append("\textraData: ").append(extraData); newLine(sb);
        sb.append("\tpresentIfNull: ").append(presentIfNull); newLine(sb);
        sb.append("\tlocaleData: "); localeData.printLocaleData(sb); newLine(sb);
    }
    
    public boolean equals(Object obj) {
        // Any object that is not a PBPortletParameterImpl, null included, is unequal.
        if (obj instanceof PBPortletParameterImpl == false)
            return false;
        PBPortletParameterImpl test = (PBPortletParameterImpl)obj;
        
        // Equal only when the base comparison holds and all eight parameter fields match, locale
        // data included.
        return super.equals(obj)
                && equal(portletActionObjectID, test.portletActionObjectID)
                && equal(portletPropertyObjectID, test.portletPropertyObjectID)
                && equal(parameterName, test.parameterName)
                && equal(version, test.version)
                && equal(invocationBindingType, test.invocationBindingType)
                && equal(extraData, test.extraData)
                && presentIfNull == test.presentIfNull
                && equal(localeData, test.localeData);
    }
}
