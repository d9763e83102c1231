package com.ibm.wps.services.siteanalyzer;

/**
 * This class is to be used to log data for the site analyzer
 */
public class SiteAnalyzerJSRPortletLogger extends SiteAnalyzerLogger {
    /**
     * This subtype adds no behaviour. SiteAnalyzerLog hands it out as the logger for JSR portlets.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
