package com.ibm.wps.mvc;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/*******************************************************************************
* View forwards and redirects to JSP pages
* 
*/
public class View
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Vendor, 5724-E76 and 5724-E77, (C) Copyright Acme Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

	/*******************************************************************************************
	* forward to the given JSP page, or send 501 if no page is given
	* @param servletContext  		for getRequestDispatcher
	* @param pageName  				name of page to forward to
	* @param request					servlet request
	* @param response				servlet response
	*/
	static public void forwardJSP(ServletContext servletContext, String pageName, HttpServletRequest request, HttpServletResponse response )
		throws ServletException, IOException 
	{
		// A null page name is answered with 501 Not Implemented instead of a forward.
		// getRequestDispatcher expects a context-relative path that starts with '/'.
		if (pageName!=null) 
			servletContext.getRequestDispatcher(pageName).forward(request, response);
		else
			response.sendError(HttpServletResponse.SC_NOT_IMPLEMENTED, "Unknown Device Type");   
	}

	/*******************************************************************************************
	* disable http caching of the response
	*/
	static public void noCache(HttpServletResponse response)
	{
		response.setHeader("Pragma", "No-cache");
		response.setDateHeader("Expires", 0);
		response.setHeader("Cache-Control", "no-cache");
	}

	/*******************************************************************************************
	* redirect to the given JSP page
	* @param servletContext  		unused
	* @param pageName  			page to redirect to
	* @param request				servlet request
	* @param response				servlet response
	*/
	static public void redirectJSP(ServletContext servletContext, String pageName, HttpServletRequest request, HttpServletResponse response )
		throws ServletException, IOException 
	{
		// The name is sent to the browser as a redirect target, so it may be relative to the
		// current request URL. servletContext is not used.
		response.sendRedirect(pageName);
	}

}
