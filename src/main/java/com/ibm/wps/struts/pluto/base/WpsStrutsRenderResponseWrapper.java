package com.ibm.wps.struts.pluto.base;

import com.ibm.wps.shared.struts.BaseTraceLogger;

import java.io.IOException;

import javax.portlet.PortletRequest;
import javax.portlet.RenderResponse;

import org.apache.pluto.portlet.RenderResponseWrapper;

/**
 * Render response wrapper whose sendError overloads write nothing to the response. They trace the
 * call and record the code, plus the message if given, on the request through ErrorInfo.
 */
public class WpsStrutsRenderResponseWrapper extends RenderResponseWrapper {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Built at class initialisation.
     */
    private static BaseTraceLogger s_traceLogger = new BaseTraceLogger( WpsStrutsRenderResponseWrapper.class );

    //Portlet request for this response
    private PortletRequest m_baseRequest=null;

	
	/**
	 * Create a new render response wrapper for this projects use
     *
	 * @param p_renderResponse The renderer response object 
	 * @param p_rendererRequest The renderer request object for the response
	 */
	public WpsStrutsRenderResponseWrapper(RenderResponse p_renderResponse, PortletRequest p_rendererRequest)
	{
		super(p_renderResponse);
		// This is the request that sendError records errors on. It must belong to the same render
		// call as this response.
		m_baseRequest = p_rendererRequest;
	}
	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpServletResponse#sendError(int, java.lang.String)
	 */
	public void sendError(int p_errorCode, String p_msg) throws IOException
	{		
        String methodName="sendError";
		
		s_traceLogger.text(BaseTraceLogger.TRACE, methodName,"errorCode="+p_errorCode+", msg="+p_msg);
		
		  //Record the error on the request
          PortletRequest request=m_baseRequest;
          // The error goes on m_baseRequest. The local variable above is not used.
          ErrorInfo.setErrorResponse(m_baseRequest,p_errorCode,p_msg);
		
 	}

 
	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpServletResponse#sendError(int)
	 */
	public void sendError(int p_errorCode) throws IOException
	{
        String methodName="sendError";
        s_traceLogger.text(BaseTraceLogger.TRACE, methodName,"errorCode="+p_errorCode);
        
        //Record the error on the request
        ErrorInfo.setErrorResponse(m_baseRequest,p_errorCode);

	}
	
 
}
