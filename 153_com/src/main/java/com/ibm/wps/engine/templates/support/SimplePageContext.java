package com.ibm.wps.engine.templates.support;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * A simple PageContext implementation.
 * In order to exploit JSP runtime services, a PageContext is needed. 
 * Any PageContext implementation will work - even those that don't
 * actually do anything!
 * <p>
 * This class supplies a simple PageContext implemementation that keeps
 * attributes in page scope only.
 * 
 * @see javax.servlet.jsp.PageContext
 */
public class SimplePageContext extends PageContext {

	// By Reference Attributes
	protected HashMap attributes = new HashMap();
    protected JspWriter out;
    protected ServletRequest request;
    protected ServletResponse response;

	/**
	 * Constructor - initialise the basic facilities of this 
	 * page context. 
	 */
	public SimplePageContext(JspWriter o, ServletRequest req, ServletResponse res) {
		// initialize ignores its arguments, so these references are the only values getOut,
		// getRequest and getResponse ever return.
		out = o;
		request = req;
		response = res;
	}

	/**
	 * Search for the named attribute in page, request and session scope in order. 
	 * Return the attribute or null if it can not be found.
	 */
	public Object findAttribute (String name) {
		Object result;
		// Look in page first
		result = getAttribute(name, PAGE_SCOPE);
		// Request and session lookups in getAttribute always return null, so in practice only the
		// page map can supply a value here.
		if (result == null)
			result = getAttribute(name, REQUEST_SCOPE);
		if (result == null)
			result = getAttribute(name, SESSION_SCOPE);
		return result;
	}
	
	/**
	 * Does nothing for this implementation
	 */
	public void forward (String relativeUrlPath) {
		
	}
	
	/**
	 * Get the object having page scope with the specified name
	 */
	public Object getAttribute (String name) {
		return getAttribute(name, PAGE_SCOPE);
	}
	
	/**
	 * Get the object having the specified scope with the specified name
	 */
	public Object getAttribute (String name, int scope) {
		Object result = null;
		// Any scope other than page, including unknown values, yields null without an error.
		switch (scope) {
			case PAGE_SCOPE: 
				// A name stored with a null value cannot be told apart from a missing name.
				result = attributes.get(name);
				break;
			case REQUEST_SCOPE: 
				break;
			case SESSION_SCOPE: 
				break;
			case APPLICATION_SCOPE: 
				break;
		} // switch
		return result;
	}
	
	/**
	 * Get enumeration of attribute names in given scope. 
	 */
	public Enumeration getAttributeNamesInScope(int scope) {
		return null;
	}

	/**
	 * Get the scope where we can find the object with the specified name. 
	 */
	public int getAttributesScope (String name) {
		// Page scope is the only one kept, so a name is either stored there or not found (0).
		return attributes.containsKey(name) ? PAGE_SCOPE : 0;
	}

	/**
	 * Get the current exception.
	 */
	public Exception getException () {
		return null;
	}

	/**
	 * Get the current output stream
	 */
	public JspWriter getOut () {
		return out;
	}

	/**
	 * Get the current page instance for this page
	 */
	public Object getPage () {
		return null;
	}

	/**
	 * Return the request
	 */
	public ServletRequest getRequest () {
		return request;
	}

	/**
	 * Return the response.
	 */
	public ServletResponse getResponse () {
		return response;
	}
	
	/**
	 * Get the ServletConfig object that is associated with the Servlet being processed.
	 */
	public ServletConfig getServletConfig () {
		return null;
	}
	
	/**
	 * Get the ServletConext instance for this PageContext
	 */
	public ServletContext getServletContext () {
		return null;
	}
	
	/**
	 * Get the session object or null if it can not be found
	 */
	public HttpSession getSession () {
		HttpSession result = null;
		// getSession() on an HTTP request creates a session if none exists, so null comes back
		// only for a non-HTTP request.
		if (request instanceof HttpServletRequest) {
			HttpServletRequest hr = (HttpServletRequest)request;
			result = (HttpSession)hr.getSession();
		}
		return result;
	}
	
	/**
	 * Does nothing for this implementation
	 */
	public void include (String relativeUrlPath) {
		
	}
	
	/**
	 * Perform our initialisation
	 */
	public void initialize (Servlet servlet, ServletRequest request, ServletResponse response, String errorPageURL, boolean needsSession, int bufferSize, boolean autoFlush) {
		
	}
	
	/**
	 * This implementation does nothing. 
	 */
	public void release() {
		
	}
	
	/**
	 * Remove an attribute from page scope. If none exists, we ignore the call.
	 */
	public void removeAttribute(String name) {
		removeAttribute(name, PAGE_SCOPE);
	}

	/**
	 * Remove the attribute with the specified scope. If none exists, we ignore the call.
	 */
	public void removeAttribute(String name, int scope) {
		int i_scope = scope;
		// Removing an absent name is a no-op; request, session and application scopes are ignored.
		switch(i_scope) {
			case PageContext.PAGE_SCOPE:
			{
				attributes.remove(name);
				break;
			}
			
			case PageContext.REQUEST_SCOPE:
			case PageContext.SESSION_SCOPE:
			case PageContext.APPLICATION_SCOPE:
			{
				break;
			}
		}
	}

	/**
	 * Store the named attribute in the page scope
	 */
	public void setAttribute(String name, Object attribute) {
		setAttribute(name, attribute, PAGE_SCOPE);
	}
	
	/**
	 * Store the named attribute in a given scope; only page scope is kept
	 */
	public void setAttribute(String name, Object attribute, int scope) {
		int i_scope = scope;
		// Values for other scopes are dropped, so a later getAttribute in that scope returns null.
		// A repeated name replaces the earlier value.
		switch(i_scope) {
			case PageContext.PAGE_SCOPE:
			{
				attributes.put(name,attribute);
				break;
			}
			
			case PageContext.REQUEST_SCOPE:
			case PageContext.SESSION_SCOPE:
			case PageContext.APPLICATION_SCOPE:
			{
				break;
			}
		}
	}
	
	/**
	 * This implementation simply logs the event
	 * @param e A java.lang.Exception object.
	 */
	public void handlePageException(Exception e) {
		// The exception is only logged and not rethrown, so the caller carries on.
		logger.text( 100, "render", "Page exception:", e );
	}

	/**
	 * This implementation simply logs the event
	 * @param t A java.lang.Throwable object.
	 */
	public void handlePageException(Throwable t) {
		logger.text( 100, "render", "Page exception:", t );
	}


	private static final Logger logger = LogManager.getLogManager().getLogger(SimplePageContext.class);
}
