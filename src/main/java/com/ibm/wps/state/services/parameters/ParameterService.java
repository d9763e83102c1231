package com.ibm.wps.state.services.parameters;

import com.ibm.wps.services.Service;

/**
 * Parameter service.
 */
public abstract class ParameterService
    extends Service {

  /**
   * Copyright statement.
   */
  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
}
