/*
 * Declares the broker contract through which portlets publish properties, register, add, update
 * and toggle actions, and link a source property to a target action with wires. init receives a
 * Properties object and shutdown takes nothing. Registration and lookup calls take a
 * PortletRequest together with PortletSettings, while wire calls and per-property action lookups
 * take the source Property instead. Every method except shutdown declares PropertyBrokerException.
 */
package com.ibm.wps.pb.propertybroker;

import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.Property;
import com.ibm.wps.pb.wire.Wire;
import com.ibm.portal.ObjectID;

import java.util.Properties;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;

public interface PropertyBroker
{
    public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    //
    //  Lifecyle methods.
    //
    public void init(Properties properties) throws PropertyBrokerException;

    /**
     * This is the only method of the interface that declares no exception.
     */
    public void shutdown();


    //
    //  Property methods.
    //
    public void registerProperties(PortletRequest request, PortletSettings settings, Property[] properties)
        throws PropertyBrokerException;

    public void unregisterProperties(PortletRequest request, PortletSettings settings)
        throws PropertyBrokerException;


    //
    //  Action methods.
    //
    public void registerActions(PortletRequest request, PortletSettings settings, Action[] actions)
        throws PropertyBrokerException;

    public void addActions(PortletRequest request, PortletSettings settings, Action[] actions)
        throws PropertyBrokerException;

    public void updateActions(PortletRequest request, PortletSettings settings, Action[] actions)
        throws PropertyBrokerException;

    public void unregisterActions(PortletRequest request, PortletSettings settings)
        throws PropertyBrokerException;

    /**
     * Unlike registerActions, which takes Action objects, this names the actions only by string.
     */
    public void activateActions(PortletRequest request, PortletSettings settings, String[] actionNames)
        throws PropertyBrokerException;

    public void deactivateActions(PortletRequest request, PortletSettings settings, String[] actionNames)
        throws PropertyBrokerException;

    /**
     * This overloads the PortletSettings form below. A call passing a bare null as the second
     * argument does not compile, because neither parameter type is more specific than the other,
     * so the null must be cast.
     */
    public Action[] getActions(PortletRequest request, Property prop)
        throws PropertyBrokerException;

    public Action[] getActions(PortletRequest request, PortletSettings settings)
        throws PropertyBrokerException;

    public Action[] getAllActions(PortletRequest request, PortletSettings settings)
        throws PropertyBrokerException;


    public Property[] getProperties(PortletRequest request, PortletSettings settings)
        throws PropertyBrokerException;


    public void clearSessionState(PortletSession session)
        throws PropertyBrokerException;

    public void login(PortletRequest request)
        throws PropertyBrokerException;


    //
    //  Wire methods.
    //
    public Wire[] getWires(PortletRequest request, Property sourceProperty)
        throws PropertyBrokerException;

    /**
     * The boolean is called toggle here, while PropertyBrokerServiceExtended.createWire calls the
     * same position activated.
     */
    public void createWire(PortletRequest request, Property sourceProperty, Action targetAction, boolean toggle)
        throws PropertyBrokerException;

    public void deleteWire(PortletRequest request, Property sourceProperty, Action targetAction, boolean toggle)
        throws PropertyBrokerException;


    /**
     * Looks up a single Action by portal ObjectID rather than by settings or property.
     */
    public Action getPPsetPropertiesAction(PortletRequest request, ObjectID oid)
        throws PropertyBrokerException;
}
