/*
 * Takes a detached copy of a RequestContext: the constructor reads each scalar value from the
 * source through its getters and stores it through this class's setters, and gives the copy its
 * own clone of the source's resource context. Afterwards the copy answers the same getters from
 * its own fields, so it no longer depends on the source. It holds no live request, session or
 * cookies, so every accessor for those returns null or false, or does nothing.
 */
package com.ibm.websphere.personalization.context;

import com.ibm.websphere.personalization.PznRequestObjectInterface;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.ResourceContext;

import java.util.Date;
import java.util.Locale;

import javax.servlet.http.Cookie;

public class ClonedContext
	extends PersonalizationContext
	implements RequestContext
{

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Examplesoft, "
			+ "5724-E76 and 5724-E77,"
			+ " (C) Copyright Examplesoft Corp. 2001, 2004"
			+ " - All Rights reserved. US Government Users"
			+ " Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with Examplesoft"
			+ " Corp.";

	/**
	 * Each field starts as whatever the source context returned, nulls included; after
	 * construction only the setters below change it.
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
	private boolean authorTime;



	/**
	 * Constructor for ClonedContext.
	 */
	public ClonedContext(RequestContext context)
	{
		super();
		setContextPath(context.getContextPath());
		setLocale(context.getLocale());
		setRemoteUser(context.getRemoteUser());
		setRequestUsername(context.getRequestUsername());
		setPreviewUserResource(context.getPreviewUserResource());
		setRemoteHost(context.getRemoteHost());
		setRequestDate(context.getRequestDate());
		setServerName(context.getServerName());
		// The two flags are copied as plain booleans, so the copy keeps the source's preview and
		// author-time state even if the source changes later.
		setAuthorTime(context.isAuthorTime());
		setPreviewMode(context.isPreviewMode());
		// The resource context is the only value that is cloned rather than shared; a null one is
		// skipped, leaving the field null, since calling clone on it would throw a
		// NullPointerException.
		ResourceContext resourceContext = context.getResourceContext();
		if (resourceContext != null)
			setResourceContext((ResourceContext) resourceContext.clone());
	}

	/**
	 * @see com.ibm.websphere.personalization.RequestContext#getPznRequestObjectInterface()
	 */
	public PznRequestObjectInterface getPznRequestObjectInterface()
	{
		// No request object is kept, so callers get null here and must not dereference the result.
		return null;
	}


	/**
	 * @see com.ibm.websphere.personalization.RequestContext#getRequestAttribute(String)
	 */
	public Object getRequestAttribute(String itemName)
	{
		// Request attributes are not held by the copy, so this returns null for every name.
		return null;
	}


	/**
	 * @see com.ibm.websphere.personalization.RequestContext#setRequestAttribute(String, Object)
	 */
	public void setRequestAttribute(String itemName, Object itemValue)
	{

	}


	/**
	 * @see com.ibm.websphere.personalization.RequestContext#removeRequestAttribute(String)
	 */
	public void removeRequestAttribute(String itemName)
	{

	}


	/**
	 * @see com.ibm.websphere.personalization.RequestContext#getRequestParameter(String)
	 */
	public String getRequestParameter(String itemName)
	{
		return null;
	}


	/**
	 * @see com.ibm.websphere.personalization.RequestContext#setRequestParameter(String, String)
	 */
	public boolean setRequestParameter(String itemName, String itemValue)
	{
		// Returns false to report that the parameter was not stored, because the copy has no
		// parameters to change.
		return false;
	}


	/**
	 * @see com.ibm.websphere.personalization.RequestContext#getRequestParameterValues(String)
	 */
	public String[] getRequestParameterValues(String itemName)
	{
		return null;
	}


	/**
	 * @see com.ibm.websphere.personalization.RequestContext#setRequestParameterValues(String, String[])
	 */
	public boolean setRequestParameterValues(
		String itemName,
		String[] itemValues)
	{
		return false;
	}


	/**
	 * @see com.ibm.websphere.personalization.RequestContext#getSessionAttribute(String)
	 */
	public Object getSessionAttribute(String itemName)
	{
		// Session data is not carried over, so lookups return null and the session setter below
		// returns false.
		return null;
	}


	/**
	 * @see com.ibm.websphere.personalization.RequestContext#setSessionAttribute(String, Object)
	 */
	public boolean setSessionAttribute(String itemName, Object itemValue)
	{
		return false;
	}


	/**
	 * @see com.ibm.websphere.personalization.RequestContext#removeSessionAttribute(String)
	 */
	public void removeSessionAttribute(String itemName)
	{

	}


	/**
	 * @see com.ibm.websphere.personalization.RequestContext#getCookies()
	 */
	public Cookie[] getCookies()
	{
		// No cookies are copied: both the array and the single-cookie lookup return null rather
		// than an empty value, and addCookie returns false.
		return null;
	}


	/**
	 * @see com.ibm.websphere.personalization.RequestContext#getCookie(String)
	 */
	public Cookie getCookie(String cookieName)
	{
		return null;
	}


	/**
	 * @see com.ibm.websphere.personalization.RequestContext#addCookie(Cookie)
	 */
	public boolean addCookie(Cookie cookie)
	{
		return false;
	}


	/**
	 * @see com.ibm.websphere.personalization.RequestContext#getRequestDate()
	 */
	public Date getRequestDate()
	{
		return requestDate;
	}


	/**
	 * @see com.ibm.websphere.personalization.RequestContext#getRemoteHost()
	 */
	public String getRemoteHost()
	{
		return remoteHost;
	}


	/**
	 * @see com.ibm.websphere.personalization.RequestContext#getServerName()
	 */
	public String getServerName()
	{
		return serverName;
	}


	/**
	 * @see com.ibm.websphere.personalization.RequestContext#getRemoteUser()
	 */
	public String getRemoteUser()
	{
		return remoteUser;
	}

	/**
	 * @see com.ibm.websphere.personalization.RequestContext#setRemoteUser(String)
	 */
	public boolean setRemoteUser(String userName)
	{
		// Accepts any name, null included, and always reports success with true.
		remoteUser = userName;
		return true;
	}

	/**
	 * @see com.ibm.websphere.personalization.RequestContext#getLocale()
	 */
	public Locale getLocale()
	{
		return locale;
	}

	/**
	 * @see com.ibm.websphere.personalization.RequestContext#setLocale(Locale)
	 */
	public boolean setLocale(Locale locale)
	{
		this.locale = locale;
		return true;
	}

	/**
	 * @see com.ibm.websphere.personalization.RequestContext#getContextPath()
	 */
	public String getContextPath()
	{
		return contextPath;
	}

	/**
	 * @see com.ibm.websphere.personalization.RequestContext#setContextPath(String)
	 */
	public boolean setContextPath(String contextPath)
	{
		this.contextPath = contextPath;
		return true;
	}

	/**
	 * @see com.ibm.websphere.personalization.RequestContext#getResourceContext()
	 */
	public ResourceContext getResourceContext()
	{
		return resourceContext;
	}

	/**
	 * @see com.ibm.websphere.personalization.RequestContext#setResourceContext(ResourceContext)
	 */
	public void setResourceContext(ResourceContext resContext)
	{
		// Stores the given reference as is; only the constructor clones, so a context set here is
		// shared with the caller.
		this.resourceContext = resContext;
	}

	/**
	 * @see com.ibm.websphere.personalization.RequestContext#getRequestUsername()
	 */
	public String getRequestUsername()
	{
		return requestUsername;
	}

	/**
	 * @see com.ibm.websphere.personalization.RequestContext#setRequestUsername(String)
	 */
	public void setRequestUsername(String name)
	{
		requestUsername = name;
	}

	/**
	 * Reflects the source's preview mode at the moment of cloning unless setPreviewMode is called
	 * afterwards.
	 */
	public boolean isPreviewMode()
	{
		return previewMode;
	}

	public void setPreviewMode(boolean previewMode)
	{
		this.previewMode = previewMode;
	}

	public Resource getPreviewUserResource()
	{
		return previewUserResource;
	}

	/**
	 * Protected, like the other setters for values copied in the constructor, so only subclasses
	 * and this package can change them afterwards.
	 */
	protected void setPreviewUserResource(Resource previewUserResource)
	{
		this.previewUserResource = previewUserResource;
	}

	public boolean isAuthorTime()
	{
		return authorTime;
	}

	protected void setAuthorTime(boolean authorTime)
	{
		this.authorTime = authorTime;
	}

	/**
	 * Private, so the request date stays fixed to the source's value from construction and cannot
	 * be changed later, even by subclasses.
	 */
	private void setRequestDate(Date requestDate)
	{
		this.requestDate = requestDate;
	}

	protected void setRemoteHost(String remoteHost)
	{
		this.remoteHost = remoteHost;
	}

	protected void setServerName(String serverName)
	{
		this.serverName = serverName;
	}



}
