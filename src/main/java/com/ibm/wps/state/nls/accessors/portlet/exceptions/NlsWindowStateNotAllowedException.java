/*
 * Renders a refused window state as localized text. The constructor hands the portlet request and
 * state to the superclass and adds no fields, so getTitle reads them back from there. It gives
 * them to Messages, together with the fixed code from getMessageCode and the caller's locale.
 * getDescription, getMessage and toString all end in getTitle, with getMessage choosing Messages'
 * default locale, so changing the code or the argument array changes every text form at once. The
 * printStackTrace overloads hand this exception to Messages instead of using the Throwable output.
 */
package com.ibm.wps.state.nls.accessors.portlet.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.portlet.exceptions.WindowStateNotAllowedException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.portlet.PortletRequest;
import javax.portlet.WindowState;

public final class NlsWindowStateNotAllowedException extends WindowStateNotAllowedException
{
  public NlsWindowStateNotAllowedException(PortletRequest request, WindowState state)
  {
    super(request,state);
  }
  /**
   * Get a textual description of the exception in the given locale.
   */
  public String getTitle(Locale locale)
  {
    // Request comes first and state second, and the two entries match the trailing 2 in the code's
    // name, so adding or reordering arguments means updating both.
    return Messages.getTitle(getMessageCode(), new Object[]{request, getState()}, locale);
  }

  public MessageCode getMessageCode()
  {
    return StateHandlingMessages.FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2;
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
    return "com.ibm.wps.state.accessors.portlet.exceptions.WindowStateNotAllowedException:" + getMessage();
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
