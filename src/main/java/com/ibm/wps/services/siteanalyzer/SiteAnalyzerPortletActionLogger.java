/*
 * Portlet action logger bound to PortletEventListener. As in the standard variant, its
 * constructors set the inherited action URI prefix to "/PortletAction/" and optionally a name and
 * a description. Each action overload passes its arguments unchanged to the superclass method with
 * the same signature, so record building happens entirely there.
 */
package com.ibm.wps.services.siteanalyzer;

import com.ibm.portal.events.PortletEventListener;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;

public class SiteAnalyzerPortletActionLogger 
  extends SiteAnalyzerAbstractActionLogger 
  implements PortletEventListener {

  private final static String COPYRIGHT = "Licensed Materials - "
         + "Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) "
         + "Copyright Example Corp. 2001, 2008 - All Rights reserved. US "
         + "Government Users Restricted Rights - Use, duplication or "
         + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public SiteAnalyzerPortletActionLogger() {
    super();
    // Overrides the inherited field after super(); the named constructors reach this line through
    // this().
    URI_ACTION = "/PortletAction/";
  }

  public SiteAnalyzerPortletActionLogger( String name ) {
    this();
    setName(name);
  }

  public SiteAnalyzerPortletActionLogger( String name, String description ) {
    this(name);
    setDescription(description);
  }
  
  /**
   * Each overload only delegates, so any change to how portlet actions are logged belongs in the
   * superclass methods.
   */
  public void action(PortletRequest req, String actionName) {
    super.action(req, actionName);
  }

  public void action(PortletRequest req, String portletResource, String portletProperty, String objectId) {
    super.action(req, portletResource, portletProperty, objectId);
  }
  
  public void action(PortletRequest request, String resourceId, Map parameters) {
    super.action(request, resourceId, parameters);
  }

  public void action(PortletRequest request, String resourceId, Enumeration parameters) {
    super.action(request, resourceId, parameters);
  }

  public void action(PortletRequest request, String resourceId, Iterator parameters) {
    super.action(request, resourceId, parameters);
  }

  public void action(PortletRequest request, String resourceId, String[] parameters) {
    super.action(request, resourceId, parameters);
  }

}
