/*
 * Builds PortletSettingsAttributeEvent objects. When the static
 * SecurityConfigHelper.isJava2SecEnabled flag is true, it returns an implementation from the
 * proxies package; otherwise it returns one from the legacy event package. Both classes are named
 * PortletSettingsAttributeEventImpl, and only the proxy one is imported. The flag is read at every
 * call, and the four arguments pass through unvalidated. The factory keeps no state, so init and
 * destroy are empty.
 */
package com.ibm.wps.pe.pc.legacy.factory.event.impl;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.factory.event.PortletSettingsAttributeEventFactory;
import com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_event.PortletSettingsAttributeEventImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.event.PortletSettingsAttributeEvent;

/**
 * Implementation of PortletSettingsAttributeEventFactory interface.
 */
public class PortletSettingsAttributeEventFactoryImpl implements PortletSettingsAttributeEventFactory {
    /**
     *  Copyright statement.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor";

    /**
     * Initialize the factory.
     */
    public void init(ServletConfig servletConfig, Map props) {
    }

    /**
     * Destroy the factory.
     */
    public void destroy() {
    }

    /**
     * @see com.ibm.wps.pe.pc.legacy.factory.event.PortletSettingsAttributeEventFactory#getPortletSettingsAttributeEvent(int, PortletDefinition, String, String)
     */
    public PortletSettingsAttributeEvent getPortletSettingsAttributeEvent(int type,PortletDefinition definition, String definitionId, String name) {
    	// return the proxy event object when Java 2 security is enabled
    	if(SecurityConfigHelper.isJava2SecEnabled){
    		// The simple name points at the imported proxies package class, which receives type,
    		// definition, definitionId and name in that order.
    		return new PortletSettingsAttributeEventImpl(type,definition,definitionId,name);
    	}else{
    		// Fully qualified because the import shadows the legacy class of the same simple name;
    		// it receives exactly the same arguments.
    		return new com.ibm.wps.pe.pc.legacy.event.PortletSettingsAttributeEventImpl(type,definition,definitionId,name);
    	}
    }

}
