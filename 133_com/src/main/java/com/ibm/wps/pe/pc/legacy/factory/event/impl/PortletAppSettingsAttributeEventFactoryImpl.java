/*
 * Builds events describing an attribute change in portlet application settings from an event type
 * code, the portlet definition, and the attribute's name and value. Each call reads
 * SecurityConfigHelper.isJava2SecEnabled to pick between two implementation classes. Nothing is
 * cached, and init and destroy are empty.
 */
package com.ibm.wps.pe.pc.legacy.factory.event.impl;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.factory.event.PortletAppSettingsAttributeEventFactory;
import com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_event.PortletApplicationSettingsAttributeEventImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.event.PortletApplicationSettingsAttributeEvent;

public class PortletAppSettingsAttributeEventFactoryImpl implements PortletAppSettingsAttributeEventFactory
{

    public void init(ServletConfig servletConfig, Map initProperties)
	{    
	}

    public void destroy()
	{
	}
		
    /**
     * The int type code and the strings are forwarded unchanged to the constructor, so this method
     * checks none of them. With the flag true the proxies-package class is returned, otherwise the
     * class in the legacy event package.
     */
    public PortletApplicationSettingsAttributeEvent getPortletApplicationSettingsAttributeEvent(int attributeEventType, PortletDefinition portletDefinition, String attributeName, String attributeValue)
    {   
        if (SecurityConfigHelper.isJava2SecEnabled)
        {
            return new PortletApplicationSettingsAttributeEventImpl(attributeEventType, portletDefinition, attributeName, attributeValue);    
        }
        else
        {
            return new com.ibm.wps.pe.pc.legacy.event.PortletApplicationSettingsAttributeEventImpl(attributeEventType, portletDefinition, attributeName, attributeValue);
        }
    }
}
