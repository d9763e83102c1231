/*
 * Gives the illegal-node exception localized text. Every text method ends in Messages.getTitle
 * with this class's message code and an empty argument array, so the title differs only by locale.
 * getMessage and toString use the default locale from Messages, and getDescription returns the
 * title unchanged. The three printStackTrace overloads hand the exception to Messages instead of
 * using Throwable's own printing.
 */
package com.ibm.wps.state.nls.accessors.collections.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.collections.exceptions.IllegalNodeException;
import com.ibm.wps.state.accessors.collections.exceptions.InvalidNodeException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsIllegalNodeException extends IllegalNodeException 
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. " + "2001, 2008 - " + "All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.";
  
    /**
     * Wraps an InvalidNodeException as the cause. Nothing from the cause goes into the message
     * text.
     */
    public NlsIllegalNodeException(InvalidNodeException cause)
  {super(cause);}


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

  /**
   * Prefixes the superclass's fully qualified name, not this class's, so the text reads as the
   * base exception type.
   */
  public String toString()
  {return "com.ibm.wps.state.accessors.collections.exceptions.IllegalNodeException:"+getMessage();}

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
    return StateHandlingMessages.FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0;
  }
}
