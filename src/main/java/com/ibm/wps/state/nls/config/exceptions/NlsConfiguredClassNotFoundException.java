/*
 * Gives a configured-class-not-found failure a localized title built from a fixed message code
 * alone. The constructor only forwards the causing exception to the superclass. getTitle, which
 * getDescription, getMessage and toString also reach, asks Messages for the text of that code in a
 * locale. getMessage picks Messages' default locale, so the standard Throwable message is already
 * translated. All three printStackTrace overloads go through Messages rather than the Throwable
 * default.
 */
package com.ibm.wps.state.nls.config.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.config.exceptions.ConfiguredClassNotFoundException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsConfiguredClassNotFoundException extends ConfiguredClassNotFoundException
{
  public NlsConfiguredClassNotFoundException(Exception cnfe)
  {
    super(cnfe);
  }
  /**
   * Get a textual description of the exception in the given locale.
   */
  public String getTitle(Locale locale)
  {
    // The empty array matches the 0 in the code's name, and the exception given to the constructor
    // is not among the arguments, so it never shows in the title.
    return Messages.getTitle(getMessageCode(), new Object[]{}, locale);
  }

  public MessageCode getMessageCode()
  {
    return StateHandlingMessages.FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0;
  }  
  /**
   * Get a description of the exception in the given locale; same as the title.
   */
  public String getDescription(Locale locale)
  {
    return getTitle(locale);
  }
  /**
   * Get a list of locales for which the title and description is available.
   */
  public ListModel getLocales()
  {
    return Messages.getLocales();
  }
  public java.lang.String getMessage()
  {
    return getTitle(Messages.getDefaultLocale());
  }	
  public java.lang.String toString()
  {
    // Yields the base exception's qualified name, then a colon with no space, then the
    // default-locale title.
    return "com.ibm.wps.state.config.exceptions.ConfiguredClassNotFoundException:" + getMessage();
  }
  public void printStackTrace()
  {
    Messages.printStackTrace(this);
  }
  public void printStackTrace(PrintWriter writer)
  {
    Messages.printStackTrace(this, writer);
  }
  public void printStackTrace(PrintStream stream)
  {
    Messages.printStackTrace(this, stream);
  }
	
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
                                            + "5724-E76, 5655-R17, and 5655-M44, " 
                                            + "(C) Copyright IBM Corp. 2001, 2008 - " 
                                            + "All Rights reserved. "
                                            + "US Government Users Restricted Rights - "
                                            + "Use, duplication or disclosure restricted by "
                                            + "GSA ADP Schedule Contract with IBM Corp.";  
}
