/*
 * Holds one portlet parameter record as public fields: the IDs of the owning action and the
 * referenced property, the name, version, binding type and extra data, plus per-locale title and
 * description in localeData. PBPortletParameter reads and writes these fields directly, and equals
 * and toStringBuffer take in all of them after the base DataObject fields.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.LocaleDataMap;
import com.ibm.wps.util.ObjectID;

public class PBPortletParameterDO
    extends DataObject
    implements DataObject.LocaleDO
{
    private static final long serialVersionUID = 3456786562732898292L;

    /**
     * Object IDs of the owning action and the referenced property; the public wrapper constructor
     * sets both from objects that passed checkIsStored.
     */
    public ObjectID portletActionObjectID = null;
    public ObjectID portletPropertyObjectID = null;
    public String parameterName = null;
    public String version = null; // can be null
    /**
     * New data objects start as REQUEST_ATTRIBUTE, code 31, until the wrapper constructor sets the
     * real type.
     */
    public short invocationBindingType = PBPortletParameter.REQUEST_ATTRIBUTE;
    /**
     * Free text stored as given; null is allowed and is the default.
     */
    public String extraData = null;
    /**
     * Sized by LOD_N_ENTRIES, so each locale carries 2 settings, title at index 0 and description
     * at index 1.
     */
    public LocaleDataMap localeData = new LocaleDataMap(PBPortletParameter.LOD_N_ENTRIES);

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.core.DataObject.LocaleDO#getLocaleData()
     */
    public DependantMap getLocaleData()
    {
        // Exposes the locale map under the DependantMap type that the LocaleDO interface requires.
        return localeData;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.core.DataObject#toStringBuffer(java.lang.StringBuffer)
     */
    public void toStringBuffer(StringBuffer buffer)
    {
        // The base fields come first, then each field of this class on its own tab-indented line,
        // with both object IDs printed through printOID.
        super.toStringBuffer(buffer);
        buffer.append("\tportletActionObjectID: ");
        printOID(portletActionObjectID, buffer);
        newLine(buffer);
        buffer.append("\tportletPropertyObjectID: ");
        printOID(portletPropertyObjectID, buffer);
        newLine(buffer);
        buffer.append("\tparameterName: ").append(parameterName);
        newLine(buffer);
        buffer.append("\tversion: ").append(version);
        newLine(buffer);
        buffer.append("\tinvocationBindingType: ").append(invocationBindingType);
        newLine(buffer);
        buffer.append("\textraData: ").append(extraData);
        newLine(buffer);
        buffer.append("\tlocaleData: ");
        localeData.printLocaleData(buffer);
        newLine(buffer);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.core.DataObject#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
    {
        // Any object that is not a PBPortletParameterDO, including null, is unequal before the
        // base comparison runs.
        if (!(obj instanceof PBPortletParameterDO)) return false;
        PBPortletParameterDO other = (PBPortletParameterDO) obj;
        // Nullable references are compared through equal and the binding type with ==; localeData
        // takes part, so differing titles or descriptions make two records unequal.
        return super.equals(obj)
            && equal(portletActionObjectID, other.portletActionObjectID)
            && equal(portletPropertyObjectID, other.portletPropertyObjectID)
            && equal(parameterName, other.parameterName)
            && equal(version, other.version)
            && invocationBindingType == other.invocationBindingType
            && equal(extraData, other.extraData)
            && equal(localeData, other.localeData);
    }

}
