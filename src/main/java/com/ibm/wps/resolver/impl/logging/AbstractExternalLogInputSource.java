/*
 * A SAX InputSource that also carries the access control enforcement and the PocService given at
 * construction, so that a reader handed this input can reach both through the getters. The
 * constructor stores both references as passed and checks neither for null.
 */
package com.ibm.wps.resolver.impl.logging;

import com.ibm.portal.resolver.service.PocService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.ac.AccessControlEnforcement;

import org.xml.sax.InputSource;

public class AbstractExternalLogInputSource extends InputSource {
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Protected so that subclasses can log through the same logger and level.
   */
  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(AbstractExternalLogInputSource.class);
  protected static final int LOG_LEVEL = 111;

  private final PocService pocService;
  private final AccessControlEnforcement acEnforcement;

  public AbstractExternalLogInputSource(AccessControlEnforcement accessControlEnforcement, PocService lPocService) {
    this.acEnforcement = accessControlEnforcement;
    this.pocService = lPocService;
  }

  public PocService getPocService() {
    return pocService;
  }

  public AccessControlEnforcement getAccessControlEnforcement() {
    return acEnforcement;
  }
}
