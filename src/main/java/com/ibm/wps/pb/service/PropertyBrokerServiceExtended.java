/*
 * Widens PropertyBrokerService with operations for inspecting and editing the links between
 * properties and actions. These cover per-property action lookup, returned as Action or
 * ActionHolder arrays, adding and updating actions, and creating, deleting and listing wires for a
 * source property. It also adds changedProperties forms that name the target actions for a single
 * value, and trigger-markup forms that take an extra uvm or autoBypass flag.
 */
package com.ibm.wps.pb.service;

import com.ibm.wps.pb.common.ActionHolder;
import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.ActionTriggerMarkup;
import com.ibm.wps.pb.property.Property;
import com.ibm.wps.pb.property.PropertyValue;
import com.ibm.wps.pb.wire.Wire;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSettings;

public interface PropertyBrokerServiceExtended extends PropertyBrokerService
{
    public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
     
    /**
     * This overloads the inherited getActions(PortletRequest, PortletSettings). A bare null second
     * argument is ambiguous between the two forms and fails to compile, so the null must be cast.
     */
    public Action[] getActions(PortletRequest request, Property prop)
        throws PropertyBrokerServiceException;

    public ActionHolder[] getActionHolders(PortletRequest request, Property prop)
        throws PropertyBrokerServiceException;

    public void updateActions(PortletRequest request, PortletSettings settings, Action[] actions)
        throws PropertyBrokerServiceException;

    public void addActions(PortletRequest request, PortletSettings settings, Action[] actions)
        throws PropertyBrokerServiceException;

    /**
     * The flag is called activated here and toggle in PropertyBroker.createWire.
     */
    public void createWire(PortletRequest request, Property sourceProperty, Action targetAction, boolean activated)
        throws PropertyBrokerServiceException;

    public void deleteWire(PortletRequest request, Property sourceProperty, Action targetAction, boolean activated)
        throws PropertyBrokerServiceException;

    public Wire[] getWires(PortletRequest request, Property sourceProperty)
        throws PropertyBrokerServiceException;


    /**
     * Unlike the inherited array form, these single-value overloads do not declare this package's
     * IllegalStateException.
     */
    public void changedProperties(PortletRequest request, PortletConfig config, PropertyValue propertyValue, Action[] actions)
        throws PropertyBrokerServiceException;

    public void changedProperties(PortletRequest request, PortletConfig config, PropertyValue propertyValue, ActionHolder[] actionHolders)
        throws PropertyBrokerServiceException;


    /**
     * Each trigger overload mirrors an inherited method of the same name with an extra boolean
     * added. The number and position of the boolean arguments decide which form is called.
     */
    public ActionTriggerMarkup getActionTriggerMarkup(PortletRequest request, PortletResponse response, PropertyValue propertyValue, boolean uvm, boolean autoBypass)
        throws PropertyBrokerServiceException;

    public ActionTriggerMarkup getActionTriggerMarkup(PortletRequest request, PortletResponse response, PropertyValue[] propertyValue, String sourcePortletId, String buildMode, boolean autoBypass)
        throws PropertyBrokerServiceException;

    public String generateActionTriggerControl(PortletRequest request, PortletResponse response, PropertyValue propertyValue, boolean uvm, boolean autoBypass)
        throws PropertyBrokerServiceException;

    public String generateActionTriggerControl(PortletRequest request, PortletResponse response, PropertyValue[] propertyValues, String sourcePortletId, String buildMode, boolean autoBypass)
        throws PropertyBrokerServiceException;
}
