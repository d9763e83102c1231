package com.ibm.wps.engine.dpr.portlet;

import javax.servlet.http.HttpServletRequest;

/**
 * Provides the dependency detector for a request.
 */
public interface DependencyDetectorFactory {
  
  /**
   * The detector is chosen per request, so different requests may get different detectors.
   */
  public DependencyDetector getDependencyDetector( HttpServletRequest request );

}
