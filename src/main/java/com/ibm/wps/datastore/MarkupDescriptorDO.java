package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.LocaleDataMap;

/**
 * Data object encapsulating the database contents of table 'MARKUP_DESC'.
 */
public class MarkupDescriptorDO extends DataObject implements DataObject.LocaleDO {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /** Name of the markup */
    public String name;

    /** Flag defining if that markup is activated or not */
    public boolean isActive = false;

    /** MimeType of this markup */
    public String mimeType;

    /** 
     * Default character set used, if there are no locale sensitive information for 
     * character encoding available
     */
    public String defaultCharset;

    /** Locale specific data */
    public LocaleDataMap localeData = new LocaleDataMap(MarkupDescriptor.LOD_N_ENTRIES);

    /**
      * Gets the locale data
      * @return the locale data
      */
    public DependantMap getLocaleData() {
        return localeData;
    }

    public void toStringBuffer(StringBuffer aBuffer) {
        super.toStringBuffer(aBuffer);

        aBuffer.append("\tname: ").append(name);
        DataObject.newLine(aBuffer);
        aBuffer.append("\tisActive: ").append(isActive);
        DataObject.newLine(aBuffer);
        aBuffer.append("\tmimeType: ").append(mimeType);
        DataObject.newLine(aBuffer);

        aBuffer.append("\tlocaleData: ");
        localeData.printLocaleData(aBuffer);
        DataObject.newLine(aBuffer);
    }

    public Object clone() {
        MarkupDescriptorDO clone = (MarkupDescriptorDO) super.clone();

        // Gives the clone its own copy of the locale data map, so titles or charsets changed in
        // one do not show in the other.
        if (clone.localeData != null) {
            clone.localeData = (LocaleDataMap) localeData.clone();
        }
        return clone;
    }

    public boolean equals(Object o) {
        if (!(o instanceof MarkupDescriptorDO)) {
            return false;
        }
        MarkupDescriptorDO other = (MarkupDescriptorDO) o;
        // Two objects are equal only if the base data and every field match, including default
        // charset and all locale data.
        return super.equals(o)
            && equal(name, other.name)
            && isActive == other.isActive
            && equal(mimeType, other.mimeType)
            && equal(defaultCharset, other.defaultCharset)
            && equal(localeData, other.localeData);
    }

}
