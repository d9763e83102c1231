package com.ibm.workplace.wcm.api;

import java.util.Map;

/**
 * This interface represents the current <code>Content</code> and <code>Site Area</code> paths
 * being used to render the current presentation template. The path value is valid for the duration 
 * of the request to the servlet.
 */
public interface RenderingContext
{        

  /**
   * Get the context URL being processed by the servlet. This property only has a value if the presentation template is used during the presentation 
   * rendering process.  Otherwise, it will return null.  
   * 
   * @return String value of current context URL
   */
  public String getURL();

  /**
   * Get the context passed by the URL. This property only has a value if the presentation template does not have an explicit
   * presentation template override set and the presentation template is used during the presentation rendering process.
   * Otherwise, it will return null.
   * 
   * @return String value of current library relative path context 
   */
  public String getPath();


  /**
   * Indicate whether the context passed by the URL is being overridden by a presentation template override.
   * 
   * @return true if the context passed by the URL is being overridden by a presentation template. Always false
   * if the presentation template is not used during the presentation rendering process.
   */
  public boolean isPresentationOverride();

  /**
   * Set the Presentation Template override context.  Setting this context will cause
   * the same content or site area to be rendered with this presentation template.
   * 
   * @param path Library relative path of Presentation Template 
   *             or null to clear the override.
   */  
  public void setPresentationTemplateOverride(String path);

  /**
   * Get the Presentation Template Override being used for rendering.
   * 
   * @return Library relative string representation of path.
   */
  public String getPresTemplateOverride();
  
  /**
   * Set the prefix or URL needed to correctly build links during rendering.
   * 
   * @param prefix Root or URL needed to build links.
   */
  public void setPrefix(String prefix);

  /**
   * Get the prefix value.
   * @return String value of the current prefix.
   */
  public String getPrefix();
       
  /**
   * Return the main Content document to which this rendering context applies. 
   * 
   * @return Content instance or null if the presentation template was
   * not rendered in the context of a Content document. 
   */
  public Content getContent();
  
  /**
   * Return the main Site document to which this rendering context applies.
   * 
   * @return Site instance or null if the presentation template was
   * not rendered in the context of a Site document. Use the getSiteAreas method to get the Site Areas.
   */
  public Site getSite();
  
  /**
   * Return the current Site Areas (one or several depending upon the path).
   * 
   * @return Array of Site Area instances or null if the presentation template was
   * not rendered in the context of a Site Area document. 
   */
  public SiteArea[] getSiteAreas();
  
  /**
   * Sets the rendered content of the current path.
   * 
   * @param content String value of the current rendered HTML and its corresponding tags.   
   */
  public void setRenderedContent(String content);
  

  /**
   * Sets the rendered content to the given site.
   *
   * @param site Site instance to render
   */
  public void setRenderedContent(Site site);
  
  /**
   * Sets the rendered content to the given site area.
   *
   * @param siteArea SiteArea instance to render
   */
  public void setRenderedContent(SiteArea siteArea);
  
  /**
   * Sets the rendered content to the given content within the given site area.
   *
   * @param content Content instance to render
   * @param siteArea Site Area in which the content is rendered
   */
  public void setRenderedContent(Content content, SiteArea siteArea);
  
  
  /**
   * Set the WCM web application path root.
   * For example, if your web application is at,
   *"http://servername:port/WCMISC/template.jsp" then the
   * web application path value would be "/WCMISC".
   * 
   * @param path String value of current web application base path.
   */
  public void setWcmWebAppPath(String path);
  
  /**
   * Set the WCM controller servlet path value.
   * For example, if your servlet is at, 
   * "http://servername:port/wcmservlet/context.html" then 
   * the wcmServletPath value would be "/wcmservlet".
   * @param path String value of current servlet path.
   */
  public void setWcmServletPath(String path);
  
  /**
   * Get the WCM web application path base.
   * @return String value of current web application base path.
   */
  public String getWcmWebAppPath();
   
  /**
   * Get the WCM controller servlet path value.
   * @return String value of current servlet path.
   */
  public String getWcmServletPath();

  /**
   * Returns the library relative path.
   * @return path The library relative path of the current context.
   */
  public String getLibraryRelativePath();

  /**
   * Get the document library of the current rendering context.
   * @return The Document Library object.
   */
  public DocumentLibrary getLibrary();
  
  /**
   * Set the request parameters for use by your renderer.  These parameters are the equivalent of the
   * parameters placed in a query string.
   * 
   * @param requestParameters Map containing the request parameters
   */
  public void setRequestParameters(Map requestParameters);
    
  /**
   * Return the request parameters that were set by the setRequestParameters method.
   * 
   * @return Map containing the parameters
   */
  public Map getRequestParameters();
}
