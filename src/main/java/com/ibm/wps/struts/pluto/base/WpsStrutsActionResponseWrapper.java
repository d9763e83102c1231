package com.ibm.wps.struts.pluto.base;

import com.ibm.wps.shared.struts.BaseTraceLogger;

import java.io.IOException;

import javax.portlet.ActionResponse;
import javax.portlet.PortletRequest;

import org.apache.pluto.portlet.ActionResponseWrapper;

/**
 * This class special cases the sendError methods: instead of passing the error on,
 * the error is recorded as an ErrorInfo in the portlet session of the request.
 */
public class WpsStrutsActionResponseWrapper extends ActionResponseWrapper
{
	/**
	 * Copyright
	 */
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Sample Vendor, 5724-B88, (C) Copyright"
			+ " Sample Vendor 2002 - All Rights reserved.";

	/**
	 * Filled on first use and then passed to the trace logger.
	 */
	static Class actionResponseWrapperClass;

	/**
	 *  Trace
	 */
	private static BaseTraceLogger s_traceLogger =
		new BaseTraceLogger(actionResponseWrapperClass == null ? (actionResponseWrapperClass =
			classForName(
				"com.ibm.wps.struts.pluto.base.WpsStrutsActionResponseWrapper"))
			: actionResponseWrapperClass);
	/**
	 * The request whose portlet session receives errors from sendError.
	 */
	private PortletRequest m_baseRequest = null;

	/**
	 * Ctor
	 */
	public WpsStrutsActionResponseWrapper(ActionResponse baseResponse, PortletRequest baseRequest)
	{
		// Call super.
		super(baseResponse);
		
		// Save off any member variables we will need.
		m_baseRequest = baseRequest;
	}

	/**
	 * Records an error response with the specified status code and message.
	 * @param sc error code
	 * @param msg descriptive message 
	 *
	 **/
	
	public void sendError(int sc, String msg) throws IOException
	{
		String methodName = "sendError";

		// The error is never passed on to the wrapped response. It is stored as an ErrorInfo in
		// the request's portlet session, and each call replaces any earlier one.
		s_traceLogger.text(
			BaseTraceLogger.TRACE,
			methodName,
			"errorCode=" + sc + ", msg=" + msg);

		PortletRequest portletRequest = m_baseRequest;
		// Call base impl to make setting error response easy.
		ErrorInfo.setErrorResponse(m_baseRequest, sc,  msg);
	}

	/**
	 * This method exists to provide compatiblity with struts.
	 * Records an error response with the specified status code
	 * and default message.
	 *
	 * @param sc			error code
	 **/
	public void sendError(int sc)
		throws IOException
	{
		// Call base impl to make setting error response easy
		String methodName = "sendError";
		s_traceLogger.text(
			BaseTraceLogger.TRACE,
			methodName, "errorCode=" + sc);

		// No message is given, so the stored text is null and the standard message applies.
		ErrorInfo.setErrorResponse(m_baseRequest, sc);
	}
	
	static Class classForName(String className)
	{
		try {
			// Any ClassNotFoundException becomes NoClassDefFoundError.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
