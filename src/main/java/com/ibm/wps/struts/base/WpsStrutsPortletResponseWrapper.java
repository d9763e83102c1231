/*
 * Records error reports from Struts code against a portlet request through ErrorInfo, while
 * everything else passes to the wrapped portlet response. The request is the one given to the
 * request constructor; with the session constructor, each sendError call looks up the current
 * request from BaseImplUtil.
 */
package com.ibm.wps.struts.base;

import com.ibm.wps.pe.pc.legacy.cmpf.PortletResponseWrapper;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;

public class WpsStrutsPortletResponseWrapper extends PortletResponseWrapper {
	static private final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-B88, " + "(C) Copyright Example Corp. 2002 - All Rights reserved.";

	static private BaseTraceLogger s_traceLogger =
		new BaseTraceLogger(WpsStrutsPortletResponseWrapper.class);

	private PortletResponse m_baseResponse;
	private PortletSession m_portletSession;
	/**
	 * Set only by the request constructor; it stays null with the session constructor.
	 */
	private PortletRequest m_baseRequest = null;

	public WpsStrutsPortletResponseWrapper(PortletResponse baseResponse, PortletSession portletSession) {
		super(baseResponse);

		m_baseResponse = baseResponse;
		m_portletSession = portletSession;
	}

	public WpsStrutsPortletResponseWrapper(PortletResponse baseResponse, PortletRequest baseRequest) {
		super(baseResponse);

		m_baseResponse = baseResponse;
		m_baseRequest = baseRequest;
	}

	PortletResponse getBaseResponse() {
		return m_baseResponse;
	}

	public void sendError(int sc, String msg) throws IOException {
		String methodName = "sendError";
		s_traceLogger.text(
			BaseTraceLogger.TRACE,
			methodName,
			"errorCode=" + sc + ", msg=" + msg); //$NON-NLS-1$, //$NON-NLS-2$

		// A stored request wins; otherwise the current request is looked up on each call, not once
		// at construction.
		PortletRequest portletRequest = m_baseRequest;

		if (portletRequest == null) {
			portletRequest = BaseImplUtil.getCurrentPortletRequest();
		}

		// Only records code and message on the request; nothing is written to the wrapped
		// response.
		ErrorInfo.setErrorResponse(portletRequest, sc, msg);
	}

	public void sendError(int sc) throws IOException {
		String methodName = "sendError";
		s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "errorCode=" + sc); //$NON-NLS-1$

		PortletRequest portletRequest = m_baseRequest;

		if (portletRequest == null) {
			portletRequest = BaseImplUtil.getCurrentPortletRequest();
		}

		ErrorInfo.setErrorResponse(portletRequest, sc);
	}
}
