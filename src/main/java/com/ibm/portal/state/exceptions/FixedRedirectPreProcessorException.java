package com.ibm.portal.state.exceptions;

import com.ibm.portal.state.PreProcessor;

import java.io.IOException;
import java.io.Writer;

/**
 * Redirect exception with a fixed redirect URL that does not depend on the
 *     render context of the page where it is issued.
 */
public abstract class FixedRedirectPreProcessorException extends RedirectPreProcessorException {
  private static final String COPYRIGHT =
      "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

  /**
   * Constructor. Initializes a new instance of a {@link FixedRedirectPreProcessorException}.
   *
   * @param process
   *            PreProcessor which raised this exception.
   * @param followLinks
   *            Whether outside links should be followed by the browser.
   * @param useIFrame
   *            Whether links should be followed in an i-frame.
   */
  public FixedRedirectPreProcessorException(PreProcessor process, Boolean followLinks, Boolean useIFrame) {
    // followLinks and useIFrame are boxed Booleans and may be null; they are passed to
    // RedirectPreProcessorException unchanged.
    super(process, followLinks, useIFrame);
  }

  /**
   * Constructor. Initializes a new instance of a {@link FixedRedirectPreProcessorException}.
   *
   * @param process
   *            PreProcessor which raised this exception.
   * @param followLinks
   *            Whether outside links should be followed by the browser.
   * @param useIFrame
   *            Whether links should be followed in an i-frame.
   * @param cause
   *            Causing exception.
   */
  public FixedRedirectPreProcessorException(PreProcessor process, Boolean followLinks, Boolean useIFrame, Throwable cause) {
    // Same as the other constructor, with the cause attached; the redirect target itself comes
    // only from writeRedirectURL in subclasses.
    super(process, followLinks, useIFrame, cause);
  }

  /**
   * Writes the URL for redirection to the writer and returns it.
   *
   * @param writer
   *            Writer to which URLs should be written to.
   * @return Writer to which the URL was written to.
   * @throws IOException
   *            If writing to the writer leads to IO exceptions.
   */
  abstract public Writer writeRedirectURL(Writer writer) throws IOException, StateException;

}
