/*
 * Holds the column values and the preference map of one portlet instance record. PortletInstance
 * wraps it, and the persister's Mapping reads and writes its public fields directly. The two
 * constructors differ only in whether the inherited objectID is set. The preference map is created
 * in both, so it is never null after construction, and it is exposed to the dependant handling
 * through getPreferenceData.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.PreferencesMap;
import com.ibm.wps.util.ObjectID;

public class PortletInstanceDO
    extends DataObject
    implements DataObject.PreferenceDO
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    private static final long serialVersionUID = 588575324982341945L;

    public ObjectID portletDescriptorObjectID;

    public ObjectID applicationInstanceObjectID;

    public String wscInstanceHandle;

    public PreferencesMap preferences;

    public PortletInstanceDO(com.ibm.wps.util.ObjectID aOID)
    {
        portletDescriptorObjectID = null;
        applicationInstanceObjectID = null;
        wscInstanceHandle = null;
        preferences = new PreferencesMap();
        objectID = aOID;
    }

    public PortletInstanceDO()
    {
        portletDescriptorObjectID = null;
        applicationInstanceObjectID = null;
        wscInstanceHandle = null;
        preferences = new PreferencesMap();
    }

    public DependantMap getPreferenceData()
    {
        return preferences;
    }

    public void toStringBuffer(StringBuffer theBuffer)
    {
        super.toStringBuffer(theBuffer);
        theBuffer.append("\tportletDescriptorObjectID: ");
        printOID(portletDescriptorObjectID, theBuffer);
        newLine(theBuffer);
        theBuffer.append("\tapplicationInstanceObjectID: ");
        printOID(applicationInstanceObjectID, theBuffer);
        newLine(theBuffer);
        theBuffer.append("\twscInstanceHandle: ").append(wscInstanceHandle);
        newLine(theBuffer);
        theBuffer.append("\tpreferences: ").append(preferences);
        newLine(theBuffer);
    }

    /**
     * super.clone copies the scalar fields by reference. The preference map is then cloned, so
     * preference changes on the copy leave this object's map as it was.
     */
    public Object clone()
    {
        PortletInstanceDO theClone = (PortletInstanceDO)super.clone();
        if(theClone.preferences != null)
            theClone.preferences = (PreferencesMap)preferences.clone();
        return theClone;
    }

    /**
     * Two objects are equal only if the base state, both parent IDs, the handle and the whole
     * preference map are all equal.
     */
    public boolean equals(Object obj)
    {
        if(!(obj instanceof PortletInstanceDO))
            return false;
        PortletInstanceDO other = (PortletInstanceDO)obj;
        return super.equals(obj) && equal(portletDescriptorObjectID, other.portletDescriptorObjectID) && equal(applicationInstanceObjectID, other.applicationInstanceObjectID) && equal(wscInstanceHandle, other.wscInstanceHandle) && equal(preferences, other.preferences);
    }
}
