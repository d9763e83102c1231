/*
 * Holds the column values of one portlet action row plus its per-locale title and description, as
 * plain public fields that PBPortletAction reads and writes and that the persister's mapping
 * copies to and from JDBC statements. It plugs into the datastore core as a DataObject with locale
 * data, exposing localeData through getLocaleData, and overrides equals and toStringBuffer so that
 * both take in every field.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.LocaleDataMap;
import com.ibm.wps.util.ObjectID;

public class PBPortletActionDO
    extends DataObject
    implements DataObject.LocaleDO
{
    private static final long serialVersionUID = 3456786562732898292L;

    public ObjectID portletDescriptorObjectID = null;
    public String actionName = null;
    /**
     * New data objects start as DEFAULT_PORTLET_ACTION, code 21, until the wrapper constructor
     * sets the real type.
     */
    public short actionType = PBPortletAction.DEFAULT_PORTLET_ACTION;
    public String version = null; // can be null
    /**
     * Both flags start as true in a new data object.
     */
    public boolean activeOnStartup = true;
    public boolean invokeOnMulipleMatch = true;
    public String extraData = null;
    /**
     * Sized by LOD_N_ENTRIES, so each locale carries 2 settings: title at index 0 and description
     * at index 1.
     */
    public LocaleDataMap localeData = new LocaleDataMap(PBPortletAction.LOD_N_ENTRIES);

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.core.DataObject.LocaleDO#getLocaleData()
     */
    public DependantMap getLocaleData()
    {
        return localeData;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.core.DataObject#toStringBuffer(java.lang.StringBuffer)
     */
    public void toStringBuffer(StringBuffer buffer)
    {
        // The base fields come first, then each field of this class on its own tab-indented line,
        // with localeData printed by the map itself.
        super.toStringBuffer(buffer);
        buffer.append("\tportletDescriptorObjectID: ");
        printOID(portletDescriptorObjectID, buffer);
        newLine(buffer);
        buffer.append("\tactionName: ").append(actionName);
        newLine(buffer);
        buffer.append("\tactionType: ").append(actionType);
        newLine(buffer);
        buffer.append("\tversion: ").append(version);
        newLine(buffer);
        buffer.append("\tactiveOnStartup: ").append(activeOnStartup);
        newLine(buffer);
        buffer.append("\tinvokeOnMulipleMatch: ").append(invokeOnMulipleMatch);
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
        // Any object that is not a PBPortletActionDO, including null, is unequal before the base
        // comparison runs.
        if (!(obj instanceof PBPortletActionDO)) return false;
        PBPortletActionDO other = (PBPortletActionDO) obj;
        // Nullable references are compared through equal and primitives with ==; localeData is
        // part of the comparison, so two records differing only in a title are unequal.
        return super.equals(obj)
            && equal(portletDescriptorObjectID, other.portletDescriptorObjectID)
            && equal(actionName, other.actionName)
            && actionType == other.actionType
            && equal(version, other.version)
            && activeOnStartup == other.activeOnStartup
            && invokeOnMulipleMatch == other.invokeOnMulipleMatch
            && equal(extraData, other.extraData)
            && equal(localeData, other.localeData);
    }

}
