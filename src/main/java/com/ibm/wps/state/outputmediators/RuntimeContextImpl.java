/*
 * Holds the servlet request and response of one call as an OutputMediatorFactory.RuntimeContext,
 * taken either directly or from another context. Both fields are final and set only in the
 * constructors, so each getter returns the same object for the life of the instance.
 */
package com.ibm.wps.state.outputmediators;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Simple runtime context holding a request and a response.
 */
public class RuntimeContextImpl implements OutputMediatorFactory.RuntimeContext {

	/*-------------------------------------------------------------------------
		Instance variables
	-------------------------------------------------------------------------*/
    
    protected final HttpServletRequest request;
    
    protected final HttpServletResponse response;
	
	/*-------------------------------------------------------------------------
		Constructor
	-------------------------------------------------------------------------*/

    public RuntimeContextImpl(HttpServletRequest aRequest, HttpServletResponse aResponse) {
        // Neither value is checked, so a null request or response is stored as is and later
        // returned by the getters.
        this.request = aRequest;
        this.response = aResponse;
    }

    /**
     * Copies request and response from another runtime context.
     */
    public RuntimeContextImpl(OutputMediatorFactory.RuntimeContext aRuntimeContext) {
        // Reads the source context's getters once, here; later changes in that context are not
        // seen, and a null argument throws NullPointerException.
        this.request = aRuntimeContext.getRequest();
        this.response = aRuntimeContext.getResponse();
    }

	/*-------------------------------------------------------------------------
		Implementing RuntimeContext
	-------------------------------------------------------------------------*/
    
    /* (non-Javadoc)
     * @see com.ibm.wps.state.outputmediators.OutputMediatorFactory.RuntimeContext#getRequest()
     */
    public HttpServletRequest getRequest() {
        return request;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.outputmediators.OutputMediatorFactory.RuntimeContext#getResponse()
     */
    public HttpServletResponse getResponse() {
        return response;
    }
}
