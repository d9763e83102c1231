/*
 * Defines the contract for building PortletApplicationSettingsAttributeEvent objects from a type
 * code, a portlet definition and two strings. EventObjectAccess looks it up by the event class.
 */
package com.ibm.wps.pe.pc.legacy.factory.event;

import com.ibm.wps.pe.om.definition.PortletDefinition;

import org.apache.jetspeed.portlet.event.PortletApplicationSettingsAttributeEvent;
import org.apache.pluto.factory.Factory;

/**
 * factory interface for creating instances of PortletAppSettingsAttributeEvent
 */
public interface PortletAppSettingsAttributeEventFactory extends Factory {
    /**
     *  Copyright statement.
     */
    static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor";

    /**
     * EventObjectAccess and the implementation call the third argument definitionId, so callers
     * should follow its position rather than this parameter name.
     */
    public abstract PortletApplicationSettingsAttributeEvent  getPortletApplicationSettingsAttributeEvent(int type, PortletDefinition definition, String portletApplicationName, String name);
}
