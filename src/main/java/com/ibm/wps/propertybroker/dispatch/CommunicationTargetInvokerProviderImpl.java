/*
 * Creates a fresh CommunicationTargetInvokerImpl for each request and response pair, giving every
 * invoker the same plug-in array passed in at construction.
 */
package com.ibm.wps.propertybroker.dispatch;

import com.ibm.portal.communication.CommunicationTargetInvoker;
import com.ibm.wps.propertybroker.standard.filter.ActionDispatcherPlugIn;
import com.ibm.wps.propertybroker.standard.invocation.CommunicationTargetInvokerProvider;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * This is the internal implementation of the definition
 * {@link com.ibm.wps.propertybroker.standard.invocation.CommunicationTargetInvokerProvider} used to
 * get an instance of an {@link com.ibm.portal.communication.CommunicationTargetInvoker}
 */
public class CommunicationTargetInvokerProviderImpl implements CommunicationTargetInvokerProvider
{
    private final ActionDispatcherPlugIn[] oldActionDispatchers;

    public CommunicationTargetInvokerProviderImpl(ActionDispatcherPlugIn[] oldActionDispatchers)
    {
        super();
        this.oldActionDispatchers = oldActionDispatchers;
    }

    @Override
    public CommunicationTargetInvoker getCommunicationTargetInvoker(ServletRequest request, ServletResponse response)
    {
        // Each call returns a new invoker bound to this request and response, and the caller
        // should dispose it when done. The plug-in array reference is shared by all invokers, not
        // copied.
        return new CommunicationTargetInvokerImpl(request, response, oldActionDispatchers);
    }
}
