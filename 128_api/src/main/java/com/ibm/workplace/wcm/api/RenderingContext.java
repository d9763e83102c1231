package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This provides information about the context in which the item is being rendered.
 */
public interface RenderingContext extends Cloneable
{
    /**
     * Returns the URL of the request that is being rendered
     * @return the URL of the request being rendered
     */
    public String getURL();

    /**
     * Returns the path of the request, that being the relative portion of the path after the servlet path.
     * This method does not return the query string of the path. If a URL contained a query string, for example:
     * /sa/home/index.jsp?sessionid=12312, then the return value for getPath() would be /sa/home/index.jsp and
     * getPath(true) would return /sa/home/index.jsp&sessionid=12312.
     * @return the path of the request being rendered
     */
    public String getPath();

    /**
     * Returns the path of the request, that being the relative portion of the path after the servlet path.
     * By setting includeQuery to true, the query string of the URL will be returned in the path.
     * @param includeQuery - whether to include the query in the path or not
     * @return the path of the request being rendered
     */
    public String getPath(boolean includeQuery);

    /**
     * Determines if the current rendering context was created by the user setting a presentation template for rendering.
     * As a result of setting the presentation template override, the ContentLink which was 
     * passed to the rendering engine might be based on an arbitrary (not Site Area - specific) presentation template.
     * @return true if a presentation template has been set as a render parameter, or false if not
     */
    public boolean isPresentationOverride();

    /**
     * Sets the name of the PresentationTemplate to use on the ContentLink when rendering. 
     * You can use this to render a ContentLink with a different PresentationTemplate than was originally set. 
     * @param presTemplateOverride the name of the PresentationTemplate to use. null can be used to clear the override.
     * @see ContentLink
     */
    public void setPresentationTemplateOverride(String presTemplateOverride);

    /**
     * Returns the name of the PresentationTemplate used on the ContentLink when rendering.
     * @return the name of the PresentationTemplate set by the user  to be rendered, or null if not set
     */
    public String getPresTemplateOverride();
    
    /**
     * Returns a list of render modes that were set in the rendering context. 
     * Render modes should always be executed in the order returned by the list.
     * @return a list of the render modes
     */
    public List<String> getRenderModes();

    /**
     * Sets a single render mode in the rendering context. This render mode is saved in a list of render 
     * modes, replacing any previous render modes. If render mode is set to null, it wipes out all 
     * previously set render modes.
     * @param renderMode the render mode to set or null
     */
    public void setRenderMode(String renderMode);

    /**
     * Sets a list of render modes in the rendering context. This render mode list is saved in a list of 
     * renderModes, replacing any previous render modes. If render modes is set to null, it wipes out
     * all previously set render modes.
     * @param renderModes a list of render modes to set
     */
    public void setRenderModes(List<String> renderModes);

    /**
     * Sets the prefix to use on the ContentLink when rendering. Prefix 
     * allows you to declare the prefix of a ContentLink URL, for example to not include one.
     * @param prefix the prefix to use. null will clear the prefix.
     * @see ContentLink
     */
    public void setPrefix(String prefix);

    /**
     * Returns the prefix to use on the ContentLink when rendering. Prefix 
     * allows you to declare the prefix of a ContentLink URL, for example to not include one.
     * @return the prefix or null if prefix has not been set
     */
    public String getPrefix();
    
    /**
     * Returns the TemplatedDocument object being rendered. This should always be a Content
     * or ContentLink.
     * @return the TemplatedDocument object being rendered
     */
    public TemplatedDocument getRenderedItem();

    /**
     * Returns the Content object that is being rendered by the presentation template. If a 
     * ContentLink is being rendered, then you need to use getContentLink().
     * @return the Content object being rendered, or null if a ContentLink is being rendered
     * @see #getContentLink()
     */
    public Content getContent();

    /**
     * Returns the ContentLink being rendered.
     * @return ContentLink being rendered
     */
    public ContentLink getContentLink();

    /**
     * Returns the Site being rendered.
     * @return the Site that has been set or null
     * @deprecated
     */
    @Deprecated
    public Site getSite();

    /**
     * Gets the array of SiteAreas being rendered.
     * @return the array of SiteAreas that has been set. The arrays is ordered in a way that the last item is the innermost SiteArea
     * @deprecated Use {@link #getAllSiteAreas()} instead.
     */
    @Deprecated
    public SiteArea[] getSiteAreas();

    /**
     * Gets the array of SiteAreas being rendered.
     * @return the array of SiteAreas that has been set. The arrays is ordered in a way that the last item is the innermost SiteArea
     */
    public SiteArea[] getAllSiteAreas();

    /**
     * Sets the path to the resource to be rendered.
     * @param resourcePath the path of resource to be rendered
     */
    public void setRenderedContent(String resourcePath);

    /**
     * Sets the Site object to be rendered. This is only valid when rendering 
     * markup of a Site.
     * @param site the Site being rendered
     * @deprecated This method has been replaced by {@link #setRenderedContent(ContentLink, SiteArea)}.
     */
    @Deprecated
    public void setRenderedContent(Site site);

    /**
     * Sets the SiteArea to render.
     * @param siteArea the SiteArea
     * @see #setRenderedContent(ContentLink, SiteArea)
     */
    public void setRenderedContent(SiteArea siteArea);

    /**
     * Used to render a particular Content with a particular SiteArea and PresentationTemplate.
     * @param content - the Content object to be rendered
     * @param siteArea - an instance of SiteArea within which the Content will be fitted into
     * @see #setRenderedContent(ContentLink, SiteArea)
     */
    public void setRenderedContent(Content content, SiteArea siteArea);

    /**
     * Used to render a particular ContentLink with a particular SiteArea and PresentationTemplate.
     * @param contentLink - the ContentLink object to be rendered
     * @param siteArea - an instance of SiteArea within which the Content will be fitted into
     * @see ContentLink
     * @see SiteArea
     */
    public void setRenderedContent(ContentLink contentLink, SiteArea siteArea);

    /**
     * Sets the wcmWebAppPath for use in generation of URLs. It should be the application root
     * of the current web application - the location from which the user would connect to this web application.
     * For example, if accessing the base Content URL at http://myserver:myport/wps/wcm/myconnect,
     * workspace, then the wcmWebAppPath would be myconnect. 
     * @param wcmWebAppPath the web application framework path for generating URLs
     */
    public void setWcmWebAppPath(String wcmWebAppPath);

    /**
     * Sets the servlet path for use in generating the URLs that end in /ContentServer.
     * For example, if you are accessing the base Content URL at http://myserver:myport/wps/wcm/myconnect/mydomain,
     * then the servlet path for the base Content URL is /mydomain/ContentServer.
     * @param servletPath the current servlet path
     */
    public void setWcmServletPath(String servletPath);

    /**
     * Returns the web application framework path for URL generation.
     * @return the path to use in web application framework URLs
     */
    public String getWcmWebAppPath();

    /**
     * Returns the base Servlet path for use in URL generation.
     * @return the current servlet path
     */
    public String getWcmServletPath();

    /**
     * Sets the other request parameters. This is used by the content viewer to provide some 
     * data to a rewriterproxy for example the _ptid and _pname parameter from UnifiedNavigation.
     * @param parms the other request parameters
     */
    public void setRequestParameters(Map parms);

    /**
     * Returns the other request parameters such as _ptid, _pname or other application 
     * specific request parameters. Note that the request parameters may be of the type String or String[].
     * @return the map of the other request parameters
     */
    public Map getRequestParameters();
    
    /**
     * Returns the Document Id of the Component that is to be rendered.
     * @return the Document Id of the Component being rendered
     */
    public DocumentId getCurrentResultId();

    /**
     * Returns the index of the current result being rendered.
     * @return the index of the current result on the page
     */
    public int getCurrentResultIndex();

    /**
     * Gets the mode for generating contextual links. True means that contextual links 
     * will be generated. 
     * @return the contextual links generation mode
     */
    public boolean isGenerateContextualLinks();

    /**
     * Sets the mode for generating contextual links. The default mode is OFF, 
     * which means contextual links will not be generated. Setting this to true will 
     * force the link generation to include information about the currently rendered content. 
     * @param generateContextualLinks whether to generate contextual links
     */
    public void setGenerateContextualLinks(boolean generateContextualLinks);

    /**
     * Returns the path relative to a library of a Document.
     * @return the path relative to the library that this document is being rendered from
     */
    public String getLibraryRelativePath();
    
    /**
     * Returns the current DocumentLibrary object.
     * @return the DocumentLibrary object
     */
    public DocumentLibrary getLibrary();

    /**
     * Returns the path info. This is set internally. Do not set this.
     * @return the path info
     */
    public String getPathInfo();

    /**
     * Returns the Locale value. Internal values are set internally and are not required.
     * @return the Locale value
     */
    public Locale getLocale();

    /**
     * Sets the project to be used in the case of rendering a Content, ContentLink or results 
     * from a query. These items are automatically updated by the project settings in the UI. To set
     * an update, you just need to add a rendering context to the RenderingService.render method and 
     * provide a value in setProject.
     * @param projectName - the name of the project to be set for the render
     * @exception DocumentNotFoundException - thrown if the Editable was not found and could not be
     *                                         retrieved
     */
    public void setProject(String projectName) throws DocumentNotFoundException;

    /**
     * Sets the project to be used.
     * @param project the Editable document of the project
     * @exception DocumentNotFoundException - thrown if the Editable was not found and could not be
     *                                         retrieved
     */
    public void setProject(Project project) throws DocumentNotFoundException;

    /**
     * Removes the project setting. This does not honor any project settings.
     */
    public void removeProject();

    /**
     * Returns whether the current render mode is edit or not.
     * True means edit and false means not edit mode.
     * @return the edit mode
     */
    public boolean isInEditMode();

    /**
     * Returns whether this RenderingContext has a project.
     * @return true if the rendering context has a project
     */
    public boolean hasProject();

    /**
     * Returns the DocumentId of the set project.
     * @return the DocumentId of the set project
     */
    public DocumentId<Project> getProjectId();

    /**
     * Returns a clone of the current rendering context. The return value is of type 
     * RenderingContext. The return value can be modified without modification of this rendering context.
     * @return clone of the current RenderingContext
     */
    public RenderingContext clone();
    
}
