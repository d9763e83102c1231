/*
 * Read access to one portlet instance: its own ID, its definition and page IDs, and its
 * preferences, each key giving a raw List.
 */
package com.ibm.wps.scripting.modelx;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.List;

public interface PortletInstanceData
{
    ObjectID getObjectID();
    ObjectID getPortletDefinitionID();
    
    ObjectID getPageObjectID();
    
    public List getPreferences(String key);
    
    public Collection getPreferenceNames();
    
    public boolean isPreferenceReadOnly(String key);
}
