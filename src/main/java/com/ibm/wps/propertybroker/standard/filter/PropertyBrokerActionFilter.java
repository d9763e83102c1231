package com.ibm.wps.propertybroker.standard.filter;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.contentaccess.ContentAccessService;
import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.Direction;
import com.ibm.portal.propertybroker.property.Parameter;
import com.ibm.portal.propertybroker.property.ParameterBindingType;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.portal.propertybroker.service.PropertyBrokerServiceException;
import com.ibm.portal.propertybroker.service.PropertyBrokerServiceExtended;
import com.ibm.portal.propertybroker.service.RegistrationFailedException;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pe.pc.std.cmpf.ActionFilter;
import com.ibm.wps.pe.pc.std.cmpf.ActionFilterChain;
import com.ibm.wps.propertybroker.common.property.ActionControllerImpl;
import com.ibm.wps.propertybroker.common.property.LegacyActionType;
import com.ibm.wps.propertybroker.common.property.ParameterControllerImpl;
import com.ibm.wps.propertybroker.common.propertyholder.ActionHolder;
import com.ibm.wps.propertybroker.common.propertyholder.ActionInvocationDataImpl;
import com.ibm.wps.propertybroker.common.propertyholder.PropertyValueHolder;
import com.ibm.wps.propertybroker.common.type.TypeSupport;
import com.ibm.wps.propertybroker.common.utils.wsdl.WSDLRegistrationUtility;
import com.ibm.wps.propertybroker.core.PropertyBroker;
import com.ibm.wps.propertybroker.core.pagecontext.PageContextSupport;
import com.ibm.wps.propertybroker.core.property.PropertyFactory;
import com.ibm.wps.propertybroker.core.store.DataStoreAccessException;
import com.ibm.wps.propertybroker.core.wire.Wire;
import com.ibm.wps.propertybroker.standard.crosspage.CrossPageSupport;
import com.ibm.wps.propertybroker.standard.factory.PropertyBrokerEnvironmentFactory;
import com.ibm.wps.propertybroker.standard.propertyholder.WiredActionInvocationData;
import com.ibm.wps.propertybroker.standard.service.InternalPropertyBrokerService;
import com.ibm.wps.propertybroker.standard.utils.InternalAccessUtils;
import com.ibm.wps.propertybroker.standard.wrapper.ActionRequestWrapper;
import com.ibm.wps.propertybroker.standard.wrapper.ActionResponseWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletException;

/**
 * The Property Broker Action Filter wraps portlet action processing for the
 * Property Broker.<br>
 * The PB Action Filter does the following:<br>
 * - It initializes the Property Broker services by using JNDI.<br>
 * - It contains the method registerActionsIfNecessary that controls when
 * actions are processed.<br>
 * - It gets references to the action dispatcher plug ins that take part
 * in the plug in based action processing.<br>
 * - For each request it checks whether it is a local action
 * (instead of a remote one), and it checks whether the local action has
 * some outgoing wiring associated with it.<br>
 * If the above conditions are met then the action and wiring functionality
 * is called...otherwise no processing is done.<br>
 */
public class PropertyBrokerActionFilter implements ActionFilter {

    /**
     * These service references are filled once by init(). Any of them stays null if its JNDI
     * lookup failed, and the five derived fields are set only when internalBrokerService was
     * found.
     */
    protected InternalPropertyBrokerService internalBrokerService;
    protected PropertyBrokerServiceExtended extendedBrokerService;
    protected InternalAccessUtils internalAccessUtils;
    protected PropertyBroker broker;
    protected PageContextSupport pageContextSupport;
    protected PropertyFactory propertyFactory;
    protected ActionDispatcherPlugIn actionDispatcherPlugIns[];
    protected ContentAccessService contentAccessService;
    protected CrossPageSupport crossPageSupport;

    /**
     * This is read and written only inside the synchronized init(). It is set to true even when
     * the lookups fail, so a failed lookup is not retried on later requests.
     */
    protected boolean isInitialized = false;

    /**
     * Constructor
     */
    public PropertyBrokerActionFilter() {
        if (log.isLogging(111)) {
            log.entry(111, "constructor");
        }
        if (log.isLogging(111)) {
            log.exit(111, "constructor");
        }
    }

    /**
     * This is synchronized so that concurrent first requests perform the JNDI lookups once. Every
     * later call still takes the monitor before seeing isInitialized.
     */
    protected synchronized void init() {
        if (log.isLogging(111)) {
            log.entry(111, "init");
        }
        if (!isInitialized) {
            if (log.isLogging(111)) {
                log.text(111, "init", "using JNDI to find broker services, this should only happen once");
            }
            // Any Throwable here is logged and swallowed. Fields assigned before the failure keep
            // their values, and the rest stay null.
            try {
                Context ctx = new InitialContext();
                PortletServiceHome serviceHome = (PortletServiceHome)ctx.lookup("portletservice/com.ibm.wps.propertybroker.standard.service.InternalPropertyBrokerService");
                internalBrokerService = (InternalPropertyBrokerService)serviceHome.getPortletService(InternalPropertyBrokerService.class);
                serviceHome = (PortletServiceHome)ctx.lookup("portletservice/com.ibm.portal.propertybroker.service.PropertyBrokerServiceExtended");
                extendedBrokerService = (PropertyBrokerServiceExtended)serviceHome.getPortletService(PropertyBrokerServiceExtended.class);
                serviceHome = (PortletServiceHome)ctx.lookup("portletservice/com.ibm.portal.portlet.service.contentaccess.ContentAccessService");
                contentAccessService = (ContentAccessService)serviceHome.getPortletService(ContentAccessService.class);
                propertyFactory = PropertyBrokerEnvironmentFactory.createPropertyFactory();
            } catch (Throwable e) {
                log.message(100, "init", PropertyBrokerMessages.INITIALIZATION_EXCEPTION_0, e);
            }
            // The derived references are taken only from a found internal service. Otherwise
            // actionDispatcherPlugIns stays null, which makes pre- and post-processing do nothing.
            if (internalBrokerService != null) {
                internalAccessUtils = internalBrokerService.getInternalAccessUtils();
                broker = internalBrokerService.getPropertyBroker();
                actionDispatcherPlugIns = internalBrokerService.getActionDispatcherPlugIns();
                pageContextSupport = internalBrokerService.getPageContextSupport();
                crossPageSupport = internalBrokerService.getCrossPageSupport();
            }
            // This is set regardless of whether the lookups above succeeded.
            this.isInitialized = true;
        }
        if (log.isLogging(111)) {
            log.exit(111, "init");
        }
    }

    protected void destroy() {

    }

    /**
     * ProcessAction
     */
    public void processAction(
        ActionRequest request,
        ActionResponse response,
        ActionFilterChain chain) throws PortletException, IOException {

        if (log.isLogging(111)) {
            log.entry(111, "processAction", new Object[] { request, response, chain });
        }

        // This must run before anything below reads the service fields.
        init();

        // A portlet preference is checked for the existence of a register_actions_from_action_filter  portlet preference
        String actionProcessingString = request.getPreferences().getValue("com.ibm.wps.propertybroker.standard.filter.PropertyBrokerActionFilter.register_actions_from_action_filter", null);

        // Registration is enabled only by the value "true", ignoring case and surrounding
        // whitespace. A missing preference or any other value skips it.
        if((actionProcessingString != null)  && (actionProcessingString.trim().equalsIgnoreCase("true"))) 
           registerActionsIfNecessary(request, response);

        // wrap the request and repsonse for te chain
        ActionRequestWrapper wrappedRequest = new ActionRequestWrapper(request);
        // The same wrappers go through the chain and into postProcessAction. Render parameters the
        // portlet sets during the chain are therefore readable from wrappedResponse afterwards.
        ActionResponseWrapper wrappedResponse = new ActionResponseWrapper(response);

        // check for local invocation (same portlet, not redirect)
        // if true, look for matches in the action configuration -- if found the wrapped response will have been changed
        boolean stopProcessingAction = preProcessAction(wrappedRequest, wrappedResponse);
        // When the plugins stop delivery, the chain is skipped, but postProcessAction below still
        // runs.
        if (stopProcessingAction) {
            // field has been set to indicate that the action was changed,
            // and that the standard processing should be halted.
        } else {
            // no changes in action processing were done, so let the chain continue
            chain.processAction(wrappedRequest, wrappedResponse);
            // there may be new render parameters from the chain
        }
        // postprocessing appropriate?
        postProcessAction(wrappedRequest, wrappedResponse);

        if (log.isLogging(111)) {
            log.exit(111, "processAction");
        }
    }

    /**
     * This method does any pre-processing of data and/or params prior to calling
     * the chain or prior to changing the action to a new action.
     * It returns true if action delivery should be stopped.
     * @param request
     * @param response
     * @return true if the chain should not be called
     */
    private boolean preProcessAction(ActionRequestWrapper request, ActionResponse response) {
        // Returns false, letting the chain run, when there are no plugins, the invocation is not
        // local, or no plugin modified the action.
        boolean rv = false;
        if (log.isLogging(111)) {
            log.entry(111, "preProcessAction");
        }
        // Both fields are assigned in the same init block. Testing the plugins first keeps
        // internalAccessUtils from being used when init found no internal service.
        if (actionDispatcherPlugIns != null && actionDispatcherPlugIns.length > 0) {
            if (internalAccessUtils.isLocalInvocation(request)) {
                rv = modifyAction(request, response);
            }
        }
        if (log.isLogging(111)) {
            log.exit(111, "preProcessAction", rv);
        }
        return rv;
    }

    /**
     * This method does the post processing when a portlet action has
     * finished.  It extracts the values of the action's output parameters
     * and feeds them to action plugins for any connected actions.
     * @param request
     * @param response
     */
    private void postProcessAction(ActionRequestWrapper request, ActionResponseWrapper response) {
        if (log.isLogging(111)) {
            log.entry(111, "postProcessAction");
        }
        // look for plugins
        if (actionDispatcherPlugIns != null && actionDispatcherPlugIns.length > 0) {
            // continue only if the request is local
            if (internalAccessUtils.isLocalInvocation(request)) {
                // Each step below continues only if the previous one yielded something. A null or
                // empty result at any stage ends post-processing silently.
                Object portletDefnId = internalAccessUtils.getPortletDefinitionId(request);
                // continue only if there is a portlet action name
                String sourcePortletActionName = getPortletActionName(request, portletDefnId);
                if (sourcePortletActionName != null) {
                    // continue only if there are output parameters to the action (outcomes when action done)
                    Parameter[] outputParams = getOutputParameters(request, portletDefnId, sourcePortletActionName);
                    // A null result means the action was not found, the lookup threw, or the
                    // action has no parameter list. An empty array, meaning the action exists but
                    // has no OUT parameters, skips the decode retry.
                    if (outputParams == null) {
                        // a good chance that this could be a struts action...need to decode it and fetch
                        // the outcomes for the struts action
                        String decodedPortletActionName = decodeStrutsActionName(request, response, sourcePortletActionName);
                    	// The retry is made only when a plugin decoded a different name. The same
                    	// name would just repeat the lookup that already returned null.
                    	if((decodedPortletActionName != null) && (decodedPortletActionName.equals(sourcePortletActionName)==false))
                    		outputParams = getOutputParameters(request, portletDefnId, decodedPortletActionName);
                    }
                    // An empty array of output parameters stops here as well.
                    if (outputParams != null && outputParams.length > 0) {
                        // continue only if there are values for output parameters on this request
                        PropertyValue[] propValues = getPropertyValuesFromParams(request, response, outputParams);
                        if (propValues != null && propValues.length > 0) {
                            // continue only if there are wires from the portlet it, action name, and user id
                            Wire[] wires = getAllWiresForUser(request);
                            // subset of logic here... find wires associated with the supplied property values,
                            // filter target actions for those that are active, etc and get the INPUT parameter
                            // target values needed to pass to the action
                            // the result is a map keyed with a target action and values AIDList of wires with these properties
                            Map actionsAndWiredAidList = filterWiresAndGetTargetActions(request, wires, propValues);
                            // use the map to dispatch the actions
                            dispatchTargetActions(request, response, actionsAndWiredAidList);
                        }
                    }
                }
            }
        }
        if (log.isLogging(111)) {
            log.exit(111, "postProcessAction");
        }
    }

    /**
     * Get portlet action name from the request.
     * @param request
     * @param portletDefnId
     * @return the portlet action name, null if not found
     */
    private String getPortletActionName(ActionRequest request, Object portletDefnId) {
        String rv = null;
        if (log.isLogging(111)) {
            log.entry(111, "getPortletActionName");
        }
        if (request != null) {
            try {
                // The broker supplies candidate request parameter names in order. The first one
                // with a non-empty value wins, with any "?" suffix removed: "doSearch?x=1" becomes
                // "doSearch". Any exception is logged and null is returned.
                String[] actionNameParams = broker.getActionNameParameters(request, portletDefnId);
                if (actionNameParams != null) {
                    for (int ctr = 0; ctr < actionNameParams.length; ctr++) {
                        String key = actionNameParams[ctr];
                        if (log.isLogging(112)) {
                            log.text(112, "getPortletActionName", "checking request for key " + key + "...");
                        }
                        String value = request.getParameter(key);
                        if (value != null && value.length() > 0) {
                            rv = removeParametersIfNeeded(value);
                            if (log.isLogging(112)) {
                                log.text(112, "getPortletActionName", "found action name = " + rv);
                            }
                            break;
                        }
                    }
                }
            } catch (Exception ex) {
                log.text(100, "getPortletActionName", "error determining sourceActionName", null, ex);
            }
        }
        if (log.isLogging(111)) {
            log.exit(111, "getPortletActionName", rv);
        }
        return rv;
    }

    /**
     * Decode struts action name by looking for a plugin than handles 
     * Struts data and letting it do the decoding.  If no plugin
     * can handle the Struts decode, null is returned.
     * @param request
     * @param response
     * @param actionName
     * @return the decoded name, if not null, this indicates a struts
     * action.
     */
    private String decodeStrutsActionName(ActionRequest request, ActionResponse response, String actionName) {
        if (log.isLogging(111)) {
            log.entry(111, "decodeStrutsActionName");
        }
        String rv = null;
        // This is called only when the plugin array is non-empty, since postProcessAction checked
        // it. The first plugin whose canDecodeActionName is true decides, even if it returns null,
        // and later plugins are not asked.
        for (int pctr = 0; pctr < actionDispatcherPlugIns.length; pctr++) {
            ActionDispatcherPlugIn plugIn = actionDispatcherPlugIns[pctr];
            if (plugIn.canDecodeActionName(request, response)) {
                if (log.isLogging(112)) {
                    log.text(112, "decodeStrutsActionName", "calling plugin DecodeActionName " + plugIn);
                }
                String value = plugIn.decodeActionName(request, response, actionName);
                rv = removeParametersIfNeeded(value);
                break;
            }
        }
        if (log.isLogging(111)) {
            log.exit(111, "decodeStrutsActionName", rv);
        }
        return rv;
    }

    /**
     * Remove parameter portion of string if any exist
     * @param value
     * @return the value with no parameters
     */
    private String removeParametersIfNeeded(String value) {
        String rv = null;
        if (log.isLogging(111)) {
            log.entry(111, "removeParametersIfNeeded");
        }
        if (value != null) {
            int loc = value.indexOf("?");
            // The test is loc > 0, not >= 0, so a value starting with "?" is kept whole rather
            // than reduced to an empty name. Examples: "edit?id=7" becomes "edit", "?a=b" stays
            // "?a=b", and null stays null.
            if (loc > 0) {
                if (log.isLogging(112)) {
                    log.text(112, "removeParametersIfNeeded", "stripping parameters starting at location = " + loc);
                }
                rv = value.substring(0, loc);
            } else {
                rv = value;
            }
        }
        if (log.isLogging(111)) {
            log.exit(111, "removeParametersIfNeeded", rv);
        }
        return rv;
    }

    /**
     * Get the output parameters for the source action
     * @param request
     * @param portletDefnId
     * @param actionName
     * @return the parameters, if any
     */
    private Parameter[] getOutputParameters(ActionRequest request, Object portletDefnId, String actionName) {
        Parameter[] rv = null;
        if (log.isLogging(111)) {
            log.entry(111, "getOutputParameters");
        }
        ArrayList outParams = new ArrayList();
        try {
            // If getAction returns null, getParametersForAction returns null, the same result as
            // the exception path.
            Action sourceAction = broker.getAction(request, portletDefnId, actionName);
            rv = getParametersForAction(sourceAction, Direction.OUT);
        } catch (Exception ex) {
            log.message(100, "getOutputParameters", PropertyBrokerMessages.EXCEPTION_0, ex);
        }
        if (log.isLogging(111)) {
            log.exit(111, "getOutputParameters", rv);
        }
        return rv;
    }

    /**
     * This method takes the out parameters that map the action's output
     * properties and fetches their values according to each parameter's binding type.
     * It returns the property values that were found.
     * @param request
     * @param response
     * @param params
     * @return array of property values found, null if no parameters have values
     */
    private PropertyValue[] getPropertyValuesFromParams(ActionRequest request, ActionResponseWrapper response, Parameter[] params) {
        PropertyValue[] rv = null;
        if (log.isLogging(111)) {
            log.entry(111, "getPropertyValuesFromParams");
        }
        ArrayList list = new ArrayList();
        // params is non-null and non-empty here, as checked by postProcessAction.
        for (int ctr = 0; ctr < params.length; ctr++) {
            Parameter param = params[ctr];
            Object value = getValueForParam(request, response, param);
            // Null means the value is absent and the parameter is skipped. NULL_VALUE means
            // present with a null value, and a PropertyValue holding null is created. Because the
            // test uses equals, a real value equal to "NULL_VALUE" is also turned into null.
            if (value != null) {
                if (value.equals(NULL_VALUE)) {
                    value = null;
                }
                PropertyValue propertyValue = propertyFactory.createPropertyValue(param.getProperty(), value);
                list.add(propertyValue);
                if (log.isLogging(112)) {
                    log.text(112, "getPropertyValuesFromParams", "found a value for param, created new PropertyValue, " + "param = " + param.getName() + ",  " + "value = " + value);
                }
            }
        }
        // Returns null, not an empty array, when no parameter had a value.
        if (!list.isEmpty()) {
            rv = (PropertyValue[])list.toArray(new PropertyValue[0]);
        }
        if (log.isLogging(111)) {
            log.exit(111, "getPropertyValuesFromParams");
        }
        return rv;
    }

    /**
     * Get all wires for a user.
     * @param request
     * @return the wires array
     */
    private Wire[] getAllWiresForUser(ActionRequest request) {
        Wire[] rv = null;
        if (log.isLogging(111)) {
            log.entry(111, "getAllWiresForUser");
        }
        // Wires are looked up for the source portlet entity, the current user and the current
        // page.
        Object portletEntityId = internalAccessUtils.getPortletEntityId(request);
        Object sourceContainerId = internalAccessUtils.getPageId(request);
        Object wireUserId = internalAccessUtils.getUserId(request);
        try {
            rv = broker.getWires(request, portletEntityId, wireUserId, sourceContainerId);
            if (log.isLogging(112) && rv != null) {
                log.text(112, "getAllWiresForUser", "number of wires fetched = " + rv.length);
            }
        } catch (Exception ex) {
            log.message(100, "getAllWiresForUser", PropertyBrokerMessages.EXCEPTION_0, ex);
        }
        if (log.isLogging(111)) {
            log.exit(111, "getAllWiresForUser");
        }
        return rv;
    }

    /**
     * This method filters wires to find those that match the supplied output
     * property values.  Then it gets the corresponding target actions and
     * builds the AIDList for each action.  The result is a Map with each
     * active action for the page/session being the key, and a list of
     * action invocation data as the value.
     * @param request
     * @param wires
     * @param propValues
     * @return the map or null if no results
     */
    private Map filterWiresAndGetTargetActions(ActionRequest request, Wire[] wires, PropertyValue[] propValues) {
        Map rv = null;
        if (log.isLogging(111)) {
            log.entry(111, "filterWiresAndGetTargetActions");
        }
        // avoid any error situations (no wires, no propset for this portal, etc)
        if ((wires != null) && (wires.length > 0)) {
            // One global session id is used for the active check on every wire.
            Object globalSessionId = internalAccessUtils.getGlobalSessionId(request);
            HashMap map = new HashMap();
            // Each wire yields at most one invocation. The first matching property value whose
            // target action is active ends the inner loop, whether the wire is cross-page or not.
            // An inactive target or an exception moves on to the next property value.
            for (int wireCtr = 0; wireCtr < wires.length; wireCtr++) {
                Wire wire = wires[wireCtr];
                Property wireSourceProperty = null;
                try {
                    wireSourceProperty = broker.getProperty(request, wire.getSourceDefinitionId(), wire.getSourcePropertyName());
                    if (log.isLogging(112) && wireSourceProperty != null) {
                        log.text(112, "filterWiresAndGetTargetActions", "wireSourceProperty = " + wireSourceProperty.getName());
                    }
                } catch (Exception ex) {
                    log.message(100, "filterWiresAndGetTargetActions", PropertyBrokerMessages.EXCEPTION_0, ex);
                }
                if (wireSourceProperty == null) {
                    // testing for this should never be needed, but in case it is
                    if (log.isLogging(110)) {
                        log.text(110, "filterWiresAndGetTargetActions", "wireSourceProperty was null, moving on...");
                    }
                } else {
                    for (int propCtr = 0; propCtr < propValues.length; propCtr++) {
                        Property prop = propValues[propCtr].getProperty();
                        // if the supplied propvalue property matches wire source property,
                        // fetch the values for the action params and collect the action
                        if (TypeSupport.canTypeBeTransformed(prop, wireSourceProperty)) {
                            if (log.isLogging(112)) {
                                log.text(112, "filterWiresAndGetTargetActions", "found output property to input property match = " + prop.getName());
                            }
                            // found a match!!! now need to get the action, etc
                            String targetActionName = wire.getTargetActionName().trim();
                            Object targetEntityId = wire.getTargetEntityId();
                            Object targetDefnId = wire.getTargetDefinitionId();
                            try {
                                boolean isActionActive = broker.isActionActive(targetEntityId, targetDefnId, globalSessionId, targetActionName);
                                if (isActionActive) {
                                    if (log.isLogging(111)) {
                                        log.text(111, "filterWiresAndGetTargetActions", "action is active");
                                    }
                                    Action targetAction = broker.getAction(request, targetDefnId, targetActionName);
                                    // Special processing to check for Cross page wires
                                    boolean isCrossPageWire = testForCrossPageWire(wire);
                                    // Cross-page wires are handed to crossPageSupport and never
                                    // added to the map, so they are not dispatched by this filter.
                                    if (isCrossPageWire) {
                                        crossPageSupport.activateCrossPageWire(internalAccessUtils.getHttpServletRequest(request), wire, propValues[propCtr], targetAction);
                                        // assume only one prop match, and quit looking for a match
                                        break;
                                    }
                                    ArrayList wiredAIDList = null;
                                    // The map is keyed by Action, relying on its equals and
                                    // hashCode. Several wires to the same target action collect in
                                    // one list and produce one dispatch carrying all their
                                    // invocation data.
                                    if (map.containsKey(targetAction)) {
                                        if (log.isLogging(111)) {
                                            log.text(111, "filterWiresAndGetTargetActions", "target action WAS in map, fetching vector with lists from there");
                                        }
                                        wiredAIDList = (ArrayList)map.get(targetAction);
                                    } else {
                                        if (log.isLogging(111)) {
                                            log.text(111, "filterWiresAndGetTargetActions", "target action was NOT in map, creating a new vector and lists");
                                        }
                                        wiredAIDList = new ArrayList();
                                        map.put(targetAction, wiredAIDList);
                                    }
                                    // create the AIDS and the AID list for this action
                                    ObjectID piid = (ObjectID)wire.getSourceEntityId();
                                    PropertyValueHolder propValueHolder = new PropertyValueHolder(piid, propValues[propCtr]);
                                    ActionHolder actionHolder = new ActionHolder(piid, targetAction);
                                    ActionHolder actions[] = { actionHolder };
                                    ActionInvocationDataImpl aid = new ActionInvocationDataImpl(propValueHolder, actions, wire);
                                    wiredAIDList.add(aid);
                                    // assume only one prop match, and quit looking for a match
                                    break;
                                }
                            } catch (Exception ex) {
                                log.message(100, "filterWiresAndGetTargetActions", PropertyBrokerMessages.EXCEPTION_0, ex);
                            }
                        }
                    }
                }
            }
            // Returns null rather than an empty map when nothing matched.
            if (!map.isEmpty()) {
                rv = map;
            }
        } else {
            if (log.isLogging(110)) {
                log.text(110, "filterWiresAndGetTargetActions", "no wires were passed in so quitting...");
            }
        }
        if (log.isLogging(111)) {
            log.exit(111, "filterWiresAndGetTargetActions", rv);
        }
        return rv;
    }

    /**
     * Should the wire be handled as a cross page wire?  Cross page wires occur when the
     * source and target containers are different.  No other conditions are considered.
     * @param wire
     * @return true if cross page wire, false if not.
     */
    private boolean testForCrossPageWire(Wire wire) {
        if (log.isLogging(111)) {
            log.entry(111, "testForCrossPageWire");
        }
        boolean rv = false;
        // Any difference between the source and target container ids makes this a cross-page wire.
        // A non-null source container id is assumed.
        if (wire != null && !wire.getSourceContainerId().equals(wire.getTargetContainerId())) {
            rv = true;
        }
        if (log.isLogging(111)) {
            log.exit(111, "testForCrossPageWire", rv);
        }
        return rv;
    }

    /**
     * For each action in the map, dispatch the action
     * @param request
     * @param response
     * @param actionsAndWires
     */
    private void dispatchTargetActions(ActionRequest request, ActionResponseWrapper response, Map actionsAndWires) {
        if (log.isLogging(111)) {
            log.entry(111, "dispatchMatchedActions");
        }
        if (actionsAndWires != null) {
            // HashMap order applies, so the order in which different target actions are dispatched
            // is unspecified.
            for (Iterator it = actionsAndWires.keySet().iterator(); it.hasNext();) {
                Action action = (Action)it.next();
                ArrayList wiredAIDList = (ArrayList)actionsAndWires.get(action);
                WiredActionInvocationData[] wiredAID = (WiredActionInvocationData[])wiredAIDList.toArray(new WiredActionInvocationData[0]);
                dispatchAction(request, response, action, wiredAID);
            }
        }
        if (log.isLogging(111)) {
            log.exit(111, "dispatchMatchedActions");
        }
    }

    /**
     * For this param in the source action, find out where the input or source
     * parameter value came from and get it.
     *  
     * @param request
     * @param response
     * @param param
     * @return the extracted value
     */
    private Object getValueForParam(ActionRequest request, ActionResponseWrapper response, Parameter param) {
        if (log.isLogging(111)) {
            log.entry(111, "getValueForParam");
        }
        Object propValue = null;
        String paramName = param.getName();
        ParameterBindingType bindType = param.getBindingType();
        if (log.isLogging(112)) {
            log.text(112, "getValueForParam", "param name and binding type = " + paramName + ", " + bindType);
        }
        // Binding types are compared by identity. A binding type not listed here yields null, and
        // the parameter is treated as absent.
        if (bindType == ParameterBindingType.REQUEST_PARAMETER) {
            propValue = request.getParameter(paramName);

            // Present-but-null is distinguished from absent only when the parameter asks for it.
            // The name must then appear among the request parameter names, and the NULL_VALUE
            // marker is returned.
            if (propValue == null && param.isPresentIfNullValue()) {
                Enumeration parameterNames = request.getParameterNames();
                if (isStringInEnumeration(parameterNames, paramName)) {
                    propValue = NULL_VALUE;
                }
            }
        } else if (bindType == ParameterBindingType.REQUEST_ATTRIBUTE) {
            propValue = request.getAttribute(paramName);

            if (propValue == null && param.isPresentIfNullValue()) {
                Enumeration attributeNames = request.getAttributeNames();
                if (isStringInEnumeration(attributeNames, paramName)) {
                    propValue = NULL_VALUE;
                }
            }
        } else if (bindType == ParameterBindingType.SESSION_ATTRIBUTE) {
            propValue = request.getPortletSession().getAttribute(paramName);

            if (propValue == null && param.isPresentIfNullValue()) {
                Enumeration attributeNames = request.getPortletSession().getAttributeNames();
                if (isStringInEnumeration(attributeNames, paramName)) {
                    propValue = NULL_VALUE;
                }
            }
        } else if (bindType == ParameterBindingType.RENDER_PARAMETER) {
            // This reads from the response wrapper, so render parameters set by the portlet during
            // the chain are seen here.
            propValue = response.getRenderParameter(paramName);

            if (propValue == null && param.isPresentIfNullValue()) {
                Enumeration renderParameterNames = response.getRenderParameterNames();
                if (isStringInEnumeration(renderParameterNames, paramName)) {
                    propValue = NULL_VALUE;

                }
            }
        }
        if (log.isLogging(111)) {
            log.exit(111, "getValueForParam", propValue);
        }
        return propValue;
    }

    /**
     * Look into the supplied enumeration for the search name string.  If it exists, return true.
     * Return false if not found.
     * @param enumeration
     * @param searchName
     * @return true or false
     * @throws IllegalArgumentException if the enumeration or the search name is null
     */
    private boolean isStringInEnumeration(Enumeration enumeration, String searchName) {
        if (log.isLogging(111)) {
            log.entry(111, "isStringInEnumeration");
        }
        boolean rv = false;
        // Both arguments must be non-null. All callers pass name enumerations from the request,
        // session or response wrapper.
        if (enumeration == null || searchName == null) {
            throw new IllegalArgumentException("A required parameter is missing");
        }
        String enumName;
        while (enumeration.hasMoreElements()) {
            // Every element is cast to String, so a non-String element throws ClassCastException.
            enumName = (String)enumeration.nextElement();
            if (enumName.equals(searchName)) {
                rv = true;
                break;
            }
        }
        if (log.isLogging(111)) {
            log.exit(111, "isStringInEnumeration", rv);
        }
        return rv;
    }

    /**
     * Look for a plugin that can handle this action and call dispatchWiredAction
     * @param request
     * @param response
     * @param action
     * @param wiredAID
     */
    private void dispatchAction(ActionRequest request, ActionResponse response, Action action, WiredActionInvocationData[] wiredAID) {
        if (log.isLogging(111)) {
            log.entry(111, "dispatchAction");
        }
        // Only the first plugin that accepts the action dispatches it. If no plugin accepts, the
        // action is silently not dispatched.
        for (int pctr = 0; pctr < actionDispatcherPlugIns.length; pctr++) {
            ActionDispatcherPlugIn plugIn = actionDispatcherPlugIns[pctr];
            if (plugIn.canHandleAction(request, response, action)) {
                if (log.isLogging(111)) {
                    log.text(111, "dispatchAction", "calling plug in dispatchWiredAction " + plugIn);
                }
                plugIn.dispatchWiredAction(request, response, action, wiredAID);
                // only need to have one plugin handle the action, so break out
                break;
            }
        }
        if (log.isLogging(111)) {
            log.exit(111, "dispatchAction");
        }
    }

    /**
     * Look for plugins that will modify the action and return a value
     * of whether action processing should be stopped or not.
     * @param request
     * @param response
     * @return true if action processing is to stop
     */
    private boolean modifyAction(ActionRequest request, ActionResponse response) {
        boolean shouldStopActionProcessing = false;
        if (log.isLogging(111)) {
            log.entry(111, "modifyAction");
        }
        // Plugins are asked in array order. One that offers to modify but whose modifyAction
        // returns false does not end the search. The stop decision comes only from the plugin that
        // actually modified the action.
        for (int pctr = 0; pctr < actionDispatcherPlugIns.length; pctr++) {
            ActionDispatcherPlugIn plugIn = actionDispatcherPlugIns[pctr];
            if (plugIn.willModifyAction(request, response)) {
                if (plugIn.modifyAction(request, response)) {
                    shouldStopActionProcessing = plugIn.stopActionDelivery(request, response);
                    break;										// stop at the first plugin that actually modified the action
                }
            }
        }
        if (log.isLogging(111)) {
            log.exit(111, "modifyAction", shouldStopActionProcessing);
        }
        return shouldStopActionProcessing;
    }

    /**
     *  This method retrieves the parameters of a given action whose
     *  property has the specified direction.
     * @param action
     * @param direction one of the three possible directions
     * @return the parameters with the direction specified, or null if the
     * action or direction is null or the action has no parameters
     */
    private Parameter[] getParametersForAction(Action action, Direction direction) {
        Parameter[] rv = null;
        if (log.isLogging(111)) {
            log.entry(111, "getParametersForAction");
        }
        // Directions are compared by identity. The result is null when the action or its parameter
        // list is null, and an empty array when no parameter has the requested direction.
        if (action != null && direction != null) {
            ArrayList parameters = new ArrayList();
            Parameter[] allParameters = action.getParameters();
            if (allParameters != null) {
                if (log.isLogging(112)) {
                    log.text(112, "getParametersForAction", "total number of input and output params = " + allParameters.length);
                }
                for (int ctr = 0; ctr < allParameters.length; ctr++) {
                    Parameter param = allParameters[ctr];
                    Property prop = param.getProperty();
                    // Parameters without a property are skipped.
                    if (prop != null) {
                        if (prop.getDirection() == direction) {
                            parameters.add(param);
                            if (log.isLogging(112)) {
                                log.text(112, "getParametersForAction", "found param = " + param.getName());
                            }
                        }
                    }
                }
                rv = (Parameter[])parameters.toArray(new Parameter[0]);
            } else {
                log.text(100, "getParametersForAction", "error getting parameters from action");
            }
        }
        if (log.isLogging(111)) {
            log.exit(111, "getParametersForAction", rv);
        }
        return rv;
    }

    /**
     * @param request
     * @param response
     */
    private void registerActionsIfNecessary(ActionRequest request, ActionResponse response) {
        Action[] actionList;

        // Check if the wsdl file has been specified
        // If the wsdl file has not been specified then there is no need for
        // processing actions.
        if (!isActionProcessingNecessary(request))
            return;

        // Get the action file name
        String actionFileName = request.getPreferences().getValue("com.ibm.portal.propertybroker.wsdllocation", null);

        // A blank file name skips the forced unregister below. Execution still falls through to
        // the action lookup and listener registration.
        if (actionFileName != null && !actionFileName.trim().equals("")) {
            boolean processAgain = false;
            // If the action is not forced then if not registered we need to process it
            // Retrieve the force_action_processing
            String actionsProcessed = request.getPreferences().getValue("com.ibm.wps.propertybroker.standard.filter.PropertyBrokerActionFilter.force_action_processing", null);
            if (actionsProcessed != null) {
                String _actionsProcessed = actionsProcessed.trim().toLowerCase();
                if (_actionsProcessed.equals("false")) {
                    processAgain = true;
                }
            }
            if (processAgain) {
                if (log.isLogging(111)) {
                    log.text(111, "registerActionsIfNecessary", "Action file processing is forced.");
                }

                // Check if the actions have already been processed in this session
                boolean alreadyProcessed = false;
                // Without a portlet session there is nowhere to record the state, so the
                // unregister is skipped.
                if (request.getPortletSession() != null) {
                    String _alreadyProcessed = (String)request.getPortletSession().getAttribute("com.ibm.wps.propertybroker.standard.filter.PropertyBrokerActionFilter.force_action_processing");
                    if (_alreadyProcessed != null) {
                        // Found processed attribute in the session
                        alreadyProcessed = _alreadyProcessed.trim().toLowerCase().equals("true");
                    }
                } else {
                    // no portlet session: treat the actions as already processed
                    alreadyProcessed = true;
                }

                // If the actions have not been processed in this session we need to issue an unregister
                if (!alreadyProcessed) {
                    if (log.isLogging(111)) {
                        log.text(111, "registerActionsIfNecessary", "Processing action file for first time in this session.");
                    }
                    try {
                        // A failed unregister is logged, and registration below still proceeds.
                        extendedBrokerService.unregisterActions(request);
                    } catch (PropertyBrokerServiceException e) {
                        log.message(100, "registerActionsIfNecessary", PropertyBrokerMessages.EXCEPTION_1, new Object[] { "PropertyBrokerServiceException" }, e);
                    }
                }
            }
        }

        try {
            // The empty default means a DataStoreAccessException is handled like "no actions
            // registered", so the file is parsed.
            actionList = new Action[0];
            try {
                // Fetch actions
                Object portletDefId = internalAccessUtils.getPortletDefinitionId(request);
                actionList = broker.getActions(request, portletDefId);
            } catch (DataStoreAccessException e) {
                log.message(100, "registerActionsIfNecessary", PropertyBrokerMessages.EXCEPTION_1, new Object[] { "DataStoreAccessException" }, e);
            }

            Action[] aactionArray = new Action[0];
            // The action file is parsed only when no actions exist yet for this portlet
            // definition.
            if ((actionList.length == 0)) {

                if (log.isLogging(111)) {
                    log.text(111, "registerActionsIfNecessary", "No actions registered");
                }

                // Process the action file if it exists
                if (actionFileName != null) {
                    if (log.isLogging(111)) {
                        log.text(111, "registerActionsIfNecessary", "Reading actions from:" + actionFileName);
                    }

                    InputStream actionFileIS = null;
                    // Relative names are resolved against the portlet context. Any other name is
                    // read through ContentAccessService.
                    if (internalAccessUtils.isRelativeURL(actionFileName)) {
                        actionFileIS = request.getPortletSession().getPortletContext().getResourceAsStream(actionFileName);
                        if (actionFileIS == null) {
                            log.text(101, "registerActionsIfNecessary", "Could not load wsdl file as input stream: " + actionFileName + ". Cannot register actions.");
                            // Returning here also skips the property listener registration and the
                            // session attribute at the end.
                            return;
                        }
                    } else {
                        try {
                            if (log.isLogging(111)) {
                                log.text(111, "registerActionsIfNecessary", "The WSDL file is located at an absolute URL.  This is not currently support.");
                            }
                            actionFileIS = contentAccessService.getInputStream(actionFileName, request, response);
                        } catch (Throwable t) {
                            // Any Throwable leaves actionFileIS null. Parsing is then skipped, but
                            // listener registration and the session attribute still happen.
                            log.text(100, "registerActionsIfNecessary", "Exception encountered accessing action file using ContentAccessService: " + actionFileName, t);
                        }
                    }

                    if (actionFileIS != null) {
                        if (log.isLogging(111)) {
                            log.text(111, "registerActionsIfNecessary", "Action file input stream obtained, proceeding with action registration");
                        }

                        ObjectID portletDefnId = internalAccessUtils.getPortletDefinitionId(request);

                        User user = internalAccessUtils.getUser(request);

                        Locale[] supportedLocales = new Locale[1];
                        Locale defaultLocale = internalAccessUtils.getPortalDefaultLocale(request);
                        if (defaultLocale == null) {
                            log.text(100, "registerActionsIfNecessary", "No default portal locale found. Using English locale.");
                            defaultLocale = Locale.ENGLISH;
                        }

                        supportedLocales = new Locale[1];
                        supportedLocales[0] = defaultLocale;

                        boolean isVendor = true;

                        try {
                            WSDLRegistrationUtility.parseWSDLAndRegister(portletDefnId, actionFileIS, new Locale[] { }, new HashMap(), user, isVendor);
                        } finally {
                            try {
                                actionFileIS.close();
                            } catch (IOException e) {
                                log.text(100, "registerActionsIfNecessary", "Unexpected exception closing input stream for URL: " + actionFileName, e);
                            }
                        }
                    }
                }
            }

            // This runs whether or not the file was parsed, including when actions were already
            // registered.
            registerPropertyListenerActionIfNecessary(request);

        } catch (Exception e) {
            // Any exception from the fetch, parse or listener registration ends up here, after
            // being logged. The session attribute below is still set.
            log.message(100, "registerActionsIfNecessary", PropertyBrokerMessages.EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1, new Object[] { request }, e);
        } // end try/catch

        // Set the actions-processed attribute in the session
        if (request.getPortletSession() != null) {
            request.getPortletSession().setAttribute("c2a-actions-processed", "true");
        }
    } // end registerActionsIfNecessary

    private void registerPropertyListenerActionIfNecessary(ActionRequest request) {
        Action[] actionList;
        // Special handling because we are using a property listener.
        actionList = new Action[0];
        try {
            Object portletDefId = internalAccessUtils.getPortletDefinitionId(request);
            actionList = broker.getActions(request, portletDefId);
        } catch (DataStoreAccessException e) {
            log.message(100, "registerPropertyListenerActionIfNecessary", PropertyBrokerMessages.EXCEPTION_1, new Object[] { "DataStoreAccessException" }, e);
        }

        if (isPropertyListenerActionProcessingNecessary(actionList)) {

            if (log.isLogging(111)) {
                log.text(111, "registerPropertyListenerActionIfNecessary", "Portlet implements PropertyListener in addition to " + "portlet actions, but special action was not found, " + "will register now.");
            }

            // Create the setProperties action to send to the broker.
            Action ppSetProperties = createPPsetPropertiesAction(request, new Property[0]);
            Action[] ta = new Action[1];
            ta[0] = ppSetProperties;

            try {
                extendedBrokerService.registerActions(request, ta);
            } catch (RegistrationFailedException e1) {
                if (log.isLogging(111)) {
                    log.text(111, "registerPropertyListenerActionIfNecessary", "caught RegistrationFailedException: " + e1.toString());
                }
            }
        }
    }

    // This returns true if the PortalBroker shoud proceed to process the action
    private boolean isActionProcessingNecessary(ActionRequest request) {

        // check if action file name has been specified
        String actionFileName = request.getPreferences().getValue("com.ibm.portal.propertybroker.wsdllocation", null);
        if (log.isLogging(111)) {
            log.text(111, "isActionProcessingNecessary", "Action file name: " + actionFileName);
        }

        // If the action file has not been specified then there is no need for
        // processing the actions.
        if (actionFileName == null) {
            if (log.isLogging(111)) {
                log.text(111, "isActionProcessingNecessary", "Action file name is null, so returning false.");
            }
            return false;
        }

        // Retrieve the actions_already_processed attribute from the application scope
        String actionsProcessed = (String)request.getPortletSession().getPortletContext().getAttribute("com.ibm.wps.propertybroker.standard.filter.PropertyBrokerActionFilter.actions_already_processed");

        if (actionsProcessed != null) {
            String _actionsProcessed = actionsProcessed.trim().toLowerCase();
            if (_actionsProcessed.equals("true")) {
                return false;
            }
        }

        // Fetch existing actions
        Action[] actionList = new Action[0];
        try {
            // Fetch actions
            Object portletDefId = internalAccessUtils.getPortletDefinitionId(request);
            actionList = broker.getActions(request, portletDefId);
        } catch (DataStoreAccessException e) {
            log.message(100, "isActionProcessingNecessary", PropertyBrokerMessages.EXCEPTION_1, new Object[] { "DataStoreAccessException" }, e);
        }

        // The action file has been specified. If there are no actions registered
        // yet, the action file needs to be processed.
        if (actionList.length == 0) {
            return true;
        }

        if (isPropertyListenerActionProcessingNecessary(actionList)) {
            return true;
        }
        return false;
    }

    // Checks whether the property provider setProperties action is missing
    // from the given actions; the result is currently always false.
    private boolean isPropertyListenerActionProcessingNecessary(Action[] actionList) {
        if (log.isLogging(111)) {
            log.entry(111, "isPropertyListenerActionProcessingNecessary");
        }
        // A null list yields false.
        if (actionList == null) {
            if (log.isLogging(111)) {
                log.exit(111, "isPropertyListenerActionProcessingNecessary", "false");
            }
            return false;
        }

        // flag becomes false if any action is of the property provider type. Its value is only
        // logged.
        boolean flag = true;
        for (int i = 0; i < actionList.length; i++) {
            if (actionList[i].getType() == LegacyActionType.PROPERTY_PROVIDER_ACTION) {
                flag = false;
                break;
            }
        }
        if (log.isLogging(111)) {
            log.exit(111, "isPropertyListenerActionProcessingNecessary", flag);
        }

        return false;
    }

    /**
     * A special action that needs to be created to cause handling of the action to be merged with
     * the special handling used for property listeners.
     *  
     * @param request
     * @param properties
     * @return the action
     */
    private Action createPPsetPropertiesAction(ActionRequest request, Property[] properties) {
        String PP_SETPROPERTIES_ACTION_KEY = null;
        if (log.isLogging(111)) {
            log.entry(111, "createPPSetPropertiesAction", new Object[] {request});
        }
        if (log.isLogging(112)) {
            // properties must be non-null, because toString is called on it before any check.
            log.text(112, "createPPsetPropertiesAction", "properties: " + properties.toString());
        }

        ObjectID cpid = internalAccessUtils.getPortletDefinitionId(request);
        ActionControllerImpl action = new ActionControllerImpl(cpid);
        action.setType(LegacyActionType.PROPERTY_PROVIDER_ACTION);
        action.setName("setProperties");

        setPropertiesOnPPAction(action, properties);

        // The action can be invoked even when several actions are active, and it is active without
        // explicit activation.
        action.setInvokeIfMultipleActionsActive(true);
        action.setInitiallyActive(true);

        if (log.isLogging(111)) {
            log.exit(111, "createPPsetPropertiesAction");
        }
        return action;
    }

    /**
     * Convert an array of properties to the parameters of an action by
     * creating one parameter per property and setting them on the action.
     * @param action
     * @param properties
     */
    private void setPropertiesOnPPAction(ActionControllerImpl action, Property[] properties) {
        if (log.isLogging(111)) {
            log.entry(111, "setPropertiesOnPPAction", new Object[] {action});
        }
        if (log.isLogging(112)) {
            log.text(112, "setPropertiesOnPPAction", "properties: ", new Object[] { properties });
        }

        // create parameters for these
        ParameterControllerImpl[] params = null;
        // One parameter is created per property, in the same order. An empty array gives an action
        // with no parameters, and a null array throws NullPointerException.
        params = new ParameterControllerImpl[properties.length];
        for (int i = 0; i < params.length; i++) {
            params[i] = new ParameterControllerImpl(properties[i], action);
        } // end for
        action.setParameters(params);

        if (log.isLogging(111)) {
            log.exit(111, "setPropertiesOnPPAction");
        }
    } // end setPropertiesOnPPAction

    /**
     * This marker means the value is present but null. getValueForParam returns it, and
     * getPropertyValuesFromParams turns it back into null.
     */
    private static final String NULL_VALUE = "NULL_VALUE";
    private static final Logger log = LogManager.getLogManager().getLogger(PropertyBrokerActionFilter.class);
}
