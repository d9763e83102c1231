package com.ibm.wps.model.portlet;

import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.PortletPreferences;

/**
 * Objects implementing this interface are
 * able to provide portlet preferences for 
 * a portlet preference hierarchy.
 */
public interface PortletPreferenceHierarchyProvider {
    /**
     * Callers must handle ModelException when the preference hierarchy cannot be resolved.
     */
    public PortletPreferences getPortletPreferencesHierarchy() throws ModelException;
}
