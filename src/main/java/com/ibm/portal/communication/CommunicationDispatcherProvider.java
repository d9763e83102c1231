package com.ibm.portal.communication;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Registered as an extension; gives the dispatcher that handles the communications of one request.
 */
public interface CommunicationDispatcherProvider {

    public CommunicationDispatcher getCommunicationDispatcher(ServletRequest request, ServletResponse response);
}
