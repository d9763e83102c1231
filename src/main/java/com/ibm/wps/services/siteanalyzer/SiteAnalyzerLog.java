package com.ibm.wps.services.siteanalyzer;

import com.ibm.wps.services.ServiceManager;

/**
 * Use SiteAnalyzerLogService to get the logging class.
 */
public class SiteAnalyzerLog
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * The service is looked up once, when the class is initialized, and all callers share it.
   */
  private static final SiteAnalyzerLogService cService = (SiteAnalyzerLogService) ServiceManager.getService(SiteAnalyzerLogService.class);
  
  /**
   * Returns an instance of a Site Analyzer Logger for JSR Portlets.
   *
   * @return com.ibm.wps.services.siteanalyzer.SiteAnalyzerJSRPortletLogger
   * a Logger which writes log-records to one or several log channels 
   */
  public static SiteAnalyzerJSRPortletLogger getSiteAnalyzerJSRPortletLogger()
  {
    // Delegates every call to the shared service. This class keeps no logger of its own.
    return cService.getSiteAnalyzerJSRPortletLogger();
  }  
}
