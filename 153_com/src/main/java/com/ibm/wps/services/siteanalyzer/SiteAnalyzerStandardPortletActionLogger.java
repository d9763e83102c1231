/*
 * Portlet-action logger bound to the standard portlet action listener interface. It declares no
 * event methods of its own; its constructors only set the inherited action URI prefix to
 * "/PortletAction/" and, optionally, a name and a description.
 */
package com.ibm.wps.services.siteanalyzer;

import com.ibm.portal.events.SiteAnalyzerPortletActionEventListener;

public class SiteAnalyzerStandardPortletActionLogger 
  extends SiteAnalyzerAbstractActionLogger
  implements SiteAnalyzerPortletActionEventListener {

  private final static String COPYRIGHT = "Licensed Materials - "
         + "Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) "
         + "Copyright Example Corp. 2001, 2008 - All Rights reserved. US "
         + "Government Users Restricted Rights - Use, duplication or "
         + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public SiteAnalyzerStandardPortletActionLogger() {
    super();
    // Runs after super(), so it overrides whatever the superclass constructor left in this
    // inherited field; the other two constructors reach this line through this().
    URI_ACTION = "/PortletAction/";
  }

  public SiteAnalyzerStandardPortletActionLogger( String name ) {
    this();
    setName(name);
  }

  public SiteAnalyzerStandardPortletActionLogger( String name, String description ) {
    this(name);
    setDescription(description);
  }

}
