/*
 * Prepares and delivers wired and cross-page actions to standard portlet actions and Struts
 * actions. On the source side, dispatchWiredAction and dispatchCommunicationTarget pass invocation
 * data to the container. They do this by triggering the target window's action with the
 * "targetAction" attribute and a loop-counter map attached. On the target side, willModifyAction
 * spots that attribute, or builds it from cross-page data. modifyAction then resolves the action
 * and writes the Struts keys, the constant parameters, the action name parameter and the payload
 * into the ActionRequestWrapper. Loop prevention counts invocations per pair of target window and
 * target ID in that map and refuses a dispatch once the maximum is passed.
 */
package com.ibm.wps.propertybroker.standard.filter;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationEndpoint;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.portal.propertybroker.exceptions.CommunicationTargetDispatchException;
import com.ibm.portal.propertybroker.property.ParameterBindingType;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.pe.pc.std.portletinvocation.ActionInformationAdapter;
import com.ibm.wps.portletmodel.propertybroker.Action;
import com.ibm.wps.portletmodel.propertybroker.ActionType;
import com.ibm.wps.portletmodel.propertybroker.InvokableAction;
import com.ibm.wps.portletmodel.propertybroker.Parameter;
import com.ibm.wps.propertybroker.common.utils.struts.StrutsUtility;
import com.ibm.wps.propertybroker.standard.invocation.CommunicationTargetInvocationData;
import com.ibm.wps.propertybroker.standard.invocation.CommunicationTargetInvocationDataImpl;
import com.ibm.wps.propertybroker.standard.propertyholder.ActionInvocationData;
import com.ibm.wps.propertybroker.standard.propertyholder.WiredActionInvocationData;
import com.ibm.wps.propertybroker.standard.wrapper.ActionRequestWrapper;
import com.ibm.wps.propertybroker.utils.model.ModelAccessor;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletSession;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Turns the WPSActionRequest instance into a dispatchable  action request instance
 * by setting the required request parameters .
 * </p>
 * <p>
 * To handle a standard Portlet or a portlet attached to a Struts Controller.
 * </p>
 *
 */
public class ActionDispatcherPlugInImpl extends BaseActionDispatcherPlugInImpl
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Logger */
   private static final Logger cLogger = 
        LogManager.getLogManager().getLogger(ActionDispatcherPlugInImpl.class);

    /**
     * No setup is done and the init properties are ignored; only entry and exit are traced.
     */
    @Override
    public void init(final Map p_initProperties)
    {
        if (cLogger.isLogging(111) )
        {
            cLogger.entry(111, "init");
        }
        if (cLogger.isLogging(111) )
        {
            cLogger.exit(111, "init");
        }
    }

    @Override
    public void destroy()
    {
        // No Op
    }
        

   

	@Override
    public boolean willModifyAction(final ActionRequest p_request, final ActionResponse p_response) 
	{
		boolean result = false;
		
		/*
		 * true if the request carries the CommunicationTargetInvocationData attribute
		 */
		final boolean log_entry_exit_flag = cLogger.isLogging(112); 
		if (log_entry_exit_flag) 
		{
			cLogger.entry(112, "willModifyAction");    
		}
		
		if (p_request != null) 
		{
			// The same attribute name is set on the action information by
			// dispatchCommunicationTarget and on the request by willModifyActionForCrossPage;
			// modifyAction reads it back.
			final Object target = p_request.getAttribute("com.ibm.portal.propertybroker.targetAction");
			
			if (target != null)
			{
				return true;
			}
			else
			{
				// Both non-null branches return directly, so the exit trace below runs only for a
				// null request.
				return willModifyActionForCrossPage(p_request, p_response);
			}
		} 
		else 
		{
			if (log_entry_exit_flag) 
			{
				cLogger.text(112, "willModifyAction", "request was null");
			}
		}
	
		if (log_entry_exit_flag) 
		{
			cLogger.exit(112, "willModifyAction", result);
		}
		return result;
	}

    /**
     * A cross-page wire's value: PropertyBrokerServiceImpl.setupCrossPageActionDelivery leaves the
     * target page's invocation data on the servlet request, by target portlet entity, and runs the
     * action of each window of such an entity. The entry of this window's entity becomes the
     * invocation data of its action, which modifyAction reads (as 249_wps's copy moves it).
     */
    private boolean willModifyActionForCrossPage(final ActionRequest p_request, final ActionResponse p_response)
    {
        final HttpServletRequest request = PortletUtils.getHttpServletRequest(p_request);
        // Nothing is done unless the services are available and the request carries the cross-page
        // marker value under the propertybroker action attribute.
        if (!getServices() || !"com.ibm.portal.crosspage.action".equals(request.getAttribute("com.ibm.portal.propertybroker.action")))
        {
            return false;
        }
        // Once the marker is set, this map is expected to be present. It is keyed by portlet
        // entity ID and holds a list of ActionInvocationData for each entity.
        final Map data = (Map) request.getAttribute("com.ibm.portal.crosspage.data");
        // Removing the entry consumes it, so a later action of the same entity in this request no
        // longer finds invocation data for it.
        final List invocations = (List) data.remove(internalAccessUtils.getPortletEntityId(p_request));
        // When every entity's entry has been consumed, both attributes are cleared, so later calls
        // fail the marker check at once.
        if (data.isEmpty())
        {
            request.removeAttribute("com.ibm.portal.crosspage.data");
            request.removeAttribute("com.ibm.portal.propertybroker.action");
        }
        // An entity that had no entry, or an empty list, leaves the action unchanged.
        if (invocations == null || invocations.isEmpty())
        {
            return false;
        }
        // Only the first invocation and its first action are used; any further entries in the list
        // are ignored.
        final ActionInvocationData invocation = (ActionInvocationData) invocations.get(0);
        final ObjectID windowID = internalAccessUtils.getPortletWindowId(p_request);
        final PortletWindow[] windows = internalAccessUtils.getPortletWindowsForEntity(p_request, internalAccessUtils.getPortletEntityId(p_request));
        // The entity's windows are searched for the one that serves this request, and the action
        // name is resolved only in that window. A null window array or no matching window yields
        // false.
        for (int i = 0; windows != null && i < windows.length; i++)
        {
            if (windows[i].getObjectID().equals(windowID))
            {
                final CommunicationEndpoint target = ModelAccessor.getInstance().getCommunicationEndpoint(request,
                    PortletUtils.getHttpServletResponse(p_response), windows[i], invocation.getActions()[0].getAction().getName());
                if (target != null)
                {
                    // The invocation's property value becomes the payload. Stored under the
                    // targetAction attribute, it lets modifyAction handle a cross-page wire like
                    // any other wired action.
                    p_request.setAttribute("com.ibm.portal.propertybroker.targetAction",
                        new CommunicationTargetInvocationDataImpl(target.getObjectID(), invocation.getPropertyValue().getPropertyValue(), windows[i]));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Set the Struts Action Controller keys on the request
     * @param p_request
     * @param action
     */
    private void setActionRequestInformationForStruts(final ActionRequestWrapper p_request, final String action ){
    	final boolean log_entry_exit_flag = cLogger.isLogging(112); 
		if (log_entry_exit_flag) 
		{
			cLogger.entry(112, "setActionRequestInformation", action);   
		}
        // Two parameters are written: the Struts-encoded action name under the Struts action key,
        // and the listener key under the action-name key. All of these names come from
        // StrutsUtility.
        p_request.setParameter(StrutsUtility.getStrutsActionKey(), StrutsUtility.struts_encode(action));
        p_request.setParameter(StrutsUtility.getStrutsActionNameKey(), StrutsUtility.getStrutsActionListenerKey());
        if (log_entry_exit_flag) 
		{
			cLogger.exit(112, "setActionRequestInformation");
		}
    }


   
    /**
     * Sets the payload into the <code>ActionRequest</code>, the session or
     * the response according to the binding type of the <code>InputParameter</code>.
     * 
     * @param p_request
     * @param p_response
     * @param p_bindingType
     * @param p_paramName
     * @param p_payload
     */
    private void setParameterBindingValue(final ActionRequest p_request, final ActionResponse p_response,
                                          final ParameterBindingType p_bindingType, final String p_paramName,
                                          final Object p_payload)
    {
        final boolean f_traceFlag = cLogger
            .isLogging(112);
        if (f_traceFlag) 
		{
			cLogger.entry(112, "setParameterBindingValue",
					new Object[]{p_bindingType, p_paramName, p_payload});
		}
        // The caller must pass an ActionRequestWrapper, because a plain ActionRequest has no
        // setParameter; modifyAction checks this before it calls in.
        final ActionRequestWrapper actionRequestWrapper =
            (ActionRequestWrapper) p_request;
        // Four binding types are handled, and any other type writes nothing. REQUEST_PARAMETER and
        // RENDER_PARAMETER cast the payload to String, so the payload must be a String for those
        // two.
        if (p_bindingType == ParameterBindingType.REQUEST_PARAMETER )
        {
            actionRequestWrapper.setParameter(p_paramName,(String)p_payload); // set as a request param            
            if (cLogger.isLogging(111) )
            {
                cLogger.text(111, "modifyAction", "setting request param = " + p_paramName+", "+p_payload);
            }
        }
        else if (p_bindingType == ParameterBindingType.REQUEST_ATTRIBUTE )
        {
            actionRequestWrapper.setAttribute(p_paramName,p_payload); // set the request attribute          
            if (cLogger.isLogging(111) )
            {
                cLogger.text(111, "modifyAction", "setting request attr = " + p_paramName+", "+p_payload);
            }
        }
        else if (p_bindingType == ParameterBindingType.SESSION_ATTRIBUTE )
        {
            // getPortletSession() returns the current portlet session and creates one if there is
            // none, so this binding can start a session.
            final PortletSession session = p_request.getPortletSession();
            session.setAttribute(p_paramName,p_payload); // set the session attribute          
            if (cLogger.isLogging(111) )
            {
                cLogger.text(111, "modifyAction", "setting session attr = " + p_paramName+", "+p_payload);
            }
        }
        else if (p_bindingType == ParameterBindingType.RENDER_PARAMETER )
        {
            // A render parameter is set on the response, so the value reaches the render phase
            // instead of the action request.
            p_response.setRenderParameter(p_paramName,(String)p_payload); // set as a render param            
            if (cLogger.isLogging(111) )
            {
                cLogger.text(111, "modifyAction", "setting response render param = " + p_paramName+", "+p_payload);
            }
        }
        if (f_traceFlag) {
            cLogger.exit(112, "setParameterBindingValue");
        }
    }
    

    /**
     * Writes the action parameters and the payload for an action that has an input parameter
     * @param p_request
     * @param p_response
     * @param p_action
     * @param p_payload
     * @return true if the payload was written
     */
    private boolean setActionInputRequestInformation(final ActionRequest p_request, final ActionResponse p_response, final InvokableAction p_action, final Object p_payload) {
    	 final boolean f_traceFlag = cLogger
    	 	.isLogging(112); 
		 if (f_traceFlag) 
		 {
			cLogger.entry(112, "setActionInputRequestInformation", p_action, p_payload);   
		 }
    	// This is the parameter name under which the action's own name is written, letting the
    	// target portlet tell which action was invoked.
    	final String actionParam =  p_action.getActionNameParameter();
		final Parameter inputParameter = p_action.getInputParameter();

        final ActionRequestWrapper actionRequestWrapper =
            (ActionRequestWrapper) p_request;
		
		// Callers must pass an action that declares an input parameter, because its binding type
		// and name decide where the payload goes.
		assert inputParameter != null;
		
		boolean writeParams = false;
		
		// A null payload writes nothing at all, not even the marker or the constant parameters,
		// and returns false, which modifyAction reports as no change.
		if (p_payload != null) {
			writeParams = true;
			actionRequestWrapper.setParameter("com.ibm.portal.propertybroker.action",
                    "WIRED_ACTION"); // set as a request param            
        
			// Write order: the WIRED_ACTION marker, then the constant parameters, then the action
			// name, and the payload last.
			modifyActionForConstantParameters(p_action,
					actionRequestWrapper);
			
			actionRequestWrapper.setParameter(actionParam,p_action.getName());
			
        	// Bind result value to the corresp parameter type
	        setParameterBindingValue(p_request, p_response,
				inputParameter.getBindingType(), inputParameter
					.getParameterName(), p_payload);

		} else {
    		cLogger.text(100,"setActionInputRequestInformation","DON`T HAVE ACCESS TO THE OUTPUT PARAMETER " +
    				"INFORMATION IF IT´s TO BE PASSED EVEN IF NULL");
    	}
        if (f_traceFlag) {
            cLogger.exit(112, "setActionInputRequestInformation",writeParams);
        }
        return writeParams;
    }

	/**
	 * Only requests wrapped in ActionRequestWrapper are changed; any other request returns false.
	 * The code relies on the targetAction attribute being present, since it is used without a null
	 * check.
	 */
	@Override
    public boolean modifyAction(final ActionRequest p_request,
							 final ActionResponse p_response) 
	{
		final boolean log_entry_exit_flag = cLogger.isLogging(112);
		if (log_entry_exit_flag) 
		{
			cLogger.entry(112, "modifyAction");    
		}
        boolean writeParams = false;
        
		/*
		 * Look up the target action of the invocation data held in the request
		 * and write its parameters and the payload into the wrapped request.
		 */
		if ((p_request != null) && (p_request instanceof ActionRequestWrapper)) 
		{						
		  
			final CommunicationTargetInvocationData actionDispatch =
				(CommunicationTargetInvocationData)p_request
				.getAttribute("com.ibm.portal.propertybroker.targetAction");
			final PortletWindow targetPortletWindow = 
				actionDispatch.getTargetPortletWindow();
			// The target ID is resolved within the target window carried in the invocation data,
			// not within the window that is handling the request.
			final CommunicationEndpoint target = 
				ModelAccessor.getInstance().
									getCommunicationEndpoint(PortletUtils.getHttpServletRequest(p_request),
															PortletUtils.getHttpServletResponse(p_response),
															targetPortletWindow,
															actionDispatch.getCommunicationTargetID());
			if (target != null) 
			{
										
				// canHandleCommunicationTarget accepts only Action targets, so the resolved
				// endpoint is expected to be an InvokableAction.
				assert(target instanceof InvokableAction);
				final InvokableAction action = (InvokableAction) target;
				/*
				 * struts actions additionally need the struts controller keys
				 */
				if (action.getInternalActionType() == ActionType.STANDARD_STRUTS_ACTION) {
				  	if (log_entry_exit_flag)
				  	{
				  		cLogger.text(112, "modifyAction", "detected struts action, set action parameters accordingly");	
				  	}
				  	final ActionRequestWrapper actionRequestWrapper =
		            (ActionRequestWrapper) p_request;
		  			// The Struts keys are written before the input information, so a Struts action
		  			// gets both sets of parameters on the same wrapper.
		  			setActionRequestInformationForStruts(actionRequestWrapper,action.getName());
				}
				// The payload is the value of the source property, and whether it was written
				// becomes modifyAction's result.
				writeParams = setActionInputRequestInformation(p_request,p_response,action,actionDispatch.getSourcePropertyValue().getValue());
					
			} else if (cLogger.isLogging(111)) {
				// A target ID that no longer resolves is only traced, and the request stays
				// unchanged.
				cLogger.text(111, "modifyAction", "communication target with ObjectID "
							+ actionDispatch.getCommunicationTargetID()
							+ " does not exist");
			}
		}
		
        if (cLogger.isLogging(111)) {
            cLogger.exit(111,"modifyAction",writeParams);
        }
		return writeParams;
	}
   

    /**
     * Modifies the supplied action request to include constant parameters that
     * are independent of the results present in the ProcessingEventPayload
     * 
     * @param action
     * @param actionRequestWrapper
     */
    private void modifyActionForConstantParameters(
            final InvokableAction action,
            final ActionRequestWrapper actionRequestWrapper) {
     
        if (cLogger.isLogging(111) )
        {
            cLogger.entry(111, "modifyActionForConstantParameters");   
        }
        // Keys and values are cast to String, and each pair becomes a request parameter; for
        // example {"mode": "edit"} sets parameter mode=edit. A null or empty map writes nothing.
        final Map parameterMap = action.getConstantParameters(); 
        if (parameterMap != null && !parameterMap.isEmpty())
        {
            final Iterator i = parameterMap.keySet().iterator();
            String key;
            String value;
            while (i.hasNext()){
                key = (String)i.next();
                value = (String)parameterMap.get(key);
                if (cLogger.isLogging(111) )
                {
                    cLogger.text(111, "modifyActionForConstantParameters", "setting constant param on request = '" + key+"', '"+value+"'");                
                }
                actionRequestWrapper.setParameter(key, value);
                
            }
        }       
        if (cLogger.isLogging(111) )
        {
            cLogger.exit(111, "modifyActionForConstantParameters");
        }
    }

	/**
	 * Action delivery is never stopped by this plug-in.
	 */
	@Override
    public boolean stopActionDelivery(final ActionRequest p_request,
									final ActionResponse p_response) 
	{
	    return false;
	}
    
    
    
    @Override
    public boolean canHandleCommunicationTarget(final HttpServletRequest p_request, final HttpServletResponse p_response, final CommunicationTarget p_communicationTarget)
    {
        boolean result = false;
        
        final boolean log_entry_exit_flag = cLogger.isLogging(111);
        if (log_entry_exit_flag)
        {
            cLogger.entry(111, "canHandleCommunicationTarget", p_communicationTarget);
        }
        
        // Only Action targets whose internal type is a standard portlet action or a Struts action
        // qualify; any other target, or null, yields false.
        if ((p_communicationTarget instanceof Action) 
             && ((((Action)p_communicationTarget).getInternalActionType() == ActionType.STANDARD_PORTLET_ACTION)
                || (((Action)p_communicationTarget).getInternalActionType() == ActionType.STANDARD_STRUTS_ACTION)))
        {
            result = true;
        }
        
        if (log_entry_exit_flag)
        {
            cLogger.exit(111, "canHandleCommunicationTarget", result);
        }
        return result;
    }
    
    /**
     * Claims the standard portlet and Struts actions that the action filter finds wired.
     */
    @Override
    public boolean canHandleAction(final ActionRequest p_request, final ActionResponse p_response,
                                   final com.ibm.portal.propertybroker.property.Action p_action)
    {
        // The decision rests on the action's getType, not on the internal action type used by
        // canHandleCommunicationTarget.
        return (p_action.getType() == ActionType.STANDARD_PORTLET_ACTION)
            || (p_action.getType() == ActionType.STANDARD_STRUTS_ACTION);
    }

    /**
     * The action filter's source side: each window of the first wire's target entity gets the
     * action of that name as a communication target with the wired value.
     */
    @Override
    public void dispatchWiredAction(final ActionRequest p_request, final ActionResponse p_response,
                                    final com.ibm.portal.propertybroker.property.Action p_action,
                                    final WiredActionInvocationData[] p_data)
    {
        // Nothing happens unless the services are available. Only p_data[0] is read, for its
        // wire's target entity and its property value, so the array must not be empty.
        if (getServices())
        {
            final HttpServletRequest request = PortletUtils.getHttpServletRequest(p_request);
            final HttpServletResponse response = PortletUtils.getHttpServletResponse(p_response);
            final PortletWindow[] windows = internalAccessUtils.getPortletWindowsForEntity(p_request, (ObjectID) p_data[0].getWire().getTargetEntityId());
            for (int i = 0; windows != null && i < windows.length; i++)
            {
                // Each window resolves the action by name on its own, so each one gets invocation
                // data with its own target ID.
                final CommunicationEndpoint target = ModelAccessor.getInstance().getCommunicationEndpoint(request, response, windows[i], p_action.getName());
                try
                {
                    // as in modifyAction, a target that the window's definition does not hold only logs
                    if (target != null)
                        dispatchCommunicationTarget(request, response, new CommunicationTargetInvocationDataImpl(target.getObjectID(), p_data[0].getPropertyValue().getPropertyValue(), windows[i]));
                    else if (cLogger.isLogging(111))
                        cLogger.text(111, "dispatchWiredAction", "communication target " + p_action.getName() + " does not exist");
                }
                catch (CommunicationTargetDispatchException e)
                {
                    // A failure for one window, such as a loop refusal, is logged at level 100 and
                    // the loop goes on to the remaining windows.
                    cLogger.message(100, "dispatchWiredAction", PropertyBrokerMessages.EXCEPTION_0, e);
                }
            }
        }
    }

    /**
     * Counts repeated invocations of one target. The first invocation only creates the counter,
     * and each later one increments it. With the default maximum of 1, the second call brings
     * loopCtr to 1 and is refused. With a maximum of 3, calls two to four bring it to 1, 2 and 3,
     * and only the fourth is refused.
     */
    private class ActionInvocationLoopCounter implements Serializable
    {
        private static final long serialVersionUID = 1L;
        private int loopCtr;
        private int maxNumLoops;
        public ActionInvocationLoopCounter()
        {
            loopCtr = 0;
            maxNumLoops = 1; // default to 1
        }
        public void setMaxNumberOfLoops(final int p_maxNumberOfLoops)
        {
            maxNumLoops = p_maxNumberOfLoops;
        }
        public boolean incrementLoopCounterAndTest()
        {
            boolean result = true;
            
            if (++loopCtr >= maxNumLoops)
            {
                result = false;
            }
            
            return result;
        }
        
    }
    
    /**
     * Map key for a pair of target window and target ID. equals compares only the computed hash,
     * so two keys count as equal exactly when their hashes match.
     */
    private class CommunicationTargetIDTargetPortletWindowIDKey
    {
        int hash = 0;
        
        CommunicationTargetIDTargetPortletWindowIDKey(final ObjectID p_window, 
            final ObjectID p_targetID)
        {
            final long prime = -1363284817L;
            // The % binds before the +. The int product 17 times the target hash is reduced modulo
            // the long constant, added to the window hash, and the long sum is cut back to int.
            // For example, window hash 5 and target hash 3 give 5 + (51 % -1363284817) = 56.
            hash = (int)(p_window.hashCode() + 17 * p_targetID.hashCode() % prime);
            
        }
        
        @Override
        public boolean equals(final Object p_other)
        {
            if (p_other == null)
                return false;
            if (!(p_other instanceof CommunicationTargetIDTargetPortletWindowIDKey))
            {
                return false;
            }
            if ( ((CommunicationTargetIDTargetPortletWindowIDKey)p_other).hashCode() == hash)
            {
                return true;
            }
            return false;
        }
        
        @Override
        public int hashCode()
        {
            return hash;
        }
    }
    
    /**
     * Returns the counter map to pass along, or null when this invocation has to be refused. A
     * newly created map is not stored on the request here; the caller attaches it to the triggered
     * action.
     */
    private HashMap testAndGetLoopCounter(final HttpServletRequest p_request, final ObjectID p_communicationTargetID, final ObjectID p_targetPortletWindowID)
    {
        final boolean log_entry_exit_flag = cLogger.isLogging(112);
        if (log_entry_exit_flag)
        {
            cLogger.entry(112, "testAndGetLoopCounter", new Object[] {p_communicationTargetID, p_targetPortletWindowID});
        }
        boolean loopDetected = false;
        HashMap result = null;
        
        HashMap loopMap = null;
        
        final Object attrValue = p_request.getAttribute("com.ibm.portal.propertybroker.wire.action_invocation_ctr");
        if (attrValue != null)
        {
            loopMap = (HashMap)attrValue;
            if (log_entry_exit_flag)
            {
                cLogger.text(112, "testAndGetLoopCounter", "found invocation ctr map in request, size = "+loopMap.size());
            }
        }
        else
        {
            if (log_entry_exit_flag)
            {
                cLogger.text(112, "testAndGetLoopCounter", "did not find invocation ctr map in request, creating a new map");
            }
            loopMap = new HashMap();
        }
        
        final CommunicationTargetIDTargetPortletWindowIDKey key = 
            new CommunicationTargetIDTargetPortletWindowIDKey(p_targetPortletWindowID,p_communicationTargetID);
        
        // A known pair is incremented and tested. A new pair gets a fresh counter that is not
        // incremented, so its first invocation is always allowed.
        if (loopMap.containsKey(key))
        {
            ActionInvocationLoopCounter counter = 
                (ActionInvocationLoopCounter)loopMap.get(key);
            
            final boolean discardMessage = !counter.incrementLoopCounterAndTest();
            if (discardMessage)
            {
                loopDetected = true; // loop has been detected and the message will be discarded
                if (log_entry_exit_flag)
                {
                    cLogger.text(112, "testAndGetLoopCounter", "Discarded message to portlet to avoid a loop, commTarget = "+p_communicationTargetID);
                }
            }
        }
        else
        {
            /* get the value of the maximum number of loops that can occur from the request
             */
            final ActionInvocationLoopCounter counter = new ActionInvocationLoopCounter();
            
            // The maximum is read as an Integer when the attribute is present; otherwise the
            // counter keeps its default of 1.
            final Object attrMaxNumber = p_request.getAttribute("com.ibm.portal.max_wired_invocations");
            if (attrMaxNumber != null)
            {
                final int maxNumber = ((Integer)attrMaxNumber).intValue();
                if (log_entry_exit_flag)
                {
                    cLogger.text(112, "testAndGetLoopCounter", "read max invocation from request, value = "+maxNumber);
                }
                
                counter.setMaxNumberOfLoops(maxNumber);
            }
            
            if (log_entry_exit_flag)
            {
                cLogger.text(112, "testAndGetLoopCounter", "adding new invocation ctr to map for commTarget = "+p_communicationTargetID);
            }
            loopMap.put(key,counter);
        }
        
        // Propagate the map only if no loop has been detected
        if (!loopDetected)
        {
            result = loopMap;
        }
        else
        {
            if (log_entry_exit_flag)
            {
                cLogger.text(112, "testAndGetLoopCounter", "a loop has been detected so return null instead of the map here");
            }
        }
        
        if (log_entry_exit_flag)
        {
            cLogger.exit(112, "testAndGetLoopCounter",result);
        }
        
        return result;
    }
 
    
    @Override
    public void dispatchCommunicationTarget(final HttpServletRequest p_request, final HttpServletResponse p_response, final CommunicationTargetInvocationData p_invocationData) throws CommunicationTargetDispatchException
    {
        final boolean log_entry_exit_flag = cLogger.isLogging(111);
        if (log_entry_exit_flag)
        {
            cLogger.entry(111, "dispatchCommunicationTarget",p_invocationData);
        }
        assert p_request != null;
        assert p_response !=null;
        assert p_invocationData != null;
        
        // The target window's ObjectID is half of the loop-prevention key, and the target ID is
        // the other half.
        final PortletWindow targetPortletWindow = p_invocationData.getTargetPortletWindow();
        
        //  -- loop prevention
        // get map held in request and test if a loop has started to form now
        HashMap iterationInvocationMap = testAndGetLoopCounter(p_request,p_invocationData.getCommunicationTargetID(),targetPortletWindow.getObjectID());
        
        // On success the target action receives both the invocation data, which modifyAction later
        // reads, and the counter map. That map carries the counts under the same attribute name
        // that testAndGetLoopCounter looks for.
        if (iterationInvocationMap != null)
        {
            final ActionInformationAdapter actionInfo = new ActionInformationAdapter(targetPortletWindow);                     
            actionInfo.setAttribute("com.ibm.portal.propertybroker.targetAction", p_invocationData);
            //add the loop invocation count map into the actionInformation
            actionInfo.setAttribute("com.ibm.portal.propertybroker.wire.action_invocation_ctr", iterationInvocationMap);
            if (log_entry_exit_flag)
            {
                cLogger.text(111, "dispatchCommunicationTarget", "call triggerPortletAction");
            }
            PortletContainerMgr.getContainer().triggerPortletAction(p_request, p_response, actionInfo, false);
        } 
        else // loop has been detected
        {
            // A refused dispatch is reported as an exception naming the target ID and the window,
            // so dispatchWiredAction logs it and goes on.
            throw new CommunicationTargetDispatchException(
                PropertyBrokerMessages.AVOID_COMMUNICATION_TARGET_INVOCATION_FOR_LOOP_PREVENTION_2, 
                new Object[] {p_invocationData.getCommunicationTargetID(), p_invocationData.getTargetPortletWindow()});
        }
        
        if (log_entry_exit_flag)
        {
            cLogger.exit(111, "dispatchCommunicationTarget");
        }
      
      
    }
}
