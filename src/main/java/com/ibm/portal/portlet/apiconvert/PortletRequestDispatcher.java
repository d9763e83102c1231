/*
 * Lets standard-API code include a resource through a legacy Jetspeed context, provided the
 * request and response passed in are this package's own adapters. Include unwraps both adapters to
 * reach the legacy objects. It then calls the legacy context's include with the path fixed at
 * construction. Forward is not offered.
 */
package com.ibm.portal.portlet.apiconvert;

import java.io.IOException;

import javax.portlet.PortletException;
import javax.portlet.PortletRequest;

/**
 * 
 * Adapter class to allow existing Jetspeed implementations of
 * PortletRequestDispatcher to be used with the new Porlet API
 * 
 * 
 */
public class PortletRequestDispatcher
        implements
            javax.portlet.PortletRequestDispatcher {

    private org.apache.jetspeed.portlet.PortletContext jetspeedContext;

    private String path;

    PortletRequestDispatcher(
            org.apache.jetspeed.portlet.PortletContext jetspeedContext,
            String path) {
        this.jetspeedContext = jetspeedContext;
        this.path = path;
    }

    public void include(PortletRequest request, javax.portlet.PortletResponse response)
            throws PortletException, IOException {

        // The casts fail for any request or response not made by the adapter classes, and that
        // failure is turned into an IllegalArgumentException rather than a ClassCastException.
        RenderRequest jRequest;
        PortletResponse jResponse;
        try {
           jRequest = (RenderRequest)request;
           jResponse = (PortletResponse)response;
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("Request and response must be wrapped jetspeed objects");
        }
        try {
            jetspeedContext.include(path, jRequest.jetspeedRequest, jResponse.jetspeedResponse);
        } catch (org.apache.jetspeed.portlet.PortletException e) {
          // The legacy checked exception is wrapped as the standard PortletException, with the
          // original kept as its cause.
          throw new PortletException(e);
        }

    }

    public void include(javax.portlet.RenderRequest request,
            javax.portlet.RenderResponse response) throws javax.portlet.PortletException, IOException, IllegalStateException {
        // Only widens the argument types, so both include overloads share the same unwrapping and
        // error handling.
        include((PortletRequest)request,(javax.portlet.PortletResponse)response);
        
    }

    public void forward(PortletRequest request, javax.portlet.PortletResponse response)
            throws PortletException, IOException {
        // Thrown on every call.
        throw new UnsupportedOperationException("This method is not supported");
    }

}
