/*
 * Localizes the exception raised when an object ID mapping fails for a collection node. The
 * constructor passes the node, document model, loader and string-representation cause to the
 * superclass, and getTitle later reads the inherited node, model and loader fields into the
 * message arguments. getMessage fixes the locale to Messages' default, and toString and
 * getDescription both reuse that title, so one message code drives all text. Each printStackTrace
 * form goes to Messages.
 */
package com.ibm.wps.state.nls.accessors.collections.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.collections.CollectionLoader;
import com.ibm.wps.state.accessors.collections.exceptions.InvalidObjectIDMappingException;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsInvalidObjectIDMappingException extends InvalidObjectIDMappingException 
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. " + "2001, 2008 - " + "All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.";
  
    /**
     * The cause is kept only as the exception cause. It is not one of the message arguments.
     */
    public NlsInvalidObjectIDMappingException(Node node, DocumentModel model, CollectionLoader loader, InvalidStringRepresentationException cause)
  {super(node, model, loader, cause);}


  public String getTitle(Locale locale) {
    // Node, model and loader reach Messages.getTitle in this order, and changing the order changes
    // which value the message text receives at each position.
    return Messages.getTitle(getMessageCode(),new Object[] {node, model, loader},locale);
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
  {return "com.ibm.wps.state.accessors.collections.exceptions.InvalidObjectIDMappingException:"+getMessage();}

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
    return StateHandlingMessages.FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3;
  }
}
