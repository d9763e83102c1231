package com.ibm.wps.pe.portletmodel.impl;

import com.ibm.portal.portletmodel.PortletPreferences;

/**
 * Interface which provide the Preference layer internals.
 * 
 * 
 */
public interface InternalPreferencesLayer extends PortletPreferences {
    
    /**
     * check whether the preference attribute given by <code>name</code> is defined for this layer.
     *     
     * @param name Key of the preference.
     * @return boolean true, if preference <code>name</code> is defined in this layer.
     */
    boolean isPreferenceDefined(String name);

}
