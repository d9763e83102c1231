package com.ibm.wps.services.siteanalyzer;

import com.ibm.wps.services.Service;

/**
 * Each implementation must supply the JSR portlet logger, which callers fetch through this
 * service.
 */
public abstract class SiteAnalyzerLogService extends Service
{
    private static final String COPYRIGHT =
                "Licensed Materials - Property of Example Corp, " +
                "5724-E76, 5655-R17, and 5655-M44, " +
                "(C) Copyright Example Corp. 2001, 2008" +
                " - All Rights reserved. " +
                "US Government Users Restricted Rights - " +
                "Use, duplication or disclosure restricted " +
                "by GSA ADP Schedule Contract with Example Corp.";

    /**
     * will return a reference to a configured SiteAnalyzerJSRPortletLogger
     *
     * @return SiteAnalyzerJSRPortletLogger will return a reference the specific
     * SiteAnalyzerJSRPortletLogger configured for the SiteAnalyzerLogService
     */
    public abstract SiteAnalyzerJSRPortletLogger getSiteAnalyzerJSRPortletLogger();
}
