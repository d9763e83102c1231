/*
 * Adds localized text to the invalid-object exception by routing every message method through
 * Messages with a fixed message code and an empty argument array. getTitle is the single source of
 * text: getDescription returns it, getMessage calls it with Messages' default locale, and toString
 * appends getMessage to the superclass name. All three stack-trace overloads are delegated to
 * Messages.
 */
package com.ibm.wps.state.nls.accessors.collections.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.collections.exceptions.InvalidObjectException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Declares no constructor, so only the implicit no-argument one exists, and an instance carries no
 * values for the message.
 */
public final class NlsInvalidObjectException extends InvalidObjectException 
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. " + "2001, 2008 - " + "All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.";
  
    public String getTitle(Locale locale) {
    return Messages.getTitle(getMessageCode(),new Object[] {},locale);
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
  {return "com.ibm.wps.state.accessors.collections.exceptions.InvalidObjectException:"+getMessage();}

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
    return StateHandlingMessages.FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0;
  }
}
