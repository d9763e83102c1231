/*
 * Defines the portlet service through which portlets register and unregister their properties and
 * actions, report changed property values, and obtain markup that lets a user trigger actions for
 * a value. Most calls pass the PortletRequest together with PortletSettings. changedProperties
 * passes a PortletConfig instead, and the trigger-markup calls also need the PortletResponse.
 * PropertyBrokerServiceConstants.PB_SERVICE holds this interface's Class object.
 */
package com.ibm.wps.pb.service;

import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.ActionTriggerMarkup;
import com.ibm.wps.pb.property.Property;
import com.ibm.wps.pb.property.PropertyValue;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.service.PortletService;

public interface PropertyBrokerService extends PortletService
{
    /**
     * InvalidPropertyException extends PropertyBrokerServiceException, so a caller that catches
     * only the latter also receives it. To handle bad properties separately, catch the subclass
     * first.
     */
    public void registerProperties(PortletRequest request, PortletSettings settings, Property[] properties)
        throws PropertyBrokerServiceException, InvalidPropertyException;

    public void unregisterProperties(PortletRequest request, PortletSettings settings)
        throws PropertyBrokerServiceException;

    public void registerActions(PortletRequest request, PortletSettings settings, Action[] actions)
        throws PropertyBrokerServiceException;

    public void unregisterActions(PortletRequest request, PortletSettings settings)
        throws PropertyBrokerServiceException;

    /**
     * Here IllegalStateException resolves to this package's class, because a type in the same
     * package hides the java.lang one; it is listed beside its own superclass.
     */
    public void changedProperties(PortletRequest request, PortletConfig config, PropertyValue[] propertyValues)
        throws IllegalStateException, PropertyBrokerServiceException;

    /**
     * This comes in two forms: one value with autoBypass, or an array of values with a source
     * portlet id and a build mode. Both return the markup as a String, while
     * getActionTriggerMarkup below returns it as an ActionTriggerMarkup object.
     */
    public String generateActionTriggerControl(PortletRequest request, PortletResponse response, PropertyValue propertyValue, boolean autoBypass)
        throws PropertyBrokerServiceException;

    public String generateActionTriggerControl(PortletRequest request, PortletResponse response, PropertyValue[] propertyValues, String sourcePortletId, String buildMode)
        throws PropertyBrokerServiceException;

    public ActionTriggerMarkup getActionTriggerMarkup(PortletRequest request, PortletResponse response, PropertyValue propertyValue, boolean autoBypass)
        throws PropertyBrokerServiceException;

    public ActionTriggerMarkup getActionTriggerMarkup(PortletRequest request, PortletResponse response, PropertyValue[] propertyValue, String sourcePortletId, String buildMode)
        throws PropertyBrokerServiceException;

    public Property[] getAllProperties(PortletRequest request, PortletSettings settings)
        throws PropertyBrokerServiceException;

    public Property[] getProperties(PortletRequest request, PortletSettings settings)
        throws PropertyBrokerServiceException;

    public Action[] getActiveActions(PortletRequest request, PortletSettings settings)
        throws PropertyBrokerServiceException;

    public Action[] getActions(PortletRequest request, PortletSettings settings)
        throws PropertyBrokerServiceException;

    public Action[] getAllActions(PortletRequest request, PortletSettings settings)
        throws PropertyBrokerServiceException;

    /**
     * Unlike registerActions, this identifies the actions only by their names as strings.
     */
    public void activateActions(PortletRequest request, PortletSettings settings, String[] nativeActionNames)
        throws PropertyBrokerServiceException;

    public void deactivateActions(PortletRequest request, PortletSettings settings, String[] nativeActionNames)
        throws PropertyBrokerServiceException;

    public void clearSessionState(PortletSession session)
        throws PropertyBrokerServiceException;
}
