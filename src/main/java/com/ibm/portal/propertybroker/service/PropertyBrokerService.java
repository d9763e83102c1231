/*
 * Declares the portlet service through which a portlet creates, registers and reads its published
 * properties and offered actions, sets actions on or off, and asks about wires. Most operations
 * come in pairs: one overload takes a PortletRequest, the other a PortletConfig. The create
 * methods return controllers and values, while the register methods take whole arrays of Property
 * or Action. Each failing operation reports its failure through its own checked exception type.
 */
package com.ibm.portal.propertybroker.service;

import com.ibm.portal.portlet.service.PortletService;
import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.ActionController;
import com.ibm.portal.propertybroker.property.ParameterController;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.portal.propertybroker.property.PropertyController;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.portal.propertybroker.property.PropertyValueChangeType;

import javax.portlet.ActionRequest;
import javax.portlet.PortletConfig;
import javax.portlet.PortletRequest;

/**
 * The portlet service through which portlets declare the properties they publish and the actions
 * they offer, and ask whether their properties are wired. Looked up under
 * <code>portletservice/com.ibm.portal.propertybroker.service.PropertyBrokerService</code>.
 */
public interface PropertyBrokerService extends PortletService {

    /**
     * Returns a PropertyController, not a plain Property; the next overload does the same from a
     * PortletConfig.
     */
    public PropertyController createProperty(PortletRequest request) throws CreateFailedException;

    public PropertyController createProperty(PortletConfig config) throws CreateFailedException;

    public ActionController createAction(PortletRequest request) throws CreateFailedException;

    public ActionController createAction(PortletConfig config) throws CreateFailedException;

    /**
     * Ties one property to one action as a parameter of that action; neither argument is scoped by
     * a request or config.
     */
    public ParameterController createParameter(Action action, Property property) throws CreateFailedException;

    /**
     * Same as the next overload but without a PropertyValueChangeType; both may fail on creation
     * or on access.
     */
    public PropertyValue createPropertyValue(PortletRequest request, Property property, Object value)
            throws CreateFailedException, AccessFailedException;

    public PropertyValue createPropertyValue(PortletRequest request, Property property, Object value,
            PropertyValueChangeType changeType) throws CreateFailedException, AccessFailedException;

    /**
     * Takes the whole set of properties in one array, not one property at a time.
     */
    public void registerProperties(PortletRequest request, Property[] properties) throws RegistrationFailedException;

    public void registerProperties(PortletConfig config, Property[] properties) throws RegistrationFailedException;

    /**
     * Takes no property list, only the request that identifies the portlet.
     */
    public void unregisterProperties(PortletRequest request) throws UnregistrationFailedException;

    public void unregisterProperties(PortletConfig config) throws UnregistrationFailedException;

    public void registerActions(PortletRequest request, Action[] actions) throws RegistrationFailedException;

    public void registerActions(PortletConfig config, Action[] actions) throws RegistrationFailedException;

    public void unregisterActions(PortletRequest request) throws UnregistrationFailedException;

    public void unregisterActions(PortletConfig config) throws UnregistrationFailedException;

    /**
     * Read counterpart of registerProperties; access failures are reported as
     * AccessFailedException.
     */
    public Property[] getProperties(PortletRequest request) throws AccessFailedException;

    public Property[] getProperties(PortletConfig config) throws AccessFailedException;

    public Action[] getActions(PortletRequest request) throws AccessFailedException;

    public Action[] getActions(PortletConfig config) throws AccessFailedException;

    /**
     * Requires an ActionRequest, so it can only be called while the portlet handles an action; the
     * action is picked by its name.
     */
    public void activateAction(PortletConfig config, ActionRequest request, String actionName)
            throws ActivationFailedException;

    /**
     * Mirror of activateAction, with its own DeactivationFailedException.
     */
    public void deactivateAction(PortletConfig config, ActionRequest request, String actionName)
            throws DeactivationFailedException;

    /** Whether a wire starts at the named output property of the requesting portlet. */
    public boolean isWired(PortletRequest request, String propertyName);

    /** Whether a wire that starts at the named output property is active for this request. */
    public boolean areWiresActive(PortletRequest request, String propertyName);
}
