/*
 * Reports an unexpected element met while parsing XML with SAX, described by an attribute name and
 * value, and takes its text from a localized message catalog. getTitle formats the code from
 * getMessageCode with two arguments, the attribute name first and the value second, so the catalog
 * entry must expect them in that order. getDescription and getMessage reuse getTitle, getMessage
 * in the default locale, and toString puts the fixed class name in front. Stack traces print
 * through the Messages helper for every output target.
 */
package com.ibm.wps.state.nls.xml.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.state.xml.exceptions.SAXUnexpectedElementWithAttributeException;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Exception reporting an unexpected element with an attribute in the document the SAXParser is trying to parse. 
 */
public final class NlsSAXUnexpectedElementWithAttributeException extends SAXUnexpectedElementWithAttributeException 
{
  /**
   * Only the attribute pair is taken and no element name is given, so messages name the element
   * solely through that pair.
   */
  public NlsSAXUnexpectedElementWithAttributeException(String pAttributeName, String pAttributeValue)
  {
    super(pAttributeName, pAttributeValue);
  }

  /**
   * The fields come from the superclass, and their order sets the placeholders: name "id" and
   * value "x" fill the first and second slots.
   */
  public String getTitle (Locale pLocale)
  {
    return Messages.getTitle (getMessageCode(), new Object[]{attributeName, attributeValue}, pLocale);
  }

  public String getDescription (Locale pLocale)
  {
    return getTitle(pLocale);
  }

  public ListModel<Locale> getLocales ()
  {
    return Messages.getLocales();
  }

  public String getMessage ()
  {
    return getTitle (Messages.getDefaultLocale());
  }

  public String toString()
  {
    return "com.ibm.wps.state.nls.xml.exceptions.NlsSAXUnexpectedElementWithAttributeException: "+getMessage();
  }

  public void printStackTrace() {
    Messages.printStackTrace(this);
  }
  public void printStackTrace (PrintWriter pWriter) {
    Messages.printStackTrace(this, pWriter);
  }
  public void printStackTrace (PrintStream pStream) {
    Messages.printStackTrace(this, pStream);
  }

  /**
   * Fixed for this class; every localized text the exception produces is looked up under this
   * code.
   */
  public MessageCode getMessageCode() { return StateHandlingMessages.FWST_UNEXPECTED_ELEMENT_WITH_ATTRIBUTE_2; }

  private static final long serialVersionUID = 1L;
  public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
		  "(C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

}
