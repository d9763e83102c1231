package com.ibm.wps.services.authentication;

import com.ibm.wps.services.ServiceManager;

/**
 * This class contains static methods for retrieving the AuthenticationService.
 */
public class Authentication {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  private static final AuthenticationService cService;

  /*
   * Retrieves the implementation of the AuthenticationService from the
   * ServiceManager and assigns it to the cService variable.
   */
  static {
    // Looked up once during class initialization, so every caller shares one instance. A failing
    // lookup or a failing cast leaves the class uninitialized, and each later use of it fails too.
    cService = (AuthenticationService) ServiceManager.getService(AuthenticationService.class);
  }

  /**
   * This method retrieves the global AuthenticationService instance.
   * 
   * @return The AuthenticationService instance.
   */
  public static AuthenticationService getService() {
    return cService;
  }
}
