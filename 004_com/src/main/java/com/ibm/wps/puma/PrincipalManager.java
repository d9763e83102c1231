package com.ibm.wps.puma;

import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.puma.PumaService;

import java.io.Serializable;

/**
 * This is the base class for all of the Manager classes. It provides services
 * such as getPumaService.
 */
abstract class PrincipalManager implements Serializable {

  /** constructor */
  public PrincipalManager() {
  }

  /**
   * Retrieve the PumaService instance.
   */
  public static PumaService getPumaService() {
    // Static, so any caller can fetch the service from ServiceManager without holding a manager
    // instance.
    return (PumaService) ServiceManager.getService(PumaService.class, true);
  }
}
