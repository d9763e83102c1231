package com.ibm.wps.vwat.servlet;

import com.ibm.portal.um.User;
import com.ibm.wps.vwat.model.VirtualWebApplicationConfig;
import com.ibm.wps.vwat.model.ZoneConfig;
import com.ibm.wps.vwat.model.util.VWATEnumTypes;
import com.ibm.wps.vwat.servlet.handler.ErrorBean;
import com.ibm.wps.vwat.servlet.handler.ErrorConstants;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** 
 * Used when there are checked {@link Exception} thrown during Reverse Proxy processing.  
 * It holds an {@link ErrorBean} which details what has happened during processing.
 */
public class ReverseProxyException extends Exception {
	
	private static final long serialVersionUID = 268499662L;
	
	private HttpServletRequest request = null;
	private HttpServletResponse response = null;
	private ErrorBean error = null;
	
	public ReverseProxyException(HttpServletRequest request, HttpServletResponse response, ErrorConstants.ErrorTypes error) {
		// Arguments not given are passed as null. An ErrorBean is still built, with those fields
		// null.
		this(request, response, null, null, null, error, null, null, null, null, null);
	}
	
	public ReverseProxyException(HttpServletRequest request, HttpServletResponse response, ErrorConstants.ErrorTypes error, VWATEnumTypes.URISchemeType scheme, String host, String contextRoot, String exceptionMessage) {
		this(request, response, null, null, null, error, scheme, host, contextRoot, exceptionMessage, null);
	}

	public ReverseProxyException(HttpServletRequest request, HttpServletResponse response,  User portalUser, VirtualWebApplicationConfig virtualAppConfig, ZoneConfig zoneConfig, ErrorConstants.ErrorTypes error, VWATEnumTypes.URISchemeType scheme, String host, String contextRoot, String exceptionMessage) {
		this(request, response, portalUser, virtualAppConfig, zoneConfig, error, scheme, host, contextRoot, exceptionMessage, null);
	}
	
	/**
	 * Constructor
	 * 
	 * @param request The {@link HttpServletRequest} that will later turned into a {@link ReverseProxyRequest}
	 * @param response The {@link HttpServletResponse}
	 * @param portalUser The {@link User} who made the original request
	 * @param virtualAppConfig The {@link VirtualWebApplicationConfig} associated with the request
	 * @param zoneConfig The {@link ZoneConfig} that the request failed under
	 * @param error The error type
	 * @param scheme The {@link VWATEnumTypes.URISchemeType}
	 * @param host The host
	 * @param contextRoot The contextRoot of the application
	 * @param exceptionMessage The {@link String} exception message
	 * @param exception a {@link Throwable} to associate with this error
	 */
	public ReverseProxyException(HttpServletRequest request, HttpServletResponse response, User portalUser, VirtualWebApplicationConfig virtualAppConfig, ZoneConfig zoneConfig, ErrorConstants.ErrorTypes error, VWATEnumTypes.URISchemeType scheme, String host, String contextRoot, String exceptionMessage, Throwable exception) {
		// No message or cause is passed to Exception, so getCause() and getMessage() return null.
		// The Throwable is kept only inside the ErrorBean.
		super();
		this.request = request;
		this.response = response;
		// Every constructor ends here, so getError() never returns null.
		this.error = new ErrorBean(portalUser, virtualAppConfig, zoneConfig, error, scheme, host, contextRoot, exceptionMessage, exception);
		
	}
	
	public ErrorBean getError() {
		return this.error;
	}
	
	/**
	 * The request and response are kept so the handler of this exception can write an error page
	 * for the same exchange.
	 */
	public HttpServletRequest getRequest() {
		return this.request;
	}
	
	public HttpServletResponse getResponse() {
		return this.response;
	}
}
