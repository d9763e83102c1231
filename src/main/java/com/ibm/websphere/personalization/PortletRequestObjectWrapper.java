package com.ibm.websphere.personalization;

import com.ibm.portal.puma.User;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.ResourceContext;

import java.io.Serializable;
import java.security.Principal;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.portlet.PortalContext;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;
import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestWrapper;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.pluto.core.impl.PortletRequestImpl;

/**
 * Wrapper for Portlet request objects.  The legacy version of this, that uses
 * WPS specific types, should be used only after it has been validated that the runtime environment
 * is for a WPS portal otherwise class loading errors will occur.
 */
public class PortletRequestObjectWrapper implements PznPortletRequestObjectInterface, PznHttpRequestObjectInterface, Serializable{

	/** The logger for this class. */
    private static final Logger log = LogFactory.getLog(com.ibm.websphere.personalization.PortletRequestObjectWrapper.class);

	/** The Portlet request for this wrapper object. */
	protected PortletRequest portletRequest;

	/** The Portlet session for this wrapper object. */
	protected PortletSession portletSession;
	
	/** The Portal context. */
	protected PortalContext portalContext;

	/** The HTTP request for this object. */
	protected HttpServletRequest httpRequest;
	
	/**
	 * Constructor for a Portlet request wrapper. 
	 * @param in_portletRequest A Portlet request.
	 */
	public PortletRequestObjectWrapper(PortletRequest in_portletRequest) {
		super();

		if (log.isEntryExitEnabled()) {
			log.entering(PortletRequestObjectWrapper.class.getName(), "PortletRequestObjectWrapper",
				in_portletRequest);
		}

		this.httpRequest = getHttpServletRequest(in_portletRequest);

		this.portletRequest = in_portletRequest;
		// Passing false creates no session. portletSession is captured only once, so a session
		// created after construction is not seen by the session methods, and setSessionAttribute
		// keeps returning false.
		this.portletSession = in_portletRequest.getPortletSession(false);
		// May be null, and getPortletAttribute checks for that before use.
		this.portalContext = in_portletRequest.getPortalContext();
		
		if (log.isEntryExitEnabled()) {
			log.exiting(PortletRequestObjectWrapper.class.getName(), "PortletRequestObjectWrapper");
		}
	}

	/**
	 * Obtain the corresponding HttpServletRequest for a PortletRequest
	 * if one exists.  If one does not exist or can not be obtained, null is returned.
	 * 
	 * @param in_portletRequest The PortletRequest.
	 * 
	 * @return The corresponding HttpServletRequest.  May return null if not available.
	 */
    public static HttpServletRequest getHttpServletRequest(PortletRequest in_portletRequest) {
		// Stays null unless unwrapping reaches a PortletRequestImpl, so httpRequest can be null
		// and callers of getServletRequest must allow for that.
		HttpServletRequest req = null;
    	
		in_portletRequest = unwrapPortletRequest(in_portletRequest);
    	
		if (in_portletRequest instanceof PortletRequestImpl) {
			req = (HttpServletRequest) ((PortletRequestImpl)in_portletRequest).getRequest();
		} else if (log.isDebugEnabled()) {
			log.debug("getHttpServletRequest", "portlet request is not a PortletRequestImpl.");
		}
		
		return req;
	}

    /**
     * Remove any wrapped PortletRequests until we get at the actual PortletRequest
     * implementation.
     * 
     * @param in_portletRequest The PortletRequest.
     * 
     * @return The unwrapped PortletRequest.
     */
    private static PortletRequest unwrapPortletRequest(PortletRequest in_portletRequest) {
    	// Same unwrapping as the legacy wrapper, but against the Pluto PortletRequestImpl. It
    	// stops at that class, at a wrapper holding a non-portlet request, or at a non-wrapper. In
    	// the middle case the last PortletRequest seen is returned, and a null argument comes back
    	// as null.
    	for (;;) {
    		if (in_portletRequest instanceof ServletRequestWrapper) {
    			ServletRequest servletRequest = ((ServletRequestWrapper)in_portletRequest).getRequest();
    			log.debug("unwrapPortletRequest", "portlet request is instance of ServletRequestWrapper");
    			if (servletRequest instanceof PortletRequest) {
    				log.debug("unwrapPortletRequest", "wrapped request is instance of PortletRequest");
    				in_portletRequest = (PortletRequest)servletRequest;
        			if (in_portletRequest instanceof PortletRequestImpl) {
        				break;
        			}
    			} else {
    				break;
    			}
    		} else {
    			break;
    		}
    	}

    	return in_portletRequest;
    }
    
	/**
	 * Get the Portlet request object used to create this wrapper.
	 * @return The PortletRequest object.
	 */
	public PortletRequest getPortletRequest() {
		return this.portletRequest;
	}	
	
	/**
	 * Get the portal User object from the Portlet request.
	 * @return The current portal User object.
	 */
	public User getPortalUser()	{
		if (this.portletRequest != null)	{
			// The user is read from a request attribute. Null is returned when the portal did not
			// set it, and a value of another type fails the cast.
			return (User)getPortletRequest().getAttribute("com.ibm.portal.puma.request-user");
		} 
		return null;
	}
	
	/**
	 * Get the portal User object from the Portlet request.
	 * @return The current portal User object.
	 */
	public Object getPortalUserObject()	{
		return getPortalUser();
	}
	
	/**
	 * Get the portal User ID from the Portlet request.
	 * @return The ID of the current portal user, or null if there is none.
	 */
	public String getPortalUserId()	{
		User	user = getPortalUser();
		
		if (user != null)	{
			return(user.getID());
		} 
		return(null);
	}
	
	/**
	 * Get a specific Portlet setting from the Portlet preferences.
	 * @param in_name The name of the setting to retrieve.
	 * @return The corresponding setting object.
	 */
	public Object getPortletSetting(String in_name) {
		// getValue yields only the first of several values, and null when the name has no
		// preference.
		return portletRequest.getPreferences().getValue(in_name, null);
	}
	
    /**
     * Get a specific Portlet attribute from the request object, the Portlet
     * preferences or the Portal context.
     * @param in_name The name of the attribute to retrieve.
     * @return The corresponding attribute object.
     */
    public Object getPortletAttribute(String in_name) {
    	// Lookup order is request attribute, then portlet preferences, then portal context. The
    	// first non-null result wins, so a request attribute shadows a preference of the same
    	// name.
    	Object obj = this.portletRequest.getAttribute(in_name);

    	if (obj == null) {
    		PortletPreferences portletPreferences = portletRequest.getPreferences();
    		// Preferences may hold several values for a name. One value is returned as a plain
    		// String, several stay a String[], and an empty array becomes null so the portal
    		// context is still tried. Example: {"red"} yields "red", and {"red","blue"} yields the
    		// two-element array.
    		obj = portletPreferences.getValues(in_name, null);
    		if (obj != null) {
    			// deconstruct the array if it only has one object
    			if (((String[])obj).length == 1) {
    				obj = ((String[])obj)[0];
    			} else if (((String[])obj).length == 0) {
    				obj = null;
    			}
    		}
    	}
    	
		// The portal context may be missing.
		if (portalContext != null && obj == null) { 
			obj = portalContext.getProperty(in_name);
		}
    	
    	return obj;
	}
    
    /**
     * Set a Portlet attribute in the request object.
     * @param in_name The name of the attribute to set.
     * @param in_value The value of the attribute to set.
     */
    public boolean setPortletAttribute(String in_name, Object in_value) {
    	this.portletRequest.setAttribute(in_name, in_value);
    	return true;
	}

    /**
     * Remove a Portlet attribute from the request object, or else from the Portlet session.
     * @param in_name The name of the attribute to remove.
     */
    public void removePortletAttribute(String in_name) {
    	// Only one scope is cleared: the portlet request if it holds the name, otherwise the
    	// portlet session. A name held in both stays in the session.
    	if (this.portletRequest.getAttribute(in_name) != null) {
    		this.portletRequest.removeAttribute(in_name);
    	} else if ((this.portletSession != null) && (this.portletSession.getAttribute(in_name) != null)) {
    		this.portletSession.removeAttribute(in_name);
    	}
	}

	/**
	 * Get all of the property names from the Portal context.
	 * @return An Enumeration of names.
	 */
	public Enumeration getPortletAttributeNames() {
		// Names come only from the portal context, not from request attributes or preferences, so
		// they need not match what getPortletAttribute can find.
		Vector	portletAttributeNames = new Vector();

		Enumeration	portletContextAttributeNames = portalContext.getPropertyNames();

		addEnumToVector(portletContextAttributeNames, portletAttributeNames);

		return portletAttributeNames.elements();
	}

	/**
	 * Get a specific request attribute from the Portlet attributes or the actual
	 * HttpServletRequest.
	 * @param in_name The name of the attribute to retrieve.
	 * @return The corresponding attribute object.
	 */
	public Object getRequestAttribute(String in_name) {
		// Try both the portletRequest and the possible HTTP request.
		Object returnValue = getPortletAttribute(in_name);

		if (returnValue == null && httpRequest != null) { 
			// Reached only when no portlet request attribute, preference or portal property has
			// this name.
			returnValue = httpRequest.getAttribute(in_name);
		}
		
		return returnValue;
	}

	/**
	 * Set a request attribute on the HTTP request if there is one, otherwise on the portlet request.
	 * @param in_name The name of the attribute to set.
	 * @param in_value The value of the attribute to set.
	 */
	public void setRequestAttribute(String in_name, Object in_value) {
		// Values go to the HTTP request when there is one. getRequestAttribute checks the portlet
		// sources first, so a portlet attribute of the same name hides the value set here.
		if (httpRequest != null) {
			httpRequest.setAttribute(in_name, in_value);
		} else {
			setPortletAttribute(in_name, in_value);
		}
	}

	/**
	 * Remove a request attribute from the request object.
	 * 
	 * @param in_name The name of the attribute to remove.
	 */
	public void removeRequestAttribute(String in_name){
		// Because of this delegation, a name not held by the portlet request is removed from the
		// portlet session instead.
		removePortletAttribute(in_name);
	}

	/**
	 * Get all of the attribute names; these are the Portlet attribute names.
	 * @return An Enumeration of names.
	 */
	public Enumeration getRequestAttributeNames() {
		return getPortletAttributeNames();
	}

	/**
	 * Get a specific request parameter from the Portlet attributes.
	 * @param in_name The name of the parameter to retrieve.
	 * @return The corresponding parameter object.
	 */
	public String getRequestParameter(String in_name) {
		// Parameters are looked up as portlet attributes, so a request attribute, preference or
		// portal property of this name is returned, converted with toString.
		Object obj = getPortletAttribute(in_name);
		
		if (obj != null) {
			return obj.toString();
		}

		return null;
	}
	
	/**
	 * Setting a parameter is not supported.
	 * @param in_name The name of the parameter to set.
	 * @param in_value The value of the parameter to set.
	 * @return Always false.
	 */
	public boolean setRequestParameter(String in_name, String in_value) {
		return false;
	}

	/**
	 * Get a specific array of request parameters from the request object.
	 * @param in_name The name of the parameter to retrieve.
	 * @return The corresponding parameter objects. May return null if 
	 * not available.
	 */
	public String[] getRequestParameterValues(String in_name) {
		// Unlike getRequestParameter, this reads the actual request parameters, and it is null
		// when the name has none.
		return portletRequest.getParameterValues(in_name);
	}

	/**
	 * Setting an array of parameters is not supported.
	 * 
	 * @param in_name The name of the parameter to set.
	 * @param in_values The values of the parameter to set.
	 * 
	 * @return Always false.
	 */
	public boolean setRequestParameterValues(String in_name, String[] in_values) {
		return false;
	}

	/**
	 * Get all of the parameter names; these are the Portlet attribute names.
	 * @return An Enumeration of names.
	 */
	public Enumeration getRequestParameterNames() {
		return getPortletAttributeNames();
	}

	/**
	 * Get a specific Session attribute from the Portlet session or the HTTP session.
	 * @param in_name The name of the attribute to retrieve.
	 * @return The corresponding attribute object.
	 */
	public Object getSessionAttribute(String in_name) {
		Object returnValue = null;
		
		if (this.portletSession != null) { 
			// The portlet session's default scope is read first. The HTTP session is only a
			// fallback, and it is read without creating one.
			returnValue = this.portletSession.getAttribute(in_name);
		}

		if (returnValue == null && httpRequest != null) { 
			HttpSession session = httpRequest.getSession(false);
			
			if (session != null) {
				returnValue = session.getAttribute(in_name);
			}
	  	}

  		return returnValue;
	}

	/**
	 * Set a Session attribute in the Portlet session.
	 * @param in_name The name of the attribute to set.
	 * @param in_value The value of the attribute to set.
	 * @return True if there is a Portlet session.
	 */
	public boolean setSessionAttribute(String in_name, Object in_value) {
		boolean rc = false;
		
		// Without a portlet session the value is dropped and false is returned. The HTTP session
		// is never written here, although getSessionAttribute reads it.
		if (this.portletSession != null) {
			this.portletSession.setAttribute(in_name, in_value);
			rc = true;
		}
		
		return rc;
	}
	
	/**
	 * Remove a Session attribute from the Portlet session.
	 * @param in_name The name of the attribute to remove.
	 */
	public void removeSessionAttribute(String in_name) {
		if (this.portletSession != null) {
			this.portletSession.removeAttribute(in_name);
		}
	}

	/**
	 * Get all of the Session attribute names from the Portlet session.
	 * @return An Enumeration of names.
	 */
	public Enumeration getSessionAttributeNames() {
		return this.portletSession.getAttributeNames();
	}

	/**
	 * Get the user name from the Portlet request.
	 * @return The user name from the Portlet request.
	 */
	public String getRemoteUser() {
		return this.portletRequest.getRemoteUser();
	}

	/**
	 * Setting the user name is not supported.
	 * @param in_name The user name to set.
	 * @return Always false.
	 */
	public boolean setRemoteUser(String in_name) {
		return false;
	}

	/**
	 * Get the locale from the Portlet request.
	 * @return The locale from the Portlet request.
	 */
	public Locale getLocale() {
		return this.portletRequest.getLocale();
	}

	/**
	 * Setting the locale is not supported.
	 * @param in_locale The locale to set.
	 * @return Always false.
	 */
	public boolean setLocale(java.util.Locale in_locale) {
		return false;
	}

	/**
	 * Get the Context path from the Portlet request.
	 * @return The Context path from the Portlet request.
	 */
	public String getContextPath() {
		return this.portletRequest.getContextPath();
	}
	
	/**
	 * Setting the Context path is not supported.
	 * @param in_context The Context path to set.
	 * @return Always false.
	 */
	public boolean setContextPath(String in_context) {
		return false;
	}

	/**
	 * Cookies are not available from a Portlet request.
	 * @return An empty array.
	 */
	public Cookie[] getCookies()	{
		// A new empty array is returned on each call, never null.
		return new Cookie[0];
	}

	/**
	 * Adding a Cookie is not supported.
	 * @param in_cookie The Cookie to add.
	 * @return Always false.
	 */
	public boolean addCookie(Cookie in_cookie) {
		return false;
	}

	/**
	 * Cookies are not available from a Portlet request.
	 * @param in_name The name of the Cookie to retrieve.
	 * @return Always null.
	 */
	 public Cookie getCookie(String in_name) {
		 return null;
	 }
	 
	/**
	 * Get the Resource Context from the session.
	 * 
	 * @return The corresponding ResourceContext object.
	 */
	public ResourceContext getResourceContext() {
		// Null when neither session holds the key. A value of another type makes the cast throw
		// ClassCastException.
		return ((ResourceContext) getSessionAttribute("pzn.resource.context"));
	 }

	/**
	 * The remote host is not available from a Portlet request.
	 * @return Always null.
	 */
	public String getRemoteHost() {
		return null;
	}

	/**
	 * Get the server name from the Portlet request.
	 * 
	 * @return The server name from the Portlet request.
	 */
	public String getServerName() {
		return this.portletRequest.getServerName();
	}

	/**
	 * Get the user principal from the Portlet request.
	 * @return The name of the user principal, or null if there is none.
	 */
	public String getUserPrincipal() {
		// The Principal is translated to its name.
		String ret = null;
		// Null when the request has no principal, and only the principal's name is passed on.
		Principal principal = this.portletRequest.getUserPrincipal();
		if (principal != null) {
			ret = principal.getName();
		}
		return ret;
	}

	/**
	 * Setting the user Principal is not supported.
	 * @param in_principal The user Principal to set.
	 * @return Always false.
	 */
	public boolean setUserPrincipal(String in_principal) {
		return false;
	}

	/**
	 * Copy all elements of an Enumeration into a Vector.
	 * @param in_enum The Enumeration to copy into the vector.
	 * @param in_vector The Vector to copy names into.
	 */
	private void addEnumToVector(Enumeration in_enum, Vector in_vector) {
		while (in_enum.hasMoreElements()) {
			in_vector.add(in_enum.nextElement());
		}
	}
	
	/**
	 * Get the current HTTP request object.
	 * @return The current HTTP request object.
	 */
	public HttpServletRequest getServletRequest()	{
		return httpRequest;
	}

}
