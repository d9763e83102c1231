/*
 * Presents a wrapped servlet request as if it had been addressed to a given path and query string
 * under a ServerContext. Host, ports, context path, servlet path and character encoding come from
 * that context, parameters come only from the supplied query string, and the path handling is left
 * to the superclass. The query string is decoded once in the constructor into a map that every
 * parameter getter reads. The secure flag is also captured there and decides both isSecure and
 * which port is reported; clones share the decoded map and the context with their source.
 */
package com.ibm.wps.engine;

import com.ibm.portal.resolver.helper.Parameters;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class HttpServletRequestWrapperOnServerContext extends PathHttpServletRequestWrapper {
	protected static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
		"(C) Copyright Example Vendor Inc. 2001, 2012 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	/**
	 * Chooses between the protected and the public home path in getServletPath.
	 */
	private final boolean bIsProtected;
	private final boolean bIsSecure;
	private final ServerContext serverContext;
	private final String queryString;
	/**
	 * Decoded once from queryString and then only read; it is the empty map when no query string
	 * was given.
	 */
	private final Map<String, String[]> queryParameters;

	public HttpServletRequestWrapperOnServerContext(
			HttpServletRequest request, String path, boolean pathEncoded, 
			String queryString, boolean bIsProtected, ServerContext serverContext) throws IOException {
		super(request, path, pathEncoded);
		this.serverContext = serverContext;
		this.bIsProtected = bIsProtected;
		this.queryString = queryString;
		// A null or empty query string skips decoding, so the parameter getters see no parameters
		// instead of failing on a null map.
		if (StringUtils.isStringNonEmpty(this.queryString)) {
			queryParameters = URLUtils.decodeQueryString(queryString);
		} else {
			queryParameters = Collections.emptyMap();
		}
		// Read once here, so later calls to isSecure and getServerPort keep this value even if the
		// wrapped request changes.
		bIsSecure = request.isSecure();
	}
	
	protected HttpServletRequestWrapperOnServerContext(HttpServletRequestWrapperOnServerContext conn) throws CloneNotSupportedException {
		super(conn);
		this.serverContext = conn.serverContext;
		this.queryString = conn.queryString;
		// The clone shares this map object with its source instead of decoding the query string
		// again.
		this.queryParameters = conn.queryParameters;
		this.bIsProtected = conn.bIsProtected;
		this.bIsSecure = conn.bIsSecure;
	}
	
	
	@Override
	public HttpServletRequestWrapperOnServerContext clone() throws CloneNotSupportedException {
		return new HttpServletRequestWrapperOnServerContext(this);
	}
	
    /** {@inheritDoc} */
    @Override
	public String getCharacterEncoding() {
        // Reports the URL charset of the server context, not any encoding the wrapped request
        // declares.
        return serverContext.getURLCharset().name(); 
    }
	
    /** {@inheritDoc} */
    @Override
	public String getContextPath() {
        return serverContext.getContextPath();
    }

    /** {@inheritDoc} */
    @Override
	public String getParameter(String name) {
        return (Parameters.getParameter(name, queryParameters));
    }

    /** {@inheritDoc} */
    @Override
	public String getParameter(String name, String deflt) {
        return (Parameters.getParameter(name, queryParameters, deflt));
    }

    /** {@inheritDoc} */
    @Override
	public Map<String, String[]> getParameterMap() {
        // Returns the same map as getParameters(), so a change made through either one shows in
        // both.
        return queryParameters;
    }

    /** {@inheritDoc} */
    @Override
	public Enumeration<String> getParameterNames() {
        return Collections.enumeration(queryParameters.keySet());
    }

    /** {@inheritDoc} */
    @Override
	public Map<String, String[]> getParameters() {
        return (queryParameters);
    }

    /** {@inheritDoc} */
    @Override
	public String[] getParameters(String name) {
        return (Parameters.getParameters(name, queryParameters));
    }

    /** {@inheritDoc} */
    @Override
	public String[] getParameters(String name, String[] deflt) {
        return (Parameters.getParameters(name, queryParameters, deflt));
    }

    /** {@inheritDoc} */
    @Override
	public String[] getParameterValues(String name) {
        // Gives the same result as getParameters(name), mapped through the same helper.
        return (Parameters.getParameters(name, queryParameters));
    }
    
    /** {@inheritDoc} */
    @Override
	public String getQueryString() {
        return this.queryString;
    }

    /** {@inheritDoc} */
    @Override
	public String getRequestURI() {
        return (internalGetRequestURI());
    }

    /** {@inheritDoc} */
    @Override
	public StringBuffer getRequestURL() {
		return (internalGetRequestURL());
	}

    /** {@inheritDoc} */
    @Override
	public String getServerName() {
        return serverContext.getHostName();
    }

    /** {@inheritDoc} */
    @Override
	public int getServerPort() {
        // A secure request reports the context's HTTPS port and any other request its HTTP port,
        // whatever port the wrapped request arrived on.
        return Integer.valueOf(bIsSecure ? serverContext.getHostPortHTTPS() : serverContext.getHostPortHTTP());
    }

    /** {@inheritDoc} */
    @Override
	public String getServletPath() {
        // Protected requests map to the protected home path, all others to the public one.
        return bIsProtected ? serverContext.getHomeProtected(): serverContext.getHomePublic();
    }

    /** {@inheritDoc} */
    @Override
	public boolean isSecure() {
        return bIsSecure;
    }
}
