/*
 * Gives localized text for an illegal start node in a delta, quoting the mappings, the node id and
 * the document model. The constructor forwards those three values to the superclass and adds no
 * state. getTitle reads them back and, with the code from getMessageCode, asks Messages for the
 * text in a locale. getDescription, getMessage with Messages' default locale, and toString all
 * derive from getTitle, so they never disagree.
 */
package com.ibm.wps.state.nls.dom.delta.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.dom.delta.exceptions.DeltaIllegalStartNodeException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.Map;

public final class NlsDeltaIllegalStartNodeException extends DeltaIllegalStartNodeException
{
  /**
   * Constructor for an NlsDeltaIllegalStartNodeException.

   */
  public NlsDeltaIllegalStartNodeException(Map mappings, Integer id, DocumentModel model)
  {
    super(mappings, id, model);
  }
  /**
   * The argument order mappings, id, model is the order the message receives, and its three
   * entries match the 3 in the code's name. The whole map is passed, not just the entry for id.
   */
  public String getTitle(Locale locale)
  {
    return Messages.getTitle(getMessageCode(), new Object[]{mappings, id, model}, locale);
  }

  public MessageCode getMessageCode()
  {
    return StateHandlingMessages.FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3;  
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
    return "com.ibm.wps.state.dom.delta.exceptions.DeltaIllegalStartNodeException:" + getMessage();
  }
  public void printStackTrace()
  {
    // Overrides Throwable's printing so traces go through Messages; the PrintWriter and
    // PrintStream forms below do the same.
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
