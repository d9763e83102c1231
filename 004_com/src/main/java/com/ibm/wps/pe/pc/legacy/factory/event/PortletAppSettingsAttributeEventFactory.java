/*
 * Contract for the factory that builds application-settings attribute events from an int type, a
 * portlet definition and an attribute name and value. EventObjectAccess looks it up under the
 * PortletApplicationSettingsAttributeEvent class.
 */
package com.ibm.wps.pe.pc.legacy.factory.event;

import com.ibm.wps.pe.om.definition.PortletDefinition;

import org.apache.jetspeed.portlet.event.PortletApplicationSettingsAttributeEvent;
import org.apache.pluto.factory.Factory;

public interface PortletAppSettingsAttributeEventFactory extends Factory
{
    /**
     * EventObjectAccess forwards the int type unchecked, so any rule on its range belongs to the
     * implementation.
     */
    public PortletApplicationSettingsAttributeEvent getPortletApplicationSettingsAttributeEvent(int type, PortletDefinition portletDefinition, String attributeName, String attributeValue);
    public final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
