/*
 * Builds events describing an attribute change in portlet settings from a type code, a portlet
 * definition, and an attribute name and value. On each call SecurityConfigHelper.isJava2SecEnabled
 * decides which of two PortletSettingsAttributeEventImpl classes is instantiated. The factory
 * stores nothing, and init and destroy have no effect.
 */
package com.ibm.wps.pe.pc.legacy.factory.event.impl;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.factory.event.PortletSettingsAttributeEventFactory;
import com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_event.PortletSettingsAttributeEventImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.event.PortletSettingsAttributeEvent;

public class PortletSettingsAttributeEventFactoryImpl implements PortletSettingsAttributeEventFactory
{

   	public void init(ServletConfig servletConfig, Map initProperties)
    {
    }
    
   	public void destroy()
    {
    }	
	
    /**
     * All four values pass straight to the constructor in the order received. A true flag yields
     * the proxies-package class and a false one the class in the legacy event package.
     */
    public PortletSettingsAttributeEvent getPortletSettingsAttributeEvent(int attributeEventType, PortletDefinition portletDefinition, String attributeName, String attributeValue)
    {   
        if (SecurityConfigHelper.isJava2SecEnabled)
        {
            return new PortletSettingsAttributeEventImpl(attributeEventType, portletDefinition, attributeName, attributeValue);   
        }
        else
        {
            return new com.ibm.wps.pe.pc.legacy.event.PortletSettingsAttributeEventImpl(attributeEventType, portletDefinition, attributeName, attributeValue);
        }
    }
    
}
