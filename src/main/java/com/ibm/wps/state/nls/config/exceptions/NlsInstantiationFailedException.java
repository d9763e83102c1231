/*
 * Supplies localized text for a failed instantiation, using one fixed message code with no
 * arguments. The causing exception goes straight to the superclass constructor, and this class
 * keeps no state of its own. getTitle builds the text through Messages for a given locale, and
 * getDescription returns the same. getMessage uses Messages' default locale, and toString wraps
 * getMessage with the base class name, so all forms agree.
 */
package com.ibm.wps.state.nls.config.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.config.exceptions.InstantiationFailedException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsInstantiationFailedException extends InstantiationFailedException
{
  public NlsInstantiationFailedException(Exception e)
  {
    super(e);
  }
  /**
   * Get a textual description of the exception in the given locale.
   */
  public String getTitle(Locale locale)
  {
    // No arguments are passed, in line with the 0 suffix of the code, so the title carries no
    // value from the cause or the failed class.
    return Messages.getTitle(getMessageCode(), new Object[]{}, locale);
  }

  public MessageCode getMessageCode()
  {
    return StateHandlingMessages.FWST_CONFIG_INSTANTIATION_FAILED_0;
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
    return "com.ibm.wps.state.config.exceptions.InstantiationFailedException:" + getMessage();
  }
  /**
   * All three overloads bypass Throwable's own trace printing and give this exception to Messages,
   * so the trace format is set there.
   */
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
