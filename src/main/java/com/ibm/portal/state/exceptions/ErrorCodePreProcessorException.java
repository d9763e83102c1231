package com.ibm.portal.state.exceptions;

import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.state.PreProcessor;

/**
 * Pre-processor exception with a configurable error status.
 */
public abstract class ErrorCodePreProcessorException extends PreProcessorException implements LocalizedStatus {
  private static final String COPYRIGHT =
      "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

  /**
   * Must not be null: getStatus dereferences it, so a null status fails there with a
   * NullPointerException rather than at construction.
   */
  protected final LocalizedStatus status;

  /**
   * Constructor. Initializes with the PreProcessor instance which threw this
   *     exception and the HTTP status to be reported.
   *
   * @param p
   *            PreProcessor which raised the exception.
   * @param status
   *            Descriptor for HTTP status that should be reported.
   */
  public ErrorCodePreProcessorException(PreProcessor p, LocalizedStatus status) {
    // No cause is recorded on this path.
    super(p);
    this.status = status;
  }

  /**
   * Constructor. Instantiates a new instance of a
   * <code>ErrorCodePreProcessorException</code>.
   *
   * @param p
   *            PreProcessor which raised the exception.
   * @param status
   *            Descriptor for HTTP status that should be reported.
   * @param cause
   *            Causing exception (may be <code>null</code>).
   */
  public ErrorCodePreProcessorException(PreProcessor p, LocalizedStatus status, Throwable cause) {
    // The cause may be null.
    super(p, cause);
    this.status = status;
  }

  /**
   * Returns the HTTP status taken from the status descriptor.
   *
   * @return HTTP status code that should be reported.
   */
  @Override
  public int getStatus() {
    // Delegates to the descriptor on every call, so the code reflects the descriptor's current
    // answer.
    return status.getStatus();
  }

}
