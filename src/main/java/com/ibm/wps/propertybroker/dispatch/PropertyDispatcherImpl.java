/*
 * Routes values published by a source portlet window to the communication targets of other portlet
 * windows. Values from an action request or a publishing event go through dispatchPropertyValues,
 * which reads the effective wires leaving the source window, keeps wires whose source endpoint
 * name matches the published property and whose target window exists and is active, and collects
 * one invocation entry per kept wire. dispatchWire, dispatchAction and dispatchTargetEvent skip
 * this wire matching and build one entry directly, the latter two through a temporary OUT source
 * from PropertyDispatcherUtils. Every entry ends in dispatchCommunicationTarget, which hands it to
 * the first plug-in that accepts the target. The plug-in array and property factory are set in the
 * constructor and only read afterwards.
 */
package com.ibm.wps.propertybroker.dispatch;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationEndpoint;
import com.ibm.portal.portletmodel.CommunicationEndpointLocator;
import com.ibm.portal.portletmodel.CommunicationSource;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.portal.propertybroker.PropertyBrokerException;
import com.ibm.portal.propertybroker.exceptions.CommunicationTargetDispatchException;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.portal.wire.Wire;
import com.ibm.portal.wire.WireLocator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.waspc.util.InternalPortletData;
import com.ibm.wps.pe.pc.waspc.util.PortletUtils;
import com.ibm.wps.propertybroker.core.property.PropertyFactory;
import com.ibm.wps.propertybroker.core.store.DataStoreAccessException;
import com.ibm.wps.propertybroker.jsrevent.EventMapper;
import com.ibm.wps.propertybroker.standard.factory.PropertyBrokerEnvironmentFactory;
import com.ibm.wps.propertybroker.standard.filter.ActionDispatcherPlugIn;
import com.ibm.wps.propertybroker.standard.invocation.CommunicationTargetInvocationData;
import com.ibm.wps.propertybroker.standard.invocation.CommunicationTargetInvocationDataImpl;
import com.ibm.wps.propertybroker.targetactivation.CommunicationTargetActivationUtil;
import com.ibm.wps.propertybroker.utils.model.ModelAccessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

/**
 * Everything literarily dispatched by the Property Broker mechanism flows through here uniformly.
 */
public class PropertyDispatcherImpl implements PropertyDispatcher {

    /**
     * One logger shared by all instances; the isLogging checks keep trace strings and argument
     * lists from being built when tracing is off.
     */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(PropertyDispatcherImpl.class);

    /**
     * Tried in array order for each target, and only the first plug-in that accepts a target
     * handles it; it must not be null once any target is dispatched, because the dispatch loop
     * reads its length.
     */
    private ActionDispatcherPlugIn[] actionDispatcherPlugIns;

    /**
     * Wraps raw payloads (event objects, strings) into PropertyValue objects tied to a source
     * property; created once and reused for every dispatch.
     */
    private PropertyFactory propFactory;

    /**
     * Creates the dispatcher using the given action dispatcher plug-ins.
     * 
     */
    public PropertyDispatcherImpl(ActionDispatcherPlugIn[] actionDispatcherPlugIns) {
        // The array reference is kept as given rather than copied, so the caller's array and this
        // dispatcher see the same plug-ins.
        this.actionDispatcherPlugIns = actionDispatcherPlugIns;

        propFactory = PropertyBrokerEnvironmentFactory.createPropertyFactory();
    }

    /**
     * @see com.ibm.wps.propertybroker.dispatch.PropertyDispatcher#dispatchProperties(javax.portlet.ActionRequest,
     *      javax.portlet.ActionResponse, com.ibm.portal.propertybroker.property.PropertyValue[])
     */
    public void dispatchProperties(ActionRequest request, ActionResponse response, PropertyValue[] propValues) {
        if (cLogger.isLogging(112))
            cLogger.entry(112, "dispatchProperties", new Object[] { Arrays
                    .asList(propValues) });

        // The portal-internal data behind the portlet action request supplies the servlet request
        // and response and the portlet window that acts as the wire source.
        InternalPortletData intRequest = PortletUtils.getInternalPortletData(request);
        HttpServletRequest httpReq = intRequest.getHttpServletRequest();
        HttpServletResponse httpResp = intRequest.getHttpServletResponse();

        // Both failure types are only logged, so the portlet's action processing continues;
        // targets already invoked before a failure stay invoked, because entries are dispatched
        // one after another.
        try {
            dispatchPropertyValues(httpReq, httpResp, intRequest.getPortletWindow(), propValues);
        } catch (PropertyBrokerException e) {
            cLogger.message(100, "dispatchProperties",
                    PropertyBrokerMessages.ERROR_DISPATCHING_PROPERTY_0, e);
        } catch (ModelException e) {
            cLogger.message(100, "dispatchProperties",
                    PropertyBrokerMessages.ERROR_DISPATCHING_PROPERTY_0, e);
        }

        if (cLogger.isLogging(112))
            cLogger.exit(112, "dispatchProperties");
    }

    /**
     * @see com.ibm.wps.propertybroker.dispatch.PropertyDispatcher#dispatchSourceEvent(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse, com.ibm.wps.pe.om.window.PortletWindow,
     *      javax.xml.namespace.QName, java.lang.Object)
     */
    public void dispatchSourceEvent(HttpServletRequest request, HttpServletResponse response,
            PortletWindow sourceWindow, QName eventName, Object eventPayload) {

        boolean logDebug = cLogger.isLogging(112);
        if (logDebug)
            cLogger.entry(112, "dispatchSourceEvents", new Object[] { eventName,
                    eventPayload });

        PortletDefinition portletDef = sourceWindow.getPortletDefinition();
        // The event QName is first mapped to the name under which the publishing-event property is
        // stored, and that name is what the endpoint locator searches for.
        String eventPropDbName = EventMapper.getPublishingEventPropertyDBName(eventName);

        CommunicationEndpointLocator locator = portletDef.getEndpointProvider()
                .getLocator();
        CommunicationEndpoint commEndpoint = locator.findByName(eventPropDbName);

        if (logDebug)
            cLogger.text(112, "dispatchSourceEvents", "found communication source for "
                    + eventPropDbName + ": " + commEndpoint);

        // Only a communication source can be published; no match, or an endpoint of another kind,
        // is logged as an error and nothing is dispatched.
        if (commEndpoint != null && commEndpoint instanceof CommunicationSource) {
            PropertyValue[] propValues = new PropertyValue[1];
            // The source endpoint doubles as the Property that the payload belongs to; the single
            // value then follows the same wire-based path as values from an action request.
            propValues[0] = propFactory.createPropertyValue((Property) commEndpoint, eventPayload);
            try {
                dispatchPropertyValues(request, response, sourceWindow, propValues);
            } catch (PropertyBrokerException e) {
                cLogger.message(100, "dispatchSourceEvents",
                        PropertyBrokerMessages.ERROR_DISPATCHING_SOURCE_EVENT_3, new Object[] { eventName,
                                sourceWindow, eventPayload }, e);
            } catch (ModelException e) {
                cLogger.message(100, "dispatchSourceEvents",
                        PropertyBrokerMessages.ERROR_DISPATCHING_SOURCE_EVENT_3, new Object[] { eventName,
                                sourceWindow, eventPayload }, e);
            }
        } else {
            cLogger.message(100, "dispatchSourceEvents",
                    PropertyBrokerMessages.NO_COMMUNICATION_SOURCE_FOUND_ERROR_2, new Object[] { eventName,
                            portletDef });
        }
        if (logDebug)
            cLogger.exit(112, "dispatchSourceEvents");
    }

    /**
     * @see com.ibm.wps.propertybroker.dispatch.PropertyDispatcher#dispatchTargetEvent(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse, com.ibm.wps.pe.om.window.PortletWindow,
     *      javax.xml.namespace.QName, java.lang.Object)
     */
    public void dispatchTargetEvent(HttpServletRequest request, HttpServletResponse response,
            PortletWindow targetWindow, QName eventName, Object eventPayload) {

        boolean logDebug = cLogger.isLogging(112);
        if (logDebug)
            cLogger.entry(112, "dispatchTargetEvent");

        PortletDefinition portletDef = targetWindow.getPortletDefinition();
        // Uses the processing-event action name rather than the publishing-event property name, so
        // the lookup happens in the receiving window's own definition.
        String eventActionDbName = EventMapper.getProcessingEventActionDBName(eventName);
        CommunicationEndpointLocator locator = portletDef.getEndpointProvider()
                .getLocator();
        CommunicationEndpoint commEndpoint = locator.findByName(eventActionDbName);

        if (logDebug)
            cLogger.text(112, "dispatchTargetEvent",
                    "found communication target for " + eventActionDbName + ": " + commEndpoint);

        // The target is invoked directly on this window through a temporary source, so no wires
        // are read and no activation check is made.
        if (commEndpoint != null && commEndpoint instanceof CommunicationTarget) {
            try {
                dispatchTargetViaTempSource(request, response, (CommunicationTarget) commEndpoint, eventPayload,
                        targetWindow);
            } catch (CommunicationTargetDispatchException e) {
                cLogger.message(100, "dispatchTargetEvent",
                        PropertyBrokerMessages.ERROR_DISPATCHING_TARGET_EVENT_3, new Object[] { eventName,
                                targetWindow, eventPayload }, e);
            }
        } else {
            cLogger.message(100, "dispatchTargetEvent",
                    PropertyBrokerMessages.NO_COMMUNICATION_TARGET_FOUND_ERROR_2, new Object[] { eventName,
                            portletDef });
        }
        if (logDebug)
            cLogger.exit(112, "dispatchTargetEvent");
    }

    /**
     * Collects invocation entries for every value before invoking any target, so all wire lookups
     * finish before the first plug-in runs. Exceptions are left to the public callers, which log
     * them.
     */
    private void dispatchPropertyValues(HttpServletRequest request, HttpServletResponse response,
            PortletWindow portletWindow, PropertyValue[] propValues) throws ModelException, PropertyBrokerException {
        boolean logDebug = cLogger.isLogging(112);
        if (logDebug)
            cLogger.entry(112, "dispatchPropertyValues", new Object[] {
                    portletWindow, Arrays.asList(propValues) });

        // find wires model locator for the source window
        ObjectID sourcePortletWindowId = portletWindow.getObjectID();

        // get the actual page from the action request
        ObjectID pageId = PortletUtils.getInternalPortletData(request).getPortletWindow().getCompositionId();

        // check whether the source window has landed on the same page as it was
        // when the action was invoked;
        // if not, switch the source page for wire dispatch to the page the
        // source window lives on.
        ObjectID sourcePageId = pageId;
        // Example: the action was invoked on page A, but the source window's composition is now
        // page B; the wires are then read from page B, because wires are stored per source page.
        if (!sourcePageId.equals(portletWindow.getCompositionId())) {
            sourcePageId = portletWindow.getCompositionId();
            if (logDebug)
                cLogger.text(112, "dispatchPropertyValues",
                        "switch wire source page to the composition the source window resides on");
        }

        // List that collects combinations of communication targets and property
        // values for which to initiate action invocation.
        List commTargetIds = new ArrayList();

        // Each value is matched against every wire, so one value can reach several targets.
        // Example: two values, each with two matching active wires, give four entries.
        for (int i = 0; i < propValues.length; i++) {
            // The locator is fetched again for every value even though the page does not change
            // between iterations.
            WireLocator wireLocator = ModelAccessor.getInstance().getWireLocatorForPage(request, response, sourcePageId);
            // With no locator for the page, the value is skipped and only a debug line is written;
            // no error is reported.
            if (wireLocator != null) {
                IterableListModel wires = wireLocator.findEffectiveWiresBySourcePortletWindowID(sourcePortletWindowId);
                assert wires != null;

                // Appends matching entries to commTargetIds and may set the cross-page redirect
                // attribute on the request; a later value can overwrite the attribute set for an
                // earlier one.
                fillInvokableCommunicationTargetInvocationData(request, response, wires, propValues[i], commTargetIds);
            } else {
                if (logDebug)
                    cLogger.text(112, "dispatchPropertyValues",
                            "no WireLocator found for page " + sourcePageId);
            }
        }

        // Now invoke all communication targets...
        dispatchCommunicationTargets(request, response, commTargetIds);
        
        if (logDebug)
            cLogger.exit(112, "dispatchPropertyValues");
    }

    /**
     * Dispatches one value along a wire that is already identified, so no name matching and no
     * target-activation check take place. Unlike dispatchPropertyValues, the wire is looked up on
     * the request's current page, not on the source window's page. DataStoreAccessException is not
     * caught here and reaches the caller.
     */
    public void dispatchWire(HttpServletRequest request, HttpServletResponse response, PortletWindow sourceWindow,
            ObjectID wireId, String propertyValue) throws DataStoreAccessException {

        boolean logDebug = cLogger.isLogging(112);
        if (logDebug)
            cLogger.entry(112, "dispatchWire", new Object[] { propertyValue, wireId,
                    sourceWindow });

        try {
            ObjectID pageId = PortletUtils.getInternalPortletData(request).getPortletWindow().getCompositionId();

            // the wire to dispatch is already known, so its target is
            // dispatched directly
            WireLocator wireLocator = ModelAccessor.getInstance().getWireLocatorForPage(request, response, pageId);
            if (wireLocator != null) {
                Wire wire = wireLocator.findByID(wireId);
                if (logDebug) {
                    cLogger.text(112, "dispatchWire", "window: " + sourceWindow);
                    cLogger.text(112, "dispatchWire", "wire: " + wire);
                }

                CommunicationEndpointLocator locator = sourceWindow
                        .getPortletDefinition().getEndpointProvider().getLocator();
                // The source endpoint is found by the wire's source endpoint ID in the source
                // window's definition, and the string payload becomes the value of that source
                // property.
                CommunicationEndpoint sourceEndpoint = (CommunicationEndpoint) locator.findByID(wire
                        .getSourceEndpointID());
                assert sourceEndpoint instanceof CommunicationSource;

                PropertyValue propertyValueToDispatch = propFactory.createPropertyValue((Property) sourceEndpoint,
                        propertyValue);

                // The target window is resolved on the wire's own target page, so a target on
                // another page can still be reached; if it is missing, nothing is dispatched and
                // only a debug line is logged.
                PortletWindow targetWindow = ModelAccessor.getInstance().getPortletWindow(request, response,
                        wire.getTargetPortletWindowID(), wire.getTargetPageID());
                if (targetWindow != null) {
                    CommunicationTargetInvocationData data = new CommunicationTargetInvocationDataImpl(wire
                            .getTargetEndpointID(), propertyValueToDispatch, targetWindow);
                    dispatchCommunicationTarget(request, response, data);
                } else {
                    if (logDebug)
                        cLogger.text(112, "dispatchWire",
                                "target portlet window with ObjectID " + wire.getTargetPortletWindowID()
                                        + " cannot be found in model for page with ObjectID "
                                        + wire.getTargetPageID());
                }
            } else {
                if (logDebug)
                    cLogger.text(112, "dispatchWire",
                            "no WireLocator found for page " + pageId);
            }
        } catch (PropertyBrokerException e) {
            // Property broker and model failures are logged with different messages and then
            // swallowed.
            cLogger.message(100, "dispatchWire",
                    PropertyBrokerMessages.ERROR_DISPATCHING_WIRE_0, e);
        } catch (ModelException e) {
            cLogger.message(100, "dispatchWire",
                    PropertyBrokerMessages.EXCEPTION_UTILIZING_MODEL_0, e);
        }

        if (logDebug)
            cLogger.exit(112, "dispatchWire");
    }

    /**
     * Invokes a named action on a given window. Unlike the event entry points, a missing or
     * non-target endpoint is both logged and thrown as CommunicationTargetDispatchException, so
     * the caller must handle it.
     */
    public void dispatchAction(HttpServletRequest request, HttpServletResponse response, PortletWindow targetWindow,
            String actionName, String actionPayloadStr) throws PropertyBrokerException {
        boolean logDebug = cLogger.isLogging(111);
        if (logDebug)
            cLogger.entry(111, "dispatchAction", new Object[] { actionName,
                    actionPayloadStr, targetWindow });

        // find the named endpoint in the definition of the concrete portlet
        // window,
        // and select the action.
        PortletDefinition definition = targetWindow.getPortletDefinition();
        CommunicationEndpointLocator locator = definition.getEndpointProvider()
                .getLocator();
        // The action name is searched for as given, without the event name mapping used by
        // dispatchTargetEvent; a null result fails the instanceof test below.
        CommunicationEndpoint commTarget = locator.findByName(actionName);

        if (commTarget instanceof CommunicationTarget) {
            if (logDebug) {
                cLogger.text(111, "dispatchAction", "targetWindow: " + targetWindow);
                cLogger.text(111, "dispatchAction", "commTarget: " + commTarget);
            }
            dispatchTargetViaTempSource(request, response, (CommunicationTarget) commTarget, actionPayloadStr,
                    targetWindow);
            if (cLogger.isLogging(112))
                cLogger.exit(112, "dispatchAction");
        } else {
            cLogger.message(100, "dispatchAction",
                    PropertyBrokerMessages.NO_COMMUNICATION_TARGET_FOUND_ERROR_2, new Object[] { actionName,
                            definition });
            // The same message key and arguments are used for the log entry and the exception.
            throw new CommunicationTargetDispatchException(PropertyBrokerMessages.NO_COMMUNICATION_TARGET_FOUND_ERROR_2,
                    new Object[] { actionName, definition });
        }
    }

    /**
     * Dispatches the given value to the communication target through a
     * temporary source property.
     */
    private void dispatchTargetViaTempSource(HttpServletRequest request, HttpServletResponse response,
            CommunicationTarget commTarget, Object propertyValue, PortletWindow targetWindow)
            throws CommunicationTargetDispatchException {
        // Used when no real source property exists: the temporary source built from the target's
        // data type carries the payload, and the entry points at the target's own object ID on the
        // given window.
        boolean logDebug = cLogger.isLogging(112);
        if (logDebug)
            cLogger.entry(112, "dispatchTargetViaTempSource");
        Property property = PropertyDispatcherUtils.createTempSource(commTarget);
        PropertyValue propertyValueToDispatch = propFactory.createPropertyValue(property, propertyValue);
        dispatchCommunicationTarget(request, response, new CommunicationTargetInvocationDataImpl(commTarget
                .getObjectID(), propertyValueToDispatch, targetWindow));
        if (logDebug)
            cLogger.exit(112, "dispatchTargetViaTempSource");
    }

    /**
     * True only when the wire's target window exists on the wire's target page and the activation
     * utility reports the target, identified by definition ID and target name, as active; a
     * missing window gives false without checking activation.
     */
    private boolean isTargetPresentAndActionActive(HttpServletRequest request, HttpServletResponse response, Wire wire)
            throws ModelException, DataStoreAccessException {
        boolean logDebug = cLogger.isLogging(112);
        if (logDebug)
            cLogger.entry(112, "isTargetPresentAndActionActive");

        boolean retVal = false;

        PortletWindow targetWindow = ModelAccessor.getInstance().getPortletWindow(request, response,
                wire.getTargetPortletWindowID(), wire.getTargetPageID());

        if (targetWindow != null) {
            CommunicationEndpointLocator locator = targetWindow.getPortletDefinition()
                    .getEndpointProvider().getLocator();
            // The wire's target endpoint ID is resolved in the target window's definition and cast
            // to a target; the name of that target is what activation is checked against.
            CommunicationTarget target = (CommunicationTarget) locator.findByID(wire.getTargetEndpointID());

            retVal = CommunicationTargetActivationUtil.isCommunicationTargetActive(request, targetWindow
                    .getPortletDefinition().getObjectID(), target.getName());
        }

        if (logDebug)
            cLogger.exit(112, "isTargetPresentAndActionActive", Boolean
                    .valueOf(retVal));

        return retVal;
    }

    /**
     * Walks every wire from the source window and keeps those whose source endpoint name equals
     * the published property's name. Example: value of property x with wires W1 (source x, same
     * page), W2 (source x, other page, immediate switch) and W3 (source y); if both targets are
     * active, W1 and W2 add entries, W2 also sets the redirect page, and W3 is skipped.
     */
    private void fillInvokableCommunicationTargetInvocationData(HttpServletRequest request,
            HttpServletResponse response, IterableListModel wires, PropertyValue propValue, List cotargetInvocationData)
            throws DataStoreAccessException, ModelException {

        boolean logDebug = cLogger.isLogging(112);
        // Reports only whether any wire exists, which needs an extra iterator over the wire list.
        if (logDebug)
            cLogger.entry(112, "fillInvokableCommunicationTargetInvocationData",
                    propValue, "wires in model: " + wires.iterator().hasNext());

        List crossPageWires = new ArrayList();
        for (Iterator wireIter = wires.iterator(); wireIter.hasNext();) {
            Wire wire = (Wire) wireIter.next();

            // find source and target windows
            PortletWindow sourceWindow = ModelAccessor.getInstance().getPortletWindow(request, response,
                    wire.getSourcePortletWindowID(), wire.getSourcePageID());
            PortletWindow targetWindow = ModelAccessor.getInstance().getPortletWindow(request, response,
                    wire.getTargetPortletWindowID(), wire.getTargetPageID());

            // A wire whose source or target window cannot be resolved on its page is skipped
            // without error, so stale wires do not stop the other wires.
            if (sourceWindow != null && targetWindow != null) { // extra safety
                PortletDefinition sourcePortletDef = sourceWindow.getPortletDefinition();
                CommunicationEndpointLocator locator = sourcePortletDef
                        .getEndpointProvider().getLocator();
                CommunicationSource wireSource = (CommunicationSource) locator
                        .findByID(wire.getSourceEndpointID());
                String wireSourceName = wireSource.getName();
                String publishedSourceName = propValue.getProperty().getName();

                // Matching is by name and case-sensitive, not by endpoint ID, so the published
                // property and the wire source need only share a name.
                if (wireSourceName.equals(publishedSourceName)) {

                    boolean isTargetPresentAndActionActive = isTargetPresentAndActionActive(request, response, wire);

                    if (logDebug)
                        cLogger.text(112,
                                "fillInvokableCommunicationTargetInvocationData",
                                "match between wire source "
                                        + wireSourceName
                                        + " and published source "
                                        + publishedSourceName);

                    if (isTargetPresentAndActionActive) {

                        // Cross-page wires are gathered only after passing the activation check,
                        // so an inactive target never triggers a page switch.
                        if (isCrossPageWire(wire)) {
                            crossPageWires.add(wire);
                        }

                        /*
                         * collect information about the receiving
                         * CommunicationTarget...
                         */
                        cotargetInvocationData.add(new CommunicationTargetInvocationDataImpl(wire
                                .getTargetEndpointID(), propValue, targetWindow));
                    }
                }
            } else {
                if (logDebug)
                    cLogger.text(112,
                            "fillInvokableCommunicationTargetInvocationData",
                            "source or target portlet window cannot be found for wire " + wire);
            }
        }

        /*
         * If target belongs to a different page, and the wire has "Immediate
         * Switch" flag set, set request attribute signalling deferred page
         * switch.
         */
        setCrossPageWireRedirectPage(request, crossPageWires);

        if (logDebug)
            cLogger.exit(112, "fillInvokableCommunicationTargetInvocationData");
    }

    /**
     * Sets the redirect page request attribute to the target page of the first
     * cross page wire that switches immediately.
     */
    private void setCrossPageWireRedirectPage(HttpServletRequest request, List crossWires) {
        // Walks the cross-page wires in collection order and sets the attribute from the first one
        // that asks for an immediate switch and has a target page.
        boolean logDebug = cLogger.isLogging(111);
        if (logDebug)
            cLogger.entry(111, "setCrossPageWireRedirectPage");
        for (Iterator it = crossWires.iterator(); it.hasNext();) {
            Wire wire = (Wire) it.next();
            // Wires without the immediate-switch flag never set a redirect page, even when they
            // cross pages.
            if (wire.isImmediateSwitch()) {
                ObjectID targetPageId = wire.getTargetPageID();
                // don't set redirect page if wire points nowhere
                if (targetPageId == null) {
                    // Skips rather than stops, so a later immediate-switch wire with a target page
                    // can still set the redirect.
                    continue;
                }
                // Only the target page ID is stored under this request attribute key.
                request.setAttribute("com.ibm.wps.propertybroker.xp.redirectpageid", targetPageId);
                if (logDebug)
                    cLogger.text(111, "setCrossPageWireRedirectPage",
                            "set redirect attribute to page " + targetPageId);
                // only the first matching wire sets the redirect page
                break;
            }
        }
        if (logDebug)
            cLogger.exit(111, "setCrossPageWireRedirectPage");
    }

    /**
     * Invoke the actions selected by the supplied list of communication target
     * identifiers, using the supplied corresponding values.
     * 
     * @param commTargetIds
     *            communication targets and values for which the respective
     *            action is to be invoked.
     */
    private void dispatchCommunicationTargets(HttpServletRequest request, HttpServletResponse response,
            List commTargetIds) throws CommunicationTargetDispatchException {
        boolean logDebug = cLogger.isLogging(111);
        if (logDebug)
            cLogger.entry(111, "dispatchCommunicationTargets");

        // A null list is tolerated and treated like an empty one.
        if (commTargetIds != null) {
            for (Iterator it = commTargetIds.iterator(); it.hasNext();) {
                // Entries are invoked in list order, which follows value order first and wire
                // order second.
                CommunicationTargetInvocationData data = (CommunicationTargetInvocationData) it.next();
                dispatchCommunicationTarget(request, response, data);
            }
        }
        if (logDebug)
            cLogger.exit(111, "dispatchCommunicationTargets");
    }

    private void dispatchCommunicationTarget(HttpServletRequest request, HttpServletResponse response,
            CommunicationTargetInvocationData actionData) throws CommunicationTargetDispatchException {
        boolean logDebug = cLogger.isLogging(111);
        if (logDebug)
            cLogger.entry(111, "dispatchCommunicationTarget");

        /* here we dispatch the wired action ... */
        PortletDefinition targetWindowDef = actionData.getTargetPortletWindow().getPortletDefinition();
        CommunicationEndpointLocator locator = targetWindowDef.getEndpointProvider()
                .getLocator();

        // The stored target ID is resolved in the target window's own definition.
        CommunicationEndpoint commEndpoint = (CommunicationEndpoint) locator.findByID(actionData
                .getCommunicationTargetID());
        assert commEndpoint instanceof CommunicationTarget;

        CommunicationTarget commTarget = (CommunicationTarget) commEndpoint;

        if (logDebug)
            cLogger.text(111, "dispatchCommunicationTarget",
                    "CommunicationTarget: " + commEndpoint);

        // If no plug-in accepts the target, nothing is invoked and no error is raised; only trace
        // output shows it.
        for (int i = 0; i < actionDispatcherPlugIns.length; i++) {
            ActionDispatcherPlugIn plugIn = actionDispatcherPlugIns[i];

            if (plugIn.canHandleCommunicationTarget(request, response, commTarget)) {
                if (cLogger.isLogging(111))
                    cLogger.text(111, "dispatchAction", "calling plug in "
                            + "dispatchWiredAction " + plugIn);

                plugIn.dispatchCommunicationTarget(request, response, actionData);
                // Stops after the first accepting plug-in, so a target is never invoked twice by
                // different plug-ins.
                break;
            }
        }

        if (logDebug)
            cLogger.exit(111, "dispatchCommunicationTarget");
    }

    private boolean isCrossPageWire(Wire wire) {
        if (cLogger.isLogging(111))
            cLogger.entry(111, "isCrossPageWire");

        boolean retVal = false;
        if (wire != null) {
            // A wire is cross-page when its source and target page IDs differ; a null wire counts
            // as not cross-page.
            if (wire.getSourcePageID().equals(wire.getTargetPageID())) {
                retVal = false;
            } else {
                retVal = true;
            }
        }

        if (cLogger.isLogging(111))
            cLogger.exit(111, "isCrossPageWire", Boolean.valueOf(retVal));

        return retVal;
    }

}
