package com.ibm.wps.engine;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Theme;
import com.ibm.wps.ac.AccessControlUserContext;
import com.ibm.wps.composition.filters.CompositionFilter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.Parameters;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpUtils;

/**
 * A wrapper for an <b>HttpServletRequest</b>, <b>HttpServletResponse</b>,
 * <b>ServletContext</b> and many other pieces of runtime data. Rather than
 * pass or store individual pieces of this data, it is simply bundled into
 * this class.
 * 
 * <p>The instance for a request is stored as a request attribute and can be
 * obtained with <b>from()</b>.
 */

public class RunData implements RequestData
{    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    // HTTP header for user agent (i.e. "User-Agent")
    private static final String HEADER_USER_AGENT = "User-Agent";
    
    // Request access control data
    private AccessControlUserContext iAccessControlUserContext;
    
    // Servlet context
    private ServletContext iContext;
    
    // HTTP servlet request
    private HttpServletRequest iRequest;
    
    // HTTP servlet response
    private HttpServletResponse iResponse;
    
    // Current servlet path
    private String iServletPath;
    
    // Path data
    private Parameters iPathData;
    
    // Query data
    private Parameters iQueryData;
    
    // Server data
    private ServerData iServerData;
    
    // Authenticated user
    private User iUser;
    
    // Problem encountered during processing, if any
    private Problem iProblem;
    
    // Identified client
    private ClientImpl iClient;
    
    // Locale to use
    private Locale iLocale = Locale.ENGLISH;
    
    // Markup name (i.e. client identifier)
    private String iMarkupName = "html";
    
    // MIME type of the response
    private String iMimeType = "text/html";
    
    // Character set of the response
    private String iCharSet;
    
    // Client context filter
    private CompositionFilter iFilter;
    
    // Current command
    private String iCommand;
    
    // Screen template
    private String iScreenTemplate;
    
    // Effective skin
    private String iSkin;
    
    // Skin template
    private String iSkinTemplate;
    
    // isSkinForce flag
    private boolean isSkinForce = false;
    
    // Effective theme
    private String iTheme;
    
    // Effective theme id
    private ObjectID iThemeID;
    
    // Effective theme template
    private String iThemeTemplate;
    
    // Theme object
    private Theme iThemeObject = null;
    
    // Response status code used for redirection
    private int iStatusCode;
    
    // URL to redirect to
    private String iRedirectURL;
    
    // The state map for this request
    private StateMap iStateMap;
    
    // Current system time in milliseconds
    private long iCurrentTimeMillis;
    
    // The Logger instance for this class
    private static Logger ivjLogger = null;
    
    /**
     * Construct a <b>RunData</b> instance from minimal information. Note that
     * a subsequent call to <b>determinePathData()</b> or <b>determineQueryData()</b>
     * will fill in additional details that may then be required for subsequent
     * processing of the request.
     * 
     * @param aRequest <b>HttpServletRequest</b> for this request
     * @param aResponse <b>HttpServletResponse</b> for this request
     * @param aContext <b>ServletContext</b> for this request
     */
    public RunData(HttpServletRequest aRequest, HttpServletResponse aResponse, ServletContext aContext) {
        // The new instance registers itself under the request attribute that from() reads, so
        // from() on this request returns it from now on. Building a second RunData for the same
        // request replaces the first there.
        iRequest = aRequest;
        iResponse = aResponse;
        iContext = aContext;
        // The servlet path is copied once here, and getServletPath() keeps returning this value
        // for the life of the instance.
        iServletPath = aRequest.getServletPath();
        
        // Maintain RunData in the request
        aRequest.setAttribute("com.ibm.wps.engine.rundata", this);
        
        // Determine current user
        HttpSession session = aRequest.getSession(false);
        // No session is created here. Without one the user stays null and isAuthenticated()
        // returns false.
        if (session != null) {
            // This key is shared with setUser() and SessionListener, so all three must keep using
            // the same name.
            iUser = (User) session.getAttribute("com.ibm.wps.util.session_user");
        }
        
        // Make current system time available
        iCurrentTimeMillis = System.currentTimeMillis();
    }
    
    /**
     * Construct a <b>RunData</b> instance from another. A subsequent call to
     * <b>determinePathData()</b> or <b>determineQueryData()</b> will fill in
     * additional details that may then be required for subsequent processing
     * of the request. This constructor should be used when a <b>RunData</b>
     * instance refers to a new <b>Request</b>. Note that settings carried
     * over from the old RunData include: PathData, QueryData, User, Client,
     * Locale, Filter, MarkupName, MimeType, CharacterSet and the current time.
     * 
     * @param aRequest
     *            <b>HttpServletRequest</b> for this request
     * @param aResponse
     *            <b>HttpServletResponse</b> for this request
     * @param aContext
     *            <b>ServletContext</b> for this request
     * @param oldRunData
     *            Old <b>RunData</b> instance
     */
    public RunData(HttpServletRequest aRequest, HttpServletResponse aResponse, ServletContext aContext, RunData oldRunData) {
        
        // this(...) registers the new instance on aRequest and reads the user from its session;
        // the assignment below then replaces that user with the old one. Server data, access
        // control context, problem, command, templates, skin, theme, redirect settings and state
        // map are not copied and start empty.
        this(aRequest, aResponse, aContext);
        iPathData = oldRunData.iPathData;
        iQueryData = oldRunData.iQueryData;
        iUser = oldRunData.iUser;
        iClient = oldRunData.iClient;
        iLocale = oldRunData.iLocale;
        iFilter = oldRunData.iFilter;
        iMarkupName = oldRunData.iMarkupName;
        iMimeType = oldRunData.iMimeType;
        iCharSet = oldRunData.iCharSet;
        // The time is carried over, so getCurrentTimeMillis() reports when the first instance in a
        // chain of copies was created.
        iCurrentTimeMillis = oldRunData.iCurrentTimeMillis;
    }
    
    /**
     * Obtains the (requested) clients context filter. This filter may be null.
     * 
     * @return The CompositionFilter
     */
    public CompositionFilter getClientContext() {
        return iFilter;
    }
    
    /**
     * Sets the composition filter for this request. Note: this method is
     * generally only intended to be used internally by the system.
     * 
     * @param aFilter
     *            CompositionFilter
     */
    public void setClientContext(CompositionFilter aFilter) {
        iFilter = aFilter;
    }
    /**
     * Returns the servlet context for this request.
     * 
     * @return the servlet context
     */
    public ServletContext getContext() {
        return iContext;
    }
    
    /**
     * Return the <b>HttpServletRequest</b> for this request.
     * 
     * @return the HTTP servlet request
     */
    public HttpServletRequest getRequest() {
        return iRequest;
    }
    
    /**
     * Return the <b>HttpServletResponse</b> for this request.
     * 
     * @return the HTTP servlet response
     */
    public HttpServletResponse getResponse() {
        return iResponse;
    }
    
    /**
     * Sets the <b>HttpServletResponse</b> for this request.
     * 
     * @param aResponse The HTTP servlet response
     */
    public void setResponse(HttpServletResponse aResponse) {
        iResponse = aResponse;
    }
    
    /**
     * Return the <b>javax.servlet.Servlet</b> path for this request.
     * 
     * @return the servlet path of this request
     */
    public String getServletPath() {
        return iServletPath;
    }
    
    /**
     * Returns the input ServerData
     * 
     * @return ServerData
     */
    public ServerData getServerData() {
        return iServerData;
    }
    
    /**
     * Return the URL for this request, including the query string if there
     * is one.
     * 
     * @return the request URL
     */
    public String getRequestURL() {
        StringBuffer result = HttpUtils.getRequestURL(iRequest);
        String query = iRequest.getQueryString();
        if (query != null) {
            result.append('?');
            result.append(query);
        }
        return result.toString();
    }
    
    /**
     * Return the path for this request by concatenating the path and query
     * strings from the request's URL.
     * 
     * @return the request URL path
     */
    public String getRequestPath() {
        // Only the path info is used, without context or servlet path. Path info "/x" and query
        // "a=1" give "/x?a=1", and the result is an empty string when both are absent.
        StringBuffer result = new StringBuffer(256);
        String s = iRequest.getPathInfo();
        if (s != null) {
            result.append(s);
        }
        s = iRequest.getQueryString();
        if (s != null) {
            result.append('?');
            result.append(s);
        }
        
        return result.toString();
    }
    
    /**
     * Returns a servlet output writer for printing markup content.
     * 
     * @return the servlet output writer
     */
    public PrintWriter getWriter() throws IOException {
        return iResponse.getWriter();
    }
    
    /**
     * Returns the active user's session.
     * 
     * @return The session associated with the request
     */
    public HttpSession getSession() {
        // This creates a session if none exists. Use getSession(false) to avoid that.
        return iRequest.getSession();
    }
    
    /**
     * Returns the active user's session.
     * 
     * @param aFlag -
     *            Create a session if one does not exist.
     * @return The session associated with the request
     */
    public HttpSession getSession(boolean aFlag) {
        return iRequest.getSession(aFlag);
    }
    
    /**
     * Use getRequest().setAttribute(String, Object) instead
     */
    public void setAttribute(String aName, Object aValue) {
        iRequest.setAttribute(aName, aValue);
    }
    
    /**
     * Use getRequest().getAttribute(String) instead
     */
    public Object getAttribute(String aName) {
        return iRequest.getAttribute(aName);
    }
    
    /**
     * Use getRequest().removeAttribute(String) instead
     */
    public void removeAttribute(String aName) {
        iRequest.removeAttribute(aName);
    }
    
    /**
     * Use getSession().setAttribute(String, Object) instead
     */
    public void setSessionAttribute(String aName, Object aValue) {
        // No session is created here. Without one the value is silently dropped.
        HttpSession session = getSession(false);
        if (session != null) {
            session.setAttribute(aName, aValue);
        }
    }
    
    /**
     * Use getSession().getAttribute(String) instead
     */
    public Object getSessionAttribute(String aName) {
        Object result = null;
        // Returns null both when there is no session and when the attribute is unset.
        HttpSession session = getSession(false);
        if (session != null) {
            result = session.getAttribute(aName);
        }
        return result;
    }
    
    /**
     * Use getSession().removeAttribute(String) instead
     */
    public void removeSessionAttribute(String aName) {
        HttpSession session = getSession(false);
        if (session != null) {
            session.removeAttribute(aName);
        }
    }
    
    /**
     * Returns an indication of whether the communication is occurring over a secure channel.
     * 
     * @return true if this request is secure, else false
     */
    public boolean isSecure() {
        return iRequest.isSecure();
    }
    
    /**
     * Return the path data for this request.
     * 
     * @return the path data
     */
    public Parameters getPathData() {
        return iPathData;
    }
    
    /**
     * Return the query data for this request.
     * 
     * @return the query data
     */
    public Parameters getQueryData() {
        return iQueryData;
    }
    
    /**
     * Sets the authenticated user for this request.
     * 
     * @param aUser the authenticated user
     */
    public void setUser(User aUser) {
        // A non-null user forces a session to be created so that the user survives into later
        // requests.
        iUser = aUser;
        if (aUser != null) {
            getSession().setAttribute("com.ibm.wps.util.session_user", aUser);
        } else {
            HttpSession session = getSession(false);
            if (session != null) {
                // The attribute is cleared before invalidate(), so SessionListener does not take
                // its logged-out-user path for this session.
                session.setAttribute("com.ibm.wps.util.session_user", null);
                // Clear the user and invalidate the session
                session.invalidate();
            }
        }
    }
    
    /**
     * Returns the authenticated user for this request if known.
     * 
     * @return the authenticated user
     */
    public User getUser() {
        return iUser;
    }
    
    /**
     * Returns an indication of whether an "authenticated user" has been
     * identified.
     * 
     * @return true if an authenticated user exists, else false
     */
    public boolean isAuthenticated() {
        return (iUser != null);
    }
    
    /**
     * Sets the problem encountered, if any, as a result of processing the
     * request.
     * 
     * @param aProblem the problem encountered
     */
    public void setProblem(Problem aProblem) {
        iProblem = aProblem;
    }
    
    /**
     * Return the problem encountered, if any, as a result of processing the
     * request.
     * 
     * @return the problem encountered
     */
    public Problem getProblem() {
        return iProblem;
    }
    
    /**
     * Return the client for this request.
     * 
     * @return the client
     */
    public ClientImpl getClient() {
        return iClient;
    }
    
    /**
     * Return the locale for this request.
     * 
     * @return the locale
     */
    public Locale getLocale() {
        return iLocale;
    }
    
    /**
     * Obtains the content type, i.e. the MIME type with the character set if
     * one is set.
     * 
     * @return the content type
     */
    public String getContentType() {
        String result = null;
        // This produces the same format that fillContentType() sends to the response, e.g.
        // "text/html; charset=UTF-8". A null character set yields the bare MIME type.
        if (iCharSet == null) {
            result = iMimeType;
        } else {
            result = (new StringBuffer()).append(iMimeType).append("; charset=").append(iCharSet).toString();
        }
        return result;
    }
    
    /**
     * Obtains the markup name supported by the client.
     * 
     * @return the markup name
     */
    public String getMarkupName() {
        return iMarkupName;
    }
    
    /**
     * Obtains the (requested) MIME type.
     * 
     * @return the MIME type
     */
    public String getMimeType() {
        return iMimeType;
    }
    
    /**
     * Obtains the (requested) character set.
     * 
     * @return the character set
     */
    public String getCharSet() {
        return iCharSet;
    }
    
    /**
     * Gets the User-Agent HTTP header from the request.
     * 
     * @return the value of the User-Agent header
     */
    public String getUserAgent() {
        return iRequest.getHeader(HEADER_USER_AGENT);
    }
    
    /**
     * Sets the current command.
     * 
     * @param aCommand the current command
     */
    public void setCommand(String aCommand) {
        iCommand = aCommand;
    }
    
    /**
     * Return the current command for this request.
     * 
     * @return the current command
     */
    public String getCommand() {
        return iCommand;
    }
    
    /**
     * Sets the current screen template for this request.
     * 
     * @param aTemplate the current screen template
     */
    public void setScreenTemplate(String aTemplate) {
        iScreenTemplate = aTemplate;
    }
    
    /**
     * Return the current screen template for this request.
     * 
     * @return the current screen template
     */
    public String getScreenTemplate() {
        return iScreenTemplate;
    }
    
    /**
     * Sets the current skin for this request.
     * 
     * @param aSkin the current skin
     */
    public void setSkin(String aSkin) {
        iSkin = aSkin;
    }
    
    /**
     * Return the current skin for this request.
     * 
     * @return the current skin
     */
    public String getSkin() {
        return iSkin;
    }
    
    /**
     * Sets if skin parameter is a forced parameter.
     * 
     */
    public void setSkinForce(boolean isSkinForceSet) {
        isSkinForce = isSkinForceSet;
    }
    
    /**
     * Return the isSkinForce flag.
     * 
     * @return the isSkinForce
     */
    public boolean isSkinForce() {
        return isSkinForce;
    }
    
    /**
     * Sets the current skin template for this request.
     * 
     * @param aTemplate the current skin template
     */
    public void setSkinTemplate(String aTemplate) {
        iSkinTemplate = aTemplate;
    }
    
    /**
     * Return the current skin template for this request.
     * 
     * @return the current skin template
     */
    public String getSkinTemplate() {
        return iSkinTemplate;
    }
    
    /**
     * Sets the current theme for this request.
     * 
     * @param aTheme the current theme
     */
    public void setTheme(String aTheme) {
        iTheme = aTheme;
    }
    
    /**
     * Return the current theme for this request.
     * 
     * @return the current theme
     */
    public String getTheme() {
        return iTheme;
    }
    /**
     * Set the themeID for the current theme
     * 
     * @param aThemeID ObjectID for the current theme
     */
    public void setThemeID(com.ibm.portal.ObjectID aThemeID) {
        // The cast requires the com.ibm.wps.util implementation, and any other ObjectID throws
        // ClassCastException. Resetting the cached theme makes the next getThemeObject() look up
        // the new ID.
        iThemeID = (ObjectID) aThemeID;
        resetThemeObject();
    }
    /**
     * Return the theme ID for the current theme.
     * 
     * @return ObjectID for the current theme
     */
    public ObjectID getThemeID() {
        return iThemeID;
    }
    
    /**
     * Sets the current theme template for this request.
     * 
     * @param aTemplate the current theme template
     */
    public void setThemeTemplate(String aTemplate) {
        iThemeTemplate = aTemplate;
    }
    
    /**
     * Return the current theme template for this request, falling back to
     * the screen template if none is set.
     * 
     * @return the current theme template
     */
    public String getThemeTemplate() {
        String result = iThemeTemplate;
        // If no theme template is set, the screen template is returned, which may also be null.
        if (result == null) {
            result = iScreenTemplate;
        }
        return result;
    }
    
    /**
     * Reset the theme object (i.e. forces a subsequent call to
     * <b>getThemeObject()</b> to re-query the model).
     * 
     */
    private void resetThemeObject() {
        iThemeObject = null;
    }
    
    /**
     * Return the theme object for this request.
     * 
     * @return the currently-in-effect theme object
     */
    public Theme getThemeObject() {
        // The theme is cached after the first successful lookup. On ModelException the failure is
        // logged and null is returned, and because the cache stays null the lookup is retried on
        // the next call.
        if (iThemeObject == null) {
            ModelUtil util = null;
            try {
                util = ModelUtil.from(getRequest());
                iThemeObject = (Theme)util.getThemeList().getLocator().findByID(getThemeID());
            }
            catch (ModelException e) {
                // A null util means ModelUtil.from() itself threw.
                if (util == null) {
                    getLogger().text(100, "getThemeObject()", "ModelUtil not in request", e);
                } else {
                    getLogger().text(100, "getThemeObject()", "ThemeList can not be retrieved.", e);
                }

            }
        }
        return iThemeObject;
    }
    
    /**
     * Sets the HTTP response status for redirection.
     * 
     * @param aStatusCode the redirect status code
     */
    public void setStatusCode(int aStatusCode) {
        iStatusCode = aStatusCode;
    }
    
    /**
     * Obtains the HTTP response status for redirection.
     * 
     * @return the redirect status code
     */
    public int getStatusCode() {
        return iStatusCode;
    }
    /**
     * Sets the URL for redirection.
     * 
     * @param aRedirectURL the URL to redirect to
     */
    public void setRedirectURL(String aRedirectURL) {
        iRedirectURL = aRedirectURL;
    }
    
    /**
     * Obtains the URL for redirection.
     * 
     * @return the URL to redirect to
     */
    public String getRedirectURL() {
        return iRedirectURL;
    }
    
    /**
     * Sends a redirect to the stored redirect URL with the stored HTTP response status
     * (HttpServletResponse.sendRedirect() is used for an unset status or 302).
     * 
     * @exception IOException An I/O error has occurred
     */
    public void sendRedirect() throws IOException {
        // encodeRedirectURL() lets the container append the session ID when URL rewriting is in
        // use.
        String url = iResponse.encodeRedirectURL(iRedirectURL);
        if (iStatusCode == 0 || iStatusCode == HttpServletResponse.SC_MOVED_TEMPORARILY) {
            iResponse.sendRedirect(url);
        } else {
            iResponse.setStatus(iStatusCode);
            iResponse.setHeader("Location", url);
        }
    }
    
    /**
     * Set the appropriate HTTP response status, then calls HttpServletResponse.sendRedirect().
     * 
     * @param aStatusCode The redirect status code
     * @param aRedirectURL The redirect URL which may be on another host
     * 
     * @exception IOException An I/O error has occurred
     */
    public void sendRedirect(int aStatusCode, String aRedirectURL) throws IOException {
        // The stored values are overwritten, so getStatusCode() and getRedirectURL() report this
        // redirect afterwards.
        setStatusCode(aStatusCode);
        setRedirectURL(aRedirectURL);
        sendRedirect();
    }
    
    /**
     * Sends an error response to the client.
     * 
     * @param aStatusCode The status code, a 4xx or 5xx code
     * @param aMessage The status message to return with the error code
     * 
     * @exception IOException An I/O error has occurred
     */
    public void sendError(int aStatusCode, String aMessage) throws IOException {
        iResponse.sendError(aStatusCode, aMessage);
    }
    
    
    /**
     * Obtains the <b>RunData</b> object associated with the given <b>ServletRequest</b>.
     * 
     * @param aRequest The <b>ServletRequest</b> for this request
     * @return the run data for the request
     * @throws IllegalStateException if the request holds no run data
     */
    public static RunData from(ServletRequest aRequest) {
        // The attribute is set by the constructors. A missing value means no RunData was built for
        // this request or the attribute was removed, and this throws instead of returning null.
        RunData runData = (RunData)aRequest.getAttribute("com.ibm.wps.engine.rundata");
        if (runData == null) {
            throw new IllegalStateException("Someone has deleted the rundata object from the request!");
        }
        return runData;
    }
    
    /**
     * Return the system time in milliseconds taken when this run data was
     * created.
     * 
     * @return the system time in milliseconds
     */
    public long getCurrentTimeMillis() {
        return this.iCurrentTimeMillis;
    }
    
    /**
     * Return a string that represents the value of this <b>RunData</b> object.
     * 
     * @return a string representation of this <b>RunData</b> object
     */
    public String toString() {
        StringBuffer result = new StringBuffer(256);
        result.append("[");
        result.append("pathData = ");
        result.append(iPathData);
        result.append(", queryData = ");
        result.append(iQueryData);
        result.append(", client = ");
        result.append(iClient);
        result.append(", locale = ");
        result.append(iLocale);
        result.append(", stateMap = ");
        result.append(iStateMap);
        result.append("]");
        return result.toString();
    }
    
    /**
     * Sets the permissions of the request.
     */
    public void setAccessControlUserContext(AccessControlUserContext newRequestACData) {
        this.iAccessControlUserContext = newRequestACData;
    }
    
    /**
     * Gets the permissions of the request.
     *  
     * @return The permissions
     */
    public AccessControlUserContext getAccessControlUserContext() { 
        return iAccessControlUserContext;
    }
    
    /**
     * Set Server data for this request.
     *
     * @param aServerData A wrapper around server data for the current request
     */
    void setServerData(ServerData aServerData) {
        iServerData = aServerData;
    }
    
    /**
     * Set client associated with this request.
     *
     * @param aClient A client associated with the current request
     */
    void setClient(ClientImpl aClient) {
        iClient = aClient;
    }
    
    /**
     * Set locale for this request and the response.
     *
     * @param aLocale The locale to set
     */
    void setLocale(Locale aLocale) {
        // A null locale is rejected before any field changes.
        if (aLocale == null) {
            throw new IllegalArgumentException("RunData: Parameter \"aLocale\" cannot be null.");
        }
        iLocale = aLocale;
        // The response locale can only be set before commit; after that this throws
        // IllegalStateException.
        if (iResponse.isCommitted()) {
            throw new IllegalStateException("RunData: Response is already committed!");
        } else {
            iResponse.setLocale(aLocale);
        }
    }
    
    /**
     * Set the markup name for this request.
     *
     * @param aMarkupName The markup name
     */
    void setMarkupName(String aMarkupName) {
        iMarkupName = aMarkupName;
    }
    
    /**
     * Set the response MIME type.
     *
     * @param aMimeType A MIME type
     */
    void setMimeType(String aMimeType) {
        // A null MIME type is rejected. A valid one is pushed to the response at once through
        // fillContentType().
        if (aMimeType == null) {
            throw new IllegalArgumentException("Parameter \"aMimeType\" cannot be null.");
        }
        iMimeType = aMimeType;
        fillContentType();
    }
    
    /**
     * Set the response character set.
     *
     * @param aCharSet A character set
     */
    void setCharSet(String aCharSet) {
        // Null is allowed and yields a content type without charset. Call this before
        // determineQueryData(), which decodes the query with the current character set.
        iCharSet = aCharSet;
        fillContentType();
    }
    
    /**
     * Set a state map in this object.
     */
    void setStateMap(StateMap aStateMap) {
        iStateMap = aStateMap;
    }
    
    /**
     * Return the state map for this request.
     *
     * @return The state map
     */
    StateMap getStateMap() {
        return iStateMap;
    }
    
    /**
     * Parse and store path data for the current request.
     */
    void determinePathData() {
        iPathData = new Parameters(iRequest);
    }
    
    /**
     * Parse and store query data for the current request.
     */
    void determineQueryData() {
        // The query is parsed with whatever character set is set at this moment, possibly null.
        iQueryData = new Parameters(iRequest, iCharSet);
    }
    
    /**
     * Set the response content type from the MIME type and character set.
     */
    private void fillContentType() {
        
        // For example, "text/html" with character set "UTF-8" gives "text/html; charset=UTF-8".
        String contentType = iMimeType;
        
        if (iCharSet != null) {
            contentType = (new StringBuffer()).append(contentType).append("; charset=").append(iCharSet).toString();
        }
        
        iResponse.setContentType(contentType);
    }
    
    private static Logger getLogger() {
        // The logger is created lazily and cached in a static field. The check is unsynchronized,
        // so concurrent first calls may each fetch a logger and the last assignment wins.
        if (ivjLogger == null) {
            
            // The class object is resolved by name on first use and then kept in the static field.
            ivjLogger = LogManager.getLogManager().getLogger(class$com$ibm$wps$engine$RunData == null ? (class$com$ibm$wps$engine$RunData = class$("com.ibm.wps.engine.RunData")) : class$com$ibm$wps$engine$RunData);
        }
        return ivjLogger;
    }
    
    static Class class$com$ibm$wps$engine$RunData;

    static Class class$(String x0) {

        
        try {
            
            return Class.forName(x0);
        }
        
        catch(  ClassNotFoundException x1 ) {

            
            // ClassNotFoundException is rethrown as an Error, so callers need no throws clause.
            throw new NoClassDefFoundError(x1.getMessage());
        }
        
    }
}
