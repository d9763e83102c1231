package com.ibm.websphere.personalization;

import com.ibm.websphere.personalization.resources.ResourceContext;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.Cookie;

/**
*   This class implements the busines logic layer request object.
**/
public class PznRequestObjectImplementor implements PznRequestObjectInterface, Serializable {

	private static final String COPYRIGHT =
	  "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " + 
	  "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
	  "US Government Users Restricted Rights - Use, duplication or " +
	  "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	*	This member variable holds the request attributes.
	**/
	private Hashtable requestObject = new Hashtable();

	/**
	*	This member variable holds the request parameters.
	**/
	private Hashtable requestParameters = new Hashtable();

	/**
	*	This member variable holds the session attributes.
	**/
	private Hashtable sessionObject = new Hashtable();

	/**
	*	This member variable is an object used to hold the cookies.
	**/
	private List cookieStore = new Vector();

	/**
	*	This member variable is the userName of the remote user making the 
	*	request (if it is set and null otherwise).
	**/
	private String remoteUser = null;

	/**
	 * These fields start null and change only through their setters. Nothing here fills them from
	 * a servlet request.
	 */
	private String remoteHost;
	
	private String serverName;
	
	private String contextPath;
	
	private Locale locale;
	
	private String userPrincipal;

	/**
	*	This method is used to get an attribute that has already 
	*	been stored in the request object beyond page scope during request processing.
	*	
	*	@param		itemName			name of the attribute.
	*
	*	@return		object				value of the attribute stored in the request 
	*									during request processing.
	**/
	public Object getRequestAttribute(String itemName) {
		return requestObject.get(itemName);
	}	// (String) : Object

	/**
	*	This method is used to store an attribute in the request object 
	*	beyond page scope during request processing.
	*
	*	@param		itemName			name of the attribute.
	*	@param		itemValue			value of the attribute to be stored.
	**/
	public void setRequestAttribute(String itemName, Object itemValue) {
		// Hashtable rejects null names and values, so storing null throws NullPointerException.
		// Use removeRequestAttribute to clear an entry.
		requestObject.put(itemName, itemValue);
	}	// (String) : object

	/**
	*	This method is used to remove an attribute that has already been 
	*	stored in the request object beyond page scope during request processing.
	*	
	*	@param		itemName			name of the attribute.
	**/
	public void removeRequestAttribute(String itemName) {
		requestObject.remove(itemName);
	}	// (String)

	/**
	*	This method returns an enumeration of attributes stored in the request
	*	object beyond page scope during request processing.
	*	
	*	@return		enumeration			attributes stored in the request object 
	*									beyond page scope during request processing.
	**/
	public Enumeration getRequestAttributeNames() {
		return requestObject.keys();
	}	// ()

	/**
	*	This method is used to get a parameter from the request object.
	*	
	*	@param		itemName			name of the parameter.
	*
	*	@return		String				first value of the parameter, or null if it is not set.
	**/
	public String getRequestParameter(String itemName) {
		// Parameters are kept as String arrays, and a single value is a one-element array.
		String itemValues[] = (String[])requestParameters.get(itemName);
		if (itemValues != null) {
    		// Only the first value is returned, so the stored array must hold at least one
    		// element.
    		return itemValues[0]; 
		}
    	return null;
	}	// (String) : String

	/**
	*	This method is used to set a parameter in the request object.
	*	
	*	@param		itemName			name of the parameter.
	*	@param		itemValue			value of the parameter.
	*
	*	@return		boolean				always true.
	**/
	public boolean setRequestParameter(String itemName, String itemValue) {
		// A null value is stored as a one-element array holding null, which getRequestParameter
		// then returns as null.
		String itemValues[] = {itemValue};
		requestParameters.put(itemName, itemValues);
		return true;
	}	// (String, String) : boolean

	/**
	*	This method returns an enumeration of parameter names stored in the request
	*	object beyond page scopeduring request processing
	*	
	*	@return		enumeration			parameters stored in the request object.
	**/
	public Enumeration getRequestParameterNames() {
		return requestParameters.keys(); 
	}	// ()

	/**
	*	This method returns String values of a parameter stored in
	*	the request object.
	*	
	*	@return		values				values of a parameter stored in
	*									the request object.
	**/
	public String[] getRequestParameterValues(String itemName) {
		// Returns the stored array itself, so changes the caller makes to it alter what later
		// calls see.
		return (String[])requestParameters.get(itemName); 
	}	// ()



	/**
	*	This method sets String values of a parameter
	*	in the request object.
	*	
	*	@return		boolean				always true.
	**/
	public boolean setRequestParameterValues(String itemName, String[] itemValues) {
		// The caller's array is kept by reference, and a null array throws NullPointerException
		// from the Hashtable.
		requestParameters.put(itemName, itemValues);
		return true;
	}	// ()


	/**
	*	This method is used to get an attribute that has already been stored in 
	*	the http session object during request processing.
	*
	*	@param		itemName			name of the attribute.
	*
	*	@return		object				value of the attribute stored in the session 
	*									during request processing.
	**/
	public Object getSessionAttribute(String itemName) {
		if(sessionObject != null) {
			return sessionObject.get(itemName);
		} else {
			return null;
		}
	}	// (String) : Object

	/**
	*	This method is used to store an attribute in 
	*	the http session object during request processing.
	*
	*	@param		itemName			name of the attribute.
	*	@param		itemValue			value of the attribute to store.
	*
	*	@return		boolean				false if the value is null and nothing was stored.
	**/
	public boolean setSessionAttribute(String itemName, Object itemValue) {
		// This check avoids the NullPointerException Hashtable throws for null values. False means
		// nothing was stored and any earlier value remains.
		if (itemValue != null) {
			sessionObject.put(itemName, itemValue);
			return true;
		} else {
			return false;
		}
	}	// (String) : Object
	
	/**
	*	This method is used to remove an attribute that has already been 
	*	stored in the http session object beyond page scope during request processing.
	*
	*	@param		itemName			name of the attribute.
	**/
	public void removeSessionAttribute(String itemName) {
		sessionObject.remove(itemName);
	}	// (String)

	/**
	*	This method returns an enumeration of attributes stored in the http session
	*	object during request processing.
	*
	*	@return		enumeration			attributes stored in the session object 
	*									during request processing.
	**/
	public Enumeration getSessionAttributeNames() {
		return sessionObject.keys();
	}	// ()

	/**
	*	This method gets the name of the remote user making the request. This is 
	*	typically null unless it is set by the Personalization Service.
	*
	*	@return		userName			This is the name of the remote user making the request.
	*
	*	@see		setRemoteUser
	**/
	public String getRemoteUser() {
		// Stays null until setRemoteUser is called.
		return remoteUser;
	}	// (void) : String

	/**
	*	This method sets the name of the remote user making the request.
	*
	*	@param		userName			This is the name of the remote user making the request.
	*
	*	@see		getRemoteUser
	**/
	public boolean setRemoteUser(String userName) {
		this.remoteUser = userName;
		return true;
	}	// (String)


	/**
	*	This method gets the Locale of the currently active remote user.
	*
	*	@return		locale			The locale of the currently active remote user.
	*
	*	@see		setLocale
	**/
	public Locale getLocale() {
		return locale;
	}	// ()


	/**
	*	This method sets the Locale of the currently active remote user.
	*
	*	@param		locale			The locale of the currently active remote user.
	*
	*	@see		getLocale
	**/
	public boolean setLocale(Locale locale) {
		this.locale = locale;
		return true;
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
		return contextPath;
	}	// ()


	/**
	*	This method sets the context path of this enterprise app.
	*	
	*	@param		String context path.
	*
	*	@see		getContextPath
	**/
	public boolean setContextPath(String contextPath) {
		this.contextPath = contextPath;
		return true;
	}	// (String)


	/**
	*	This method gets the remote machine that made the request. This is 
	*	typically the web server or the machine originally making the request.
	*
	*	@return		remoteHost			name of the remote machine that made the request.
	*
	*	@see		setRemoteHost
	**/
	public String getRemoteHost() {
		return remoteHost;
	}	// (void) : String

	/**
	*	This method sets the remote machine that made the request. This is 
	*	typically the web server or the machine originally making the request.
	*
	*	@param		hostName			name of the remote machine that made the request.
	*
	*	@see		getRemoteHost
	**/
	public boolean setRemoteHost(String hostName) {
		this.remoteHost = hostName;
		return true;
	}	// (void) : String
	
	public String getServerName() {
		return serverName;
	}	// (void) : String	
	
	public boolean setServerName(String serverName) {
		this.serverName = serverName;
		return true;
	}	
	

	/**
	 *  This method gets the cookies of the currently active remote user.
	 *
	 *  @return		cookies		The cookies of the currently active remote user.
	 *
	 *  @see		addCookie
	 **/
	public Cookie[] getCookies() {
		// Copies into a new array on each call, so callers cannot change the store through it. The
		// result is empty, never null, when no cookies were added.
		return (Cookie[])cookieStore.toArray(new Cookie[cookieStore.size()]);
	}	// ()


	/**
	 *  This method adds a cookie of the currently active remote user.
	 *
	 *  @param		cookie		The cookie of the currently active remote user.
	 *
	 *  @see		getCookies
	 *
	 **/
	public boolean addCookie(Cookie cookie) {
		// Duplicates are kept, so getCookie returns the earliest added cookie with a given name.
		cookieStore.add(cookie);
		return true;
	}	// (Cookie)


	/**
	 *   This method returns the cookie with the specified name.
	 *   If cookieName is not present, the method returns null.
	 *
	 *   @param      cookieName is the name of the Cookie object.
	 *   @return     Cookie object with the specified name or null.
	 **/
	public Cookie getCookie(String cookieName) {
		Cookie[] cookies = getCookies();
		if(cookies != null) {
			for(int i=0; i<cookies.length; i++) {
				// A null cookieName never matches.
				if(cookies[i].getName().equals(cookieName)){
					return cookies[i];
				}
			}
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
		// Reads the session attribute pzn.resource.context. It is null until something stores it
		// there, and a value of another type throws ClassCastException.
		return (ResourceContext) this.getSessionAttribute(
				"pzn.resource.context");
	}	// ()

	public String getUserPrincipal() {
		return userPrincipal;
	}
	
	public boolean setUserPrincipal(String userPrincipal) {
		this.userPrincipal = userPrincipal;
		return true;
	}

}	// PznRequestObjectImplementor
