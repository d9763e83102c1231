/*
 * Localizes the collections-layer portlet-mode exception, which is built from a collection node,
 * its document model, the loader and the failed string-representation conversion. All text comes
 * from getTitle, which hands the message code and the inherited node, model and loader to
 * Messages.getTitle. getMessage asks for the default locale, getDescription repeats the title, and
 * toString prefixes the superclass name. The printStackTrace overloads are delegated to Messages,
 * so the output format is decided there.
 */
package com.ibm.wps.state.nls.accessors.collections.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.collections.CollectionLoader;
import com.ibm.wps.state.accessors.collections.exceptions.InvalidPortletModeException;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsInvalidPortletModeException extends InvalidPortletModeException 
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. " + "2001, 2008 - " + "All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.";
  
    public NlsInvalidPortletModeException(Node node, DocumentModel model, CollectionLoader loader, InvalidStringRepresentationException cause)
  {super(node, model, loader, cause);}


  public String getTitle(Locale locale) {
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

  /**
   * Uses the collections superclass name, which differs from the accessors-layer class with the
   * same simple name, so the prefix tells the two apart in the text.
   */
  public String toString()
  {return "com.ibm.wps.state.accessors.collections.exceptions.InvalidPortletModeException:"+getMessage();}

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
    return StateHandlingMessages.FWST_ACCESSORS_COLLECTIONS_INVALID_PORTLET_MODE_MAPPING_3;
  }
}
