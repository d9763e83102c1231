/*
 * Turns an illegal verb code met in a delta into localized text that quotes the numeric verb and
 * the document model. The constructor forwards the int and the model to the superclass. getTitle
 * boxes the inherited verb value and hands it, the model and the fixed message code to Messages.
 * getDescription, getMessage with Messages' default locale, and toString are built on getTitle,
 * and all stack trace printing is delegated to Messages.
 */
package com.ibm.wps.state.nls.dom.delta.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.dom.delta.exceptions.DeltaIllegalVerbException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsDeltaIllegalVerbException extends DeltaIllegalVerbException
{
  /**
   * Constructor for an NlsDeltaIllegalVerbException.

   */
  public NlsDeltaIllegalVerbException(int i, DocumentModel model)
  {
    super(i,model);
  }
    /**
   * Get a textual description of the exception in the given locale.
   */
  public String getTitle(Locale locale)
  {
    // new Integer boxes the int verb for the Object array, and the two entries, verb then model,
    // match the 2 in the code's name. A verb of 7, for example, goes in as Integer 7, and how it
    // is formatted is left to Messages.
    return Messages.getTitle(getMessageCode(), new Object[]{new Integer(verb), model}, locale);
  }

  public MessageCode getMessageCode()
  {
    return StateHandlingMessages.FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2;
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
    return "com.ibm.wps.state.dom.delta.exceptions.DeltaIllegalVerbException:" + getMessage();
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
