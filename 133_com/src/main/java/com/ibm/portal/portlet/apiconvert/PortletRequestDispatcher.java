/*
 * Carries out a path include for the javax.portlet API by unwrapping this package's request and
 * response wrappers and handing their legacy objects to the legacy context's include.
 */
package com.ibm.portal.portlet.apiconvert;

import java.io.IOException;

import javax.portlet.PortletException;

public class PortletRequestDispatcher implements javax.portlet.PortletRequestDispatcher {
    
    private java.lang.String path;
    private org.apache.jetspeed.portlet.PortletContext jetspeedContext;

    /** Creates a new instance of PortletRequestDispatcher */
    PortletRequestDispatcher(org.apache.jetspeed.portlet.PortletContext  jetspeedContext, java.lang.String path) {
        this.jetspeedContext = jetspeedContext;
        this.path = path;
    }

    public void include(javax.portlet.RenderRequest request, javax.portlet.RenderResponse response) throws PortletException, IOException {
        PortletResponse wrapResp;
        RenderRequest wrapReq; 
        try {
            // Only wrappers made by this package pass these casts, so a container's own
            // RenderRequest fails with IllegalArgumentException. An ActionRequest wrapper also
            // passes, since it extends RenderRequest. A legacy PortletException from the include
            // is rethrown as the javax.portlet one.
            wrapReq = ( RenderRequest) request;
            wrapResp = (PortletResponse) response;
        }catch( ClassCastException ex ) {
            throw new IllegalArgumentException("Request and response must be wrapped jetspeed objects");
        }
        try {
            jetspeedContext.include(path, wrapReq.jetspeedRequest, wrapResp.jetspeedResponse );
        }catch( org.apache.jetspeed.portlet.PortletException ex ) {
            throw new PortletException(ex);
        }
    }
}
