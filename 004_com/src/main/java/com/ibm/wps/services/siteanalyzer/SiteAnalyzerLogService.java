package com.ibm.wps.services.siteanalyzer;

import com.ibm.wps.services.Service;

/**
 *
 * Service Base class
 */
public abstract class SiteAnalyzerLogService extends Service {

}
