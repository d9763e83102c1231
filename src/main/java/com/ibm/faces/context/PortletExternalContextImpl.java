package com.ibm.faces.context;

import com.sun.faces.util.MessageUtils;
import com.sun.faces.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.Principal;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.faces.FacesException;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.PortletResponse;
import javax.portlet.PortletSession;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Implementation of <code>ExternalContext</code> that operates in the <code>Portlet</code> API environment.</p>
 */
public class PortletExternalContextImpl extends ExternalContext
{
  // ------------------------------------------------------------ Constructors

  /**
   * <p>Construct an instance that wraps the specified objects.</p>
   * 
   * @param config
   *          <code>PortletConfig</code> for the current portlet
   * @param request
   *          <code>PortletRequest</code> for this request
   * @param response
   *          <code>PortletResponse</code> for this request
   */
  @SuppressWarnings("deprecation")
  public PortletExternalContextImpl(PortletConfig config, PortletRequest request, PortletResponse response)
  {
    try
    {
      // Any failure of the null checks becomes a FacesException; the response is not checked here.
      Util.parameterNonNull(config);
      Util.parameterNonNull(request);
    }

    catch (Exception e)
    {
      throw new FacesException(MessageUtils.getExceptionMessageString("com.sun.faces.FACES_CONTEXT_CONSTRUCTION_ERROR"));
    }

    this.portletConfig = config;
    this.portletContext = config.getPortletContext();
    this.request = request;
    this.response = response;

    // A session is always created up front, so the session map is never built on a null session.
    session = request.getPortletSession(true);

    applicationMap = new PortletApplicationMap(portletContext);
    sessionMap = new PortletSessionMap(session);
    requestMap = new PortletRequestMap(request);
  }

  /**
   * <p>Return the <code>PortletSession</code> for this request, if any.</p>
   */
  public Object getSession(boolean create)
  {
    // Because the constructor always sets session, this branch normally returns it. The create
    // flag is only logged and never causes a session to be created.
    if (session != null)
    {
      return session;
    }

    PortletSession psession = null;
    
    if(null != request){
      psession = request.getPortletSession(false);
    }

    log.trace(new Boolean(create) + " " + psession);
    return psession;
  }
  
  /**
   * <p>Return the wrapped PortletConfig instance.</p>
   */
  public PortletConfig getPortletConfig()
  {
    return portletConfig;
  }

  /**
   * <p>Return the wrapped <code>PortletContext</code> instance.</p>
   */
  public Object getContext()
  {
    return portletContext;
  }

  /**
   * <p>Return the wrapped <code>PortletRequest</code> instance.</p>
   */
  public Object getRequest()
  {
    return request;
  }

  /**
   * <p>Return the wrapped <code>PortletResponse</code> instance.</p>
   */
  public Object getResponse()
  {
    return response;
  }

  /**
   * <p>Return a <code>Map</code> of application scope attributes.</p>
   */
  public Map getApplicationMap()
  {
    return applicationMap;
  }

  /**
   * <p>Return a <code>Map</code> of session scope attributes.</p>
   */
  public Map getSessionMap()
  {
    return sessionMap;
  }

  /**
   * <p>Return a <code>Map</code> of request scope attributes.</p>
   */
  public Map getRequestMap()
  {
    return requestMap;
  }

  /**
   * get the map used when local request entries are stored
   */
  public Map getLocalRequestMap()
  {
    return requestMap.getLocalMap();
  }

  /**
   * add the given local map to the set of already added maps
   * 
   * @param map
   */
  public void addLocalRequestMap(HashMap map)
  {
    requestMap.addLocalMap(map);
  }

  /**
   * <p>Return a <code>Map</code> of request header values.</p>
   */
  public Map getRequestHeaderMap()
  {
    // The maps below are built lazily on first use and cached until setRequest or setResponse
    // clears them.
    if (requestHeaderMap == null)
    {
      requestHeaderMap = new PortletRequestHeaderMap(request);
    }
    return requestHeaderMap;
  }

  /**
   * <p>Return a <code>Map</code> of arrays of request header values.</p>
   */
  public Map getRequestHeaderValuesMap()
  {
    if (requestHeaderValuesMap == null)
    {
      requestHeaderValuesMap = new PortletRequestHeaderValuesMap(request);
    }
    return requestHeaderValuesMap;
  }

  /**
   * <p>Return a <code>Map</code> of cookie values.</p>
   */
  public Map getRequestCookieMap()
  {
    if (cookieMap == null)
    {
      cookieMap = new PortletRequestCookieMap(request);
    }
    return cookieMap;
  }

  /**
   * <p>Return a <code>Map</code> of web application initialization parameters.</p>
   */
  public Map getInitParameterMap()
  {
    if (initParameterMap == null)
    {
      initParameterMap = new PortletInitParameterMap(portletContext, portletConfig);
    }
    return initParameterMap;
  }

  /**
   * <p>Return a <code>Map</code> of request parameters.</p>
   */
  public Map getRequestParameterMap()
  {
    if (requestParameterMap == null)
    {
      requestParameterMap = new PortletRequestParameterMap(request);
    }
    return requestParameterMap;
  }

  /**
   * <p>Return a <code>Map</code> of arrays of request parameter values.</p>
   */
  public Map getRequestParameterValuesMap()
  {
    if (requestParameterValuesMap == null)
    {
      requestParameterValuesMap = new PortletRequestParameterValuesMap(request);
    }
    return requestParameterValuesMap;
  }

  /**
   * <p>Return a <code>Map</code> of portlet config parameters.</p>
   */
  public Map getConfigParameterMap()
  {
    if (configParameterMap == null)
    {
      configParameterMap = new PortletConfigParameterMap(portletConfig);
    }
    return configParameterMap;
  }

  /**
   * <p>Return a <code>Map</code> of preferences values.</p>
   */
  public Map getPortletPreferencesMap()
  {
    if (portletPreferencesMap == null)
    {
      // Preferences are taken from the request current at first use. setRequest does not clear
      // this map.
      portletPreferencesMap = new PortletPreferencesMap(request.getPreferences());
    }
    return portletPreferencesMap;
  }

  /**
   * <p>Return a <code>Map</code> of render parameters.</p>
   */
  public Map getRenderParameterMap()
  {
    if (renderParameterMap == null)
    {
      // This map keeps the request only if it is a RenderRequest and the response only if it is an
      // ActionResponse. It is cleared by both setRequest and setResponse.
      renderParameterMap = new PortletRenderParameterMap(request, response);
    }
    return renderParameterMap;
  }

  /**
   * <p>
   * Trivial wrapper to an enumeration that exposes an iterator view of that data.
   * </p>
   */
  class EnumerationIterator implements Iterator
  {
    /**
     * <p>
     * The enumeration we are wrapping.
     * </p>
     */
    private Enumeration enumeration = null;

    // Constructor

    public EnumerationIterator(Enumeration e)
    {
      enumeration = e;
    }

    // Iterator Methods

    public boolean hasNext()
    {
      return (enumeration.hasMoreElements());
    }

    public Object next()
    {
      return (enumeration.nextElement());
    }

    public void remove()
    {
      throw new UnsupportedOperationException();
    }

  }

  /**
   * <p>Return an <code>Iterator</code> over the set of request parameter names included in this request.</p>
   */
  public Iterator getRequestParameterNames()
  {
    return (new EnumerationIterator(request.getParameterNames()));
  }

  /**
   * <p>Return the preferred <code>Locale</code> in which the client will accept content.</p>
   */

  public Locale getRequestLocale()
  {
    return (request.getLocale());
  }

  /**
   * <p>Return an <code>Iterator</code> over the set of <code>Locales</code> from which localized content is sought to
   * match as closely as possible the client's preferences. This set will be empty if the client has not specified
   * preference information.</p>
   * 
   */

  public Iterator getRequestLocales()
  {
    return (new LocalesIterator(request.getLocales()));
  }

  /**
   * <p>Return the real path for the specified virtual path.</p>
   */
  public String getRealPath(String path)
  {
    return portletContext.getRealPath(path);
  }

  /**
   * Same name as the literal used below for the request attribute and the URL parameter that carry
   * the view path.
   */
  public static final String WPJSF_PATHINFO = "javax.servlet.include.path_info";

  /**
   * <p>Return the request path information for this request, if any.</p>
   */
  public String getRequestPathInfo()
  {
    // The include attribute is tried first; the request parameter of the same name, set by
    // encodeActionURL, is the fallback.
    String result = (String) getRequestMap().get("javax.servlet.include.path_info");
    log.trace(request + " " + result);
    if (null == result)
    {
      result = (String) getRequestParameterMap().get("javax.servlet.include.path_info");
      log.trace(request + " " + result);
    }
    // strip the context path and the servlet path from the result
    if (null != result)
    {
      // Example: with context path "/app", "/app/portlet/view.jsp" becomes "/portlet/view.jsp" and
      // then "/view.jsp". The order matters, because the servlet path follows the context path.
      if (result.startsWith(getRequestContextPath()))
      {
        result = result.substring(getRequestContextPath().length());
      }
      if (result.startsWith(getRequestServletPath()))
      {
        result = result.substring(getRequestServletPath().length());
      }
    }
    return result;
  }

  /**
   * <p>Return the context path for this request.</p>
   */
  public String getRequestContextPath()
  {
    return request.getContextPath();
  }

  /**
   * <p>Return the context initialization parameter with the specified name, falling back to the portlet
   * initialization parameter, if any; otherwise return <code>null</code>.</p>
   * 
   * @param name
   *          Name of the desired initialization parameter
   * @exception NullPointerException
   *              if <code>name</code> is <code>null</code>
   */
  public String getInitParameter(String name)
  {
    if (name == null)
    {
      throw new NullPointerException("Parameter name is null");
    }
    // A context init parameter wins over a portlet config parameter of the same name.
    String result = portletContext.getInitParameter(name);
    if (null == result)
    {
      result = portletConfig.getInitParameter(name);
    }

    return result;
  }

  /**
   * <p>Return a set of all the paths to resources within the web application whose longest sub-path matches the
   * supplied path argument. Paths indicating subdirectory paths end with a ' / '. The returned paths are all relative
   * to the root of the web application and have a leading ' / '. For example, for a web application containing
   * <br/>
   * / welcome.html
   * <br/>
   * / catalog / index.html"
   * <br/>
   * / catalog / products.html
   * <br/>
   * / catalog / offers/ books.html
   * <br/>
   * / customer / login.jsp
   * <br/>
   * / WEB-INF / web.xml
   * <br/>
   * / WEB-INF / classes / com.foo.Bar.class
   * <br/>
   * / WEB-INF / lib / foo.jar
   * <br/>
   * / WEB-INF / lib / bar.jar
   * <br/>
   * <p/>getResourcePaths("/") returns "/welcome.html", "/catalog/", "/customer", "/WEB -INF/"<br/>
   * getResourcePaths("/catalog/") returns "/catalog/index.html", "/catalog/products.html", "/catalog/offers/"<br/>
   */
  public Set getResourcePaths(String path)
  {
    return portletContext.getResourcePaths(path);
  }

  /**
   * <p>Return the resource located at the named path, as an <code>InputStream</code> object.</p>
   * 
   * @param path
   *          The path to the desired resource
   * @exception NullPointerException
   *              if <code>path</code> is <code>null</code >
   */
  public InputStream getResourceAsStream(String path)
  {
    return portletContext.getResourceAsStream(path);
  }

  /**
   * <p>Return the resource located at the named path as a <code>URL</code> object.</p>
   * 
   * @param path
   *          The path to the desired resource
   * @exception NullPointerException
   *              if <code>path</code> is <code>null</code >
   */
  public URL getResource(String path)
  {
    URL url = null;
    try
    {
      // A malformed path is reported as null, the same as a missing resource.
      url = portletContext.getResource(path);
    }
    catch (MalformedURLException e)
    {
      return null;
    }
    return url;
  }

  /**
   * <p>Encode the Portlet specific "action" URL based on the specified URL.</p>
   * 
   * @param url
   *          URL to be encoded
   */
  public String encodeActionURL(String url)
  {
    // strip the context path and the servlet path; the rest is passed
    // on as the path_info parameter of the action URL
    if (url.startsWith(getRequestContextPath()))
    {
        // Example: "/app/portlet/view.jsp" with context path "/app" is passed on as path_info
        // "/view.jsp".
        url = url.substring(getRequestContextPath().length());
    }
    if (url.startsWith(getRequestServletPath()))
    {
      url = url.substring(getRequestServletPath().length());
    }

    // The cast requires a RenderResponse, so this only works during rendering. With an action
    // response it throws ClassCastException.
    PortletURL actionURL = ((RenderResponse) response).createActionURL();
    if (url != null)
    {
        // A null url fails at startsWith above, so this check never skips anything.
        actionURL.setParameter("javax.servlet.include.path_info", url);
    }

    return actionURL.toString();
  }

  /**
   * <p>Encode the Portlet specific "resource" URL based on the specified URL.</p>
   * 
   * @param url
   *          URL to be encoded
   */
  public String encodeResourceURL(String url)
  {  
      // leave URLs with a non-http protocol untouched
      String protocol = getURLProtocol(url);
      // getURLProtocol returns a scheme only for letters followed by ':'. So "mailto:x" is
      // returned as is, while "https" passes the "http" test and continues.
      if (protocol != null && !protocol.startsWith("http"))
      {
          return url;
      }
    
    // Only URLs without "//" can be converted to render URLs. A '?' at index 0 is not treated as a
    // query split.
    if (url.indexOf("//") == -1)
    {
        String ft=null;
        String lasturl=url;
        int n=url.indexOf('?');
    	if(n>0){
    		// Example: "view.jsp?a=1&b=2" splits into ft "a=1&b=2" and lasturl "view.jsp".
    		ft=url.substring(n+1);
    		lasturl=url.substring(0,n);
    	}
        if (lasturl.endsWith(".jsp"))
    	{
    	      	 url=lasturl;
    	 
        	// Converts a JSP URL into a render URL with the path_info
        	// as a request parameter.
        	if (url.startsWith(getRequestContextPath())) {
                url = url.substring(getRequestContextPath().length());
            }

            if (url.startsWith(getRequestServletPath())) {
              url = url.substring(getRequestServletPath().length());
            }

            // Like encodeActionURL, this needs a RenderResponse; the JSP path becomes the
            // path_info render parameter.
            PortletURL actionURL = ((RenderResponse) response).createRenderURL();
            if (url != null)
            {
                actionURL.setParameter("javax.servlet.include.path_info", url);
            }
	    	if(ft!=null)
	    	{
	    		// copy the query string parameters onto the render URL
	    		if(ft.indexOf("=")>-1)
	    		{
	    			int pos1=0;
	    			int pos2=0;
	    		 	String name=null;
	    		 	String value=null;
	    		 	// Walks "a=1&b=2" pair by pair: name "a", value "1"; pos1 moves past '&'; then
	    		 	// name "b", value "2", and pos1 becomes -1 to end the loop.
	    		 	while(pos1>-1){
	    		 		pos2	=ft.indexOf("=",pos1);
	    		 		name=ft.substring(pos1,pos2);
	    		 		pos1=ft.indexOf("&",pos2);
	    		 		if(pos1==-1){
	    		 			value=ft.substring(pos2+1);
	    		 		}else{
	    		 			value=ft.substring(pos2+1,pos1);
	    		 			pos1++;
	    		 		}
	    		 		actionURL.setParameter(name,value);
	    		 	}
	    		}
	    	}
            return actionURL.toString();
    	}
    }
    // A relative URL is resolved against the included request URI. For example "/app/pages/a.jsp"
    // plus "img.gif" gives "/app/pages/img.gif". Without a '/', it gives "img.gif" unchanged.
    if (!url.startsWith("/") && url.indexOf(':') == -1)
    {
        // resolve relative URLs against the included request URI
        String path = (String) ((RenderRequest) getRequest()).getAttribute("javax.servlet.include.request_uri");
        int x = path.lastIndexOf("/");
        url = path.substring(0, x + 1) + url;
    }

    // JSF provider resources (images, html, etc)
    // do not need to have any special processing for the URL
    return response.encodeURL(url);
  }

  public String encodeNamespace(String aValue)
  {
    // Needs a RenderResponse; the namespace is prefixed to the value as is.
    String ns = ((RenderResponse) response).getNamespace();
    return ns + aValue;
  }

  /**
   * <p>Encode the specified URL by including required session identifier information.</p>
   * 
   * @param url
   *          URL to be encoded
   */
  public String encodeURL(String url)
  {
    return response.encodeURL(url);
  }

  /**
   * <p>Dispatch a request to the specified URI.</p>
   * 
   * @param requestURI
   *          URI of the resource to be dispatched to
   * 
   * @exception IOException
   *              if a Portlet API dispatch method throws IOException
   * @exception IllegalArgumentException
   *              if no Portlet can be mapped to the specified path
   * @exception FacesException
   *              if a Portlet API dispatch method throws Portlet Exception
   * @exception NullPointerException
   *              if <code>requestURI</code> is <code>null</code>
   */
  public void dispatch(String requestURI) throws IOException, FacesException
  {
    try
    {
      // Any failure of the null check becomes a plain NullPointerException.
      Util.parameterNonNull(requestURI);
    }
    catch (Exception e)
    {
      throw new NullPointerException();
    }
    PortletRequestDispatcher requestDispatcher = portletContext.getRequestDispatcher(requestURI);
    if (requestDispatcher == null)
    {
      throw new IllegalArgumentException(requestURI);
    }
    try
    {
      // Works only with render request and response. IOException propagates unchanged, and
      // PortletException is wrapped in FacesException.
      requestDispatcher.include((RenderRequest) request, (RenderResponse) response);
    }
    catch (IOException ioe)
    {
      throw ioe;
    }
    catch (PortletException se)
    {
      throw new FacesException(se);
    }
  }

  /**
   * <p>Log the specified message.</p>
   * 
   * @param message
   *          Message to be logged
   */
  public void log(String message)
  {
    // Both log methods write at trace level, so messages appear only when trace is enabled for
    // this class.
    log.trace(message);
  }

  /**
   * <p>Log the specified message and exception.</p>
   * 
   * @param message
   *          Message to be logged
   * @param t
   *          Exception to be logged
   */
  public void log(String message, Throwable t)
  {

    log.trace(message, t);

  }

  // ------------------------------------------------------ Pseudo-Authenticated Accessors

  /**
   * <p>Return the <code>java.security.Principal</code> that identifies the current user, if any; otherwise, return
   * <code>null</code>. </p>
   */
  public Principal getUserPrincipal() {

      return (request.getUserPrincipal());

  }

  /**
   * <p>Return <code>true</code> if the currently authenticated user is included in the specified logical "role", otherwise
   * return <code>false</code>.</p>
   * 
   * @param role
   *          Role name to be tested
   */
  public boolean isUserInRole(String role)
  {
      return (request.isUserInRole(role));
  }

  /**
   * <p>Return the login name of the currently authenticated user (if any).</p>
   */
  public String getRemoteUser()
  {
    return request.getRemoteUser();
  }

  /**
   * <p>Return the authorizaion type used to authenticate this user (if any).</p>
   */
  public String getAuthType()
  {
      return request.getAuthType();
  }

  /**
   * <p>Return the servlet path for this request. Portlets have no servlet path, so the fixed
   * path <code>/portlet</code> is returned.</p>
   */
  public String getRequestServletPath()
  {
    log.trace("/portlet");
    // Portlets have no servlet path. This fixed value is what the URL and path_info conversions
    // above strip off.
    return "/portlet";
    
  }

  /**
   * <p>Redirect this response to the specified URL.</p>
   * 
   * @param requestURI
   *          URL to redirect to
   * 
   * @exception IOException
   *              if an input/output error occurs
   */
  public void redirect(String requestURI) throws IOException
  {

    if (requestURI == null)
    {
      throw new NullPointerException();
    }
    // Redirects are allowed only in the action phase; any other phase gets IllegalStateException.
    if ((request instanceof ActionRequest) && (response instanceof ActionResponse))
    {
      try
      {
        ((ActionResponse) response).sendRedirect(requestURI);
      }
      catch (Exception e)
      {
        throw new FacesException(e);
      }

      FacesContext facesContext = FacesContext.getCurrentInstance();

      // Marks the response complete so JSF skips the remaining lifecycle phases after the
      // redirect.
      facesContext.responseComplete();
    }
    else
    {
      throw new IllegalStateException(requestURI);
    }
  }

  /**
   * <p>
   * Change the response for this context.
   * </p>
   * 
   * @param response
   *          New response instance
   */
  public void setResponse(PortletResponse response)
  {
    // The render parameter map holds the old response, so it is dropped and rebuilt lazily.
    this.response = response;
    renderParameterMap = null;
  }

  /**
   * <p>
   * Change the request for this context.
   * </p>
   * 
   * @param request
   *          New request instance
   */
  public void setRequest(PortletRequest request)
  {
    this.request = request;
    // The request map is rebuilt at once, and the request-derived lazy maps are cleared. The
    // application, session, init, config and preferences maps are kept.
    requestMap = new PortletRequestMap(request);
    requestParameterMap = null;
    requestParameterValuesMap = null;
    requestHeaderMap = null;
    requestHeaderValuesMap = null;
    cookieMap = null;
    renderParameterMap = null;
  }

  // --------------------------------------------- Inner Class LocalesIterator

  /**
   * <p>Adapt Enumeration of <code>Locale</code>s to an <code>Iterator</code> or Locales.</p>
   */
  private class LocalesIterator implements Iterator
  {

    // ----------------------------------------------------------- Constructor

    public LocalesIterator(Enumeration locales)
    {
      this.locales = locales;
    }

    // ----------------------------------- Implemented Methods from Iterator

    public boolean hasNext()
    {
      return (locales.hasMoreElements());
    }

    public Object next()
    {
      return (locales.nextElement());
    }

    public void remove()
    {
      throw new UnsupportedOperationException();
    }

    // -------------------------------------------------------- Private Data

    private Enumeration locales = null;
  }

  // --------------------------------------------------------- Private Data

  /**
   * <p>
   * The wrapped <code>PortletConfig</code> instance.
   * </p>
   */
  private PortletConfig portletConfig = null;

  /**
   * <p>
   * The wrapped <code>PortletContext</code> instance.
   * </p>
   */
  private PortletContext portletContext = null;

  /**
   * <p>
   * The wrapped <code>PortletRequest</code> instance.
   * </p>
   */
  private PortletRequest request = null;

  /**
   * <p>
   * The wrapped <code>PortletSession</code> instance.
   * </p>
   */
  private PortletSession session = null;

  /**
   * <p>
   * The wrapped <code>PortletResponse</code> instance.
   * </p>
   */
  private PortletResponse response = null;

  /**
   * <p>
   * The application scope <code>Map</code> instance.
   * </p>
   */
  private PortletApplicationMap applicationMap = null;

  /**
   * <p>
   * The session scope <code>Map</code> instance.
   * </p>
   */
  private PortletSessionMap sessionMap = null;

  /**
   * <p>
   * The request scope <code>Map</code> instance.
   * </p>
   */
  private PortletRequestMap requestMap = null;

  /**
   * <p>
   * The request parameters <code>Map</code> instance.
   * </p>
   */
  private PortletRequestParameterMap requestParameterMap = null;

  /**
   * <p>The request parameter values <code>Map</code> instance.</p>
   */
  private PortletRequestParameterValuesMap requestParameterValuesMap = null;

  /**
   * <p>
   * The request headers <code>Map</code> instance.
   * </p>
   */
  private PortletRequestHeaderMap requestHeaderMap = null;

  /**
   * <p>The request header values <code>Map</code> instance.</p>
   */
  private PortletRequestHeaderValuesMap requestHeaderValuesMap = null;

  /**
   * <p>
   * The cookies <code>Map</code> instance.
   * </p>
   */
  private PortletRequestCookieMap cookieMap = null;

  /**
   * <p>
   * The initialization parameters <code>Map</code> instance.
   * </p>
   */
  private PortletInitParameterMap initParameterMap = null;

  /**
   * <p>The portlet config parameters <code>Map</code> instance.</p>
   */
  private PortletConfigParameterMap configParameterMap = null;

  /**
   * <p>The portlet preferences <code>Map</code> instance.</p>
   */
  private PortletPreferencesMap portletPreferencesMap = null;

  /**
   * <p>The portlet render parameters <code>Map</code> instance.</p>
   */
  private PortletRenderParameterMap renderParameterMap = null;
    
  // Log instance for this class
  private static Log log = LogFactory.getLog(PortletExternalContextImpl.class);

  public String getURLProtocol(String url)
  {
      StringBuffer protocol = new StringBuffer();
      char[] chars = url.toCharArray();
      for (int i = 0, length = chars.length; i < length; i++)
      {
          if (chars[i] == ':')
          {
              return protocol.toString();
          }
          
          if (!Character.isLetter(chars[i]))
          {
              return null;
          }
          
          protocol.append(chars[i]);  
      }
      
      return null;
  }
}
