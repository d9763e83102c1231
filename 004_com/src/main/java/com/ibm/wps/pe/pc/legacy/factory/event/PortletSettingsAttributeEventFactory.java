package com.ibm.wps.pe.pc.legacy.factory.event;

import com.ibm.wps.pe.om.definition.PortletDefinition;

import org.apache.jetspeed.portlet.event.PortletSettingsAttributeEvent;
import org.apache.pluto.factory.Factory;

/**
 * <p>
 * Factory for creating new PortletSettingsAttributeEvent objects
 * </p>
 */
public interface PortletSettingsAttributeEventFactory extends Factory
{

    /** Copyright notice string */
    String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Gets a PortletSettingsAttributeEvent object suitable for use as a Factory method
     * 
     * @param eventType the event type
     * @param def the Portlet Definition associated with this event
     * @param attributeName the attribute name
     * @param attributeValue the attribute value. 
     * @return a new PortletSettingsAttributeEvent
     */
    public abstract PortletSettingsAttributeEvent getPortletSettingsAttributeEvent(
            int eventType,
            PortletDefinition def,
            String attributeName,
            String attributeValue);

}
