package com.ibm.wps.engine.portalfilter;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**  
 * <p>
 * A portal filter chain allows Portal to pass the request and response to the next entity in the filter chain.
 * </p>
 */
public interface PortalFilterChain
{
	/**
	 * A filter passes control onward only through doFilter. The request and response it passes may
	 * be wrappers, as with PortalDemoFilter's buffering response.
	 */
	String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Implemented in Portal and called by a portal filter.
	 * 
	 * @param request      the ServletRequest object
	 * @param response     the ServletResponse object
	 * @throws ServletException if a Portal exception occurs that interferes with the Portal's normal
	 *                          operation
	 */
	public void doFilter(ServletRequest request,
						 ServletResponse response) throws ServletException, IOException;
}
