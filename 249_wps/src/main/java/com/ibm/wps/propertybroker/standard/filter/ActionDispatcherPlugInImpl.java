package com.ibm.wps.propertybroker.standard.filter;

import com.ibm.portal.ObjectID;
import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.ActionType;
import com.ibm.portal.propertybroker.property.Direction;
import com.ibm.portal.propertybroker.property.Parameter;
import com.ibm.portal.propertybroker.property.ParameterBindingType;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.portletinvocation.ActionInformationAdapter;
import com.ibm.wps.propertybroker.common.type.TypeSupport;
import com.ibm.wps.propertybroker.common.utils.struts.StrutsUtility;
import com.ibm.wps.propertybroker.core.wire.Wire;
import com.ibm.wps.propertybroker.standard.propertyholder.ActionHolder;
import com.ibm.wps.propertybroker.standard.propertyholder.ActionInvocationData;
import com.ibm.wps.propertybroker.standard.propertyholder.WiredActionInvocationData;
import com.ibm.wps.propertybroker.standard.wrapper.ActionRequestWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * ActionDispatcherPlugIn implementation for Actions. This implementation
 * accepts properties that are targeted to either a standard struts action or to
 * a standard portlet action.
 * 
 * <p>
 * <b>Cross page invocations:</b>
 * <p>
 * Within a page, the wire service dispatches the action with the
 * "WIRED_ACTION" request parameter and the action invocation data as request
 * attributes. For cross page invocations the data cannot be placed on the
 * action request, so the wire service stores it on the servlet request:<br>
 * "com.ibm.portal.propertybroker.action" = "com.ibm.portal.crosspage.action"<br>
 * "com.ibm.portal.crosspage.data" = Map (of portlet entity IDs -> list of
 * WiredActionInvocationData)
 * <p>
 * willModifyAction() therefore also checks the servlet request for these
 * attributes and moves the data targeting the current portlet entity onto the
 * action request, where modifyAction() picks it up.
 */
public class ActionDispatcherPlugInImpl extends BaseActionDispatcherPlugInImpl {
    /** The Logger. */
    private static final Logger log = LogManager.getLogManager().getLogger(ActionDispatcherPlugInImpl.class);


    /**
     * @see ActionDispatcherPlugIn#init(Map)
     */
    public void init(Map filterConfig) {
        // filterConfig is not read. Initialization only logs entry and exit.
        if (log.isLogging(111))
            log.entry(111, "init");

        if (log.isLogging(111))
            log.exit(111, "init");
    }


    /**
     * @see ActionDispatcherPlugIn#destroy()
     */
    public void destroy() {
    }


    /**
     * @see ActionDispatcherPlugIn#willModifyAction(ActionRequest,
     *      ActionResponse)
     */
    public boolean willModifyAction(ActionRequest request, ActionResponse response) {
        boolean rv = false;
        if (log.isLogging(111))
            log.entry(111, "willModifyAction");

        /*
         * This first check is for a wired action dispatched within the page.
         * Requests without this parameter continue to the cross page check
         * below.
         */
        if (request != null) {
        	/* Fetching the Property Broker specific action from the request parameters */
        	String actionStr = request.getParameter("com.ibm.portal.propertybroker.action");
        	if (log.isLogging(112))
        		log.text(112, "willModifyAction", "actionStr = \'"+actionStr+"\'");
        	// The marker is compared after trimming and is case-sensitive. Any other value falls
        	// through to the cross page check.
        	if ((actionStr != null) && (actionStr.trim().equals("WIRED_ACTION")))
        		rv = true;
        	else {
        		/*
        		 * This second check is for a cross page invocation, where the
        		 * wire service has stored the invocation data on the
        		 * HttpServletRequest.
        		 */
        		rv = willModifyActionForCrossPage(request);
        	}
        } else
        	if (log.isLogging(112))
        		log.text(112, "willModifyAction", "request was null");
        
        if (log.isLogging(111))
            log.exit(111, "willModifyAction", rv);

        // true means either the in-page WIRED_ACTION parameter or the cross page marker was found.
        return rv;
    }


    /**
     * Checks to see if cross-page invocation data is present on the servlet
     * request, and if so moves the data for the current portlet entity onto
     * the action request.
     * @param request
     *            the action request pertinant to the impending action
     * @return boolean true if a cross-page action is indicated on the servlet
     *         request, otherwise false
     */
    private boolean willModifyActionForCrossPage(ActionRequest request) {
        boolean rv = false;
        if (log.isLogging(111))
            log.entry(111, "willModifyActionForCrossPage");

        if (request != null && getServices()) {
            HttpServletRequest servletRequest = internalAccessUtils.getHttpServletRequest(request);
            String actionStr = (String) servletRequest.getAttribute("com.ibm.portal.propertybroker.action");
            if (log.isLogging(112))
                log.text(112, "willModifyActionForCrossPage", "actionStr from servlet request = \'" + actionStr + "\'");
            
            // rv becomes true whenever the cross page marker is present, even when no data targets
            // this entity. In that case no targetAction attribute is set for modifyAction.
            if ((actionStr != null) && (actionStr.trim().equals("com.ibm.portal.crosspage.action"))) {
                /* There is a wire targeting this page */
                rv = true;

                /* Find the list targeting the current portlet entity */
                ObjectID piid = internalAccessUtils.getPortletEntityId(request);
                // The entry for this entity is removed rather than just read. So each entity's
                // data is handed over at most once, while the map stays shared by the other
                // entities on the target page.
                Map aidMap = (Map) servletRequest.getAttribute("com.ibm.portal.crosspage.data");

                // get the action invocation list targeting the current portlet entity
                ArrayList aidList = (java.util.ArrayList) aidMap.remove(piid);
                if (aidList != null && !aidList.isEmpty()) {
                    if (log.isLogging(112))
                        log.text(112, "willModifyActionForCrossPage", "found aid info for this portlet id " + piid);

                    // Every list element must be a WiredActionInvocationData, or toArray throws
                    // ArrayStoreException.
                    WiredActionInvocationData[] aid = (WiredActionInvocationData[]) aidList.toArray(new WiredActionInvocationData[0]);
                    
                    /*
                     * Set attributes on request for the modifyAction()
                     * method.
                     */
                    
                    // set this request attribute to the list of WiredActionInvocationData objects
                    request.setAttribute("com.ibm.portal.propertybroker.targetAction", aid);
                    
                    // set this to indicate that we see the cross-page attribute
                    request.setAttribute("com.ibm.portal.propertybroker.action", "com.ibm.portal.crosspage.action");


                    /* Remove the request attributes related to cross-page invocations */
                    if (aidMap.isEmpty()) {
                        // Both servlet attributes are cleared only after the last entity has taken
                        // its entry. Until then the marker stays, so the other entities still find
                        // their data. Entries for entities that are never invoked leave both
                        // attributes in place.
                        servletRequest.removeAttribute("com.ibm.portal.crosspage.data");
                        servletRequest.removeAttribute("com.ibm.portal.propertybroker.action");
                    }
                }
            } // if the action attribute indicates cross-page
        } else
            if (log.isLogging(112))
                log.text(112, "willModifyActionForCrossPage", "request was null");

        if (log.isLogging(111))
            log.exit(111, "willModifyActionForCrossPage", rv);
        
        return rv;
    }
    

    /**
     * @see ActionDispatcherPlugIn#modifyAction(ActionRequest, ActionResponse)
     */
    public boolean modifyAction(ActionRequest request, ActionResponse response) {
    	// rv becomes true only when at least one wire value is applied. It stays false even if the
    	// struts parameters were changed.
    	boolean rv = false;
        if (log.isLogging(111))
            log.entry(111, "modifyAction");

        /*
         * Only requests of type ActionRequestWrapper can have their
         * parameters modified.
         */
        if (request != null && request instanceof ActionRequestWrapper) {

            // access the attributes added by the wire service
        	WiredActionInvocationData[] actionData = (WiredActionInvocationData[]) request.getAttribute("com.ibm.portal.propertybroker.targetAction");

            String targetActionName = null;
            String targetActionNameParam = null;
            Parameter[] params = null;

            // get the first action in the wire invocation data
            Action action = getFirstActionFromActionInvocationData(actionData);
            // Only the first ActionHolder of the first invocation data decides the target action's
            // name, type and IN parameters. Later entries contribute only their wire and value.
            if (action != null) {
                params = super.getParametersForAction(action, Direction.IN);
                targetActionNameParam = action.getActionNameParameter();
                targetActionName = action.getName();
                if (log.isLogging(112))
                    log.text(112, "modifyAction", "target action from request = " + targetActionName);

                /*
                 * If the target is a struts action, then set the struts action
                 * parameter to the target struts action and set the struts
                 * listener action name appropriately.
                 */
                if (targetActionName != null && action.getType() == ActionType.STANDARD_STRUTS_ACTION) {
                    // The struts action key gets the target name in encoded form. decodeActionName
                    // turns such a name back with struts_decode.
                    if (log.isLogging(112))
                        log.text(112, "modifyAction", "struts action detected, setting action and action name parameters...");

                    ((ActionRequestWrapper) request).setParameter(StrutsUtility.getStrutsActionKey(), StrutsUtility.struts_encode(targetActionName));
                    ((ActionRequestWrapper) request).setParameter(StrutsUtility.getStrutsActionNameKey(), StrutsUtility.getStrutsActionListenerKey());
                }

                /*
                 * For the Action targets(Portlet/Struts) set the destination
                 * portlet parameters/attributes as needed for the Wire of type
                 * action. We are not going to dispatch another action here.
                 */
                if (params != null && params.length > 0 && targetActionName != null && targetActionNameParam != null) {
                    // Without IN parameters, or without an action name or an action name
                    // parameter, no wire is applied and rv stays false. The struts parameters
                    // above may still have been set.
                    if (log.isLogging(112))
                        log.text(112, "modifyAction", "iterating through the wires...");

                    // actionData is non-null and non-empty here, because a null or empty array
                    // gives a null action above.
                    for (int wctr = 0; wctr < actionData.length; wctr++) {
                        Wire wire = actionData[wctr].getWire();
                        PropertyValue propValue = actionData[wctr].getPropertyValue().getPropertyValue();
                        String targetParameterName = wire.getTargetParameterName();
                        Parameter inputParam = null;
                        if (log.isLogging(112))
                            log.text(112, "modifyAction", "wire target param name = " + targetParameterName);

                        /* Find the input param corresponding to this wire */
                        for (int ctr = 0; ctr < params.length; ctr++) {
                            Parameter param = params[ctr];
                            // Names are matched exactly and the first match wins. A wire whose
                            // target parameter name matches no IN parameter is skipped.
                            if (param.getName().equals(targetParameterName)) {
                                inputParam = param;
                                if (log.isLogging(112))
                                    log.text(112, "modifyAction", "found an input param that matches = " + targetParameterName);
                                break;
                            }
                        }

                        if (inputParam != null) {
                            /* Transform the propValue value to the destination Type */
                            Object value = TypeSupport.transformValue(propValue.getProperty(), inputParam.getProperty(), propValue.getValue());
                            // A null value is passed on only when the parameter is marked
                            // present-if-null. That null then reaches setParameter, setAttribute
                            // or setRenderParameter as it is.
                            if ((value != null) || (value == null && inputParam.isPresentIfNullValue()))                                
                            {
                            	rv = true;

                                ParameterBindingType bindType = inputParam.getBindingType();
                                String inputParamName = inputParam.getName();

                                /* Finally - build the destination parameter */
                                ActionRequestWrapper wrappedRequest = (ActionRequestWrapper) request;
                                // This is set again for every applied wire with the same name and
                                // value, so repeating it is harmless.
                                wrappedRequest.setParameter(targetActionNameParam, targetActionName);
                                
                                // Binding types not listed set nothing. They still set rv to true
                                // and still call the base class.
                                if (bindType == ParameterBindingType.REQUEST_PARAMETER) {
                                    // Request parameter and render parameter bindings need
                                    // transformValue to return a String. Any other type throws
                                    // ClassCastException here.
                                    wrappedRequest.setParameter(inputParamName, (String)value);
                                    if (log.isLogging(111))
                                        log.text(111, "modifyAction", "setting request param = " + inputParamName + ", " + value);
                                } else if (bindType == ParameterBindingType.REQUEST_ATTRIBUTE) {
                                    wrappedRequest.setAttribute(inputParamName, value);
                                    if (log.isLogging(111))
                                        log.text(111, "modifyAction", "setting request attr = " + inputParamName + ", " + value);
                                } else if (bindType == ParameterBindingType.SESSION_ATTRIBUTE) {
                                    // This creates a portlet session if none exists. The value
                                    // outlives the current request.
                                    request.getPortletSession().setAttribute(inputParamName, value);
                                    if (log.isLogging(111))
                                        log.text(111, "modifyAction", "setting session attr = " + inputParamName + ", " + value);
                                } else if (bindType == ParameterBindingType.RENDER_PARAMETER) {
                                    /* Set the parameter on the response */
                                    response.setRenderParameter(inputParamName, (String)value);
                                    if (log.isLogging(111))
                                        log.text(111, "modifyAction", "setting response render param = " + inputParamName + ", " + value);
                                }
                                
                                /* Let the base class apply its common modifications */
                                super.modifyAction(request,response);
                            }
                        }
                    } //for
                }
            }
        }
    
        if (log.isLogging(111))
            log.exit(111, "modifyAction", rv);
		return rv;
        
    }


    /**
     * Returns the first action in the list of WiredActionInvocationData for
     * processing
     * @param actionData
     *            the array of WiredActionInvocationData objects
     * @return Action the first Action in the list for processing
     */
    private Action getFirstActionFromActionInvocationData(ActionInvocationData[] actionData) {
        if (log.isLogging(111))
            log.entry(111, "getFirstActionFromActionInvocationData");

        Action rv = null;
        // A null or empty array, or a first entry with no holders, yields null. modifyAction then
        // changes nothing.
        if ((actionData != null) && (actionData.length > 0)) {
            // get the first one
            ActionHolder[] actionHolders = actionData[0].getActions();
            if ((actionHolders != null) && (actionHolders.length > 0))
                rv = actionHolders[0].getAction();
        }
            
        if (log.isLogging(111))
            log.exit(111, "getFirstActionFromActionInvocationData", rv);
        return rv;
    }


    /**
     * @see ActionDispatcherPlugIn#stopActionDelivery(ActionRequest,
     *      ActionResponse)
     */
    public boolean stopActionDelivery(ActionRequest request, ActionResponse response) {
        // Delivery is never stopped by this plug-in.
        return false;
    }


    /**
     * @see ActionDispatcherPlugIn#canHandleAction(ActionRequest,
     *      ActionResponse, Action)
     */
    public boolean canHandleAction(ActionRequest request, ActionResponse response, Action action) {
		boolean rv = false;
		if (log.isLogging(111))
            log.entry(111, "canHandleAction");

        // Any other ActionType yields false.
        if ((action.getType() == ActionType.STANDARD_PORTLET_ACTION) || (action.getType() == ActionType.STANDARD_STRUTS_ACTION))
			rv = true;

        if (log.isLogging(111))
            log.exit(111, "canHandleAction", rv);

		return rv;
    }
    

	/**
	 * This method implements the loop detection for action wiring. The map
	 * found under "com.ibm.portal.propertybroker.wire.action_invocation_ctr"
	 * in the request (or a new one) associates a loop counter with each
	 * encountered action name. A repeated action name increments its counter;
	 * once the maximum is reached the method returns null. The maximum for a
	 * newly added counter may be overridden by placing an Integer under
	 * "com.ibm.portal.max_wired_invocations" in the request.
	 * @param request
	 *            the action request carrying the counter map
	 * @param actionName
	 *            the name of the action to be dispatched
	 * @return the counter map, or null if a loop was detected
	 */
	private HashMap testAndGetLoopCounter(ActionRequest request, String actionName) {
		if (log.isLogging(111))
			log.entry(111, "testAndGetLoopCounter");

		HashMap rv = null;
		boolean inLoop = false;
		HashMap ctrMap = null;
		Object ctrAttrValue = request.getAttribute("com.ibm.portal.propertybroker.wire.action_invocation_ctr");

		// test if the map is found in the request
		if (ctrAttrValue != null) {
			// The attribute must be a HashMap or null. Any other Map type fails this cast.
			ctrMap = (HashMap) ctrAttrValue;
			if (log.isLogging(112))
				log.text(112, "testAndGetLoopCounter", "found invocation ctr map in request, size = " + ctrMap.size());
		} else {
			if (log.isLogging(112))
				log.text(112, "testAndGetLoopCounter", "did not find invocation ctr map in request, creating a new map");
			ctrMap = new HashMap();
		}
		// check if the action name is already in the map
		if (ctrMap.containsKey(actionName)) {
			// get its loop counter
			ActionInvocationLoopCounter ctr = (ActionInvocationLoopCounter) ctrMap.get(actionName);

			// increment the counter and test for size
			if (!ctr.incrementLoopCounterAndTest()) {
				inLoop = true;
				if (log.isLogging(110))
					log.text(110, "testAndGetLoopCounter", "Discarded message to portlet to avoid a loop, action = "
							+ actionName);
			}
		} else {
			// add a new counter for this action name
			ActionInvocationLoopCounter ctr = new ActionInvocationLoopCounter();

			// check if the maximum was reset in the request
			Object maxInvocationsAttrValue = request.getAttribute("com.ibm.portal.max_wired_invocations");
			if (maxInvocationsAttrValue != null) {
				// The attribute must hold an Integer, or the cast throws ClassCastException.
				int maxInvocations = ((Integer) maxInvocationsAttrValue).intValue();
				if (log.isLogging(112))
					log.text(112, "testAndGetLoopCounter", "read max invocation from request, value = " + maxInvocations);
				// The maximum is applied only when a counter is created. Counters already in the
				// map keep their own maximum even if the request attribute changes later.
				ctr.setMaxNumberOfLoops(maxInvocations);
			}

			// add the new counter to the map
			if (log.isLogging(112))
				log.text(112, "testAndGetLoopCounter", "adding new invocation ctr to map for action = " + actionName);
			// The map is not stored on this request here. It travels only through the attribute
			// that dispatchWiredAction puts on each target action. The same map instance is handed
			// to every window, so the counts are shared along the whole chain.
			ctrMap.put(actionName, ctr);
		}

		// On a detected loop the counter has already been incremented and null is returned. The
		// caller then dispatches nothing.
		if (!inLoop)
			rv = ctrMap;

		if (log.isLogging(111))
			log.exit(111, "testAndGetLoopCounter");
		return rv;
	}
    
    /* (non-Javadoc)
	 * @see com.ibm.wps.propertybroker.core.plugin.ActionDispatcherPlugIn#dispatchWiredAction(javax.portlet.ActionRequest, javax.portlet.ActionResponse, com.ibm.portal.propertybroker.property.Action, com.ibm.wps.propertybroker.standard.propertyholder.WiredActionInvocationData[])
	 */
	public void dispatchWiredAction(ActionRequest request, ActionResponse response, Action action, WiredActionInvocationData[] actionData) {
		if (log.isLogging(111))
			log.entry(111, "dispatchWiredAction");
		
		// Null or empty input is logged and rejected before any lookup.
		if (request == null || actionData == null || actionData.length <= 0) {
			log.message(100, "dispatchWiredAction", PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0);
			throw new IllegalArgumentException("A required parameter is missing");
		}

		// If the services cannot be obtained, the method returns without dispatching and without
		// logging.
		if (getServices()) {
			// Only the first wire's target entity chooses the windows. The whole actionData array
			// is then delivered to those windows, including entries whose wires name other
			// entities.
			Wire wire = actionData[0].getWire();

			/* Detect loops in the wiring topology (must not cause loops) */
			HashMap wireInvocationCtrMap = testAndGetLoopCounter(request, action.getName());
			// only dispatch the action if the map is non-null (no loop found)
			if (wireInvocationCtrMap != null) {
				/* Find the targeted portlet windows */
				Object portletEntityId = wire.getTargetEntityId();

				PortletWindow[] windows = internalAccessUtils.getPortletWindowsForEntity(request, (ObjectID) portletEntityId);
				if (windows != null) {
					/* Now dispatch the action(s) to those portlets */
					for (int ctr = 0; ctr < windows.length; ctr++) {
						// Each window of the entity gets its own triggerAction. All of them share
						// the same actionData array and the same counter map, so counts added by
						// one delivery are seen by the next.
						ActionInformationAdapter actionInformation = new ActionInformationAdapter(windows[ctr]);

						// set the special property broker action parameter
        				actionInformation.setParameter("com.ibm.portal.propertybroker.action", "WIRED_ACTION");
						
						// finally set the targeted action
						actionInformation.setAttribute("com.ibm.portal.propertybroker.targetAction", actionData);

						// set the map that will be passed from portlet to portlet in
						// order to pass the wire action invocation counts
						actionInformation.setAttribute("com.ibm.portal.propertybroker.wire.action_invocation_ctr", wireInvocationCtrMap);

						/* Let Portal directly dispatch the target action */
						if (log.isLogging(111))
							log.text(111, "dispatchWiredAction", "calling triggerAction");

						portletInvocationService.triggerAction(request, response, actionInformation);
					}
				} else {
					if (log.isLogging(110))
						log.text(110, "dispatchWiredAction", "windows was null, no action taken");
				}
			}
		}
		if (log.isLogging(111))
			log.exit(111, "dispatchWiredAction");

	}
    
    /* (non-Javadoc)
	 * @see com.ibm.wps.propertybroker.core.plugin.ActionDispatcherPlugIn#dispatchAction(javax.portlet.ActionRequest, javax.portlet.ActionResponse, com.ibm.portal.propertybroker.property.Action, com.ibm.wps.propertybroker.standard.propertyholder.ActionInvocationData[])
	 */
	public void dispatchAction(ActionRequest request, ActionResponse response, Action action, ActionInvocationData[] actionData) {
		
	}
	

	
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.propertybroker.core.plugin.ActionDispatcherPlugIn#canDecodeActionName(javax.portlet.ActionRequest, javax.portlet.ActionResponse)
	 */
	public boolean canDecodeActionName(ActionRequest request, ActionResponse response) {
		boolean rv = false;
		if (log.isLogging(111))
            log.entry(111, "canDecodeActionName");
		String strutsActionName = request.getParameter(StrutsUtility.getStrutsActionKey());
		
		// Only the presence of the struts action parameter counts, so an empty value also returns
		// true.
		if (strutsActionName != null)
			rv = true;
		
		if (log.isLogging(111))
            log.exit(111, "canDecodeActionName", rv);
        
		return rv;
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.propertybroker.core.plugin.ActionDispatcherPlugIn#decodeActionName(javax.portlet.ActionRequest, javax.portlet.ActionResponse, java.lang.String)
	 */
	public String decodeActionName(ActionRequest request, ActionResponse response, String sourceActionName) {
		String rv = null;
		
		if (log.isLogging(111))
            log.entry(111, "decodeActionName");
		
		// Only the given name is decoded. The request and response are not consulted.
		rv = StrutsUtility.struts_decode(sourceActionName);
		
		if (log.isLogging(111))
            log.exit(111, "decodeActionName", rv);
        
		return rv;
	}
	
	
	/*
	 * Action Invocation Loop Counter:
	 */
	private class ActionInvocationLoopCounter implements Serializable {
		private static final long serialVersionUID = 1L;
		private int loopCtr = 0;
		private int maxNumLoops = 1;

		public ActionInvocationLoopCounter() {
			super();
		}
		
		/* set the maximum number of allowable loops for this counter instance */
		public void setMaxNumberOfLoops(int value) {
			maxNumLoops = value;
		}
		
		/* increment the internal loop counter and compare it against the
		 * maximum value.  The method returns false once the counter has
		 * reached the maximum, otherwise it returns true.
		 */
		public boolean incrementLoopCounterAndTest() {
			boolean rv = true;
			++loopCtr;
			// Counting starts only on an action name's second encounter, because the first
			// encounter just adds a counter. With the default maximum of 1, the second dispatch of
			// the same action name is refused. With a maximum of 3, the calls return true, true,
			// false, so the fourth dispatch is refused. A maximum of 0 or less still lets the
			// first dispatch through.
			if (loopCtr >= maxNumLoops)
				rv = false;
			
			return rv;
		}
			
	}
    
}
