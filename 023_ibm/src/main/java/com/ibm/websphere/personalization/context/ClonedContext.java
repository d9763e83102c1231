package com.ibm.websphere.personalization.context;

import com.ibm.websphere.personalization.PznRequestObjectInterface;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.ResourceContext;

import java.util.Date;
import java.util.Locale;

import javax.servlet.http.Cookie;

/**
 * ClonedContext is a cached snapshot of RequestContext
 *  
 */
public class ClonedContext extends PersonalizationContext implements RequestContext
{
	/**
	 * The copyright statement.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users" +
		" Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Example Corp.";

	/**
	 * Snapshot values are copied once in the constructor. Later changes to the source request are
	 * not reflected here.
	 */
	private Date requestDate;
    private String remoteHost;
    private String serverName;
	private String remoteUser;
    private Locale locale;
    private String contextPath;
    private ResourceContext resourceContext;
    private String requestUsername;
	private boolean previewMode;
	private Resource previewUserResource;

	/**
	 * Creates a ClonedContext from the given RequestContext
	 * @param requestContext the real context
	 */
	public ClonedContext(RequestContext requestContext) {
		super();
		// Each value is taken from the live context by reference. The Date, Locale and Resource
		// objects are shared with the source, not duplicated.
		setContextPath(requestContext.getContextPath());
		setLocale(requestContext.getLocale());
		setRemoteUser(requestContext.getRemoteUser());
		setRequestUsername(requestContext.getRequestUsername());
		setPreviewUserResource(requestContext.getPreviewUserResource());
		setRemoteHost(requestContext.getRemoteHost());
		setRequestDate(requestContext.getRequestDate());
		setServerName(requestContext.getServerName());
		setPreviewMode(requestContext.isPreviewMode());

		// Only the resource context is cloned rather than shared. A null source leaves this field
		// null.
		ResourceContext resourceContext = requestContext.getResourceContext();
		if(resourceContext != null){
			setResourceContext((ResourceContext)resourceContext.clone());
		}
	}

	/**
	 * @see com.ibm.websphere.personalization.RequestContext#getPznRequestObjectInterface()
	 */
	public PznRequestObjectInterface getPznRequestObjectInterface() {
		// No live request sits behind a snapshot, so this returns null. Callers must not rely on a
		// request object from this context.
		return null;
	}

	/**
	 * Request, session and cookie access does nothing here. Getters return null, boolean setters
	 * return false and void ones do nothing, so values written through this context are lost.
	 */
	public Object getRequestAttribute(String itemName) {
		return null;
	}

	public void setRequestAttribute(String itemName, Object itemValue) {
	}

	public void removeRequestAttribute(String itemName) {
	}

	public String getRequestParameter(String itemName) {
		return null;
	}

	public boolean setRequestParameter(String itemName, String itemValue) {
		return false;
	}

	public String[] getRequestParameterValues(String itemName) {
		return null;
	}

	public boolean setRequestParameterValues(
		String itemName,
		String[] itemValues) {
		return false;
	}

	public Object getSessionAttribute(String itemName) {
		return null;
	}

	public boolean setSessionAttribute(String itemName, Object itemValue) {
		return false;
	}

	public void removeSessionAttribute(String itemName) {
	}

	public Cookie[] getCookies() {
		return null;
	}

	public Cookie getCookie(String cookieName) {
		return null;
	}

	public boolean addCookie(Cookie cookie) {
		return false;
	}


	/**
	 * @see com.ibm.websphere.personalization.RequestContext#getRequestDate()
	 */
	public  Date getRequestDate() { 
		return requestDate; 
	}
	
	/**
	 * Sets the requestDate value.
	 * @param requestDate the request date
	 */
	private  void setRequestDate( Date requestDate) { 
		// Private, so the request date can only be set from the constructor.
		this.requestDate = requestDate; 
	}

	/**
	 * Returns the remoteHost value.
	 * @return String the remote host
	 */
	public  String getRemoteHost()	{ 
		return remoteHost; 
	}
	
	/**
	 * Sets the remoteHost value.
	 */
	protected  void setRemoteHost( String remoteHost) {
		this.remoteHost = remoteHost;
	}

	/**
	 * Returns the serverName value.
	 * @return String the server name
	 */
	public  String getServerName() {
		return serverName;
	}

	/**
	 * Sets the serverName value.
	 * @param serverName the server name
	 */
	protected  void setServerName( String serverName) {
		this.serverName = serverName;
	}

	/**
	 * @see com.ibm.websphere.personalization.RequestContext#getRemoteUser()
	 */
	public String getRemoteUser()  {
		return remoteUser;
	}
	
	/**
	 * @see com.ibm.websphere.personalization.RequestContext#setRemoteUser(java.lang.String)
	 */
	public boolean setRemoteUser(String userName) {
		this.remoteUser = userName;
		// Always reports success, unlike the request and session setters of this class, which
		// always report false.
		return true;
	}

	/**
	 * @see com.ibm.websphere.personalization.RequestContext#getLocale()
	 */
	public Locale getLocale() {
		return locale;
	}

	/**
	 * @see com.ibm.websphere.personalization.RequestContext#setLocale(java.util.Locale)
	 */
	public boolean setLocale(Locale locale) {
		this.locale = locale;
		return true;
	}

	/**
	 * @see com.ibm.websphere.personalization.RequestContext#getContextPath()
	 */
	public String getContextPath() {
		return contextPath;
	}

	/**
	 * @see com.ibm.websphere.personalization.RequestContext#setContextPath(java.lang.String)
	 */
	public boolean setContextPath(String contextPath) {
		this.contextPath = contextPath;
		return true;
	}

	/**
	 * @see com.ibm.websphere.personalization.RequestContext#getResourceContext()
	 */
	public ResourceContext getResourceContext() {
		return resourceContext;
	}

	/**
	 * Sets the resourceContext.
	 * @param resourceContext The resourceContext to set
	 */
	public void setResourceContext(ResourceContext resourceContext) {
		this.resourceContext = resourceContext;
	}

	/**
	 * @see com.ibm.websphere.personalization.RequestContext#getRequestUsername()
	 */
	public String getRequestUsername() {
		return requestUsername;
	}

	/**
	 * Sets the request user name.
	 * @param name the request user name
	 */
	public void setRequestUsername(String name) {
		requestUsername = name;
	}
	/**
	 * @return Returns the previewMode.
	 */
	public boolean isPreviewMode() {
		return previewMode;
	}
	/**
	 * @param previewMode The previewMode to set.
	 */
	public void setPreviewMode(boolean previewMode) {
		this.previewMode = previewMode;
	}

	/**
	 * @return Returns the previewUserResource.
	 */
	public Resource getPreviewUserResource() {
		return previewUserResource;
	}

	/**
	 * Sets the previewUserResource.
	 *
	 * @param previewUserResource The previewUserResource to set.
	 */
	protected void setPreviewUserResource(Resource previewUserResource) {
		// Protected, so only this class, its subclasses and its package can replace the preview
		// user after construction.
		this.previewUserResource = previewUserResource;
	}

}
