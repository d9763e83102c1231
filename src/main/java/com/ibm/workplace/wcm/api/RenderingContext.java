package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException;

import java.util.Map;

/**
 * This interface defines the methods allowing Processor components that may
 * be chained to manipulate the state of the Rendering of a Document and
 * to get information about the rendered document.
 */
public interface RenderingContext 
{

	/**
	 * return the originalURL URL path representing the document as rendered, or null if none
	 */
	public String getURL();

	/**
	 * return the path representing the Content Document currently being rendered (i.e. has become Document
	 * after DocumentProcessor has resolved path to Document). If the current document is not a content document,
	 * but instead, is a processor such as an authoring mode template or presentation-authoring or template
	 * document, then this value is null
	 * @return String
	 */
    public String getPath();
    
    /**
     * return the path to a document represented by the giving URL.
     * If the <code>getCurrentResultId</code> null, or if <code>forceFlag</code> is true
     * then this method will return a path derived from the library root path to the content document.
     * Otherwise, if <code>getCurrentResultId</code> is non-null and <code>forceFlag</code> is false
     * then this method will return the well formed URL representing the document either by name or id
     * ("current host relative" if the library root is also under the current host).
     */
    public String getPath(boolean forceFlag);

    /**
     * return true if the presentation template specified in the request was an override, false if it was
     * the liveTemplate for the current doc or the defaultTemplate for the current library
     * @return boolean
     */
    public boolean isPresentationOverride();
    
	/**
	 * set the name of a particular presentation template to use in place of the default... this will
	 * override any library or content default template specification
	 * @param newTemplate
	 */
	public void setPresentationTemplateOverride(String newTemplate);
	
	/**
	 * get the name of a presentation template that was specified as an override in this particular rendering, or
	 * null if none was specified. 
	 */
	public String getPresTemplateOverride();

	/**
	 * in a preview situation, a non-null prefix can be used to inject a preview location into the url prefix. This would
	 * be used in the case of previewing a content item from a workflow. In this situation, the currentLiveDoc will be null
	 * and the itemid will refer to the non-live draft. 
	 * @param prefix
	 */
	public void setPrefix(String prefix);
	
	/**
	 * return the url prefix, or null if none.
	 */
	public String getPrefix();
	
    /**
     * return the Content Document that represents this document.
     * This method returns the content error document if the current
     * document could not be found, or null if
     * the current document doesn't represent a Content Document.
     * @return Content : represents the content document as found in the repository
     */
    public Content getContent();
    
	/**
	 * returns the site from the path. May return null (e.g. if the 'path' is a content name
	 * or it is a site with no ancestors, etc.
	 */
	public Site getSite();	
	
	/**
	 * returns the array of all SiteAreas from the path in order from left to right. For instance,
	 * a path of /site1/areaA/stuff.html, the array will have two elements, the 'areaA' SiteArea, and the 'site1'
	 * Site... in that order. The Site object is always the last element in the array. Returns null if
	 * there were no SiteAreas in the path, or if the original path was a system path, not a site path
	 */
	public SiteArea [] getSiteAreas();	
	
	/**
	 * returns the array of all SiteArea + Site objects from the path I E getSiteAreas + the site, so this
	 * method always returns at LEAST 1 element. from the path in order from left to right. For instance,
	 * a path of /site1/areaA/areaB/myFile.html, the array will have three elements, the 'areaB' SiteArea, the 'areaA' SiteArea, and the 'site1'
	 * Site... in that order. The Site object is always the last Element in the array. 
	 * The smallest resulting array length is 1 - indicating the site
	 * with no SiteAreas. 
	 * Returns null if there is no Site object in the path (i.e. it is a system path or error)
	 */
	public SiteArea [] getAllSiteAreas();	
	
	/**
	 * set the rendered String output of this context. This covers the case in which the DocumentProcessor
	 * has done in-place rendering, while the  automatically renders well-known 
	 * object types such as Content, Site and SiteArea to the rendered form themselves
	 * @param renderedString
	 */
	public void setRenderedContent(String renderedString);

	/**
	 * set this RenderingContext's content to be a traversal of the Site object with an additional conversion
	 * of the Site object to an anonymous XML document which has the site and all of it's descendants tagged in a treelike
	 * structure. If processed by an XSLT processor, this will provide a full site traversal (site area and title
	 * tree) with roll-over values for URLS
	 * @param site
	 */
	public void setRenderedContent(Site site);

	/**
	 * set this RenderingContext's content to be a traversal of the SiteArea object with an additional conversion
	 * of the SiteArea object to an anonymous XML document which has the site area and all of it's descendants tagged in a treelike
	 * structure. If processed by an XSLT processor, this will provide a site view under the indicated area, and
	 * include the page title, author, creation date,  title and short title.
	 * @param siteArea
	 */
	public void setRenderedContent(SiteArea siteArea);

    /**
	 * set this RenderingContext's rendered content to be the given Content
	 * in the given SiteArea.
	 * @param content
	 * @param siteArea
	 */
	public void setRenderedContent(Content content, SiteArea siteArea);
	
    /**
     * Set the path that the WCM web app is mapped to in a servlet container.
     * Defaults to null meaning mapped at servlet container root.
     * @param wcmWebAppPath the mapped path
     */
    public void setWcmWebAppPath(String wcmWebAppPath);

    /**
     * Set the path that the WCM servlet is mapped to in a servlet container.
     * Defaults to null meaning mapped at servlet container root.
     * @param wcmServletPath the mapped path
     */
    public void setWcmServletPath(String wcmServletPath);

    /**
     * return the mapped web app path or null
     */
    public String getWcmWebAppPath();

    /**
     * return the mapped servlet path or null
     */
    public String getWcmServletPath();
    
    /**
     * Set request parameter values.  Set when running under the Servlet environment.
     * The purpose of this setter is to provide a "standardized" way for new RenderingContext
     * implementations to read query parameter values; they should use this values map instead
     * of calling servlet API so as to smooth out API differences between Servlet and Portlet implementations.
     *
     *@param paramValueMap String-to-String map of query parameter values
     */
    public void setRequestParameters(Map paramValueMap);

    /**
     * Return request parameter String-to-String values map.
     *
     * @see #setRequestParameters
     */
    public Map getRequestParameters();

    /**
     * return the WCM (say federated) DocumentId of the search result being rendered
     * in the context of a viewer document. This can be used to disambiguate
     * a content render among a list of similar contents that have already
     * been selected in a search result.
     *
     * @return the resultId or null if not rendering a search-based result
     */
    public DocumentId getCurrentResultId();

    /**
     * Attribute that determines whether the currently rendered content
     * is being shown in the context of a browsing or rendering the full
     * document. The former should contain hrefs that point back
     * to the viewer servlet while the later should show the final url 
     * in the location bar.
     *
     * @return true if the current content is being browsed
     */
    public boolean isGenerateContextualLinks();

    /**
     * Attribute that determines whether browsing creates links
     * for the content being browsed or being rendered
     *
     * @param browsing
     */
    public void setGenerateContextualLinks(boolean browsing);

    /**
     * get the library relative path
     *
     * @return the path relative to the library's id or path
     */
    public String getLibraryRelativePath();

    /**
     * get the current library
     *
     * @return the current library
     */
    public DocumentLibrary getLibrary();

    /**
     * get the path info after the servlet path if
     * content rendering is based on a path info pattern
     * (servlet/lib/path or
     * servlet/site/path).
     * 
     * @return the path info or null if it doesn't apply.
     */
    public String getPathInfo();
    
    /**
     * only for access the project document selected by clicking on draft or edit link from portal
     * @param projectId
     * @throw DocumentNotFoundException
     */
    public void setProject(String projectId) throws DocumentNotFoundException;
    
    /**
     * only for access the project document selected by clicking on draft or edit link from portal
     * @param project
     * @throw DocumentNotFoundException
     */
    public void setProject(Project project) throws DocumentNotFoundException;
    
    /**
     *   remove existing Project from rendering context
     */
    public void removeProject();
 }
