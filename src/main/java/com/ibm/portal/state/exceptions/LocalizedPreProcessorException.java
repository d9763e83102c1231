package com.ibm.portal.state.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.state.PreProcessor;

import java.util.Locale;

/**
 * Pre-processor exception with localized title and description.
 */
public class LocalizedPreProcessorException extends PreProcessorException {
  private static final String COPYRIGHT =
      "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
  /**
   * Serial version 6103; keep it fixed so serialized instances stay readable.
   */
  private final static long serialVersionUID = 6103;

  /**
   * Every Localized method delegates to this, so a null value makes each of them throw a
   * NullPointerException.
   */
  private final Localized localized;

  /**
   * Constructor. Initializes with the PreProcessor instance which threw this
   *     exception and the localized information to be reported.
   *
   * @param localized
   *            Localized title and description of the exception.
   * @param p
   *            PreProcessor which raised the exception.
   */
  public LocalizedPreProcessorException(Localized localized, PreProcessor p) {
    // No cause is recorded on this path.
    super(p);
    this.localized = localized;
  }

  /**
   * Constructor. Instantiates a new instance of a
   * <code>LocalizedPreProcessorException</code>.
   *
   * @param localized
   *            Localized title and description of the exception.
   * @param p
   *            PreProcessor which raised the exception.
   * @param cause
   *            Causing exception (may be <code>null</code>).
   */
  public LocalizedPreProcessorException(Localized localized, PreProcessor p, Throwable cause) {
    // The cause may be null.
    super(p, cause);
    this.localized = localized;
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.Localized#getDescription(java.util.Locale)
   */
  @Override
  public String getDescription(Locale locale)
  {
    // Delegates to the wrapped Localized for the given locale.
    return localized.getDescription(locale);
  }


  /* (non-Javadoc)
   * @see com.ibm.portal.Localized#getLocales()
   */
  @Override
  public ListModel<Locale> getLocales()
  {
    // Reports exactly the locales of the wrapped Localized.
    return localized.getLocales();
  }


  /* (non-Javadoc)
   * @see com.ibm.portal.Localized#getTitle(java.util.Locale)
   */
  @Override
  public String getTitle(Locale locale)
  {
    // Delegates to the wrapped Localized for the given locale.
    return localized.getTitle(locale);
  }

}
