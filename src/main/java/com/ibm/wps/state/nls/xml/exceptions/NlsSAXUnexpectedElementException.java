/*
 * Reports an unexpected element met while parsing XML with SAX, and takes all of its text from a
 * localized message catalog. Each text method leads to getTitle, which formats the code from
 * getMessageCode for a given locale, with the element name as its only argument. getMessage uses
 * the catalog's default locale, and toString puts the fixed class name in front of that message.
 * Stack-trace printing goes to the shared Messages helper for each output target.
 */
package com.ibm.wps.state.nls.xml.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.state.xml.exceptions.SAXUnexpectedElementException;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Exception reporting an unexpected element in the document the SAXParser is trying to parse. 
 */
public final class NlsSAXUnexpectedElementException extends SAXUnexpectedElementException 
{
  public NlsSAXUnexpectedElementException(String pElementName)
  {
    super(pElementName);
  }

  public String getTitle (Locale pLocale)
  {
    return Messages.getTitle (getMessageCode(), new Object[]{elementName}, pLocale);
  }

  /**
   * The description adds no detail of its own, so a caller that shows both title and description
   * sees the same text twice.
   */
  public String getDescription (Locale pLocale)
  {
    return getTitle(pLocale);
  }

  public ListModel<Locale> getLocales ()
  {
    return Messages.getLocales();
  }

  /**
   * Overriding getMessage means code that reads the standard exception message, toString included,
   * gets the localized title in the default locale.
   */
  public String getMessage ()
  {
    return getTitle (Messages.getDefaultLocale());
  }

  public String toString()
  {
    return "com.ibm.wps.state.nls.xml.exceptions.NlsSAXUnexpectedElementException: "+getMessage();
  }

  /**
   * All three overloads hand the work to Messages, so trace output is formatted there and not by
   * the default Throwable printing.
   */
  public void printStackTrace() {
    Messages.printStackTrace(this);
  }
  public void printStackTrace (PrintWriter pWriter) {
    Messages.printStackTrace(this, pWriter);
  }
  public void printStackTrace (PrintStream pStream) {
    Messages.printStackTrace(this, pStream);
  }

  public MessageCode getMessageCode() { return StateHandlingMessages.FWST_UNEXPECTED_ELEMENT_1; }

  private static final long serialVersionUID = 1L;
  public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
		  "(C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

}
