package com.ibm.wps.resolver.impl;

import java.io.IOException;

import javax.portlet.GenericPortlet;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * A portlet that renders no content.
 */
public class EmptyPortlet  extends GenericPortlet {
	
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	

	
	/**
     * Renders the view of the portlet. 
     * <p>
     * Just sets the content type.
     * </p>
     * @param  aRequest the client request
     * @param  aResponse the client response
     * 
     * @throws PortletException if the requested operation is not supported
     * @throws IOException in case of an IO error
     */
    protected void doView(RenderRequest aRequest,RenderResponse aResponse) throws PortletException, IOException  {
        // No body is written. The response only receives the content type the request expects, so
        // the portlet renders as empty markup of the expected type.
        aResponse.setContentType(aRequest.getResponseContentType());
    }
    
   
}
