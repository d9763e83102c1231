/*
 * Reads and changes whether a portlet's communication target is active for the current user. The
 * two mutators and the name-based lookup resolve the target by name through the portlet registry's
 * endpoint locator, and they reject a name that is not a CommunicationTarget. Every public method
 * then reads the PropertyBrokerGlobalSessionData found as a request attribute, whose
 * CommunicationTargetActivationData holds ACTIVE or INACTIVE per portlet and target name. A stored
 * status wins; without one, an InvokableAction falls back to its initial activation and any other
 * target counts as active.
 */
package com.ibm.wps.propertybroker.targetactivation;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationEndpoint;
import com.ibm.portal.portletmodel.CommunicationEndpointLocator;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.portal.propertybroker.exceptions.CommunicationTargetActivationStatusAccessException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.portletmodel.propertybroker.InvokableAction;
import com.ibm.wps.propertybroker.common.PropertyBrokerGlobalSessionData;
import com.ibm.wps.propertybroker.core.store.DataStoreAccessException;
import com.ibm.wps.services.registry.PortletRegistry;

import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;

public class CommunicationTargetActivationUtil 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
	private static final Logger cLogger = LogManager.getLogManager().getLogger(CommunicationTargetActivationUtil.class);

    /**
     * Marks the target ACTIVE in the session data, so later lookups report it active whatever its
     * initial activation, until a deactivate call overwrites the entry. Throws
     * DataStoreAccessException when the name does not resolve to a CommunicationTarget, and
     * CommunicationTargetActivationStatusAccessException when the request carries no session data;
     * nothing is stored in either case.
     */
    public static final void activateCommunicationTarget(PortletRequest request, ObjectID portletId, String actionName)
    throws DataStoreAccessException, CommunicationTargetActivationStatusAccessException
    {
        final boolean trace = cLogger.isLogging(111);

        if (trace)
        {
            // entry 
            cLogger.entry(111, "activateAction", new Object[]{portletId, actionName});
        }

        // get the action object out of the portlet registry
        final CommunicationEndpointLocator cel = PortletRegistry.getInstance()
                .getPortletDefinition(portletId).getEndpointProvider().getLocator();

        // The locator lookup is by endpoint name; a name that belongs to an endpoint which is not
        // a CommunicationTarget fails the instanceof check below, just as a missing one does.
        final CommunicationEndpoint cep = cel.findByName(actionName);
        
        if (cep == null || !(cep instanceof CommunicationTarget))
        {
            throw new DataStoreAccessException (PropertyBrokerMessages.NO_COMMUNICATION_TARGET_FOUND_ERROR_2,
                   new Object[]{actionName,portletId});            
        }
        else
        {
            // The session data is read from a request attribute, not from the session, so it has
            // to be on the request before this call; without it the status cannot be recorded.
            PropertyBrokerGlobalSessionData pbsessionData = 
                (PropertyBrokerGlobalSessionData) request.getAttribute("com.ibm.portal.propertybroker.PropertyBrokerGlobalSessionData");
            
            if (pbsessionData != null) 
            {
                CommunicationTargetActivationData data = pbsessionData.getCommunicationTargetActivationData();
                // setActivationStatus creates the map on first use and replaces any earlier status
                // for the same portlet and name.
                data.setActivationStatus(portletId, actionName, CommunicationTargetActivationStatus.ACTIVE);
            }
            else
            {
                throw new CommunicationTargetActivationStatusAccessException(PropertyBrokerMessages.ERROR_ACCESSING_ACTION_ACTIVATION_STATUS_0);
            }
        }
        
        if (trace)
        {
            // exit
            cLogger.exit(111, "activateAction");
        }
    }
    
    
    /**
     * Mirror of activateCommunicationTarget that stores INACTIVE, which then overrides even an
     * InvokableAction that is initially active; it throws the same two exceptions under the same
     * conditions.
     */
    public static final void deactivateCommunicationTarget(PortletRequest request, ObjectID portletId, String actionName)
    throws DataStoreAccessException, CommunicationTargetActivationStatusAccessException
    {
        final boolean trace = cLogger.isLogging(111);
        
        if (trace)
        {
            // entry 
            cLogger.entry(111, "deactivateAction", new Object[]{portletId, actionName});
        }
        
        // get the action object out of the portlet registry
        final CommunicationEndpointLocator cel = PortletRegistry.getInstance()
                .getPortletDefinition(portletId).getEndpointProvider().getLocator();

        final CommunicationEndpoint cep = cel.findByName(actionName);
        
        if (cep == null || !(cep instanceof CommunicationTarget))
        {
            throw new DataStoreAccessException (PropertyBrokerMessages.NO_COMMUNICATION_TARGET_FOUND_ERROR_2,
                   new Object[]{actionName,portletId});            
        }
        else
        {
            PropertyBrokerGlobalSessionData pbsessionData = 
                (PropertyBrokerGlobalSessionData) request.getAttribute("com.ibm.portal.propertybroker.PropertyBrokerGlobalSessionData");
            
            if (pbsessionData != null) 
            {
                CommunicationTargetActivationData data = pbsessionData.getCommunicationTargetActivationData();
                data.setActivationStatus(portletId, actionName, CommunicationTargetActivationStatus.INACTIVE);
            }
            else
            {
                throw new CommunicationTargetActivationStatusAccessException(PropertyBrokerMessages.ERROR_ACCESSING_ACTION_ACTIVATION_STATUS_0);
            }
        }
        
		if (trace)
		{
			// exit
			cLogger.exit(111, "deactivateAction");
		}
    }
    
    /**
     * Checks if the CommunicationTarget with given portlet Id
     * and endpoint name is currently active.
     * 
     * @param request Servlet Request to get Session and extracts the action activation data. Is NOT allowed to be <code>null</code>.
     * @param portletId The ID of the portlet.
     * @param actionName / targetName  The name of the action / target endpoint.
     * @return <code>true</code> when the action is active, <code>false</code> when the action is not active.
     * @throws DataStoreAccessException in case of some problem.
     */
    public static final boolean isCommunicationTargetActive(HttpServletRequest request, ObjectID portletId, String actionName)
        throws DataStoreAccessException
    {
        boolean active = false;
        
        final boolean trace = cLogger.isLogging(112);
        
        if (trace)
        {
            // entry 
            cLogger.entry(112, "isActionActive", new Object[]{portletId, actionName});
        }
        
        int counter = 0;
        
        // get the action object out of the portlet registry
        final CommunicationEndpointLocator cel = PortletRegistry.getInstance()
                .getPortletDefinition(portletId).getEndpointProvider().getLocator();
        
        final CommunicationEndpoint cep = cel.findByName(actionName);
        
        
        
        if (cep == null || !(cep instanceof CommunicationTarget))
        {
            throw new DataStoreAccessException (PropertyBrokerMessages.NO_COMMUNICATION_TARGET_FOUND_ERROR_2,
                   new Object[]{actionName,portletId});            
        }
        else
        {
        	
            PropertyBrokerGlobalSessionData pbsessionData = 
                (PropertyBrokerGlobalSessionData) request.getAttribute("com.ibm.portal.propertybroker.PropertyBrokerGlobalSessionData");
            
            // Unlike in the mutators, missing session data is not an error here; only an
            // unresolvable target name throws.
            if (pbsessionData != null) 
            {
                CommunicationTargetActivationData data = pbsessionData.getCommunicationTargetActivationData();
                // getActivationStatus returns UNDEFINED rather than null when nothing was stored,
                // which the assertion relies on; UNDEFINED reaches the final else branch.
                CommunicationTargetActivationStatus activationStatus = data.getActivationStatus(portletId, actionName);
                
                assert (activationStatus != null);
                
                if (trace)
                {
                    cLogger.text(112, "isActionActive", "activation status from session " + activationStatus);
                }
                
                if (activationStatus == CommunicationTargetActivationStatus.ACTIVE)
                {
                    active = true;
                }
                else if (activationStatus == CommunicationTargetActivationStatus.INACTIVE)
                {
                	active = false;
                }
                else
                {
                	// With no explicit status, the endpoint's own default applies. For example, an
                	// InvokableAction whose isInitiallyActive is false reports false until
                	// activateCommunicationTarget stores ACTIVE, while a CommunicationTarget that
                	// is not an InvokableAction reports true.
                	if(cep instanceof InvokableAction) 
                {
                			active = ((InvokableAction)cep).isInitiallyActive();
                  } else {
                			active = true;
                	}
                }
            }
            else 
            {      
                // With no session data the same default applies as for UNDEFINED above, so such a
                // request always yields the target's initial activation.
                if (trace)
                {
                    cLogger.text(112, "isActionActive", "no communication target activation data found, get the initial activation value ");
                }
                // get initial activation value from the endpoint
              if(cep instanceof InvokableAction) 
               {  
                active = ((InvokableAction)cep).isInitiallyActive();
              } else {
                active = true;
              }
            }
        }
        
        if (trace)
        {
            // exit
            cLogger.exit(112, "isActionActive", new Boolean(active));
        }
        
        return active;
    }
    
    /**
     * The activation of the given target of the portlet: a stored ACTIVE or INACTIVE wins, else an
     * InvokableAction's initial activation; any other target is active.
     */
    public static final boolean isCommunicationTargetActive(HttpServletRequest request,
            javax.servlet.http.HttpServletResponse response, ObjectID portletId, CommunicationTarget target)
        throws DataStoreAccessException
    {
        // This overload takes the target itself, so it skips the registry lookup and never throws
        // for an unknown name. It treats missing session data as a null status instead of a
        // separate branch.
        PropertyBrokerGlobalSessionData pbsessionData = 
            (PropertyBrokerGlobalSessionData) request.getAttribute("com.ibm.portal.propertybroker.PropertyBrokerGlobalSessionData");
        CommunicationTargetActivationStatus activationStatus = pbsessionData == null ? null
                : pbsessionData.getCommunicationTargetActivationData().getActivationStatus(portletId, target.getName());
        // Only an explicit ACTIVE or INACTIVE decides the result; null and UNDEFINED both fall
        // through to the default below.
        if (activationStatus == CommunicationTargetActivationStatus.ACTIVE || activationStatus == CommunicationTargetActivationStatus.INACTIVE)
        {
            return activationStatus == CommunicationTargetActivationStatus.ACTIVE;
        }
        // The short-circuit means isInitiallyActive is asked only of an InvokableAction. For
        // example, an InvokableAction that is initially inactive and has no stored status yields
        // false.
        return !(target instanceof InvokableAction) || ((InvokableAction) target).isInitiallyActive();
    }

    /**
     * @see CommunicationTargetActivationUtil#isCommunicationTargetActive(HttpServletRequest, ObjectID, String)
     */
    public static final boolean isCommunicationTargetActive(PortletRequest request, ObjectID portletId, String actionName)
        throws DataStoreAccessException 
    {
        // PortletUtils supplies the HttpServletRequest on which the servlet overload looks up the
        // session data attribute, so both request types share one resolution path.
        return isCommunicationTargetActive(PortletUtils.getHttpServletRequestStandard(request), portletId, actionName);
    }
    
}
