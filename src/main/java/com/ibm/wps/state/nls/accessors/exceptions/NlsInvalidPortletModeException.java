/*
 * Localizes the exception for a portlet mode name that a portlet accessor does not accept. The
 * constructors forward the mode name, the accessor and an optional cause to the superclass.
 * getTitle passes the inherited name and accessor as message arguments with this class's message
 * code. getMessage uses the default locale from Messages, getDescription and toString reuse the
 * title, and Messages prints the stack traces.
 */
package com.ibm.wps.state.nls.accessors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.accessors.exceptions.InvalidPortletModeException;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsInvalidPortletModeException extends InvalidPortletModeException 
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. " + "2001, 2008 - " + "All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.";
  
    public NlsInvalidPortletModeException(String name, PortletAccessor accessor) {
        super(name, accessor);
    }

    public NlsInvalidPortletModeException(String name, PortletAccessor accessor, Exception cause) {
        super(name, accessor, cause);
    }
    
  public String getTitle(Locale locale) {
    return Messages.getTitle(getMessageCode(),new Object[] {name, accessor},locale);
  }

  public String getDescription(Locale locale) {
    return getTitle(locale);
  }

  public ListModel getLocales() {
    return Messages.getLocales();
  }

  public String getMessage() {
    return getTitle(Messages.getDefaultLocale());
  }

  /**
   * Prefixes the accessors-layer superclass name, which sets this class apart from the
   * collections-layer exception with the same simple name.
   */
  public String toString()
  {return "com.ibm.portal.state.accessors.exceptions.InvalidPortletModeException:"+getMessage();}

  public void printStackTrace() {
    Messages.printStackTrace(this);
  }

  public void printStackTrace(PrintWriter pw) {
    Messages.printStackTrace(this, pw);
  }

  public void printStackTrace(PrintStream ps) {
    Messages.printStackTrace(this, ps);
  }

    public MessageCode getMessageCode() {
    return StateHandlingMessages.FWST_ACCESSORS_INVALID_PORTLET_MODE_2;
  }
}
