/*
 * Holds one theme row's column values as public fields, along with three dependent maps for locale
 * text, markups and parameters. The map getters satisfy the LocaleDO, MarkupDO and ParameterDO
 * interfaces, so generic persistence code can reach each map. clone gives the copy its own maps.
 * equals compares every field and map, together with the base-class state.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.LocaleDataMap;
import com.ibm.wps.datastore.core.ParameterMap;
import com.ibm.wps.util.ObjectID;

import java.util.Locale;

/**
 * This class holds the data of a Theme descriptor.  It has a default
 * skin, and an associated list of markups and Locales.
 */

public class ThemeDescriptorDO extends DataObject implements DataObject.LocaleDO, DataObject.MarkupDO, DataObject.ParameterDO
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    /**
     * A fixed value keeps serialized instances compatible across recompiles of this class.
     */
    private static final long serialVersionUID = -2338764359734532345L;

    public String resourceRoot;
    public boolean isActive = false;
    public boolean isSystem = false;
    public boolean isDefault = false;
    public ObjectID defaultSkinOID = null;
    public Locale defaultLocale;
    /**
     * Sized with LOD_N_ENTRIES, so each locale entry holds exactly a title and a description.
     */
    public LocaleDataMap localeData = new LocaleDataMap(ThemeDescriptor.LOD_N_ENTRIES);
    public DependantMap markupData = new DependantMap();
    public ParameterMap parameters = new ParameterMap();

// Implementations of DO-interfaces ----------------------------------------------------------------------------------------------------------------------------------------------------------


    public DependantMap getLocaleData() {
        return this.localeData;
    }

    public DependantMap getMarkupData() {
        return this.markupData;
    }

    public DependantMap getParameterData() {
        return this.parameters;
    }


// Other overridden methods ------------------------------------------------------------------------------------------------------------------------------------------------------------

    public void toStringBuffer(StringBuffer buffer)
    {
        // Appends the base-class output, then one tab-indented line per field.
        super.toStringBuffer(buffer);

        buffer.append("\tresourceRoot: ").append(this.resourceRoot);newLine(buffer);
        buffer.append("\tisActive: ").append(this.isActive);newLine(buffer);
        buffer.append("\tisSystem: ").append(this.isSystem);newLine(buffer);
        buffer.append("\tisDefault: ").append(this.isDefault);newLine(buffer);
        buffer.append("\tdefaultSkinOID: ");printOID(this.defaultSkinOID,buffer);newLine(buffer);
        buffer.append("\tdefaultLocale: ").append(this.defaultLocale);newLine(buffer);
        buffer.append("\tlocaleData: ");this.localeData.printLocaleData(buffer);newLine(buffer);
        buffer.append("\tmarkupData: ").append(this.markupData);newLine(buffer);
        buffer.append("\tparameters: ").append(this.parameters);newLine(buffer);
    }

    public Object clone() {
        // After the inherited clone, the three maps are replaced with their own clones, so edits
        // to the copy's locales, markups or parameters leave the original untouched.
        ThemeDescriptorDO newDO = (ThemeDescriptorDO)super.clone();
        if (newDO.localeData != null) newDO.localeData = (LocaleDataMap)this.localeData.clone();
        if (newDO.markupData != null) newDO.markupData = (DependantMap)this.markupData.clone();
        if (newDO.parameters != null) newDO.parameters = (ParameterMap)this.parameters.clone();
        return newDO;
    }

    public boolean equals(Object that) {
        // Rejects null and every other type before the cast. The super.equals check adds the
        // base-class state to the field comparison.
        if (!(that instanceof ThemeDescriptorDO)) return false;
        ThemeDescriptorDO tdo = (ThemeDescriptorDO)that;
        return super.equals(that) &&
           equal(this.resourceRoot,tdo.resourceRoot) &&
           this.isActive == tdo.isActive &&
           this.isSystem == tdo.isSystem &&
           this.isDefault == tdo.isDefault &&
           equal(this.defaultSkinOID,tdo.defaultSkinOID) &&
           equal(this.defaultLocale,tdo.defaultLocale) &&
           equal(this.localeData,tdo.localeData) &&
           equal(this.markupData,tdo.markupData) &&
           equal(this.parameters,tdo.parameters);
    }
}
