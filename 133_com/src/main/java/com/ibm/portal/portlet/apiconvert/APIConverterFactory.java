/*
 * Builds javax.portlet wrappers around legacy Jetspeed request, response, session, context and
 * dispatcher objects, all from one shared instance. Each getter creates a fresh wrapper on every
 * call and caches nothing, so two calls with the same legacy object give two distinct wrappers.
 * The wrappers call back into this factory themselves: the context wrapper gets its dispatchers
 * here, and the request and session wrappers get sessions and contexts here.
 */
package com.ibm.portal.portlet.apiconvert;

import org.apache.jetspeed.portlet.PortletRequest;

public class APIConverterFactory {
    private static final String	COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private APIConverterFactory() {}

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns
     * this one object.
     */
    private static APIConverterFactory INSTANCE = new APIConverterFactory(); 
    
    public static APIConverterFactory  getInstance() {
        return INSTANCE;
    }
    
    public javax.portlet.RenderRequest  getRenderRequest(final PortletRequest jetspeedRequest ) {
        return new RenderRequest(jetspeedRequest);
    }

    public javax.portlet.ActionRequest  getActionRequest(final PortletRequest jetspeedRequest ) {
        return new ActionRequest(jetspeedRequest);
    }

    public javax.portlet.RenderResponse getRenderResponse(final org.apache.jetspeed.portlet.PortletResponse jetspeedResponse) {
        return new RenderResponse(jetspeedResponse);
    }

    /**
     * The request is kept alongside the response because the action response changes the window
     * state through the request's window.
     */
    public javax.portlet.ActionResponse getActionResponse(final org.apache.jetspeed.portlet.PortletResponse jetspeedResponse, PortletRequest jetspeedRequest) {
        return new ActionResponse(jetspeedResponse, jetspeedRequest);
    }
    
    public javax.portlet.PortletSession getPortletSession( org.apache.jetspeed.portlet.PortletSession jetspeeedSession , org.apache.jetspeed.portlet.PortletContext jetspeedContext){
        return new PortletSession(jetspeeedSession, jetspeedContext);
    }
    
    public javax.portlet.PortletContext getPortletContext( org.apache.jetspeed.portlet.PortletContext jetspeeedContext ) {
    	return new PortletContext(jetspeeedContext);
    }

   	public javax.portlet.PortletRequestDispatcher getPortletRequestDispatcher( org.apache.jetspeed.portlet.PortletContext jetspeeedContext ,String path) {
    	return new PortletRequestDispatcher( jetspeeedContext , path);
    }

}
