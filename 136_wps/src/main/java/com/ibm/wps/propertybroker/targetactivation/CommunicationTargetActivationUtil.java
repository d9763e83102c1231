/*
 * Sets and queries the per-session activation status of a portlet's communication targets.
 * Activating and deactivating first resolve the target name against the portlet's definition
 * through the portlet registry and the model accessor. They then write ACTIVE or INACTIVE into the
 * activation data of the session object found as a request attribute. The portlet-request query
 * resolves the endpoint the same way and hands off to the servlet-request query. That query reads
 * the stored status and falls back to the target's initial activation value, or to true, when no
 * status is stored or no session object exists. The only state the methods share is that request
 * attribute.
 */
package com.ibm.wps.propertybroker.targetactivation;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationEndpoint;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.portal.propertybroker.exceptions.CommunicationTargetActivationStatusAccessException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.portletmodel.propertybroker.InvokableAction;
import com.ibm.wps.propertybroker.common.PropertyBrokerGlobalSessionData;
import com.ibm.wps.propertybroker.core.store.DataStoreAccessException;
import com.ibm.wps.propertybroker.utils.model.ModelAccessor;
import com.ibm.wps.services.registry.PortletRegistry;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Utility class for the ActionActivation component 
 * to provide easy access to the functions provided by this component.
 *
 */
public class CommunicationTargetActivationUtil
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    private final static Logger cLogger = LogManager.getLogManager().getLogger(CommunicationTargetActivationUtil.class);

    /**
     * Marks the target ACTIVE for this session. A name that resolves to no endpoint, or to an
     * endpoint that is not a CommunicationTarget, raises DataStoreAccessException. A request
     * without the session data attribute raises the status-access exception. In both failure cases
     * nothing is written and no trace exit is logged.
     */
    public static final void activateCommunicationTarget(PortletRequest aPortletRequest, 
			                                             ObjectID      aPortletID, 
			                                             String        aTargetName) 
                         throws DataStoreAccessException,
                                CommunicationTargetActivationStatusAccessException
    {
        final boolean _isTraceEnabled = cLogger.isLogging(111);
        if (_isTraceEnabled)
            cLogger.entry(111,
                          "activateAction", 
                          new Object[] {aPortletID,aTargetName});

        PortletDefinition _portletDefinition =  PortletRegistry.getInstance().getPortletDefinition(aPortletID);
        // The endpoint is looked up by target name within the portlet's definition; this method
        // has no response to pass, so null is given.
        CommunicationEndpoint _endpoint = ModelAccessor.getInstance().getCommunicationEndpoint(aPortletRequest, (PortletResponse) null, _portletDefinition, aTargetName);
        // Only CommunicationTarget endpoints carry an activation status; any other endpoint kind
        // takes the DataStoreAccessException branch below.
        if ((_endpoint != null) && (_endpoint instanceof CommunicationTarget))
        {
            // The attribute name must match the one read in isCommunicationTargetActive, or stored
            // statuses would never be found.
            PropertyBrokerGlobalSessionData _sessionData = (PropertyBrokerGlobalSessionData)aPortletRequest.getAttribute("com.ibm.portal.propertybroker.PropertyBrokerGlobalSessionData");
            if (_sessionData != null)
            {
                // The status is stored under the portlet id and target name, so setting the same
                // pair again replaces the earlier status.
                _sessionData.getCommunicationTargetActivationData().setActivationStatus(aPortletID, 
                                                                            aTargetName, 
                                                                            CommunicationTargetActivationStatus.ACTIVE);
                if (_isTraceEnabled)
                    cLogger.exit(111,
                                 "activateAction");
            }
            else
                throw new CommunicationTargetActivationStatusAccessException(PropertyBrokerMessages.ERROR_ACCESSING_ACTION_ACTIVATION_STATUS_0);
        }
        else
            throw new DataStoreAccessException(PropertyBrokerMessages.NO_COMMUNICATION_TARGET_FOUND_ERROR_2, new Object[]{aTargetName, aPortletID});
    }
    
    
    /**
     * Works the same way as activateCommunicationTarget, throws the same exceptions in the same
     * cases, and writes INACTIVE instead of ACTIVE.
     */
    public static final void deactivateCommunicationTarget(PortletRequest aPortletRequest,
			                                               ObjectID      aPortletID, 
			                                               String        aTargetName) 
                         throws DataStoreAccessException,
                                CommunicationTargetActivationStatusAccessException
    {
        final boolean _isTraceEnabled = cLogger.isLogging(111);
        if (_isTraceEnabled)
            cLogger.entry(111,
                          "deactivateAction", 
                          new Object[] {aPortletID,aTargetName});
                          
        PortletDefinition _portletDefinition =  PortletRegistry.getInstance().getPortletDefinition(aPortletID);
        CommunicationEndpoint _endpoint = ModelAccessor.getInstance().getCommunicationEndpoint(aPortletRequest, (PortletResponse) null, _portletDefinition, aTargetName);
        if ((_endpoint != null) && (_endpoint instanceof CommunicationTarget))
        {
            PropertyBrokerGlobalSessionData _sessionData = (PropertyBrokerGlobalSessionData)aPortletRequest.getAttribute("com.ibm.portal.propertybroker.PropertyBrokerGlobalSessionData");     
            if (_sessionData != null)
            {
                _sessionData.getCommunicationTargetActivationData().setActivationStatus(aPortletID, 
                                                                            aTargetName, 
                                                                            CommunicationTargetActivationStatus.INACTIVE);
                if (_isTraceEnabled)
                    cLogger.exit(111,
                                 "deactivateAction");
            }
            else
                throw new CommunicationTargetActivationStatusAccessException(PropertyBrokerMessages.ERROR_ACCESSING_ACTION_ACTIVATION_STATUS_0);
        }
        else
            throw new DataStoreAccessException(PropertyBrokerMessages.NO_COMMUNICATION_TARGET_FOUND_ERROR_2, new Object[]{aTargetName, aPortletID});
    }
    
    
    /**
     * Result by stored status: ACTIVE gives true, INACTIVE gives false, and any other value,
     * including UNDEFINED for a pair never set, falls back to the target's initial state. For
     * example, an action that is initially active reports false once deactivateCommunicationTarget
     * has stored INACTIVE for it.
     */
    public static final boolean isCommunicationTargetActive(HttpServletRequest  aHttpServletRequest,
                                              HttpServletResponse aHttpServletResponse,
			                                  ObjectID            aPortletID, 
                                              CommunicationTarget aInvocableAction ) 
                         throws DataStoreAccessException
    {
        final boolean _isTraceEnabled = cLogger.isLogging(112);
        if (_isTraceEnabled)
            cLogger.entry(112,
                          "isActionActive", 
                          new Object[] {aPortletID,aInvocableAction});
                          
        boolean _result = false;
        
            PropertyBrokerGlobalSessionData _sessionData = (PropertyBrokerGlobalSessionData)aHttpServletRequest.getAttribute("com.ibm.portal.propertybroker.PropertyBrokerGlobalSessionData");     
            if (_sessionData != null)
            {
                // getActivationStatus substitutes UNDEFINED for a missing entry, which is what
                // lets the assert below hold.
                CommunicationTargetActivationStatus _stat = _sessionData.getCommunicationTargetActivationData().getActivationStatus(aPortletID, 
                                                                                                             aInvocableAction.getName());
                assert _stat != null;
                if (_isTraceEnabled)
                    cLogger.text(112,
                                 "isActionActive", 
                                 "activation status from session " + _stat);
                // Statuses are compared by identity against the status constants.
                if (_stat == CommunicationTargetActivationStatus.ACTIVE)
                    _result = true;
                else
                if (_stat == CommunicationTargetActivationStatus.INACTIVE)
                    _result = false;
                else
                // check, if an instance of action is available. if this is the
                // case, get the initial activation status from the action.
                if (aInvocableAction instanceof InvokableAction) {
                    // Only an InvokableAction supplies an initial activation flag, so a target
                    // that has never been set in this session reports that flag.
                    _result = ((InvokableAction)aInvocableAction).isInitiallyActive();
                }
                else {
                    _result = true; // other communication targets are active per default, if no status available
                }
            }
            else
            {
                // Without session data the same fallback as for an undefined status applies, so a
                // missing session object and an unset target give the same answer.
                if (_isTraceEnabled)
                    cLogger.text(112,
                                 "isActionActive", 
                                 "no communication target activation data found, get the initial activation value ");
                // check, if an instance of action is available. if this is the
                // case, get the initial activation status from the action.
                if (aInvocableAction instanceof InvokableAction) {
                    _result = ((InvokableAction)aInvocableAction).isInitiallyActive();
                }
                else {
                    _result = true; // other communication targets are active per default, if no status available
                }
            }
            
        if (_isTraceEnabled)
            cLogger.exit(112,
                         "isActionActive",
                         _result);
        
        return _result;
    }
   
    
    /**
     * Unlike activate and deactivate, an unresolvable target name does not throw here: the problem
     * is logged and false is returned. A resolved target is judged by the servlet-request
     * overload.
     */
    public static final boolean isCommunicationTargetActive(PortletRequest aPortletRequest, 
			                                                PortletResponse aPortletResponse, 
			                                                ObjectID        aPortletID, 
			                                                String          aTargetName) 
                         throws DataStoreAccessException
    {
        final boolean _isTraceEnabled = cLogger.isLogging(112);
        if (_isTraceEnabled)
            cLogger.entry(112,
                          "isCommunicationTargetActive", 
                          new Object[] {aPortletRequest, aPortletResponse, aPortletID,aTargetName});

        // The servlet request is needed because the overload reads the session data attribute from
        // it.
        HttpServletRequest _httpServletRequest = PortletUtils.getHttpServletRequestStandard(aPortletRequest);
        HttpServletResponse _httpServletResponse = PortletUtils.getHttpServletResponse(aPortletResponse);
        PortletDefinition _portletDefinition =  PortletRegistry.getInstance().getPortletDefinition(aPortletID);
        // Here the real response is passed to the model accessor, not null.
        CommunicationEndpoint _endpoint = ModelAccessor.getInstance().getCommunicationEndpoint(aPortletRequest, aPortletResponse, _portletDefinition, aTargetName);
        
        boolean _result = false;
        
        if ((_endpoint != null) && (_endpoint instanceof CommunicationTarget)) {
            _result = CommunicationTargetActivationUtil.isCommunicationTargetActive(_httpServletRequest, _httpServletResponse, aPortletID, (CommunicationTarget) _endpoint);
        }
        else {
            _result = false;
            cLogger.message(101, 
                            "isCommunicationTargetActive", 
                            PropertyBrokerMessages.NO_COMMUNICATION_TARGET_FOUND_ERROR_2, 
                            new Object[]{aTargetName, aPortletID});
        }

        if (_isTraceEnabled)
            cLogger.exit(112, 
                         "isCommunicationTargetActive", 
                         _result);
        
        return _result;
    }
    
}
