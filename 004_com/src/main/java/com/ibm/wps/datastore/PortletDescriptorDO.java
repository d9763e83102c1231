/*
 * Holds one portlet descriptor as public fields that mirror the PORT_DESC columns, plus three
 * dependant maps for init parameters, per-locale texts and preferences. The persister's Mapping
 * reads and writes these fields directly by column position. The three getXxxData methods expose
 * the maps to the generic datastore through the ParameterDO, PreferenceDO and LocaleDO interfaces.
 * clone gives a copy its own map clones, and equals compares every field and map plus the
 * base-class state.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.LocaleDataMap;
import com.ibm.wps.datastore.core.ParameterMap;
import com.ibm.wps.datastore.core.PreferencesMap;
import com.ibm.wps.util.ObjectID;

import java.util.Locale;

/**
 * DataObject mapping class.
 */

public class PortletDescriptorDO extends DataObject implements DataObject.ParameterDO, DataObject.PreferenceDO, DataObject.LocaleDO {

    private static final String COPYRIGHT = 
        "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved.";

    private static final long serialVersionUID = -2387462386492354658L;

     /**
     * java.lang.String attribute
     */
    public String portletName;

     /**
     * boolean attribute
     */
    public boolean isActive = false;

     /**
     * com.ibm.wps.util.ObjectID attribute
     */
    public ObjectID applicationDescriptorObjectID = null;

     /**
     * java.util.Locale attribute
     */
    public Locale defaultLocale;

     /**
     * com.ibm.wps.util.ObjectID attribute
     */
    public ObjectID servletDescriptorObjectID = null;

     /**
     * boolean attribute
     */
    public boolean wspIsProvided = false;

     /**
     * java.lang.String attribute
     */
    public String wscHandle = null;

     /**
     * parameterMap attribute
     */
    public ParameterMap initParameters = new ParameterMap();

     /**
     * localeMap attribute
     */
    public LocaleDataMap localeData = new LocaleDataMap(PortletDescriptor.LOD_N_ENTRIES);

     /**
     * preferencesMap attribute
     */
    public PreferencesMap preferences = new PreferencesMap();

    /**
     * Exposes initParameters through the ParameterDO interface; the two methods below do the same
     * for preferences and localeData.
     */
    public DependantMap getParameterData() {
        return  this.initParameters;
    }

    public DependantMap getPreferenceData() {
        return  this.preferences;
    }

    public DependantMap getLocaleData() {
        return  this.localeData;
    }

    /**
     * Appends the base class output, then one tab-indented "name: value" line per field; object
     * IDs go through printOID and the locale map through its own printLocaleData.
     */
    public void toStringBuffer(StringBuffer sb) {
        super.toStringBuffer(sb);

        sb.append("\tportletName: ").append(this.portletName);
        newLine(sb);

        sb.append("\tisActive: ").append(this.isActive);
        newLine(sb);

        sb.append("\tapplicationDescriptorObjectID: ");
        printOID(this.applicationDescriptorObjectID, sb);
        newLine(sb);

        sb.append("\tdefaultLocale: ").append(this.defaultLocale);
        newLine(sb);

        sb.append("\tservletDescriptorObjectID: ");
        printOID(this.servletDescriptorObjectID, sb);
        newLine(sb);

        sb.append("\twspIsProvided: ").append(this.wspIsProvided);
        newLine(sb);

        sb.append("\twscHandle: ").append(this.wscHandle);
        newLine(sb);

        sb.append("\tinitParameters: ").append(this.initParameters);
        newLine(sb);

        sb.append("\tlocaleData: ");
        this.localeData.printLocaleData(sb);
        newLine(sb);

        sb.append("\tpreferences: ").append(this.preferences);
        newLine(sb);
    }
    
    public Object clone() {
        
        // The clone from the base class is assumed to share the map references, so each non-null
        // map is replaced by its own clone before the copy is returned.
        PortletDescriptorDO result = (PortletDescriptorDO) super.clone();
        
        if (result.initParameters != null)
            result.initParameters = (ParameterMap) this.initParameters.clone();

        if (result.preferences != null)
            result.preferences = (PreferencesMap) this.preferences.clone();
        
        if (result.localeData != null)
            result.localeData = (LocaleDataMap) this.localeData.clone();

        return result;
    }
    
    public boolean equals(Object arg0) {

        // Null or any object that is not a PortletDescriptorDO is unequal.
        if (! (arg0 instanceof PortletDescriptorDO))
            return false;

        PortletDescriptorDO other = (PortletDescriptorDO) arg0;

        // All scalar fields, both object IDs, the default locale and all three maps must match,
        // with equal used for the reference-typed values, in addition to the base-class
        // comparison.
        return super.equals (arg0) 
        
        && equal (this.portletName, other.portletName)
        
        && this.isActive == other.isActive
        
        && equal (this.applicationDescriptorObjectID, other.applicationDescriptorObjectID)
        && equal (this.defaultLocale, other.defaultLocale)
        
        && this.wspIsProvided == other.wspIsProvided
        && equal (this.wscHandle, other.wscHandle)
        
        && equal (this.servletDescriptorObjectID, other.servletDescriptorObjectID)
        
        && equal (this.initParameters, other.initParameters)
        && equal (this.localeData, other.localeData)
        && equal (this.preferences, other.preferences);
    }
    
}
