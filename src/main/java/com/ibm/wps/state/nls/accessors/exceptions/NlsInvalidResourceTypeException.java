/*
 * Localizes the exception for a resource type that is not accepted, built from a
 * PortalResources.Type. getTitle converts the inherited iName to a string and passes it as the
 * single message argument. getMessage calls getTitle with Messages' default locale, and
 * getDescription and toString reuse the result. The printStackTrace overloads delegate to
 * Messages.
 */
package com.ibm.wps.state.nls.accessors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.accessors.exceptions.InvalidResourceTypeException;
import com.ibm.portal.state.accessors.url.PortalResources;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsInvalidResourceTypeException extends InvalidResourceTypeException 
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. " + "2001, 2008 - " + "All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.";
  
    public NlsInvalidResourceTypeException(PortalResources.Type type) {
        super(type);
    }
    
  public String getTitle(Locale locale) {
    // iName.toString() is called directly, so iName must be non-null whenever getTitle,
    // getMessage, getDescription or toString runs, or a NullPointerException results.
    return Messages.getTitle(getMessageCode(),new Object[] {iName.toString()},locale);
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

  public String toString()
  {return "com.ibm.portal.state.accessors.exceptions.InvalidResourceTypeException:"+getMessage();}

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
    return StateHandlingMessages.FWST_INVALID_RESOURCE_TYPE_1;
  }
}
