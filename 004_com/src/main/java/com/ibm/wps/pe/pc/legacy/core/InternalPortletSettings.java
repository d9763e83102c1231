package com.ibm.wps.pe.pc.legacy.core;

import com.ibm.wps.pe.om.definition.PortletDefinition;

/**
 * <p>
 * Internal interface to extend {@link org.apache.jetspeed.portlet.PortletSettings} with those methods that are needed
 * to implement the PortletContainer API. This interface is internal and must not be used by portlets!
 * </p>
 */
public interface InternalPortletSettings {

    /**
     * This interface does not extend the public PortletSettings, so a settings object must
     * implement both types for the cast in PortletUtils.getInternalSettings to succeed.
     */
    String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - " + "All Rights reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Get the corresponding portlet definition
     * 
     * @return The portlet definition
     */
    PortletDefinition getPortletDefinition();
}
