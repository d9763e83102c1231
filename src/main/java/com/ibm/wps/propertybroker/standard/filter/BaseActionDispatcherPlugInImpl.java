package com.ibm.wps.propertybroker.standard.filter;

import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.portal.propertybroker.exceptions.CommunicationTargetDispatchException;
import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.Direction;
import com.ibm.portal.propertybroker.property.Parameter;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.portal.propertybroker.service.PropertyBrokerServiceExtended;
import com.ibm.portal.state.service.StateManagerHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pe.pc.std.portletinvocation.PortletInvocationService;
import com.ibm.wps.propertybroker.standard.invocation.CommunicationTargetInvocationData;
import com.ibm.wps.propertybroker.standard.propertyholder.ActionInvocationData;
import com.ibm.wps.propertybroker.standard.propertyholder.WiredActionInvocationData;
import com.ibm.wps.propertybroker.standard.service.InternalPropertyBrokerService;
import com.ibm.wps.propertybroker.standard.utils.InternalAccessUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>This is the base implementation of the ActionDispatcherPlugIn interface
 * which defines the common utility methods and stubs out the 
 * lifecycle of the action dispatcher plug-in so that classes extending this
 * implementation only have to define their own action handling code.</p> 
 * 
 * <p>An ActionDispatcherPlugIn can be installed on the property 
 * broker to customize the processing of action based property exchanges 
 * between portlets.</p>
 * 
 */
public abstract class BaseActionDispatcherPlugInImpl implements ActionDispatcherPlugIn {

    private final static Logger log = LogManager.getLogManager().
    getLogger(BaseActionDispatcherPlugInImpl.class);

    protected InternalPropertyBrokerService internalBrokerService;
    protected PropertyBrokerServiceExtended extendedBrokerService;

    protected InternalAccessUtils internalAccessUtils;

    protected PortletInvocationService portletInvocationService;

    protected StateManagerHome stateManagerHome;
    
    /**
     * method which initializes the internal service references by looking
     * up the services of interest
     * 
     * @return true if all required services are available
     */
	protected synchronized boolean getServices() {
 		boolean rv = true;
		if (log.isLogging(111)) {
            log.entry(111, "getServices");
        }
		// The lookup runs only while one of these four references is still null, so once all are
		// set later calls do no JNDI work. The test after the lookup checks internalAccessUtils
		// instead of internalBrokerService, so a true result means the utilities obtained from the
		// broker service are present.
		if(internalBrokerService == null ||
				portletInvocationService == null ||
				extendedBrokerService == null ||
				stateManagerHome == null) {
		    // One try covers every lookup: an exception stops the remaining lookups, leaves those
		    // fields null and is only logged. References already assigned keep their values, and
		    // the next call retries because a field is still null.
		    try {
		    	Context ctx = new InitialContext();

		    	//use PortletServiceHome to get extended portlets services
		    	PortletServiceHome serviceHome = 
					(PortletServiceHome)ctx.lookup("portletservice/" + 
				    InternalPropertyBrokerService.class.getName()); 
		    	internalBrokerService = 
					(InternalPropertyBrokerService)serviceHome.
				    getPortletService(InternalPropertyBrokerService.class);
		    	// The utilities come from the broker service, so they stay null whenever that
		    	// service was not found.
		    	if(internalBrokerService != null)
		    		internalAccessUtils = internalBrokerService.getInternalAccessUtils();

		    	serviceHome = 
					(PortletServiceHome)ctx.lookup("portletservice/" + 
						PortletInvocationService.class.getName()); 
		    	portletInvocationService = (PortletInvocationService)serviceHome.
		    	getPortletService(PortletInvocationService.class);

				// get the extended property broker service
				serviceHome = 
					(PortletServiceHome)ctx.lookup("portletservice/" + 
						PropertyBrokerServiceExtended.class.getName());				
		    	extendedBrokerService = 
					(PropertyBrokerServiceExtended)serviceHome.
				    getPortletService(PropertyBrokerServiceExtended.class);

		    	// get the portal service 
		    	stateManagerHome =
		    	(StateManagerHome)ctx.lookup("portalservice/" +
				    "com.ibm.portal.state.StateManager");
			}catch(Exception e) {
        log.message(
          100,
          "getServices",
          PropertyBrokerMessages.INITIALIZATION_EXCEPTION_0,
          e);
			}
		}
		if(internalAccessUtils == null ||
			portletInvocationService == null ||
			extendedBrokerService == null ||
			stateManagerHome == null) {
			rv = false;
		}
		if (log.isLogging(111)) {
            log.exit(111, "getServices", rv);
        }
		return rv;
	}
	
    /**
     * this is a convenience method which allows the dispatch of a wire to a 
     * deferred action such that any render parameters set on the action 
     * request will be set properly during the lifetime of the action.
     *  
     * All the method does is force the render parameters
     * set on the action request into request scope. 
     *  
     * @param request 
     * @param response 
     */
    protected void setRenderParametersOnRequest(ActionRequest request,
            ActionResponse response) {
        if (log.isLogging(111)) {
            log.entry(111, "setRenderParametersOnRequest");
        }
        // Only stateManagerHome is tested here. A null internalAccessUtils raises on the next call
        // and ends in the catch below, so no attribute is set.
        if (stateManagerHome != null) {
            try {
                Map renderParams = 
                internalAccessUtils.getPortletRenderParameters(request,
                        stateManagerHome.getStateManager());
                if (renderParams != null && !renderParams.isEmpty()) {
                    String key;
                    Object value;
                    Iterator it = renderParams.keySet().iterator();
                    while (it.hasNext()) {
                        // Keys are cast to String. A key of another type raises
                        // ClassCastException, which stops the copy midway; attributes already set
                        // stay on the request.
                        key = (String) it.next();
                        value = renderParams.get(key);
                        // Each render parameter becomes a request attribute under the same name,
                        // replacing any attribute of that name. The value is stored as the map
                        // holds it.
                        request.setAttribute(key, value);
                        if (log.isLogging(112)) {
                            log.text(112, 
                                    "setRenderParametersOnRequest",
                                    "setting response render param = "
                                            + key + ", " + value + 
                                            "as a request attr");
                        }
                    }
                }
            } catch (Exception ex) {
                // The exception is logged and swallowed, so action processing goes on, possibly
                // without the render parameters in request scope.
                log.text(110, 
                        "setRenderParametersOnRequest",
                        "Caught unexpected exception "
                        + ex.getMessage());
                ex.printStackTrace();        
            }
        }
        if (log.isLogging(111)) {
            log.exit(111, "setRenderParametersOnRequest");
        }
    }

	/**
     * method used for instance intialization and resource allocation.
     *
     * @param config map containing configuration data for this instance
     */
	public void init(Map config) {
	}
    
    /**
     * method used for instance uninitialization and deallocation of any 
     * allocated resources.
     */
	public void destroy() {
	}


    /**
     * method which allows an implementation to signal whether or not it
     * intends to modify an action. If this method returns true, the method 
     * modifyAction() is executed which allows the plugin to modify the action
     * and it's payload using the appropriate API. 
     *  
     * @param request 
     * @param response 
     *  
     * @return boolean flag indicating whether the method modifyAction() will
     * be called.
     */
    public boolean willModifyAction(ActionRequest request, 
            ActionResponse response) {
        // The default is false, so modifyAction is not called unless a subclass overrides this
        // method.
        return false;
    }

    /**
     * method allows a plugin implementation to modify the action and/or the 
     * payload associated with the action. This implementation copies the
     * render parameters into request scope.
     * 
     * @param request 
     * @param response 
     */
    public boolean modifyAction(ActionRequest request,
            ActionResponse response) {
        // Always returns true after copying, even when no parameter was copied or the copy failed.
        setRenderParametersOnRequest(request, response);
        return true;
    }

	
	/**
     * method which allows a plugin to stop/delay the handling of the action
     * until some point in the future.
     * 
     *  @return implementation should return true to stop the delivery of the
     *  action.
     */
	public boolean stopActionDelivery(ActionRequest request, ActionResponse response) {
		// False lets the action be delivered without delay.
		return false;
	}


    /**
     * method which allows a plugin to determine if the plugin can handle 
     * processing of the given action.
     * 
     * @param request 
     * @param response 
     * @param action 
     *  
     * @return true if the plugin can handle processing of this action.
     */
    public boolean canHandleAction(ActionRequest request, ActionResponse response,
            Action action) {
        // By default the plugin claims no action.
        return false;
    }

    /**
     * For wired actions, this method is used to dispatch
     * the action to the interested portlets.
     *  
     * @param request 
     * @param response 
     * @param action 
     * @param wiredActionInvocationData 
     */
    public void dispatchWiredAction(ActionRequest request, ActionResponse response, 
            Action action, 
            WiredActionInvocationData[] wiredActionInvocationData) {
    }
    
    /**
     * For deferred actions, this method is used to dispatch the action to the
     * interested parties (portlets). 
     * 
     * @param request 
     * @param response 
     * @param action to be dispatched
     * @param actionInvocationData information about the wired destinations for
     * this action
     */
    public void dispatchAction(ActionRequest request, ActionResponse response, 
            Action action, 
            ActionInvocationData[] actionInvocationData) {
    }

    /**
     * method which allows a plugin to claim that it has the ability to decode
     * action name tokens that are present in the request.
     * 
     * @param request 
     * @param response 
     */
    public boolean canDecodeActionName(ActionRequest request,
            ActionResponse response) {
        // By default decoding is never claimed, so decodeActionName is not expected to be asked.
        return false;
    }

    /**
     * method which allows the plugin that returns true for
     * canDecodeActionName to be queried for the name of the action. 
     * 
     * @param request 
     * @param response 
     * @param actionNameToken 
     */
    public String decodeActionName(ActionRequest request,
            ActionResponse response, String actionNameToken) {
        return null;
    }

    /**
     * method which allows a plugin to determine if the plugin can handle
     * the given communication target. The default is false.
     */
    public boolean canHandleCommunicationTarget(HttpServletRequest request,
            HttpServletResponse response, CommunicationTarget target) {
        return false;
    }

    /**
     * method used to dispatch a communication target that this plugin
     * claimed with canHandleCommunicationTarget.
     */
    public void dispatchCommunicationTarget(HttpServletRequest request,
            HttpServletResponse response, CommunicationTargetInvocationData data)
            throws CommunicationTargetDispatchException {
    }

    /**
     * method which retrieves the subset of the parameters of the given
     * action whose property has the given direction.
     *  
     * @param action 
     * @param direction 
     */
    protected Parameter[] getParametersForAction(Action action, Direction direction) {
        // Stays null when the action or direction is null or the action returns no parameter
        // array. It is an empty array when no parameter matches.
        Parameter[] rv = null;
        if (log.isLogging(111)) {
            log.entry(111, "getParametersForAction");
        }
    	if(action != null && direction != null) {
    		ArrayList parameters = new ArrayList();
    		Property prop;
    		Parameter[] allParameters = action.getParameters();
    		if(allParameters != null) {
    		    if (log.isLogging(112)) {
    		        log.text(112, "getParametersForAction", 
    		                "total number of input and output params = " 
    		                + allParameters.length);
    	        }
    			for(int ctr=0;ctr<allParameters.length;ctr++) {
    				Parameter param = allParameters[ctr];
    				// Parameters without a property are skipped.
    				prop = param.getProperty();
    				if(prop != null) {
    					// Directions are compared with ==, that is by identity, so the given
    					// direction must be the same instance the property returns.
    					if(prop.getDirection() == direction) {
    						parameters.add(param);
    						if (log.isLogging(112)) {
    				           log.text(112, 
    				                   "getParametersForAction", 
    				                   "found param = " + param.getName());
    		                }
    					}
    				}
    			}
    			// Matching parameters keep their original order. For example, three parameters of
    			// which the first and third match give an array of two: first, then third.
    			rv = (Parameter[])parameters.toArray(new Parameter[]{});
    		}else {
    			// Logged at level 100 regardless of the enabled level, unlike the traces above.
    			log.text(100, 
                        "getParametersForAction", 
	                    "error getting parameters from action");
    		}
    	}
        if (log.isLogging(111)) {
            log.exit(111, "getParametersForAction", rv);
        }
		return rv;
    }
}
