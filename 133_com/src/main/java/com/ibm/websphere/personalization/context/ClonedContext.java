package com.ibm.websphere.personalization.context;

import com.ibm.websphere.personalization.PznRequestObjectInterface;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.ResourceContext;

import java.util.Date;
import java.util.Locale;

import javax.servlet.http.Cookie;

/**
 * The ClonedContext class contains the minimum amount of data 
 * to represent a user HTTP request.
 * It is constructed from an existing RequestContext.
 */
public class ClonedContext extends PersonalizationContext implements RequestContext
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724S31, \u00a9 Copyright Example Vendor 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Holds the ClonedContext most recently built on each thread. It stays until another
     * ClonedContext is constructed on the same thread, since nothing in this class clears it. On
     * pooled threads it can therefore outlive the work that created it.
     */
    private static ThreadLocal currentContext = new ThreadLocal();

    private Date reqDate;

    private String remoteHost;

    private String serverName;

    private String remoteUser;

    private Locale locale;

    private String contextPath;

    private ResourceContext resourceCtx;

    private String requestUsername;
    
    private String authenticatedUsername;

    private boolean previewMode;

    private Resource pznRes;

    /**
     * Copies the request data from the given context and registers the new
     * context as the current one for this thread.
     */
    public ClonedContext(RequestContext rc)
    {
        super();
        setContextPath(rc.getContextPath());
        setLocale(rc.getLocale());
        setRemoteUser(rc.getRemoteUser());
        // Both username fields are filled from the source context's authenticated username.
        setRequestUsername(rc.getAuthenticatedUsername());
        setAuthenticatedUsername(rc.getAuthenticatedUsername());
        setRemoteHost(rc.getRemoteHost());
        // The Date reference is shared with the source context, not copied.
        setRequestDate(rc.getRequestDate());
        setServerName(rc.getServerName());
        setPreviewMode(rc.isPreviewMode());
        ResourceContext resctx = rc.getResourceContext();
        if (resctx != null)
        {
            // clone() gives this context its own ResourceContext object instead of sharing the
            // source's. When the source has none, resourceCtx stays null.
            ResourceContext newctx = (ResourceContext) resctx.clone();
            setResourceContext(newctx);
        }
        // Registered last, after every field is copied. If a getter on rc throws, the thread keeps
        // its previous current context.
        currentContext.set(this);
    }

    /**
     * Returns null on a thread where no ClonedContext has been constructed.
     */
    public static RequestContext getCurrentContext()
    {
        return (RequestContext) currentContext.get();
    }

    public PznRequestObjectInterface getPznRequestObjectInterface()
    {
        // There is no request object behind a cloned context, so callers must handle null.
        return null;
    }

    /**
     * No servlet request is available in a cloned context.
     * @param name
     * @return always null
     */
    public Object getRequestAttribute(String name)
    {
        return null;
    }

    /**
     * No servlet request is available in a cloned context; does nothing.
     * @param name
     * @param value
     */
    public void setRequestAttribute(String name, Object value)
    {
    }

    /**
     * No servlet request is available in a cloned context; does nothing.
     * @param name
     */
    public void removeRequestAttribute(String name)
    {
    }

    /**
     * No servlet request is available in a cloned context.
     * @param name
     * @return always null
     */
    public String getRequestParameter(String name)
    {
        return null;
    }

    /**
     * No servlet request is available in a cloned context.
     * @param name
     * @param value
     * @return always false
     */
    public boolean setRequestParameter(String name, String value)
    {
        // Returns false so callers can tell the parameter was not stored.
        return false;
    }

    /**
     * No servlet request is available in a cloned context.
     * @param name
     * @return always null
     */
    public String[] getRequestParameterValues(String name)
    {
        return null;
    }

    /**
     * No servlet request is available in a cloned context.
     * @param name
     * @param values
     * @return always false
     */
    public boolean setRequestParameterValues(String name, String[] values)
    {
        return false;
    }

    /**
     * No HTTP session is available in a cloned context.
     * 
     * @param name
     * @return always null
     */
    public Object getSessionAttribute(String name)
    {
        return null;
    }

    /**
     * No HTTP session is available in a cloned context.
     * 
     * @param name
     * @param value
     * @return always false
     */
    public boolean setSessionAttribute(String name, Object value)
    {
        // Returns false because there is no session to hold the value.
        return false;
    }

    /**
     * No HTTP session is available in a cloned context; does nothing.
     * @param name
     */
    public void removeSessionAttribute(String name)
    {
    }

    /**
     * No cookies are available in a cloned context.
     * @return always null
     */
    public Cookie[] getCookies()
    {
        return null;
    }

    /**
     * No cookies are available in a cloned context.
     * 
     * @param cookieName
     * @return always null
     */
    public Cookie getCookie(String cookieName)
    {
        return null;
    }

    /**
     * No response is available in a cloned context.
     * 
     * @param cookie
     * @return always false
     */
    public boolean addCookie(Cookie cookie)
    {
       // Returns false because there is no response to carry the cookie.
       return false;
    }

    /**
     * Gets the request date copied from the original context
     */
    public Date getRequestDate()
    {
        return reqDate;
    }

    private void setRequestDate(Date date)
    {
        reqDate = date;
    }

    /**
     * @return the remoteHost
     */
    public String getRemoteHost()
    {
        return remoteHost;
    }

    /**
     * @param remoteHost the remoteHost to set
     */
    protected void setRemoteHost(String remoteHost)
    {
        this.remoteHost = remoteHost;
    }

    /**
     * @return the serverName
     */
    public String getServerName()
    {
        return serverName;
    }

    /**
     * @param serverName the serverName to set
     */
    protected void setServerName(String serverName)
    {
        this.serverName = serverName;
    }



    /**
     * Returns the name of the user making the request
     * @return String
     */
    public String getRemoteUser()
    {
        return remoteUser;
    }

    /**
     * Sets the name of the user for this request
     */
    public boolean setRemoteUser(String userName)
    {
        this.remoteUser = userName;
        // Always returns true; the assignment cannot fail.
        return true;
    }

    /**
     * Returns the locale for this request
     * @return Locale
     */
    public Locale getLocale()
    {
        return locale;
    }

    /**
     * Sets the locale for this request
     */
    public boolean setLocale(Locale locale)
    {
        this.locale = locale;
        return true;
    }

    /**
     * Gets the contextPath for this request
     * @return contextPath
     */
    public String getContextPath()
    {
        return contextPath;
    }

    /**
     * Sets the contextPath for this request
     */
    public boolean setContextPath(String contextPath)
    {
        this.contextPath = contextPath;
        return true;
    }

    /**
     * Returns the resourceContext for this request
     * @return ResourceContext
     */
    public ResourceContext getResourceContext()
    {
        return resourceCtx;
    }

    /**
     * Sets the resourceContext for this request
     * @param rctx
     */
    public void setResourceContext(ResourceContext rctx)
    {
        this.resourceCtx = rctx;
    }

    public String getRequestUsername()
    {
        return requestUsername;
    }

    public void setRequestUsername(String requestUsername)
    {
        this.requestUsername = requestUsername;
    }
    
    public String getAuthenticatedUsername()
    {
        return authenticatedUsername;
    }

    public void setAuthenticatedUsername(String authenticatedUsername)
    {
        this.authenticatedUsername = authenticatedUsername;
    }

    public boolean isPreviewMode()
    {
        return previewMode;
    }

    public void setPreviewMode(boolean previewMode)
    {
        this.previewMode = previewMode;
    }

    public Resource getPreviewUserResource(String userCollectionRuleSpace)
    {
        // Throws regardless of the argument, even when previewMode was copied as true. Callers
        // must avoid this method on a cloned context.
        throw new UnsupportedOperationException("Cannot get preview resource from cloned context.");
    }

    protected void setPreviewUserResource(Resource res)
    {
        this.pznRes = res;
    }
}
