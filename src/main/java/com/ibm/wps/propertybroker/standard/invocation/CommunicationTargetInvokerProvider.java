package com.ibm.wps.propertybroker.standard.invocation;

import com.ibm.portal.communication.CommunicationTargetInvoker;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Gives the event dispatcher the invoker that delivers communications to their targets during
 * one request.
 */
public interface CommunicationTargetInvokerProvider {

    public CommunicationTargetInvoker getCommunicationTargetInvoker(ServletRequest request, ServletResponse response);
}
