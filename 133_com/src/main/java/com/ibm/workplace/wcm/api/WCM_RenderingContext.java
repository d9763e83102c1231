/*
 * Describes what to render for the current servlet request and turns that description into a
 * lazily built, cached RenderContext. Callers choose a target (an explicit path, a site, a site
 * area, or a content item within a site area), plus request parameters, an optional presentation
 * template override and a URL prefix. getRenderContext resolves the target to path info and hands
 * it to createRenderContext. That method logs into the workspace repository, builds a WebAppUrl
 * and ServletContext, and binds a session to the thread only if none is bound, undoing both in a
 * finally block. The path, site, site area, content, library and URL getters all derive from that
 * cached context, and every setter that changes the target or parameters discards it so the next
 * getter rebuilds it.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.identity.IdentityReference;
import com.aptrix.identity.IdentityUtils;
import com.aptrix.pluto.renderer.BadPathInfoException;
import com.aptrix.pluto.renderer.RenderContext;
import com.aptrix.pluto.renderer.RenderException;
import com.aptrix.pluto.security.AuthorisationException;
import com.aptrix.pluto.security.UserRetrievalException;
import com.aptrix.util.CGIUtils;
import com.aptrix.util.CodeIntegrityUtils;
import com.aptrix.util.ResourceBundleUtils;
import com.aptrix.util.WebAppUrl;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.presence.connect.Connect;
import com.presence.connect.business.ServletContext;
import com.presence.connect.utils.ConnectRequest;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Mutable per-request state. m_renderContext is a cache derived from the target fields,
 * m_requestParameters and m_presTemplateName, so any change to those must null it first.
 */
class WCM_RenderingContext implements RenderingContext
{
    // Logging
    private static Logger s_log = WCMLogger.getLogger(WCM_RenderingContext.class);

    // The Render Context object which this object wraps
    private RenderContext m_renderContext = null;

    // The path to be rendered if the rendered content is explicitly set.
    private String m_path = null;

    // The siteArea to be rendered, if the rendered content is explicitly set.
    private SiteArea m_siteArea = null;

    // The site to be rendered, if the rendered content is explicitly set.
    private Site m_site = null;

    // The content to be rendered, if the rendered content is explicitly set.
    private Content m_content = null;

    // The portion of the URL which constitutes the base for constructing all URL's
    // managed by WCM (i.e. the path up to but not including the servlet path)
    private String m_wcmWebAppPath = null;

    // The portion of the URL which constitutes the path to the wcm servlet
    private String m_wcmServletPath = null;

    // Template to use to override the template associated with the object.
    private String m_presTemplateName = null;

    // The workspace we are running in.
    private WCM_Workspace m_workspace = null;

    // HttpServletRequest to inspect
    private ServletRequest m_request = null;

    /**
     * Cast to HttpServletResponse when the render context is built, so it must be an HTTP response
     * by then.
     */
    private ServletResponse m_response = null;

    // Contains request parameters, excluding the parameter for specifying the override
    // presentation template for the page, but including the parameter to specify the sub-object
    // id.
    private Map m_requestParameters = null;

    // The prefix with which all URLs will be produced
    private String m_prefix = null;

    // The boolean indicating whether or not URLs will be
    // fully qualified
    // or relative.
    private boolean m_fullyQualifyURLs = false;

    // The document library in which the rendered content resides
    private DocumentLibrary m_library = null;

    // The relative path within the library to the rendered content
    private String m_libraryRelativePath = null;

    // Constants to use in logging calls
    private static final String THISCLASS = "WCM_RenderingContext";

    /**
     * Unused no-argument form; construction otherwise requires a workspace, request, response and
     * parameter map.
     */
    private WCM_RenderingContext()
    {
    }

    /**
     * The request must be non-null because its attribute is read here. The parameter map must be
     * non-null because setRequestParameters copies it into a HashMap.
     */
    WCM_RenderingContext(WCM_Workspace workspace, ServletRequest request, ServletResponse response, Map requestParameters)
    {
        super();
        m_workspace = workspace;
        m_request = request;
        m_response = response;
        setRequestParameters(requestParameters);
        // Boolean.valueOf(String) is true only for "true" in any case, so a missing attribute
        // (null) leaves URLs relative.
        m_fullyQualifyURLs = Boolean.valueOf((String) request.getAttribute("WCMFullyQualifyURLs"));
    }

    WCM_RenderingContext(WCM_Workspace workspace, ServletRequest request, ServletResponse response, Map requestParameters,
                         String wcmWebAppPath, String wcmServletPath)
    {
        // Non-null paths given here take precedence over the values derived from the request in
        // getWcmWebAppPath and getWcmServletPath.
        this(workspace, request, response, requestParameters);
        m_wcmWebAppPath = wcmWebAppPath;
        m_wcmServletPath = wcmServletPath;
    }

    public void setPresentationTemplateOverride(String presTemplateName)
    {
        // The template is passed into createRenderContext, so the cached context is invalid once
        // it changes.
        m_renderContext = null;
        m_presTemplateName = presTemplateName;
    }

    public void setRenderedContent(String path)
    {
        // Clearing first guarantees only one target kind is set at a time. getRenderContext checks
        // them in the order path, site, content, site area.
        clearRenderingData();
        m_path = path;
    }

    public void setRenderedContent(Site site)
    {
        clearRenderingData();
        m_site = site;
    }

    public void setRenderedContent(SiteArea siteArea)
    {
        clearRenderingData();
        m_siteArea = siteArea;
    }

    public void setRenderedContent(Content content, SiteArea siteArea)
    {
    	// The site area supplies the container path and the content name is appended to it, so
    	// both are kept together.
    	clearRenderingData();
        m_content = content;
        m_siteArea = siteArea;
    }

    /**
     * Also drops the library and library-relative path, because both are derived from the render
     * context being discarded. The template override and request parameters are left untouched.
     */
    private void clearRenderingData()
    {
        m_renderContext = null;
        m_content = null;
        m_siteArea = null;
        m_site = null;
        m_path = null;
        m_library = null;
        m_libraryRelativePath = null;
    }

    /**
     * Unlike the target setters, this does not discard a render context already cached; getURL
     * reads the value directly on every call.
     */
    public void setWcmWebAppPath(String wcmWebAppPath)
    {
        m_wcmWebAppPath = wcmWebAppPath;
    }

    public void setWcmServletPath(String wcmServletPath)
    {
        m_wcmServletPath = wcmServletPath;
    }

    /**
     * Return the encapsulated Site Render Context.
     *
     * @return RenderContext An object containing the information required to render the current
     *         target {@link Site} or {@link Content}.
     */
    RenderContext getRenderContext()
    {
        // A failed build leaves the field null, so every later call retries and callers must be
        // ready for a null result.
        if ( m_renderContext == null )
        {
            String pathInfo = "";
            SiteFrameworkContainer siteFrameworkContainer = null;
            Content content = null;

            // Only the first non-null target is used; with no target the path info stays "".
            if ( m_path != null )
            {
                pathInfo = m_path;
            }
            else if ( m_site != null )
            {
                siteFrameworkContainer = m_site;
            }
            else if ( m_content != null )
            {
                content = m_content;
                siteFrameworkContainer = m_siteArea;
            }
            else if ( m_siteArea != null )
            {
                siteFrameworkContainer = m_siteArea;
            }

            
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("getRenderContext() - "+
                		     "pathInfo  "+ pathInfo +", "+
                		     "siteFrameworkContainer "+ siteFrameworkContainer);
            }

            // Containers are resolved to their site path through the repository, replacing any
            // path info set above; only a WCM_DocumentId can be resolved this way.
            DocumentId docId = null;

            if ( siteFrameworkContainer != null )
            {
                docId = siteFrameworkContainer.getId();
            }

            if ( docId instanceof WCM_DocumentId )
            {
                WCM_DocumentId realId = (WCM_DocumentId) docId;
                pathInfo = getPathToObject(realId.getIdentityReference(), docId.isDraft());
            }
            
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("getRenderContext() - "+
                		     "pathInfo  "+ pathInfo +", "+
                		     "docId "+ docId);
            }

            // For content, the name is appended to the site area's path with the URL path
            // separator, for example area path "site/area" and name "news" give "site/area/news".
            if ( content != null )
            {
                pathInfo += CGIUtils.URL_PATH_SEP_STR;
                pathInfo += content.getName();
                
                // Check if the content is draft in addition to published
                // and set the isdraft request parameter accordingly.
                DocumentId contentid = content.getId();
                // isdraft is written into the stored parameters, so it also appears in later
                // getURL query strings and is merged into the render parameters. A draft check
                // wins over published; if neither holds, any existing isdraft value is left as it
                // was.
                if (contentid.isDraft()) {
                	if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("getRenderContext() - DRAFT - "+
                       		     "pathInfo  "+ pathInfo +", "+
                       		     "contentid "+ contentid);
                    }
                	
    				m_requestParameters.put("isdraft", "true");
                }
                else if (contentid.isPublished()) {
                	if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("getRenderContext() - DRAFT - "+
                       		     "pathInfo  "+ pathInfo +", "+
                       		     "contentid "+ contentid);
                    }
                	
                	m_requestParameters.put("isdraft", "false");
                }
            }

            // Both casts assume an HTTP request and response; any other type fails here with a
            // ClassCastException.
            HttpServletRequest httpRequest = (HttpServletRequest) m_request;
            
            // Operation and authorization failures are only logged, leaving m_renderContext null
            // for the getters to report as null.
            try {
				m_renderContext = createRenderContext(httpRequest, (HttpServletResponse) m_response, pathInfo, m_requestParameters, getPresTemplateOverride(), m_prefix);
			} catch (OperationFailedException e) {
			    if (s_log.isLoggable(Level.WARNING))
	                s_log.log(Level.WARNING,
	                          ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
	                                              "ERROR_PROCESSING_REQUEST_1", new Object[] { e.getMessage() }),
	                          e);
			} catch (AuthorizationException e) {
				if (s_log.isLoggable(Level.WARNING))
	                s_log.log(Level.WARNING,
	                          ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
	                                              "ERROR_PROCESSING_REQUEST_1", new Object[] { e.getMessage() }),
	                          e);
			}
        }
        return m_renderContext;
    }

    /**
     * The base part is web-app path, then servlet path, then library-relative path; the last may
     * build the render context as a side effect.
     */
    public String getURL()
    {
      
        StringBuffer buf = new StringBuffer();
        boolean hasReqParams = false;

        buf.append(getWcmWebAppPath());
        buf.append(getWcmServletPath());
        buf.append(getLibraryRelativePath());

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("WCM WebAppPath=" + getWcmWebAppPath());
            s_log.finest("WCMServletPath=" + getWcmServletPath());
            s_log.finest("getLibraryRelativePath=" + getLibraryRelativePath());
        }
        
        String reqParamQueryString = "";
        // The stored parameters exclude presentationtemplate but may include isdraft and
        // WCMUrlPrefix added by other methods.
        if ((m_requestParameters != null) && ( !m_requestParameters.isEmpty() ) )
        {
            hasReqParams = true;
            reqParamQueryString = generateQueryStringFromRequestParams(m_requestParameters);
        }

        // The template always comes first in the query string, for example template "tpl" and
        // parameters {a=1} give "?presentationtemplate=tpl&a=1".
        if ( isPresentationOverride() )
        {
            buf.append("?");
            buf.append("presentationtemplate");
            buf.append("=");
            buf.append(getPresTemplateOverride());
            if (hasReqParams)
            {
                buf.append("&");
                buf.append(reqParamQueryString);
            }
        }
        else
        if (hasReqParams)
        {
            buf.append("?");
            buf.append(reqParamQueryString);
        }
        
        // Unpublished content is addressed by its hex identity. The separator is chosen by whether
        // a query string was already started, so the result is "?id=..." or "&id=...".
        if (m_content != null) {
        	try {
        		if (!m_content.isPublished()) {
        			WCM_DocumentId contentId = (WCM_DocumentId) m_content.getId();
        			String hexId = IdentityUtils.getHexId(contentId.getIdentityReference());
        			if (buf.toString().indexOf("?") > 0) {
        				buf.append("&");
        			}
        			else {
        				buf.append("?");
        			}
        			buf.append("id");
        			buf.append("=");
        			buf.append(hexId);
        		}
        	}
        	catch (PropertyRetrievalException pre) {}	
        }
        

        return buf.toString();
    }

    /**
     * An explicitly set path is returned as given; otherwise one is built from the render context,
     * or null is returned if none could be built.
     */
    public String getPath()
    {
        if ( m_path == null )
        {
            RenderContext renderContext = getRenderContext();
            
            if (renderContext!=null) {
	            StringBuffer buf = new StringBuffer();
	            
	            // Built as "/site/area1/area2/content": a leading slash, each site area followed
	            // by a slash, and the content name last.
	            buf.append('/');
	            
	            buf.append(renderContext.getSite().getName());
	            buf.append('/');
	            
	            com.aptrix.pluto.site.SiteArea[] siteAreas = renderContext.getSitePath();
	            for (int i = 0; i < siteAreas.length; i++) {
	                buf.append(siteAreas[i].getName());
	                buf.append('/');
	            }
	            
	            buf.append(renderContext.getContent().getName());
	            // Caching into m_path also makes this path the first target getRenderContext
	            // checks, so a later rebuild renders from it until clearRenderingData resets it.
	            m_path = buf.toString();
            }
        }
        return m_path;
    }

    /**
     * Copies the caller's map so later internal puts (isdraft, WCMUrlPrefix) do not reach it.
     */
    public void setRequestParameters(Map requestParameters )
    {
        m_renderContext = null;
        m_requestParameters = new HashMap(requestParameters);
        // presentationtemplate is moved out of the parameter map into the override, so it is never
        // stored twice. An absent key keeps any earlier override.
        String pageDesignOverride = (String) m_requestParameters.remove("presentationtemplate");
        if ( pageDesignOverride != null )
        {
            setPresentationTemplateOverride(pageDesignOverride);
        }
    }

    public Map getRequestParameters()
    {
        // Returns a copy so callers cannot change the parameters without going through
        // setRequestParameters and its cache invalidation.
        return new HashMap(m_requestParameters);
    }

    public boolean isPresentationOverride()
    {
        // An empty name counts as no override here, although createRenderContext only checks the
        // name for null.
        return ( ( m_presTemplateName != null ) && !m_presTemplateName.equals("") );
    }

    public String getPresTemplateOverride()
    {
        return m_presTemplateName;
    }

    public void setPrefix(String prefix)
    {
        // null is normalised to "". Any non-null value, including "", is also stored as the
        // WCMUrlPrefix parameter, so it appears in getURL and the render parameters. The cached
        // render context is not discarded.
        m_prefix = prefix;
        if ( m_prefix == null )
        {
            m_prefix = "";
        }
        else
        {
            m_requestParameters.put("WCMUrlPrefix", prefix);
        }
    }

    public String getPrefix()
    {
        // Normalises lazily so callers never see null, even if setPrefix was never called.
        if ( m_prefix == null )
        {
            m_prefix = "";
        }
        return m_prefix;
    }

    // //////////////////////////////////////////////////////////////////////////
    // PRIVATE METHODS
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Returns the first known site path of the given item, or an empty string if it has none.
     * 
     * @param identityReference the item to look up
     * @param isDraft whether the item is a draft
     * @return the path to the item
     */
    private String getPathToObject(IdentityReference identityReference, boolean isDraft)
    {
        // The identity is checked for null before the repository lookup.
        CodeIntegrityUtils.checkNotNull("identityReference", identityReference);

        String pathInfo = "";

            // Only the first path is used when an item appears under several site paths; an item
            // with no paths yields "".
            ItemPath[] sitePaths = WCM_APIContentService.getItemPaths(identityReference, m_workspace, isDraft);
            if (sitePaths.length > 0)
            {
                pathInfo = sitePaths[0].toString(CGIUtils.URL_PATH_SEP_STR);
            }

        return pathInfo;
    }
    
   /**
    * Given an HttpServletRequest and a Page Style, returns a RenderContext
    * that was created from that request with the Page Style set as an override
    * on the default Page Design.
    * 
    * @param request the HttpServletRequest
    * @param path the requested path being sent to the web access service
    * @param requestParameters any extra parameters specified (i.e. in a query string)
    * @return RenderContext a new RenderContext with the above properties
    * @throws OperationFailedException
    * @throws AuthorizationException 
    */
    private RenderContext createRenderContext( HttpServletRequest request, HttpServletResponse response, String path, Map requestParameters,
                                              String pageStyleName, String prefix )
            throws OperationFailedException, AuthorizationException 
    {
        // Requires a non-null request, parameter map and path. The repository login here is paired
        // with the logout in the finally block below.
        final String THISMETHOD = "createRenderContext";
        if ( s_log.isLoggable(Level.FINER) )
        {
            s_log.entering(WCM_RenderingContext.THISCLASS, THISMETHOD, new Object[] { request, response, path, requestParameters,
                    pageStyleName, prefix });
        }
        CodeIntegrityUtils.checkNotNull("request", request);
        CodeIntegrityUtils.checkNotNull("requestParameters", requestParameters);
        CodeIntegrityUtils.checkNotNull("path", path);
        WCM_Utils.doJCRLogin(m_workspace);
        WebAppUrl appUrl = null;
        ServletContext servletContext = null;
        RenderContext renderContext = null;
        
        // Web-app path plus servlet path; the full URL handed to WebAppUrl is this base followed
        // by the path info.
        String baseURL = createBaseURL();
        
        // Prefix fallback order: the argument if non-empty, then the WCMUrlPrefix request
        // attribute, then "".
        if (( prefix == null ) || ( prefix.equals("") ) )
        {
        	prefix = (String) request.getAttribute("WCMUrlPrefix");
        	if (prefix == null) {
       		 prefix = "";
        	}
        }

        try
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("createRenderContext() - "+
                		     "baseURL  "+ baseURL +", "+
                		     "path "+ path +", "+
                		     "WcmServletPath "+ getWcmServletPath() +", "+
                		     "m_fullyQualifyURLs "+ m_fullyQualifyURLs);
            }
            
            // construct our WebAppUrl from the supplied information.
            //
            appUrl = new WebAppUrl(baseURL + path,                  // complete URL
                                   getWcmServletPath(),           // servlet path
                                   path,                          // tail end of servlet path
                                   prefix,                        // prefix
                                   m_fullyQualifyURLs);           // set fully qualified URls if that's what the configuration is set for

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("createRenderContext() - "+
                		     "appUrl  "+ appUrl);
            }
        }
        catch ( MalformedURLException e )
        {
            OperationFailedException wcm_e = new OperationFailedException(e.getMessage());
            if ( s_log.isLoggable(Level.WARNING) )
            {
                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
                                                "ERROR_PROCESSING_REQUEST_1", new Object[] { e.getMessage() }), e);
            }
            throw wcm_e;
        }

        // A session already bound to the thread belongs to an outer caller, so it is neither
        // registered nor unregistered here.
        HttpSession existingSession = Connect.getSessionMapper().getSession();
        try
        {
            // Register the request's session if none is bound to the current thread yet.
            //
            if (existingSession == null)
            {
                Connect.getSessionMapper().registerSession(request);
            }

            // Build our application context from the information we already have.
            //
            servletContext = new ServletContext(request, response);
            servletContext.setRequestURIString(appUrl.getURL().toExternalForm());
            servletContext.setServletPath(appUrl.getServletPath());
            servletContext.setPathInfo(appUrl.getPathInfo());

            // Push all parameters from the request into our Connect parameter area.
            //
            ConnectRequest params = servletContext.getRequest();

            // When no content is set directly, remove the 'id' element from the request unless
            // an explicit path is being rendered for a draft or expired item.
            //
            if (m_content == null)
            {       
            
               // isexpired is consulted only when isdraft is not true.
               String isDraftStr = (String)requestParameters.get("isdraft");
               boolean isDraft = false;
               if (isDraftStr != null) {
            	   isDraft = Boolean.valueOf(isDraftStr).booleanValue();
               }
               
               boolean isExpired = false;
               if (!isDraft) {
            	   String isExpiredStr = (String)requestParameters.get("isexpired");
            	   if (isExpiredStr != null) {
            		   isExpired = Boolean.valueOf(isExpiredStr).booleanValue();
            	   }
               }
                // id survives only when an explicit path is rendered for a draft or expired item.
                // For example, m_path "/s/a/c" with isdraft=true keeps it, while a null m_path
                // always removes it.
                if ( (m_path == null) || !(isDraft || isExpired) )
                {
                    params.remove("id");
                }
            }
            
            // Set presentation template override if it exists
            if (pageStyleName != null)
            {
                params.put("presentationtemplate", pageStyleName);
            }
            params.putAll(requestParameters);
            // Removed after the merge so SRV is absent whichever source supplied it.
            params.remove("SRV");
            
            // Unpublished content is forced through the id parameter with its hex identity,
            // matching the id that getURL appends.
            if (m_content!=null) {
            	try
            	{
            		if (!m_content.isPublished()) {
		            	WCM_DocumentId contentId = (WCM_DocumentId) m_content.getId();
		            	String hexId = IdentityUtils.getHexId(contentId.getIdentityReference());
		            		params.putString("id", hexId);
            		}

            	}
                catch (PropertyRetrievalException pre) {}

            }

            
            // Now that we have our application context, create the rendering context for the site framework
            // we will end up rendering with.
            //
            renderContext = new RenderContext(servletContext, appUrl, m_workspace.getExecuteAccessContext());
        }
        catch ( AuthorisationException e )
        {
            // The pluto authorisation and user-lookup failures are both reported to API callers as
            // AuthorizationException.
            AuthorizationException wcm_e = new AuthorizationException(e.getMessage());
            if ( s_log.isLoggable(Level.WARNING) )
            {
                s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",
                        "AUTH_EXCEPTION_ACCESSING_OBJECT"));
            }
            throw wcm_e;
        }
        catch ( UserRetrievalException e )
        {
            AuthorizationException wcm_e = new AuthorizationException(e.getMessage());
            if ( s_log.isLoggable(Level.WARNING) )
            {
                s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",
                        "AUTH_EXCEPTION_ACCESSING_OBJECT"));
            }
            throw wcm_e;
        }
        catch ( IOException e )
        {
            // I/O, repository and render failures become OperationFailedException carrying the
            // original message.
            OperationFailedException wcm_e = new OperationFailedException(e.getMessage());
            if ( s_log.isLoggable(Level.WARNING) )
            {
                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
                                                    "ERROR_PROCESSING_REQUEST_1", new Object[] { e.getMessage() }),
                              e);
            }
            throw wcm_e;
        }
        catch ( RepositoryException e )
        {
            OperationFailedException wcm_e = new OperationFailedException(e.getMessage());
            if ( s_log.isLoggable(Level.WARNING) )
            {
                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
                                                    "ERROR_PROCESSING_REQUEST_1", new Object[] { e.getMessage() }),
                              e);
            }
            throw wcm_e;
        }
        catch ( ItemNotFoundException e )
        {
            if ( s_log.isLoggable(Level.FINER) )
            {
                OperationFailedException wcm_e = new OperationFailedException(e.getMessage());
                s_log.log(Level.FINER, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
                                                    "ERROR_PROCESSING_REQUEST_1", new Object[] { e.getMessage() }),
                              e);
                throw wcm_e;
            }
            // log nothing for this case
        }
        catch ( BadPathInfoException e )
        {
            if ( s_log.isLoggable(Level.FINER) )
            {
                OperationFailedException wcm_e = new OperationFailedException(e.getMessage());
                s_log.log(Level.FINER, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
                        "ERROR_PROCESSING_REQUEST_1", new Object[] { e.getMessage() }), e);
                throw wcm_e;
            }
            // log nothing for this case
        }
        catch ( RenderException e )
        {
            OperationFailedException wcm_e = new OperationFailedException(e.getMessage());
            if ( s_log.isLoggable(Level.WARNING) )
            {
                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
                                                    "ERROR_PROCESSING_REQUEST_1", new Object[] { e.getMessage() }),
                              e);
            }
            throw wcm_e;
        }
        finally
        {
            // Unbinds only a session registered by this call; the repository logout runs on every
            // path through the try block.
            if (existingSession == null)
                Connect.getSessionMapper().unregisterSessionFromThread(true);
            WCM_Utils.doJCRLogout(m_workspace);
        }
        if ( s_log.isLoggable(Level.FINER) )
        {
            s_log.exiting(WCM_RenderingContext.THISCLASS, THISMETHOD, renderContext);
        }
        return renderContext;
    }

    /**
     * Returns null when no render context can be built or when wrapping the native content fails.
     */
    public Content getContent()
    {
        WCM_Content content = null;
        RenderContext renderContext = getRenderContext();

        if (renderContext == null) {
            return content;
        }
        
        try
        {
            // The native content is wrapped for the workspace; the parent is marked for lazy
            // loading instead of being resolved up front.
            content = (WCM_Content) m_workspace.createControllableWrapper(renderContext.getContent(), false);
            if ( content instanceof WCM_Hierarchical )
            {
                // Load the parent lazily rather than up front
                ((WCM_Hierarchical) content).setParentId(WCM_Hierarchical.LAZY_LOAD_PARENTID);
            }
        }
        catch ( DocumentCreationException e )
        {
            if ( s_log.isLoggable(Level.WARNING) )
            {
                s_log.log(Level.WARNING, e.getMessage(), e);
            }
        }

        return content;
    }

    /**
     * Same pattern as getContent: null when there is no render context or wrapping fails.
     */
    public Site getSite()
    {
        WCM_Site site = null;
        RenderContext renderContext = getRenderContext();
        
        if (renderContext == null) {
            return site;
        }

        try
        {
            site = (WCM_Site) m_workspace.createControllableWrapper(renderContext.getSite(), false);
        }
        catch ( DocumentCreationException e )
        {
            if ( s_log.isLoggable(Level.WARNING) )
            {
                s_log.log(Level.WARNING, e.getMessage(), e);
            }
        }
        return site;
    }

    /**
     * One wrapper per site path entry, in the render context's order. The array is created before
     * the loop, so if a wrap fails the entries from that one onward stay null.
     */
    public SiteArea[] getSiteAreas()
    {
        WCM_SiteArea[] siteAreas = null;
        RenderContext renderContext = getRenderContext();
        
        if (renderContext == null) {
            return siteAreas;
        }

        try
        {
            com.aptrix.pluto.site.SiteArea[] sitePath = getRenderContext().getSitePath();

            siteAreas = new WCM_SiteArea[sitePath.length];
            for ( int i = 0; i < sitePath.length; i++ )
            {
                siteAreas[i] = (WCM_SiteArea) m_workspace.createControllableWrapper(sitePath[i], false);
            }

            return siteAreas;
        }
        catch ( DocumentCreationException e )
        {
            if ( s_log.isLoggable(Level.WARNING) )
            {
                s_log.log(Level.WARNING, e.getMessage(), e);
            }
        }
        return siteAreas;
    }

    public String getWcmWebAppPath()
    {
        if ( m_wcmWebAppPath != null )
        {
            // An override has been specified, return that
            //
            return m_wcmWebAppPath;
        }

        try
        {
            URL basePath = new URL(m_request.getScheme(), m_request.getServerName(), m_request.getServerPort(),
                    ((HttpServletRequest) m_request).getContextPath());
            return basePath.toString();
        }
        catch ( MalformedURLException e )
        {
            if ( s_log.isLoggable(Level.WARNING) )
            {
                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
                                                    "ERROR_PROCESSING_REQUEST_1", new Object[] { e.getMessage() }),
                              e);
            }
        }
        return "";
    }

    /**
     * The override wins; otherwise the incoming request's servlet path is used, which assumes an
     * HTTP request.
     */
    public String getWcmServletPath()
    {
        if ( m_wcmServletPath != null )
        {
            return m_wcmServletPath;
        }
        else
        {
            return ((HttpServletRequest) m_request).getServletPath();
        }
    }

    /**
     * Cached until clearRenderingData. When no render context exists, null is returned and nothing
     * is cached.
     */
    public String getLibraryRelativePath()
    {
        if ( m_libraryRelativePath == null )
        {
            // Retrieve the render context for the site framework. The path
            // contained therein will be the full content path for the document.
            // We'll just drop the first element, which is the library ID.
            //
            RenderContext renderContext = getRenderContext();
            
            if (renderContext!=null) {
	            ItemPath relativePath = renderContext.getItemPath();
	            ItemPath libraryRelativePath = new ItemPath();
	            // Starting at index 1 drops the library element, so [lib, site, area, item]
	            // becomes site, area, item joined by the URL path separator.
	            for ( int i = 1; i < relativePath.length(); i++ )
	            {
	                libraryRelativePath.push(relativePath.get(i));
	            }
	
	            m_libraryRelativePath = libraryRelativePath.toString(com.aptrix.util.CGIUtils.URL_PATH_SEP_STR);
            }
        }

        return m_libraryRelativePath;
    }

    public DocumentLibrary getLibrary()
    {
        // Wrapped once per render target and cached; cleared by clearRenderingData.
        if ( m_library == null )
        {
            // Retrieve the render context for the site framework and wrap
            // the library it refers to.
            //
            RenderContext renderContext = getRenderContext();
            
            if (renderContext!=null) {
	            m_library = new WCM_DocumentLibrary(renderContext.getLibrary(), m_workspace);
            }
        }

        return m_library;
    }

    /**
     * Uses the same override-or-request rules as the public getters, so the WebAppUrl base matches
     * what getURL produces.
     */
    private String createBaseURL()
    {
        String baseURL = "";

        // Use the override values if they are specified, otherwise derive them
        // from the active request object.
        //
        baseURL = getWcmWebAppPath();
        baseURL += getWcmServletPath();

        return baseURL;
    }
    
    /**
     * Joins entries as name=value separated by "&" in the map's iteration order, for example {a=1,
     * b=2} gives "a=1&b=2" or "b=2&a=1". Values are converted by string concatenation, and an
     * empty or null map gives "".
     */
    private String generateQueryStringFromRequestParams(Map requestParameters)
    {
    	String queryString = "";
    	
    	if (requestParameters != null && !requestParameters.isEmpty()) {
	    	// The read-only view only guards against changing the key set while iterating; the
	    	// values are still read from the map itself.
	    	Set keySet = Collections.unmodifiableSet(requestParameters.keySet());
	    	String name = "";    	    	
	    	for (Iterator iterator = keySet.iterator(); iterator.hasNext();) {
	    		name =  (String) iterator.next(); 
	    		if (iterator.hasNext()) {
		    		queryString += (name + "=" + requestParameters.get(name) + "&");
	    		}
	    		else {
	    			queryString += (name + "=" + requestParameters.get(name));
	    		}
	    	}
    	}
    	
    	return queryString;
    }

} // WCM_RenderingContext
