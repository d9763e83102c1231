package com.ibm.wps.services.siteanalyzer;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.events.PortletRenderEventListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;

/**
 * Site Analyzer portlet logging
 *
 * Additional properties:
 * 
 * resolveUniqueNames Resolve all unique names of portlets.
 *  
 */
public class SiteAnalyzerPortletLogger 
  extends SiteAnalyzerLogger 
  implements PortletRenderEventListener {

  private final static String COPYRIGHT = "Licensed Materials - "
        + "Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) "
        + "Copyright Example Corp. 2001, 2008 - All Rights reserved. US "
        + "Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private final static String URI_PAGE = "/Page/";
  
  private final static String URI_PORTLET = "/Portlet/";
  
  protected final static String KEY_PORTLET_PID = "PortletPID=";

  protected final static String KEY_PORTLET_MODE = "PortletMode=";

  protected final static String KEY_PORTLET_STATE = "PortletState=";
  
  protected final static String KEY_REQUEST_TYPE = "RequestType=";
  
  protected final static String KEY_EVENT_NAME = "EventName=";
  
  protected final static String KEY_RESOURCE_ID = "ResourceID=";
  
  private final static Logger cLogger = LogManager.getLogManager().getLogger(
    SiteAnalyzerPortletLogger.class);

  /**
   * Static and separate from SiteAnalyzerPageLogger's flag. The referrer page URI follows the page
   * logger's setting, not this one.
   */
  private static boolean fResolveUniqueName = false;

  /**
   * Initializes a logger using all default values.
   */
  public SiteAnalyzerPortletLogger() {
    super();
  }
  
  /**
   * Initialize a new logger of this class with a given name.
   * 
   * @param name The name of the logger.
   */
  public SiteAnalyzerPortletLogger(String name) {
    this();
    setName(name);
  }

  /**
   * Initialize a new logger of this class with a given name and description.
   * 
   * @param name The name of the logger.
   * @param description The description of the logger.
   */
  public SiteAnalyzerPortletLogger(String name, String description) {
    this(name);
    setDescription(description);
  }
  
  public void beginRender(   HttpServletRequest request, ObjectID oid, String uniqueName,
                              Object portletMode, Object windowState, ContentNode page ) {
    SiteAnalyzerLogRecord rec = newSiteAnalyzerLogRecord(request);
    String pid = serialize(oid);
    rec.setRequestUri(getRequestUri(request, pid, uniqueName));
    // Example: "PortletPID=<pid>&PortletMode=view&PortletState=normal". Mode and state are
    // appended as their string form, so null gives "null".
    rec.setQueryString( new StringBuilder(KEY_PORTLET_PID).append(pid).append("&").append(KEY_PORTLET_MODE).
                          append(portletMode).append("&").append(KEY_PORTLET_STATE).append(windowState).toString() );
    rec.setReferrer(getReferrer(page, request));
    log(rec);
  }
  
  public void renderFailed( HttpServletRequest request, ObjectID portletOID, String portletName,
                            Object portletMode, Object windowState, ContentNode page, Throwable e ) {
    // Ignore, throw a warning in the frontend?
  }
  
  public void endRender(HttpServletRequest request,
          ObjectID portletOID, String portletName,
          Object portletMode, Object windowState, ContentNode page){
  }
  /**
   * Returns the unfriendly URI of a portlet.
   * 
   * @param request The current request.
   * @param pid The serialized ID of the portlet.
   * @param portletName The portlet name, replaced by the unique name if that is resolved.
   * @return The URI
   */
  protected final static String getRequestUri( HttpServletRequest request, String pid, String portletName ) {
    // The unique name replaces the passed portlet name only when resolution is on and a unique
    // name is found.
    if (fResolveUniqueName) {
      String uniquePortletName = resolveUniqueName( request );
      if(uniquePortletName != null) {
        portletName = uniquePortletName;
      }
    }
    StringBuffer requestUri = new StringBuffer(URI_PORTLET);
    requestUri.append(pid);
    // A null name leaves just "/Portlet/<pid>".
    if (portletName!=null) {
      // BTW: uniqueName could start with '/'
      requestUri.append("/").append(portletName);
    }
    return requestUri.toString();
  }

  protected final static String getReferrer(ContentNode node, HttpServletRequest request) {
    // Always the http scheme plus the server name, followed by the page URI built by
    // SiteAnalyzerPageLogger.
    StringBuffer referrer = new StringBuffer("http://");
    referrer.append(request.getServerName());
    referrer.append(SiteAnalyzerPageLogger.getRequestUri(node, request));
    return referrer.toString();
  }
  
  private static String resolveUniqueName( HttpServletRequest request ) {
    
    // Requires the composition element request attribute. Without it, this throws out of
    // beginRender and nothing is logged. The control must also be a PortletWindow, or the cast
    // fails.
    LayoutControl control = (LayoutControl)request.getAttribute("com.ibm.wps.composition.element");
    if (control==null) {
      throw new IllegalStateException("SiteAnalyzerPortletLogger: Control cannot be found!");
    }
    
    // Unique name of the portlet entity, else of its portlet definition.
    PortletEntity portletEntity = 
        ((PortletWindow)control).getPortletEntity();
    ObjectID po = portletEntity.getObjectID();
    // The entity's unique name takes precedence, then the portlet definition's. Null if neither
    // has one.
    if (po.getUniqueName()!=null) {
      return po.getUniqueName();
    } else {
      po = portletEntity.getPortletDefinition().getObjectID();
      if (po.getUniqueName()!=null) {
        return po.getUniqueName();
      }
    }
    return null;
  }
 
  /* (non-Javadoc)
   * @see com.ibm.wps.services.siteanalyzer.SiteAnalyzerLogger#setConfig(java.util.Properties)
   */
  public void setConfig(Properties properties) {
    super.setConfig(properties);
    String tmp = properties.getProperty("resolveUniqueNames");
    // A missing property keeps the current value. Any value other than "true", ignoring case, sets
    // false.
    if ( tmp != null )
      fResolveUniqueName = new Boolean(tmp).booleanValue(); 
  }
  
}
