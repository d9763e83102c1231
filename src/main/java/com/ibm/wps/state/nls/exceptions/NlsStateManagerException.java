/*
 * Localized exception for state manager failures, optionally wrapping a root exception. Its text
 * is read from a message catalog by a fixed code with no inserts. getDescription, getMessage and
 * toString all reuse getTitle, with getMessage using the catalog's default locale. The
 * printStackTrace overloads pass the exception to the Messages helper so that traces show that
 * text.
 */
package com.ibm.wps.state.nls.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsStateManagerException extends StateManagerException
{

  private final static String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

  public NlsStateManagerException(final Exception rootException)
  {
    super(rootException);
  }

  /**
   * With no root exception the cause stays unset, but the message text is the same either way
   * because it never includes the cause.
   */
  public NlsStateManagerException()
  {
    super();
  }

  /**************************************************************************
   * Localization methods
   **************************************************************************/

  public String getTitle(final Locale locale)
  {
    // An empty insert array is passed, so this message takes no arguments, unlike the sibling
    // exceptions.
    return Messages.getTitle(getMessageCode(), new Object[]
    {
    }, locale);
  }

  public String getDescription(final Locale locale)
  {
    return getTitle(locale);
  }

  public ListModel getLocales()
  {
    return Messages.getLocales();
  }

  public String getMessage()
  {
    return getTitle(Messages.getDefaultLocale());
  }

  public String toString()
  {
    return "com.ibm.portal.state.exceptions.StateManagerException:" + getMessage();
  }

  public void printStackTrace()
  {
    Messages.printStackTrace(this);
  }

  public void printStackTrace(final PrintWriter writer)
  {
    Messages.printStackTrace(this, writer);
  }

  public void printStackTrace(final PrintStream stream)
  {
    Messages.printStackTrace(this, stream);
  }

  public MessageCode getMessageCode()
  {
    return StateHandlingMessages.FWST_STATE_MANAGER_0;
  }

}
