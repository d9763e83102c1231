/*
 * Event that carries the servlet request and response to use when it is dispatched.
 */
package com.ibm.wps.pe.pc.legacy.event;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface DispatchableEvent {
	public HttpServletRequest getDispatchRequest();
	public HttpServletResponse getDispatchResponse();
}
