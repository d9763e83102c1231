package com.ibm.wps.engine.portalfilter;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * <p>
 * Implement Portal filter which can controls method calls. The Portal filter 
 * can provide pre and post-processing logic around method calls.
 * </p>
 */
public interface PortalFilter
{
	String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Called by the Portal platform during initialization.
	 * 
	 * @param filterConfig     filter configuration information
	 */
	public void init(PortalFilterConfig filterConfig) throws ServletException;

	/**
	 * Called by Portal to do filtering logic.
	 * Steps:
	 * (1)The filter performs pre-processing based on characteristics of the incoming request
	 * (2)The filter passes the request and response objects to the next object in the Portal filter chain by calling the <code>chain.doFilter</code> method.
	 * (3)The filter performs post-processing of the result steam, and returns to the client. 
	 * 
	 * @param request      the ServletRequest object
	 * @param response     the ServletResponse object
	 * @param chain        the FilterChain object
	 * @throws ServletException if a Portal exception occurs that interferes with the Portal's normal
	 *                          operation
	 */
	public void doFilter(ServletRequest request,
						 ServletResponse response,
						 PortalFilterChain chain) throws ServletException, IOException;

	/**
	 * Called by Portal stop a Portal filter instance.
	 */
	public void destroy();
}
