/*
 * Wraps an HttpServletRequest so log code can read request data through a narrow set of accessors.
 * Each accessor traces entry, reads one value from the stored request, traces the result on exit
 * and returns it, with the trace calls skipped when tracing is off. The remote address and
 * protocol accessors put UNKNOWN in place of null. Reading the session id makes the container
 * create a session if the request has none.
 */
package com.ibm.wcp.analysis.event;

import com.ibm.wcm.utils.Logger;
import com.ibm.websphere.personalization.HttpServletRequestObjectWrapper;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/**
 * Container for an HttpServletRequest within the scope of the log.<br/>
 * <br/>
 * <li>Executes the intent of <code>HttpServletRequest</code> using the
 *     delegate request.</li>
 * 
 */

public class LogRequestObjectWrapper extends
		HttpServletRequestObjectWrapper implements LogRequestObjectInterface {
	
	/**
	 * Returned by getRemoteAddress and getProtocol when the request gives null, so those two
	 * callers always get a non-null string.
	 */
	private static final String UNKNOWN = "UNKNOWN";	
	
	// Calling request
	private HttpServletRequest request;

	// Class name for logging
	private static String CLASSNAME = null;

	// Method names for logging
	private static final String METHOD_CTOR = "LogRequestObjectWrapper";
	private static final String METHOD_GETHEADER = "getHeader";
	private static final String METHOD_GETDATEHEADER = "getDateHeader";
	private static final String METHOD_GETINTHEADER = "getIntHeader";
	private static final String METHOD_GETHEADERS = "getHeaders";
	private static final String METHOD_GETHEADERNAMES = "getHeaderNames";
	private static final String METHOD_GETREMOTEADDRESS = "getRemoteAddress";
	private static final String METHOD_GETURL = "getUrl";
	private static final String METHOD_GETQUERY = "getQueryString";
	private static final String METHOD_GETMETHOD = "getMethod";
	private static final String METHOD_GETPROTOCOL = "getProtocol";
	private static final String METHOD_GETSESSIONID = "getSessionId";

	// Copyright
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM" + "\n\n" + "5724-B88" + "\n\n"
			+ "\u00a9 Copyright IBM Corp.  2001, 2002";

	/**
	 * LogRequestObjectWrapper executes the intent of HttpServletRequest using the wrapped request.
	 * @param request	Original request from which a wrapper is created.
	 */
	public LogRequestObjectWrapper(
		HttpServletRequest request) {

		// Java requires the superclass call to come first; the same request is also kept in this
		// class's own field below.
		super(request);

		// CLASSNAME is static and set by the first instance built; getClass() gives the runtime
		// class, so if a subclass is built first, its name is what every trace from this class
		// records.
		if (CLASSNAME == null) {
			CLASSNAME = getClass().getName();
		}

		if (Logger.isTraceEnabled(Logger.ENTRY)) {
			Logger.traceEntry(CLASSNAME, METHOD_CTOR, request);
		}

		// Every accessor reads this field directly rather than going through the superclass.
		this.request = request;

		if (Logger.isTraceEnabled(Logger.EXIT)) {
			Logger.traceExit(CLASSNAME, METHOD_CTOR);
		}
	}

	/**
	 * @see com.ibm.wcp.analysis.event.LogRequestObjectInterface#getHeader(java.lang.String)
	 */
	public String getHeader(String headerName) {
		// The enabled check comes first so the trace call and its arguments are skipped when entry
		// tracing is off.
		if (Logger.isTraceEnabled(Logger.ENTRY)) {
			Logger.traceEntry(CLASSNAME, METHOD_GETHEADER, headerName);
		}

		String header = this.request.getHeader(headerName);

		if (Logger.isTraceEnabled(Logger.EXIT)) {
			Logger.traceExit(CLASSNAME, METHOD_GETHEADER, header);
		}

		return header;
	}

	/**
	 * @see com.ibm.wcp.analysis.event.LogRequestObjectInterface#getDateHeader(java.lang.String)
	 */
	public long getDateHeader(String headerName)
		throws IllegalArgumentException {

		if (Logger.isTraceEnabled(Logger.ENTRY)) {
			Logger.traceEntry(CLASSNAME, METHOD_GETDATEHEADER, headerName);
		}

		// In the servlet API this returns -1 when the header is absent and throws
		// IllegalArgumentException when its value cannot be read as a date; both cases pass
		// straight through to the caller.
		long header = this.request.getDateHeader(headerName);

		if (Logger.isTraceEnabled(Logger.EXIT)) {
			// The primitive result is turned into a String only for the trace call; the caller
			// still gets the long.
			Logger.traceExit(CLASSNAME, METHOD_GETDATEHEADER, Long.toString(header));
		}

		return header;
	}

	/**
	 * @see com.ibm.wcp.analysis.event.LogRequestObjectInterface#getIntHeader(java.lang.String)
	 */
	public int getIntHeader(String headerName)
		throws NumberFormatException {
			
		if (Logger.isTraceEnabled(Logger.ENTRY)) {
			Logger.traceEntry(CLASSNAME, METHOD_GETINTHEADER, headerName);
		}

		// In the servlet API this returns -1 when the header is absent and throws
		// NumberFormatException when its value is not an integer; neither case is handled here.
		int header = this.request.getIntHeader(headerName);

		if (Logger.isTraceEnabled(Logger.EXIT)) {
			Logger.traceExit(CLASSNAME, METHOD_GETINTHEADER, Integer.toString(header));
		}
	
		return header;
	}

	/**
	 * @see com.ibm.wcp.analysis.event.LogRequestObjectInterface#getHeaders(java.lang.String)
	 */
	public Enumeration getHeaders(String headerName) {
		if (Logger.isTraceEnabled(Logger.ENTRY)) {
			Logger.traceEntry(CLASSNAME, METHOD_GETHEADERS, headerName);
		}

		// The container's Enumeration is returned as is, and the exit trace is given that same
		// object.
		Enumeration headers = this.request.getHeaders(headerName);

		if (Logger.isTraceEnabled(Logger.EXIT)) {
			Logger.traceExit(CLASSNAME, METHOD_GETHEADERS, headers);
		}

		return headers;
	}

	/**
	 * @see com.ibm.wcp.analysis.event.LogRequestObjectInterface#getHeaderNames()
	 */
	public Enumeration getHeaderNames() {
		if (Logger.isTraceEnabled(Logger.ENTRY)) {
			Logger.traceEntry(CLASSNAME, METHOD_GETHEADERNAMES);
		}

		Enumeration headerNames = this.request.getHeaderNames();

		if (Logger.isTraceEnabled(Logger.EXIT)) {
			Logger.traceExit(CLASSNAME, METHOD_GETHEADERNAMES, headerNames);
		}

		return headerNames;
	}

	/**
	 * @see com.ibm.wcp.analysis.event.LogRequestObjectInterface#getRemoteAddress()
	 */
	public String getRemoteAddress() {
		if (Logger.isTraceEnabled(Logger.ENTRY)) {
			Logger.traceEntry(CLASSNAME, "getRemoteAddress");
		}
		// A null remote address becomes UNKNOWN; for example, a request whose getRemoteAddr gives
		// null yields "UNKNOWN".
		String addr =
			this.request.getRemoteAddr() != null
				? this.request.getRemoteAddr()
				: UNKNOWN;

		if (Logger.isTraceEnabled(Logger.EXIT)) {
			Logger.traceExit(CLASSNAME, "getRemoteAddress", addr);
		}

		return addr;
	}

	/**
	 * @see com.ibm.wcp.analysis.event.LogRequestObjectInterface#getURL()
	 */
	public String getURL() {
		if (Logger.isTraceEnabled(Logger.ENTRY)) {
			Logger.traceEntry(CLASSNAME, METHOD_GETURL);
		}

		String url = this.request.getRequestURI();

		if (Logger.isTraceEnabled(Logger.EXIT)) {
			Logger.traceExit(CLASSNAME, METHOD_GETURL, url);
		}

		return url;
	}

	/**
	 * @see com.ibm.wcp.analysis.event.LogRequestObjectInterface#getQueryString()
	 */
	public String getQueryString() {
		if (Logger.isTraceEnabled(Logger.ENTRY)) {
			Logger.traceEntry(CLASSNAME, METHOD_GETQUERY);
		}

		// In the servlet API this is null when the URL has no query part, and the null is passed
		// on unchanged.
		String queryString = this.request.getQueryString();

		if (Logger.isTraceEnabled(Logger.EXIT)) {
			Logger.traceExit(CLASSNAME, METHOD_GETQUERY, queryString);
		}
	

		return queryString;
	}
	
	/**
	 * @see com.ibm.wcp.analysis.event.LogRequestObjectInterface#getMethod()
	 */
	public String getMethod() {
		if (Logger.isTraceEnabled(Logger.ENTRY)) {
			Logger.traceEntry(CLASSNAME, METHOD_GETMETHOD);
		}

		String method = this.request.getMethod();
	
		if (Logger.isTraceEnabled(Logger.EXIT)) {
			Logger.traceExit(CLASSNAME, METHOD_GETMETHOD, method);
		}

		return method;
	}
	
	/**
	 * @see com.ibm.wcp.analysis.event.LogRequestObjectInterface#getProtocol()
	 */
	public String getProtocol() {
		if (Logger.isTraceEnabled(Logger.ENTRY)) {
			Logger.traceEntry(CLASSNAME, METHOD_GETPROTOCOL);
		}
		// As with the remote address, a null protocol becomes UNKNOWN.
		String protocol =
			this.request.getProtocol() == null
				? UNKNOWN
				: this.request.getProtocol();

		if (Logger.isTraceEnabled(Logger.EXIT)) {
			Logger.traceExit(CLASSNAME, METHOD_GETPROTOCOL, protocol);
		}

		return protocol;
	}

	/**
	 * @see com.ibm.wcp.analysis.event.LogRequestObjectInterface#getSessionId()
	 */
	public String getSessionId() {
		if (Logger.isTraceEnabled(Logger.ENTRY)) {
			Logger.traceEntry(CLASSNAME, METHOD_GETSESSIONID);
		}

		// getSession(true) creates a new session when none exists, so this never sees a null
		// session, but calling it can start a session on the request.
		String sessionId = this.request.getSession(true).getId();

		if (Logger.isTraceEnabled(Logger.EXIT)) {
			Logger.traceExit(CLASSNAME, METHOD_GETSESSIONID, sessionId);
		}


		return sessionId;
	}
								
}
