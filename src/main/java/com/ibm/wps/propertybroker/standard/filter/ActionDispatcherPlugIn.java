package com.ibm.wps.propertybroker.standard.filter;

import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.portal.propertybroker.exceptions.CommunicationTargetDispatchException;
import com.ibm.portal.propertybroker.property.Action;
import com.ibm.wps.propertybroker.standard.invocation.CommunicationTargetInvocationData;
import com.ibm.wps.propertybroker.standard.propertyholder.ActionInvocationData;
import com.ibm.wps.propertybroker.standard.propertyholder.WiredActionInvocationData;

import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A plug-in of the property broker's action filter that modifies, decodes and dispatches
 * actions and communication targets. The plug-ins are asked in order; the first one that
 * can handle an action or target dispatches it.
 */
public interface ActionDispatcherPlugIn {

    /** Initializes the plug-in from its configuration. */
    void init(Map config);

    /** Releases the plug-in's resources. */
    void destroy();

    /** Returns true if modifyAction is to be called for this request. */
    boolean willModifyAction(ActionRequest request, ActionResponse response);

    /** Modifies the action or its payload; returns true if it did. */
    boolean modifyAction(ActionRequest request, ActionResponse response);

    /** Returns true to stop the delivery of the action. */
    boolean stopActionDelivery(ActionRequest request, ActionResponse response);

    /** Returns true if the plug-in dispatches the given action. */
    boolean canHandleAction(ActionRequest request, ActionResponse response, Action action);

    /** Dispatches a wired action to the interested portlets. */
    void dispatchWiredAction(ActionRequest request, ActionResponse response, Action action,
            WiredActionInvocationData[] wiredActionInvocationData);

    /** Dispatches a deferred action to the interested portlets. */
    void dispatchAction(ActionRequest request, ActionResponse response, Action action,
            ActionInvocationData[] actionInvocationData);

    /** Returns true if the plug-in decodes the action name tokens of the request. */
    boolean canDecodeActionName(ActionRequest request, ActionResponse response);

    /** Returns the action name for the given token. */
    String decodeActionName(ActionRequest request, ActionResponse response, String actionNameToken);

    /** Returns true if the plug-in dispatches the given communication target. */
    boolean canHandleCommunicationTarget(HttpServletRequest request, HttpServletResponse response,
            CommunicationTarget target);

    /** Dispatches a communication target. */
    void dispatchCommunicationTarget(HttpServletRequest request, HttpServletResponse response,
            CommunicationTargetInvocationData data) throws CommunicationTargetDispatchException;
}
