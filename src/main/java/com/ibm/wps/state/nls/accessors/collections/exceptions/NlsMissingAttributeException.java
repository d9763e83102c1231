/*
 * Localizes the exception for a collection node that lacks a required attribute. The constructor
 * hands the attribute name, node, document model and loader to the superclass, and getTitle reads
 * the inherited fields back as four message arguments for Messages.getTitle. getMessage uses the
 * default locale from Messages, toString and getDescription reuse that text, and Messages prints
 * the stack traces.
 */
package com.ibm.wps.state.nls.accessors.collections.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.collections.CollectionLoader;
import com.ibm.wps.state.accessors.collections.exceptions.MissingAttributeException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsMissingAttributeException extends MissingAttributeException 
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. " + "2001, 2008 - " + "All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.";
  
    public NlsMissingAttributeException(String name, Node node, DocumentModel model, CollectionLoader loader)
  {super(name, node, model, loader);}


  public String getTitle(Locale locale) {
    // The attribute name comes first, ahead of node, model and loader. Message text built for
    // another order would show the wrong value in each position.
    return Messages.getTitle(getMessageCode(),new Object[] {name, node, model, loader},locale);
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
  {return "com.ibm.wps.state.accessors.collections.exceptions.MissingAttributeException:"+getMessage();}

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
    return StateHandlingMessages.FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4;
  }
}
