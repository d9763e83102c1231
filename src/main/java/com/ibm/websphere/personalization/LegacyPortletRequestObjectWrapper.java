package com.ibm.websphere.personalization;

import com.ibm.portal.puma.User;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.wps.pe.pc.legacy.impl.PortletRequestImpl;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestWrapper;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletApplicationSettings;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;

/**
 * Wrapper for Portlet request objects. The legacy version of this, that uses
 * WPS specific types, should be used only after it has been validated that the runtime environment
 * is for a WPS portal otherwise class loading errors will occur.
 */
public class LegacyPortletRequestObjectWrapper extends HttpServletRequestObjectWrapper 
implements PznPortletRequestObjectInterface, PznHttpRequestObjectInterface, Serializable{

	/** The logger for this class. */
    private static final Logger log = LogFactory.getLog(com.ibm.websphere.personalization.LegacyPortletRequestObjectWrapper.class);

	/** The Portlet request for this wrapper object. */
	protected PortletRequest portletRequest;

	/** The Portlet session for this wrapper object. */
	protected PortletSession portletSession;
	
    /** The Portlet data */
	protected PortletData portletData;
	
    /** The Portlet settings */
	protected PortletSettings portletSettings;
	
    /** The Portlet Application settings */
	protected PortletApplicationSettings portletApplicationSettings;
	
    /** The Portlet config */
	protected PortletConfig portletConfig;
	
	/** The HTTP request for this object. */
	protected HttpServletRequest httpRequest;
	
	/**
	 * Legacy constructor for a Portlet request wrapper. 
	 * @param in_portletRequest A Portlet request.
	 */
	public LegacyPortletRequestObjectWrapper(PortletRequest in_portletRequest) {
		super(in_portletRequest);

		if (log.isEntryExitEnabled()) {
			log.entering(LegacyPortletRequestObjectWrapper.class.getName(), "LegacyPortletRequestObjectWrapper",
				in_portletRequest);
		}

		// Because of the fallback in getHttpServletRequest, this is never left null for a non-null
		// argument.
		this.httpRequest = getHttpServletRequest(in_portletRequest);

		this.portletRequest = in_portletRequest;
		// Passing false creates no session, so portletSession is null when the request has none.
		this.portletSession = in_portletRequest.getPortletSession(false);
		this.portletData = in_portletRequest.getData();
		this.portletSettings = in_portletRequest.getPortletSettings();
		// portletSettings is dereferenced here, so construction requires getPortletSettings to
		// return a non-null value.
		this.portletApplicationSettings = portletSettings.getApplicationSettings();
		// The config comes from a request attribute and is null when that attribute is absent.
		// getPortletSetting checks it before use.
		this.portletConfig = (PortletConfig)in_portletRequest.getAttribute("javax.portlet.config");
		
		if (log.isEntryExitEnabled()) {
			log.exiting(LegacyPortletRequestObjectWrapper.class.getName(), "LegacyPortletRequestObjectWrapper");
		}
	}

	/**
	 * Obtain the corresponding HttpServletRequest for a PortletRequest.
	 * @param in_portletRequest The PortletRequest.
	 * @return The corresponding HttpServletRequest.
	 */
    public static HttpServletRequest getHttpServletRequest(PortletRequest in_portletRequest) {
		// The request itself is the result unless unwrapping reaches a PortletRequestImpl, whose
		// own HTTP request then replaces it.
		HttpServletRequest req = (HttpServletRequest)in_portletRequest;

		in_portletRequest = unwrapPortletRequest(in_portletRequest);
    	
		if (in_portletRequest instanceof PortletRequestImpl) {
			req = ((PortletRequestImpl)in_portletRequest).getHttpServletRequest();
		} else if (log.isDebugEnabled()) {
			log.debug("getHttpServletRequest", 
				"portlet request is not a legacy PortletRequestImpl.");
			log.debug("getHttpServletRequest", 
				"portlet request '" + in_portletRequest + "' is of type: " + in_portletRequest.getClass());
		}
		
		return req;
	}

    /**
     * Remove any wrapped PortletRequests until we get at the actual PortletRequest
     * implementation.
     * @param in_portletRequest The PortletRequest.
     * @return The unwrapped PortletRequest.
     */
    public static PortletRequest unwrapPortletRequest(PortletRequest in_portletRequest) {
    	// Unwraps one ServletRequestWrapper layer per pass. It stops at the first
    	// PortletRequestImpl, at a wrapper whose inner request is not a PortletRequest, or at an
    	// object that is not a wrapper. In the middle case the last PortletRequest reached is
    	// returned, not the servlet request beneath it. A null argument comes back as null.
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
	 * Get the PortletRequest that was used to construct this wrapper.
	 * @return The PortletRequest.
	 */
	public PortletRequest getPortletRequest() {
		return this.portletRequest;
	}
	
	/**
	 * Get the portal User object from the Portlet request.
	 * @return The current portal User object.
	 */
	public User getPortalUser()	{
		// The user is read from a request attribute. Null is returned when the portal did not set
		// it, and a value of another type fails the cast.
		if (this.portletRequest != null)	{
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
	 * Get a specific Portlet setting from the Portlet data, configuration, settings and Application settings.
	 * @param in_name The name of the setting to retrieve.
	 * @return The corresponding attribute object.
	 */
	public Object getPortletSetting(String in_name) {
		// Sources are tried in a fixed order: portlet data, config init parameters, portlet
		// settings, then application settings. The first non-null value wins, so a name set in an
		// earlier source shadows the later ones. Reordering these blocks changes which value
		// callers see.
		Object obj = null;
    	
		if (this.portletData != null) {
			obj = this.portletData.getAttribute(in_name);
		}

		if ((obj == null) && (this.portletConfig != null)) {
			obj = this.portletConfig.getInitParameter(in_name);
		}
		
		if ((obj == null) && (this.portletSettings != null)) {
			obj = this.portletSettings.getAttribute(in_name);
		}

		if ((obj == null) && (this.portletApplicationSettings != null)) {
			obj = this.portletApplicationSettings.getAttribute(in_name);
		}
		
		return obj;
	}
	
    /**
     * Get a specific Portlet attribute from the request object.
     * @param in_name The name of the attribute to retrieve.
     * @return The corresponding attribute object.
     */
    public Object getPortletAttribute(String in_name) {
    	return this.portletRequest.getAttribute(in_name);
	}

    /**
     * Set a Portlet attribute in the request object.
     * @param in_name The name of the attribute to set.
     * @param in_value The value of the attribute to set.
     */
    public boolean setPortletAttribute(String in_name, Object in_value) {
    	this.portletRequest.setAttribute(in_name, in_value);
    	// Always reports success, because the request's setAttribute gives no result to pass on.
    	return true;
	}

    /**
     * Remove a Portlet attribute from the request object.
     * @param in_name The name of the attribute to remove.
     */
    public void removePortletAttribute(String in_name) {
    	this.portletRequest.removeAttribute(in_name);
	}
	
	/**
	 * Get all of the Portlet attribute names from the request object.
	 * @return An Enumeration of names.
	 */
	public Enumeration getPortletAttributeNames() {
		return this.portletRequest.getAttributeNames();
	}

	/**
	 * Copy all elements of an Enumeration into a Vector.
	 * @param in_enum The Enumeration to copy into the vector.
	 * @param in_vector The Vector to copy elements into.
	 */
	private void addEnumToVector(Enumeration in_enum, Vector in_vector) {
		while (in_enum.hasMoreElements()) {
			in_vector.add(in_enum.nextElement());
		}
	}
	
	public Object getRequestAttribute(String name) {
		// The HTTP request is consulted only when the superclass lookup yields null, so a non-null
		// superclass value always wins.
		Object returnValue = super.getRequestAttribute(name);
		if (returnValue == null && httpRequest != null) { 
			returnValue = httpRequest.getAttribute(name);
	  	}
  		return returnValue;
	}
	
	public Object getSessionAttribute(String name) {
		Object returnValue = super.getSessionAttribute(name);
		if (returnValue == null && httpRequest != null) { 
			// Passing false keeps this read from creating an HTTP session.
			HttpSession session = httpRequest.getSession(false);
			if (session != null) {
				returnValue = session.getAttribute(name);
			}
	  	}
  		return returnValue;	  	
	}

	/**
	 * Get the current HTTP request object.
	 * @return The current HTTP request object.
	 */
	public HttpServletRequest getServletRequest()	{
		return httpRequest;
	}

}
