/*
 * Localizes the icon-not-found exception for a named icon in a given resource state. Both
 * constructors forward the name, the state and an optional cause to the superclass. getTitle uses
 * only the inherited name as the message argument, so the state does not appear in the text.
 * getMessage resolves the title in Messages' default locale, toString and getDescription reuse it,
 * and stack traces go through Messages.
 */
package com.ibm.wps.state.nls.accessors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.accessors.exceptions.IconNotFoundException;
import com.ibm.portal.state.accessors.url.PortalResources;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsIconNotFoundException extends IconNotFoundException 
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. " + "2001, 2008 - " + "All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.";
  
    public NlsIconNotFoundException(String name, PortalResources.State state, Exception cause) {
        super(name, state, cause);
    }

    /**
     * Differs from the other constructor only in having no cause. The message text is the same
     * either way because only name feeds it.
     */
    public NlsIconNotFoundException(String name, PortalResources.State state) {
        super(name, state);
    }
    
  public String getTitle(Locale locale) {
    return Messages.getTitle(getMessageCode(),new Object[] {name},locale);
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
  {return "com.ibm.portal.state.accessors.exceptions.IconNotFoundException:"+getMessage();}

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
