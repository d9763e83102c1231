package com.ibm.wps.pe.pc.legacy.core;

import com.ibm.wps.pe.om.definition.PortletDefinition;

/**
 * Provides internal access to settings of a portlet.
 */


public interface InternalPortletSettings {
    
    /**
     * PortletUtils.getInternalSettings casts PortletSettings directly to this interface, with no
     * unwrapping.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Returns associated PortletDefinition.
     * 
     * @return Associated PortletDefinition.
     */
    PortletDefinition getPortletDefinition();
    
    
}
