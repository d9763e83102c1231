/*
 * Carries an InvalidStringRepresentationException through code that allows only unchecked
 * exceptions and presents it unchanged: the localized title, description, locales and message all
 * come from the wrapped exception, which is also set as the cause.
 */
package com.ibm.wps.state.utils.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;

import java.util.Locale;

public class RuntimeInvalidStringRepresentationException extends IllegalStateException implements Localized {
  private static final String COPYRIGHT_NOTICE =
	"Licensed Materials - Property of Examplesoft, "
		+ "5724-E76, 5655-R17, and 5655-M44,"
		+ " (C) Copyright Examplesoft Inc. 2001, 2008 - "
		+ "All Rights reserved. US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule"
		+ " Contract with Examplesoft Inc.";
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(RuntimeInvalidStringRepresentationException.class);

  protected final InvalidStringRepresentationException parent;
  /**
   * parent must not be null, since every accessor below dereferences it.
   */
  public RuntimeInvalidStringRepresentationException(InvalidStringRepresentationException parent) {
    this.parent = parent;
    initCause(parent);
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.Localized#getTitle(java.util.Locale)
   */
  @Override
  public String getTitle(Locale locale) {
    return parent.getTitle(locale);
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.Localized#getDescription(java.util.Locale)
   */
  @Override
  public String getDescription(Locale locale) {
    return parent.getDescription(locale);
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.Localized#getLocales()
   */
  @Override
  public ListModel getLocales() {
    return parent.getLocales();
  }

  @Override
  public String getMessage() {
    // Without this override the message would be null, because the no-argument superclass
    // constructor sets none; logs and stack traces now show the wrapped exception's text instead.
    return parent.getMessage();
  }
}
