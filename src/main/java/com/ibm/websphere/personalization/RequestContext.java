package com.ibm.websphere.personalization;

import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.ResourceContext;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

import javax.servlet.http.Cookie;

/**
 * This interface represents the information about the current
 * request for use with resource adapters and calls to the page tag.
 */
public interface RequestContext extends Cloneable, Serializable {
    /**
     * Contexts are Cloneable and Serializable, so any state an implementation keeps must survive
     * both a copy and serialization.
     */
    public static final String COPYRIGHT="Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Get an attribute from request
     * @param name Nameof the attribute
     * @return The attribute or <code>null</code>
     */
    public Object getRequestAttribute(String name);
    /**
     * Sets an attribute on the request
     * @param name Name of the attribute to set
     * @param value Value to set
     */
    public void setRequestAttribute(String name, Object value);
    /**
     * Removes an attribute from the request
     * @param name Name of the attribute to remove
     */
    public void removeRequestAttribute(String name);
    
    /** Get an attribute from portlet request
     * @param name Nameof the attribute
     * @return The attribute or <code>null</code>
     */
    public Object getPortletAttribute(String name);
    
    /**
     * Sets an attribute on the portlet request
     * @param name Name of the attribute to set
     * @param value Value to set
     */
    public boolean setPortletAttribute(String name, Object value);
    
    /**
     * Removes an attribute from portlet request
     * @param name Name of the attribute to remove
     */
    public void removePortletAttribute(String name);
    
    /**
     * Returns the fully qualified name of the client or the last proxy that
     * sent the request.
     * @return A fully qualified name of the last requesting agent
     */
    public String getRemoteHost();
    /**
     * Returns the host name of the server that received the request.
     * @return Server hostname
     */
    public String getServerName();
    
    public String getRequestParameter(String name);
    /**
     * Like setRemoteUser, setLocale and addCookie, the setters here return a success flag, so
     * callers should not assume the value changed when it is false.
     */
    public boolean setRequestParameter(String name, String value);
    public String[] getRequestParameterValues(String name);
    public boolean setRequestParameterValues(String name, String[] values);
    
    /**
     * Setting a session attribute reports an outcome through its flag, while removing one returns
     * nothing.
     */
    public Object getSessionAttribute(String name);
    public boolean setSessionAttribute(String name, Object value);
    public void removeSessionAttribute(String name);
    
    /**
     * Returns user name making requestion, or <code>null</code> if user
     * name not known.
     * @return Name of authenticated user (<code>null</code> if none)
     */
    public String getRemoteUser();
    /**
     * Sets the name of the requesting user.
     * @param remoteUser Name of requesting user
     * @return <code>true</code> if successful
     */
    public boolean setRemoteUser(String remoteUser);
    
    /**
     * Returns the user's locale.
     * @return a <code>java.util.Locale</code> object
     */
    public Locale getLocale();
    /**
     * Sets the user's locale.  May be called to over-ride
     * per-request locale determination.
     * @param l New locale
     * @return <code>true</code> if the local has been set.
     */
    public boolean setLocale(Locale l);
    
    public String getContextPath();
    public boolean setContextPath(String contextPath);
    
    /**
     * getCookie looks up one cookie by name. addCookie can extend the array getCookies returns,
     * but it returns false where adding is not supported.
     */
    public Cookie[] getCookies();
    public Cookie getCookie(String cookieName);
    
    /**
     * Add a new cookie to the cookies array.
     * @param cookie Cookie to add to the array
     * @return <code>true</code> if successful, <code>false</code> if method not supported
     */
    public boolean addCookie(Cookie cookie);
    
    /**
     * Returns the date at which this request was created.
     * @return java.util.Date
     */
    public Date getRequestDate();
    
    public ResourceContext getResourceContext();
    
    public void setResourceContext(ResourceContext context);

    /** get a value from the context's HashMap solely for the use of the user. */
    public Object get(String key);
    
    /**
     * Returns whether the preview mode is set as true, otherwise false.
     */
    public boolean isPreviewMode();
    
    public Resource getPreviewUserResource();
   
    /**
     * Returns whether the author intime mode is set as true, otherwise false.
     */
    public boolean isAuthorTime();
    public PznRequestObjectInterface getPznRequestObjectInterface();

	public String getRequestUsername();
	/**
	 * This name has its own setter, separate from setRemoteUser, so the two names can differ.
	 */
	public void setRequestUsername(String searchusername);
	public String getTranslatedUsername(String httpUsername);
	/**
	 * Object.clone is protected, so this public redeclaration lets callers copy a context through
	 * the interface type, and implementations must override it as public.
	 */
	public Object clone();
}
