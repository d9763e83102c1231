package com.ibm.wps.state.dom.mediators.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Bad merge policy found.
 */
public abstract class UnknownPolicyException extends MergeException {

  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, " //$NON-NLS-1$
      + "5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
      + "(C) Copyright Sample Vendor 2001, 2008" //$NON-NLS-1$
      + " - All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
      + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract" //$NON-NLS-1$
      + " with Sample Vendor."; //$NON-NLS-1$

  private static final Logger LOGGER = LogManager.getLogManager()
      .getLogger(UnknownPolicyException.class);

  /**
   * Unrecognized merge policy.
   */
  protected final String policy;

  /**
   * Create a new exception.
   * @param policy unsupported policy
   */
  public UnknownPolicyException(String policy) {
    // Holds the value as passed from the policy attribute, before any case-insensitive comparison,
    // so it can be reported unchanged.
    this.policy = policy;
  }

  /**
   * Get invalid merge policy.
   * @return merge policy
   */
  public String getPolicy() {
    return policy;
  }

}
