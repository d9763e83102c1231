package com.ibm.portal.portlet.service.siteanalyzer;

import com.ibm.portal.services.siteanalyzer.SiteAnalyzerLogger;

/**
 * Portlets are expected to do logging via this type of Object.
 * 
 */
public interface PortletSiteAnalyzerLogger extends SiteAnalyzerLogger
{

}
