/*
 * Localizes the failure to obtain a resource URL accessor for a servlet request. Three
 * constructors cover a request alone, a request with a cause, and a cause alone, and each forwards
 * to the matching superclass constructor. getTitle passes the inherited request field as the
 * single message argument. getMessage, getDescription and toString all build on that title, using
 * Messages' default locale where no locale is given.
 */
package com.ibm.wps.state.nls.accessors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.accessors.exceptions.CannotRetrieveResourceUrlAccessorException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class NlsCannotRetrieveResourceUrlAccessorException extends CannotRetrieveResourceUrlAccessorException 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. "
            + "2001, 2008 - "
            + "All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with IBM Corp.";

    public NlsCannotRetrieveResourceUrlAccessorException(HttpServletRequest request) {
        super(request);
    }
    
    public NlsCannotRetrieveResourceUrlAccessorException(HttpServletRequest request, Exception cause) {
        super(request, cause);
    }

    /**
     * No request is passed on this path, so getTitle passes into the message whatever request
     * value the superclass keeps here.
     */
    public NlsCannotRetrieveResourceUrlAccessorException(Exception cause) {
        super(cause);
    }
    
  public String getTitle(Locale locale) {
    // The request object itself is the message argument, not a string taken from it, so its text
    // in the message depends on how Messages formats it.
    return Messages.getTitle(getMessageCode(),new Object[] { request },locale);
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
  {return "com.ibm.portal.state.accessors.exceptions.CannotRetrieveResourceUrlAccessorException:"+getMessage();}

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
    return StateHandlingMessages.FWST_ICON_NOT_FOUND_1;
  }
}
