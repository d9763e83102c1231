package com.ibm.wps.engine;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Theme;
import com.ibm.wps.ac.AccessControlUserContext;
import com.ibm.wps.composition.filters.CompositionFilter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.time.Time;
import com.ibm.wps.util.Parameters;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;

import javax.portlet.PortletRequest;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This class holds for one request its request and response objects, as well as private data required to correctly
 * process the request.
 */
@Deprecated
public class RunData implements RequestData
{
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/** The javax.portlet.request indicator attribute name */
	private static final String PORTLET_REQUEST_INDICATOR = "javax.portlet.request";

    /**
     * Access control user context
     */
	private AccessControlUserContext iAccessControlUserContext;

	/**
	 * The servlet context this request is running in.
	 */
	private ServletContext iContext;

	/**
	 * The http request object.
	 */
	private HttpServletRequest iRequest;

	/**
	 * The http response object.
	 */
	private HttpServletResponse iResponse;

	/**
	 * The servlet path of the current request.
	 */
	private String iServletPath;

	/**
	 * The server data object.
	 */
	private ServerData iServerData;

	/**
	 * The current user, initially read from the session.
	 */
	private User iUser;

	/**
	 * Problem that occurred during the request.
	 */
	private Problem iProblem;

	/**
	 * Client data object.
	 */
	private ClientImpl iClient;

	/**
	 * Request locale. The locale set for the current request.
	 */
	private Locale iLocale = Locale.ENGLISH;

	/**
	 * The markup language for the request.
	 */
	private String iMarkupName = "html";

	/**
	 * The mime type for the request.
	 */
	private String iMimeType = "text/html";

	/**
	 * The character set for the request.
	 */
	private String iCharSet;

	/**
	 * The command.
	 */
	private String iCommand;

	/**
	 * The screen template.
	 */
	private String iScreenTemplate;

	/**
	 * The skin.
	 */
	private String iSkin;

	/**
	 * The skin is forced if its value is set.
	 */
	private boolean isSkinForce = false;

	/**
	 * The skin template.
	 */
	private String iSkinTemplate;

	/**
	 * The theme.
	 */
	private String iTheme;

	/**
	 * The theme ID.
	 */
	private ObjectID iThemeID;

	/**
	 * The theme template.
	 */
	private String iThemeTemplate;

	/**
	 * Current theme object
	 */
	private Theme iThemeObject = null;

	/**
	 * The client context filter for the request.
	 */
	private CompositionFilter iFilter;

	/**
	 * The status code for the response to be sent.
	 */
	private int iStatusCode;

	/**
	 * The redirect URL for 30x redirect responses.
	 */
	private String iRedirectURL;

	/**
	 * Time when this object was created, == time when request was received.
	 */
	private long iCurrentTimeMillis;

	/**
	 * composition incomplete flag
	 */
	private Boolean iCompositionIncompleteFlag;

	/**
	 * Logger for RunData
	 */
	private static Logger ivjLogger = null;

	/**
	 * Constructor for RunData. The current user is read from the session, if one exists.
	 * 
	 * @param request
	 *            HttpServletRequest
	 * @param response
	 *            HttpServletResponse
	 * @param context
	 *            ServletContext
	 */
	public RunData(HttpServletRequest request, HttpServletResponse response, ServletContext context)
	{
		super();
		iRequest = request;
		iResponse = response;
		iContext = context;
		// The servlet path is captured once; getServletPath returns this value even if the request
		// object is later wrapped.
		iServletPath = iRequest.getServletPath();
		
		// RunData must be set as an attribute on every request.
		request.setAttribute("com.ibm.wps.engine.rundata", this);
		
		// The existing session is only looked up, never created. Without a session iUser stays
		// null and the request counts as a guest.
		HttpSession session = request.getSession(false);
		if (session != null)
		{
			iUser = (User) session.getAttribute("com.ibm.wps.util.session_user");
		}
		// The time is fixed at construction. The copy constructor overwrites it, so a copy reports
		// the original request time.
		iCurrentTimeMillis = Time.getCurrentTime();
	}

	/**
	 * Constructor that creates a copy of the given run data object and uses the given parameter objects.
	 * 
	 * @param parRequest
	 *            HttpServletRequest
	 * @param parResponse
	 *            HttpServletResponse
	 * @param parContext
	 *            ServletContext
	 * @param parRunData
	 *            RunData
	 */
	public RunData(HttpServletRequest parRequest, HttpServletResponse parResponse, ServletContext parContext, RunData parRunData)
	{
		// This call registers the new object as the request's run data, replacing the previous
		// one; RunDataWrapper depends on this. Only the fields below carry over. Problem, command,
		// templates, skin, theme, filter, status and redirect start at their defaults.
		this(parRequest, parResponse, parContext);
		// Set the fields of this object based on the given run data object.
		iUser = parRunData.iUser;
		iClient = parRunData.iClient;
		iLocale = parRunData.iLocale;
		iMarkupName = parRunData.iMarkupName;
		iMimeType = parRunData.iMimeType;
		iCharSet = parRunData.iCharSet;
		iCurrentTimeMillis = parRunData.iCurrentTimeMillis;
		iAccessControlUserContext = parRunData.iAccessControlUserContext;
		iServerData = parRunData.getServerData();
	}

	/**
	 * Returns the context object of this request.
	 * 
	 * @return The servlet context connected with this request.
	 */
	public ServletContext getContext()
	{
		return iContext;
	}

	/**
	 * Returns the http request object of this request.
	 * 
	 * @return The http request.
	 */
	public HttpServletRequest getRequest()
	{
		return iRequest;
	}

	/**
	 * Returns the http response object of this request.
	 * 
	 * @return The http response.
	 */
	public HttpServletResponse getResponse()
	{
		return iResponse;
	}

	/**
	 * Sets a new http response object for this request.
	 * 
	 * @param parResponse
	 *            The new response.
	 */
	public void setResponse(HttpServletResponse parResponse)
	{
		iResponse = parResponse;
	}

	/**
	 * Returns the servlet path of the current request.
	 * 
	 * @return The servlet path of the current request.
	 */
	public String getServletPath()
	{
		return iServletPath;
	}

	/**
	 * Getter for ServerData. Returns the server data object of this site.
	 * 
	 * @return iServerData Returns the Server-Data object.
	 */
	public ServerData getServerData()
	{
		return iServerData;
	}

	/**
	 * Returns the request URL including the query string (if one exists).
	 * 
	 * @return The original request URL
	 */
	public String getRequestURL()
	{
		// Appending to this buffer does not change the request. For example, URL "/x" with query
		// "a=1" gives "/x?a=1".
		StringBuffer requestURL = iRequest.getRequestURL();
		String queryString = iRequest.getQueryString();
		if (queryString != null)
		{
			requestURL.append('?');
			requestURL.append(queryString);
		}
		return requestURL.toString();
	}

	/**
	 * Returns the extra path information and the query string of the current url.
	 * 
	 * @return The request path.
	 */
	public String getRequestPath()
	{
		// Build the complete request path.
		StringBuffer sbPath = new StringBuffer(256);
		// For example, path info "/p" with query "a=1" gives "/p?a=1". With neither present the
		// result is "".
		String pathInfo = iRequest.getPathInfo();
		if (pathInfo != null)
		{
			sbPath.append(pathInfo);
		}
		String queryString = iRequest.getQueryString();
		if (queryString != null)
		{
			sbPath.append('?');
			sbPath.append(queryString);
		}
		return sbPath.toString();
	}

	/**
	 * Returns the character writer of the response.
	 * 
	 * @return The character writer.
	 * @exception IOException
	 *                When an I/O error occurred.
	 */
	public PrintWriter getWriter() throws IOException
	{
		return iResponse.getWriter();
	}

	/**
	 * Returns the session according to the definitions from the {@link HttpServletRequest}, creating one if necessary.
	 * 
	 * @return The session object.
	 */
	public HttpSession getSession()
	{
		return iRequest.getSession();
	}

	/**
	 * Returns the session according to the definitions from the {@link HttpServletRequest}.
	 * 
	 * @param parCreate
	 *            If <code>true</code> a new session shall be generated, if one currently is not available.
	 * @return The session object indicated by the parameter, or <code>null</code> if so indicated and no session yet
	 *         exists.
	 */
	public HttpSession getSession(boolean parCreate)
	{
		return iRequest.getSession(parCreate);
	}

	/**
	 * Stores objects under key in the request.
	 * 
	 * @param parKey
	 *            Key for the attribute.
	 * @param parObject
	 *            The object to be stored.
	 */
	public void setAttribute(String parKey, Object parObject)
	{
		iRequest.setAttribute(parKey, parObject);
	}

	/**
	 * Reads objects in the request object, which are contained under a specified key.
	 * 
	 * @param parKey
	 *            Key for the attribute.
	 * @return The object indicate by the key or <code>null</code> if no object could be found under the parKey.
	 */
	public Object getAttribute(String parKey)
	{
		return iRequest.getAttribute(parKey);
	}

	/**
	 * Removes the object stored under the key in the request.
	 * 
	 * @param parKey
	 *            Key for the attribute.
	 */
	public void removeAttribute(String parKey)
	{
		iRequest.removeAttribute(parKey);
	}

	/**
	 * Stores objects under key in the session.
	 * 
	 * @param parKey
	 *            Key for the session.
	 * @param parObject
	 *            The object to be stored.
	 */
	public void setSessionAttribute(String parKey, Object parObject)
	{
		// The session attribute methods never create a session. Without one, setting and removing
		// do nothing and reading returns null.
		HttpSession session = getSession(false);
		if (session != null)
		{
			session.setAttribute(parKey, parObject);
		}
	}

	/**
	 * Reads objects in the session object, which are contained under a specified key.
	 * 
	 * @param parKey
	 *            Key for the session..
	 * @return The object indicate by the key or <code>null</code> if no object could be found under the parKey.
	 */
	public Object getSessionAttribute(String parKey)
	{
		Object result = null;
		HttpSession session = getSession(false);
		if (session != null)
		{
			result = session.getAttribute(parKey);
		}
		return result;
	}

	/**
	 * Removes the object stored under the key in the session.
	 * 
	 * @param parKey
	 *            Key for the session.
	 */
	public void removeSessionAttribute(String parKey)
	{
		HttpSession session = getSession(false);
		if (session != null)
		{
			session.removeAttribute(parKey);
		}
	}

	/**
	 * @return CompositionFilter Returns the filter.
	 */
	public CompositionFilter getClientContext()
	{
		return iFilter;
	}

	/**
	 * @param parFilter
	 *            The client context filter.
	 */
	public void setClientContext(CompositionFilter parFilter)
	{
		iFilter = parFilter;
	}

	/**
	 * Is a secure request executed?
	 * 
	 * @return <code>true</code> if https is used.
	 */
	public boolean isSecure()
	{
		return iRequest.isSecure();
	}

	/**
	 * Sets the user in the request and, if it is not <code>null</code>, in the session.
	 * 
	 * @param parUser
	 *            The new user. Can be <code>null</code>.
	 */
	public void setUser(User parUser)
	{
		iUser = parUser;

		// The request attribute is always set, even to null.
		getRequest().setAttribute("com.ibm.portal.puma.request-user", iUser);

		// The session attribute is only set if the user is not null.
		if (iUser != null)
		{
			// getSession() creates a session if needed. Setting a null user leaves the previous
			// session user in place, so the next RunData built on this session reads it back.
			getSession().setAttribute("com.ibm.wps.util.session_user", iUser);
		}
	}

	/**
	 * Gets the user and his preferences.
	 * 
	 * @return The current user data.
	 */
	public User getUser()
	{
		return iUser;
	}

	/**
	 * Returns <code>true</code> if the user is not a guest, that is, if the user attribute is set.
	 * 
	 * @return <code>true</code> if the user is not a guest.
	 */
	@Override
	public boolean isAuthenticated()
	{
		return iUser != null;
	}

	/**
	 * Sets the problem that occurred during the request.
	 * 
	 * @param parProblem
	 *            Problem.
	 */
	public void setProblem(Problem parProblem)
	{
		iProblem = parProblem;
	}

	/**
	 * If the problem is not null there has one occurred and can fetch it.
	 * 
	 * @return Returns the problem.
	 */
	public Problem getProblem()
	{
		return iProblem;
	}

	/**
	 * Getter for Client.
	 * 
	 * @return iClient Returns the Client.
	 */
	public ClientImpl getClient()
	{
		return iClient;
	}

	/**
	 * Gets the locale of the request.
	 * 
	 * @return Locale The current locale.
	 */
	@Override
	public Locale getLocale()
	{
		// This reads the servlet request's locale. The value stored by setLocale is not consulted
		// here.
		return getRequest().getLocale();
	}

	/**
	 * Returns the concatenated mime type and character set of this request.
	 */
	public String getContentType()
	{
		// Get the content type as a combination of the mime type and the character set.
		String contentType = null;
		// "text/html" with charset "UTF-8" gives "text/html; charset=UTF-8". This is the same
		// format fillContentType writes to the response.
		if (iCharSet == null)
		{
		    contentType = iMimeType;
		}
		else
		{
		    contentType = iMimeType + "; charset=" + iCharSet; 
		}
		return contentType;
	}

	/**
	 * Getter for MarkupName.
	 * 
	 * @return iMarkupName Returns the MarkupName.
	 */
	@Override
	public String getMarkupName()
	{
		return iMarkupName;
	}

	/**
	 * Returns the mime type of this request.
	 */
	public String getMimeType()
	{
		return iMimeType;
	}

	/**
	 * Returns the character set of this request.
	 */
	public String getCharSet()
	{
		return iCharSet;
	}

	/**
	 * Returns the query data of this request, decoded with its character set.
	 */
	public Parameters getQueryData()
	{
		return new Parameters(iRequest, iCharSet);
	}

	/**
	 * Returns the userAgent that triggered the request.
	 */
	@Override
	public String getUserAgent()
	{
		// The HTTP header key "User-Agent" returns the UserAgent.
		return iRequest.getHeader("User-Agent");
	}

	/**
	 * @param parCommand
	 *            The command to be performed.
	 */
	public void setCommand(String parCommand)
	{
		iCommand = parCommand;
	}

	/**
	 * Returns the command to be executed.
	 * 
	 * @return The command.
	 */
	public String getCommand()
	{
		return iCommand;
	}

	/**
	 * @param parScreenTemplate
	 */
	public void setScreenTemplate(String parScreenTemplate)
	{
		iScreenTemplate = parScreenTemplate;
	}

	/**
	 * 
	 * @return The screen template name.
	 */
	public String getScreenTemplate()
	{
		return iScreenTemplate;
	}

	/**
	 * @param parSkin
	 *            The skin to be used.
	 */
	public void setSkin(String parSkin)
	{
		iSkin = parSkin;
	}

	/**
	 * Indicate the skin to be used.
	 * 
	 * @return The skin name.
	 */
	public String getSkin()
	{
		return iSkin;
	}

	/**
	 * @param parSkinForce
	 *            Whether the skin is forced.
	 */
	public void setSkinForce(boolean parSkinForce)
	{
		isSkinForce = parSkinForce;
	}

	/**
	 * Indicate whether the skin is forced.
	 * 
	 * @return <code>true</code> if the skin is forced.
	 */
	public boolean isSkinForce()
	{
		return isSkinForce;
	}

	/**
	 * @param parSkinTemplate
	 *            The skin template.
	 */
	public void setSkinTemplate(String parSkinTemplate)
	{
		iSkinTemplate = parSkinTemplate;
	}

	/**
	 * The name of the skin template.
	 * 
	 * @return The skin template name.
	 */
	public String getSkinTemplate()
	{
		return iSkinTemplate;
	}

	/**
	 * @param aTheme
	 *            String Theme name
	 */
	public void setTheme(String aTheme)
	{
		iTheme = aTheme;
	}

	/**
	 * Shall return the theme that is currently rendered.
	 * 
	 * @return The theme name.
	 */
	public String getTheme()
	{
		return iTheme;
	}

	/**
	 * Sets the given ID of the theme to be used for rendering the current request.
	 * 
	 * @param themeId
	 *            The ObjectID of the theme to be used.
	 */
	public void setThemeID(ObjectID themeId)
	{
		iThemeID = themeId;
		// The cached theme belongs to the old ID, so it is dropped and looked up again on the next
		// access.
		resetThemeObject();
	}

	/**
	 * Gets the theme ID of the theme to be used for rendering the current request.
	 * 
	 * @return themeId The ID of the theme to be used.
	 */
	public ObjectID getThemeID()
	{
		return iThemeID;
	}

	/**
	 * @param parThemeTemplate
	 *            The theme template that is currently used.
	 */
	public void setThemeTemplate(String parThemeTemplate)
	{
		iThemeTemplate = parThemeTemplate;
	}

	/**
	 * Get the theme template that is currently rendered, falling back to the screen template.
	 * 
	 * @return The theme template name.
	 */
	public String getThemeTemplate()
	{
		String theThemeTemplate = iThemeTemplate;
		// When no theme template is set, the screen template is used, so the result can still be
		// null.
		if (theThemeTemplate == null)
			theThemeTemplate = iScreenTemplate;

		return theThemeTemplate;
	}

	/**
	 * Inner helper to reset the cached theme object, so that it is looked up again on the next access.
	 */
	private void resetThemeObject()
	{
		iThemeObject = null;
	}

	/**
	 * Get the theme object for the theme ID set in this run data object, or the default theme if no ID is set.
	 * Returns <code>null</code> if the theme cannot be retrieved.
	 * 
	 * @return Theme
	 */
	public Theme getThemeObject()
	{
		// Only a non-null theme is cached. After a ModelException, or when no theme is found, the
		// lookup is repeated on every call.
		if (iThemeObject == null)
		{
			ModelUtil theModelUtil = null;
			try
			{
				theModelUtil = ModelUtil.from(getRequest());
				if (getThemeID() == null)
				{
					iThemeObject = theModelUtil.getThemeList().getDefault();
				}
				else
				{
					iThemeObject = (Theme) theModelUtil.getThemeList().getLocator().findByID(getThemeID());
				}
			}
			catch (ModelException me)
			{
				// A null ModelUtil here means ModelUtil.from itself threw.
				if (theModelUtil == null)
					getLogger().text(100, "getThemeObject()", "ModelUtil not in request", me);
				else
					getLogger().text(100, "getThemeObject()", "ThemeList can not be retrieved.", me);
			}
		}

		return iThemeObject;
	}

	/**
	 * Set the status code.
	 * 
	 * @param parStatusCode
	 *            The status code.
	 */
	public void setStatusCode(int parStatusCode)
	{
		iStatusCode = parStatusCode;
	}

	/**
	 * Get the status code.
	 * 
	 * @return The status code.
	 */
	public int getStatusCode()
	{
		return iStatusCode;
	}

	/**
	 * Sets the target URL for a redirect response.
	 * 
	 * @param parRedirectURL
	 *            The redirect URL.
	 */
	public void setRedirectURL(String parRedirectURL)
	{
		iRedirectURL = parRedirectURL;

		// The wrapper receives the URL immediately, unencoded. sendRedirect replaces it with the
		// encoded form.
		if (iResponse instanceof PortalResponseWrapper)
		{
			((PortalResponseWrapper) iResponse).setRedirectURL(parRedirectURL);
		}
	}

	/**
	 * Getter for RedirectURL.
	 * 
	 * @return Returns the RedirectURL.
	 */
	public String getRedirectURL()
	{
		return iRedirectURL;
	}

	/**
	 * Sends a redirect response to the client using the specified redirect location URL and status code
	 */
	public void sendRedirect() throws IOException
	{
		// The stored status is set first. On the plain response path, sendRedirect then sends its
		// own temporary-redirect status.
		iResponse.setStatus(iStatusCode);
		if (iResponse instanceof PortalResponseWrapper)
		{
			((PortalResponseWrapper) iResponse).setRedirectURL(iResponse.encodeRedirectURL(iRedirectURL));
			((PortalResponseWrapper) iResponse).submitRedirect();
		}
		else
		{
			iResponse.sendRedirect(iResponse.encodeRedirectURL(iRedirectURL));
		}
	}

	/**
	 * Sends a redirect response to the client using the specified status code and url. It is equivalent to
	 * rd.setStatusCode(parStatusCode); rd.setRedirectURL(aURL); rd.sendRedirect();
	 * 
	 * @param parStatusCode
	 *            The status code for the redirect.
	 * @param aURL
	 *            The redirect URL
	 */
	public void sendRedirect(int parStatusCode, String aURL) throws IOException
	{
		setStatusCode(parStatusCode);
		setRedirectURL(aURL);
		sendRedirect();
	}

	/**
	 * Sends an error response to the client using the specified status code and message.
	 * 
	 * @param parCode
	 *            The status code for a response error.
	 * @param parMsg
	 *            A status message.
	 */
	public void sendError(int parCode, String parMsg) throws IOException
	{
		iResponse.sendError(parCode, parMsg);
	}

	/**
	 * This method retrieves the <code>RunData</code> for a portal request, also looking into the request wrapped by a
	 * portlet request.
	 * 
	 * @param request
	 *            request for which a <code>RunData</code> object should be retrieved
	 * @return runData object for the request supplied as input
	 * @throws IllegalStateException
	 *             if no runData is present
	 */
	public static RunData from(ServletRequest request)
	{
		// This check runs only with assertions enabled; otherwise a null request fails with a
		// NullPointerException on the next line.
		assert request != null;
		// The attribute is looked up on the request itself first, then on the servlet request
		// behind a portlet request stored on it.
		RunData runData = (RunData) request.getAttribute("com.ibm.wps.engine.rundata");

		if (runData == null)
		{
			ServletRequest oRequest = unwrapPortletRequest(request);
			if (oRequest != null)
			{
				runData = (RunData) oRequest.getAttribute("com.ibm.wps.engine.rundata");
			}
		}
		if (runData == null)
		{
			// Callers always get a RunData back or an exception, never null.
			throw new IllegalStateException("RunData object not available from the request!");
		}
		return runData;
	}

	/**
	 * This method retrieves the delegate <code>HttpServletRequest</code> from a <code>PortletRequest</code>.
	 * 
	 * @param request
	 *            request for which a <code>HttpServletRequest</code> object should be retrieved
	 * @return delegate <code>HttpServletRequest</code> object or <code>null</code> if not found.
	 */
	public static ServletRequest unwrapPortletRequest(ServletRequest request)
	{
		assert request != null;
		// Both portlet request kinds are recognized. An absent attribute or any other type gives
		// null.
		Object object = request.getAttribute(PORTLET_REQUEST_INDICATOR);
		HttpServletRequest retVal = null;
		if (object != null)
		{
			if (object instanceof PortletRequest)
			{
				retVal = PortletUtils.getInternalRequest((PortletRequest) object).getHttpServletRequest();
			}
			else if (object instanceof org.apache.jetspeed.portlet.PortletRequest)
			{
				retVal = com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest((org.apache.jetspeed.portlet.PortletRequest)object)
					.getHttpServletRequest();
			}
		}
		return (retVal);
	}

	/**
	 * Getter for the time when this object was created which is equal to the time when the request was received. It
	 * is given in milliseconds.
	 * 
	 * @return iCurrentTimeMillis The time of this request in milliseconds.
	 */
	public long getCurrentTimeMillis()
	{
		return iCurrentTimeMillis;
	}

	
    /**
     * Returns a string represention of this object. The format of the
     * returned string is an implementation detail and might change without
     * notice, it should only be used for logging and debugging purposes.
     * 
     * @return String represention of this object in logging friendly format
     */
    @Override
    public String toString()
	{
	    StringBuilder retStr = new StringBuilder();
	    retStr.append("RunData [");
	    retStr.append("client = ");
	    retStr.append(iClient);
	    retStr.append(", locale = ");
	    retStr.append(iLocale);
	    retStr.append("]");
	    return retStr.toString();
	}


    /**
     * Set the accessControlUserContext
     * 
     * @param parAccessControlUserContext
     *  The AccessControlUserContext to be set
     */
    public void setAccessControlUserContext(AccessControlUserContext parAccessControlUserContext)
    {
        iAccessControlUserContext = parAccessControlUserContext;
    }

    
	/**
	 * Get the accessControlUserContext
	 * 
     * @return The AccessControlUserContext
	 */
	public AccessControlUserContext getAccessControlUserContext()
    {
		return iAccessControlUserContext;
	}

	/**
	 * Sets the given data object.
	 * 
	 * @param parServerData
	 *            Server data object. Should not be <code>null</code>.
	 */
	void setServerData(ServerData parServerData)
	{
		// These package-private setters are reachable only from this package.
		iServerData = parServerData;
	}

	/**
	 * Setter for Client.
	 * 
	 * @param parClient
	 *            The Client to set.
	 */
	void setClient(ClientImpl parClient)
	{
		iClient = parClient;
	}

	/**
	 * Sets the current locale and the locale of the response.
	 * 
	 * @param parLocale
	 *            The locale.
	 */
	void setLocale(Locale parLocale)
	{
		// A null locale is rejected before any change. The committed check comes after the
		// assignment, so on a committed response iLocale is updated, the response locale is not,
		// and IllegalStateException is thrown.
		if (parLocale == null)
		{
			throw new IllegalArgumentException("RunData: Parameter \"aLocale\" cannot be null.");
		}

		iLocale = parLocale;

		if (iResponse.isCommitted())
		{
			throw new IllegalStateException("RunData: Response is already committed!");
		}
		iResponse.setLocale(iLocale);
	}

	/**
	 * Sets the markup language name for this request.
	 * 
	 * @param parMarkupType
	 *            The markup language name.
	 */
	void setMarkupName(String parMarkupType)
	{
		// Set the new value.
		iMarkupName = parMarkupType;
	}

	/**
	 * Sets the mime type for this request.
	 * 
	 * @param parMimeType
	 *            The mime type.
	 */
	void setMimeType(String parMimeType)
	{
		// The mime type is always part of the content type, so it may not be null. The charset may
		// be null; then the mime type is used alone.
		if (parMimeType == null)
		{
			throw new IllegalArgumentException("Parameter \"aMimeType\" cannot be null.");
		}

		// Set the new value.
		iMimeType = parMimeType;

		// Fill the content type of the reponse.
		fillContentType();
	}

    /**
     * Sets the character set for this request.
     * 
     * @param parCharSet
     *        The character set name.
     */
    void setCharSet(String parCharSet)
    {
        // Set the new value.
        iCharSet = parCharSet;

        // Fill the content type of the reponse.
        fillContentType();
    }

	/**
	 * Sets the content type of the response to the mime type followed by the optional charset information.
	 */
	private void fillContentType()
	{
		// The content type contains the mime type in any case.
		String contentType = iMimeType;
		if (iCharSet != null)
		{
			contentType = iMimeType + "; charset=" + iCharSet;
		}

		// Set the content type to the value just calculated.
		iResponse.setContentType(contentType);
	}

	/**
	 * Creates the Logger if necessary
	 */
	private static Logger getLogger()
	{
		// This is not synchronized. Concurrent first calls may each look up the logger, and the
		// last assignment wins.
		if (ivjLogger == null)
		{
			ivjLogger = LogManager.getLogManager().getLogger(RunData.class);
		}
		return ivjLogger;
	}


    /**
     * Returns the composition incomplete flag.
     * @return Boolean
     */
    public Boolean isCompositionIncomplete() {
        // The result may be null, meaning the flag was never set.
        return iCompositionIncompleteFlag;
    }

    /**
     * Sets the composition incomplete flag.
     * @param compositionIncompleteFlag
     */
    public void setCompositionIncomplete(Boolean compositionIncompleteFlag) {
        iCompositionIncompleteFlag = compositionIncompleteFlag;
    }

}
