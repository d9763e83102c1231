/*
 * Builds PortletApplicationSettingsAttributeEvent objects, choosing by the static
 * SecurityConfigHelper.isJava2SecEnabled flag between an implementation class from the proxies
 * package and one from the legacy event package. Both share the simple name
 * PortletApplicationSettingsAttributeEventImpl, so only the proxy version is imported. The flag is
 * checked per call. Neither the type code nor the strings are validated here; all four values
 * reach the chosen constructor as given. init and destroy do nothing.
 */
package com.ibm.wps.pe.pc.legacy.factory.event.impl;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.factory.event.PortletAppSettingsAttributeEventFactory;
import com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_event.PortletApplicationSettingsAttributeEventImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.event.PortletApplicationSettingsAttributeEvent;

/**
 * Implementation of PortletAppSettingsAttributeEventFactory interface.
 */
public class PortletAppSettingsAttributeEventFactoryImpl implements PortletAppSettingsAttributeEventFactory {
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
     * @see com.ibm.wps.pe.pc.legacy.factory.event.PortletAppSettingsAttributeEventFactory#getPortletApplicationSettingsAttributeEvent(int, PortletDefinition, String, String)
     */
    public PortletApplicationSettingsAttributeEvent getPortletApplicationSettingsAttributeEvent(int type, PortletDefinition definition,String definitionId, String name) {
    	// return the proxy event object when Java 2 security is enabled
    	if(SecurityConfigHelper.isJava2SecEnabled){
    		// The simple name resolves to the proxies package class through the import. The type
    		// code and both strings are passed without checks, so an unexpected type value reaches
    		// the event unchanged.
    		return new PortletApplicationSettingsAttributeEventImpl(type,definition,definitionId,name);
    	}else{
    		// Written fully qualified to reach the legacy class that the import shadows; the
    		// argument order is identical to the proxy branch.
    		return new com.ibm.wps.pe.pc.legacy.event.PortletApplicationSettingsAttributeEventImpl(type,definition,definitionId,name);
    	}
    }

}
