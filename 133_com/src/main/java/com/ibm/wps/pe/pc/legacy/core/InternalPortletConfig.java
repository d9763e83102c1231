package com.ibm.wps.pe.pc.legacy.core;

import com.ibm.wps.pe.om.definition.PortletDefinition;

import javax.servlet.ServletConfig;

/**
 * Provides access to internal objects used by the CPI implementation.
 */


public interface InternalPortletConfig {
    
    /**
     * Implicitly public static final as an interface field. PortletUtils.getInternalConfig casts a
     * PortletConfig straight to this interface without unwrapping.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";



    /**
     * Returns associated ServletConfig.
     * 
     * @return Associated ServletConfig.
     */
    ServletConfig getServletConfig();
    
    
    /**
     * Returns associated PortletDefinition.
     * 
     * @return Associated PortletDefinition.
     */
    PortletDefinition getPortletDefinition();
    
        
}
