/*
 * Explains, in a chosen locale, why a configured class was rejected, quoting the key, the class
 * name and the properties it came from. The constructor forwards all four values, including the
 * ClassNotFoundException cause, to the superclass, and getTitle reads three of them back to fill
 * the message. Every text form passes through getTitle: getDescription, getMessage with Messages'
 * default locale, and toString. The message code from getMessageCode is therefore the single
 * source of wording.
 */
package com.ibm.wps.state.nls.config.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.config.exceptions.InvalidClassException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.Properties;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsInvalidClassException extends InvalidClassException
{
  /**
   * Constructor for an NlsInvalidClassException.
   */
  public NlsInvalidClassException(String key, String className, Properties props, ClassNotFoundException cmnfe)
  {
    super(key, className, props, cmnfe);
  }
  /**
   * Get a textual description of the exception in the given locale.
   */
  public String getTitle(Locale locale)
  {
    // Key, class name and props fill the message in that order, and the three entries match the 3
    // in the code's name. The cause is left out of the text.
    return Messages.getTitle(getMessageCode(), new Object[]{key, className, props}, locale);
  }

  public MessageCode getMessageCode()
  {
    return StateHandlingMessages.FWST_CONFIG_INVALID_CLASS_3;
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
    // Uses the base exception's name as the prefix, so log lines show the base type name rather
    // than this subclass's.
    return "com.ibm.wps.state.config.exceptions.InvalidClassException:" + getMessage();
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
