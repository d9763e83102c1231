package com.ibm.websphere.personalization;

import com.ibm.websphere.personalization.resources.ResourceContext;

import java.io.Serializable;
import java.security.Principal;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
*     This class wraps an HTTP servlet request to make it compatible with Activities API.
**/
public class HttpServletRequestObjectWrapper implements
PznHttpRequestObjectInterface, Serializable {

	private static final String COPYRIGHT =
	"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
	"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Every read below goes straight to the wrapped request, so values reflect the request at the
	 * time of each call.
	 */
	protected HttpServletRequest requestObject;
	/**
	 * Captured once at construction and null when the request had no session then. A session the
	 * request creates later is not seen by this wrapper.
	 */
	protected HttpSession sessionObject;

	/**
	*   This constructor creates the wrapper around the given request and
	*   its existing session (if any).
	*
	*	@param		sro			This parameter is the HttpServletRequest object to wrap.
	**/
	public HttpServletRequestObjectWrapper(HttpServletRequest sro) {
		// sro must not be null, since the next line dereferences it.
		this.requestObject = sro;
		// getSession(false) never creates a session, so wrapping a request does not start one for
		// the user.
		this.sessionObject = sro.getSession(false);
	}	// (HttpServletRequest)

	/**
	*	This method returns the HttpServletRequest object that this 
	*	wrapper is wrapping.
	*
	*	@return		HttpServletRequest object that this class wraps.
	**/
	public HttpServletRequest getServletRequest() {
		return requestObject;
	}	// (void)

	/**
	*	This method is used to get the value of an attribute that has already 
	*	been stored in the request object beyond the page scope during request processing.
	*
	*	@param		itemName			name of the attribute
	*
	*	@return		object				value of the attribute stored in the request beyond
	*									the page scope during request processing.
	**/
	public Object getRequestAttribute(String itemName) {
		return requestObject.getAttribute(itemName); 
	}	// (String) : Object

	/**
	*	This method is used to store an attribute in the request object that 
	*	is beyond the page scope during request processing.
	*
	*	@param		itemName			name of the attribute
	*	@param		itemValue			value of the attribute to store
	**/
	public void setRequestAttribute(String itemName, Object itemValue) {
		requestObject.setAttribute(itemName, itemValue); 
	}	// (String) : Object

	/**
	*	This method is used to remove an attribute that has already been stored in 
	*	the request object beyond the page scope during request processing.
	*
	*	@param		itemName			name of the attribute
	**/
	public void removeRequestAttribute(String itemName) {
		requestObject.removeAttribute(itemName);
	}	// (String)

	/**
	*	This method returns an enumeration of attributes stored in the request
	*	object beyond the page scope during request processing.
	*
	*	@return		enumeration			attributes stored in the request object beyond the page
	*									scope during request processing.
	**/
	public Enumeration getRequestAttributeNames() {
		return requestObject.getAttributeNames();
	}

	/**
	*	This method is used to get a parameter from the request 
	*	object.
	*
	*	@param		itemName			name of the parameter
	*
	*	@return		object				value of the parameter
	**/
	public String getRequestParameter(String itemName) {
		return requestObject.getParameter(itemName); 
	}	// (String) : Object

	/**
	*	Setting a parameter on a servlet request is not supported; always returns false.
	**/
	public boolean setRequestParameter(String itemName, String itemValue) {
		// A servlet request offers no way to change its parameters, so this reports failure
		// instead of storing. Callers must check the return value.
		return false;
	}


	/**
	*	This method returns an enumeration of parameters stored in the request 
	*	object.
	*
	*	@return		enumeration			parameters stored in the request object.
	**/
	public Enumeration getRequestParameterNames() {
		return requestObject.getParameterNames();
	}

	/**
	*	This method returns one or more String values of a parameter stored in
	*	the request object.
	*
	*	@return		String[]			values of parameter or null no parmater exists with
	*									the specified name.
	**/
	public String[] getRequestParameterValues(String itemName) {
		return requestObject.getParameterValues(itemName);
	}

	/**
	*	Setting parameter values on a servlet request is not supported; always returns false.
	**/
	public boolean setRequestParameterValues(String itemName, String[] itemValues) {
		return false;
	}


	/**
	*	This method is used to get an attribute that has already been stored in 
	*	the servlet session during request processing.
	*
	*	@param		itemName			name of the attribute
	*
	*	@return		object				value of the attribute stored in the session during request 
	*									processing
	**/
	public Object getSessionAttribute(String itemName) {
		// Without a session every attribute reads as null.
		if(sessionObject != null) {
			return sessionObject.getAttribute(itemName); 
		}	// if (object)
		return null;
	}	// (String) : Object

	/**
	*	This method is used to store an attribute in the servlet session
	*	during request processing.
	*
	*	@param		itemName			name of the attribute
	*
	*	@param		itemValue			value of the attribute stored in the session during request 
	*									processing
	*
	*	@return		true if a session exists and the attribute was stored.
	**/
	public boolean setSessionAttribute(String itemName, Object itemValue) {
		// False tells the caller that no session existed and the value was dropped.
		boolean rc = false;
		if(sessionObject != null) {
			sessionObject.setAttribute(itemName, itemValue);
			rc = true;
		}	// if (object)
		return rc;
	}	// (String) : Object

	/**
	*	This method is used to remove an attribute that has already been stored in 
	*	the servlet session during request processing.
	*
	*	@param		itemName			name of the attribute
	**/
	public void removeSessionAttribute(String itemName) {
		if(sessionObject != null) {
			sessionObject.removeAttribute(itemName);
		}	// if (object)
	}	// (String)

	/**
	*	This method returns an enumeration of attributes stored in the servlet session during
	*	request processing.
	*
	*	@return		enumeration			attributes stored in the servlet session 
	*									during request processing.
	**/
	public Enumeration getSessionAttributeNames() {
		if(sessionObject == null) {
			// An empty enumeration rather than null lets callers iterate without a check.
			return Collections.emptyEnumeration();
		}
		return sessionObject.getAttributeNames();
	}

	/**
	*	This method gets the name of the remote user making the request.
	*
	*	@return		userName			This is the name of the remote user making the request.
	*
	*	@see		setRemoteUser
	**/
	public String getRemoteUser() {
		return requestObject.getRemoteUser();
	}	// (void) : String

	/**
	*	Setting the remote user on a servlet request is not supported; always returns false.
	*
	*	@param		userName			This is the name of the remote user making the request.
	*
	*	@see		getRemoteUser
	**/
	public boolean setRemoteUser(String userName) {
		return false;
	}	// (String)

	/**
	*	This method gets the Locale of the currently active remote user.
	*
	*	@return		locale			The locale of the currently active remote user.
	*
	*	@see		setLocale
	**/
	public Locale getLocale() {
		return requestObject.getLocale();
	}	// (Locale)

	/**
	*	Setting the Locale on a servlet request is not supported; always returns false.
	*
	*	@param		locale			The locale of the currently active remote user.
	*
	*	@see		getLocale
	**/
	public boolean setLocale(Locale locale) {
		return false;
	}	// (locale)


	/**
	*	This method gets the context root of the this enterprise app.  This
	*	is a requirement for returning the proper href for the GET API.
	*
	*	@return		String contextPath of this enterprise app.
	*
	*	@see		setContextPath
	**/
	public String getContextPath() {
		return requestObject.getContextPath();
	}	// ()


	/**
	*	Setting the context path on a servlet request is not supported; always returns false.
	*	
	*	@param		String context path.
	*
	*	@see		getContextPath
	**/
	public boolean setContextPath(String contextPath) {
		return false;
	}	// (String)

	/**
	 *  This method gets the cookies of the currently active remote user.  This
	 *  is a requirement for the activity to return the cookies of the remote
	 *  user.
	 *
	 *  @return		cookies		The cookies of the currently active remote user.
	 *
	 *  @see		addCookie
	 **/
	public Cookie[] getCookies() {
		return requestObject.getCookies();
	}	// ()

	/**
	 *  Adding a cookie to a servlet request is not supported; always returns false.
	 *
	 *  @param		cookie		The cookie of the currently active remote user.
	 *
	 *  @see		getCookies
	 **/
	public boolean addCookie(Cookie cookie) {
		return false;
	}	// (Cookie)


	/**
	 *   This method returns the cookie with the specified name.
	 *   If cookieName is not present, the method returns null.
	 *
	 *   @param      cookieName is the name of the Cookie object.
	 *   @return     Cookie object with the specified name or null.
	 **/
	public Cookie getCookie(String cookieName) {
		// The servlet API returns null when the request carries no cookies, and then no name can
		// match.
		Cookie[] cookies = requestObject.getCookies();
		if(cookies != null) {
			for(int i = 0; i < cookies.length; i++) {
				// The first cookie with a matching name wins, and a null cookieName never matches.
				if(cookies[i].getName().equals(cookieName)){
					return cookies[i];
				}
			}	// for (int)
    	} else {
        	return null;
    	}
		return null;
	}	// (String) : Cookie


	/**
	*	This method gets the default resource context for this session.
	*
	*	@return		ResourceContext	the resource context for this run time,
	*		            			null if this environment cant support resource
	*		            			context.
	*
	**/
	public ResourceContext getResourceContext() {
		// This reads the session attribute pzn.resource.context, so it is null without a session.
		// A value of another type stored there throws ClassCastException.
		return (ResourceContext) this.getSessionAttribute(
				"pzn.resource.context");
	}	// ()

	/**
	*	This method gets the remote machine that made the request. This is
	*	typically the web server or the machine originally making the request.
	*
	*	@return		remoteHost			name of the remote machine that made the request.
	**/
	public String getRemoteHost() {
		return requestObject.getRemoteHost();
	}	// (void) : String

	
	public String getServerName() {
		return requestObject.getServerName();
	}	

	/**
	 *  Gets the name of the current user principal.
	 *
	 *  @return     Name of the user principal, or null if there is none.
	 **/
	public String getUserPrincipal() {
	    String ret = null;
		// Only the principal's name is returned, and it is null when the request has no
		// authenticated user.
		Principal principal = requestObject.getUserPrincipal();
		if (principal!=null)
			ret = principal.getName();
		return ret;
	}   // (void) : String

	/**
	 *  Setting the user principal on a servlet request is not supported;
	 *  always returns false.
	 *
	 *  @param      userPrincipal is the new user principal to be set on this
	 *              implementor.
	 **/	
	public boolean setUserPrincipal(String userPrincipal) {
		return false;
	}	
}	// HttpServletRequestObjectWrapper
