package com.ibm.wps.engine;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.GeneralMessages;

import javax.servlet.ServletException;

/**
 *
 * An encapsulation class for ServletExceptions thrown in the engine routines.
 * The wrapped exception is available through the getServletException method.
 *
 */

public class WpsServletException extends WpsException
{
  private static final String COPYRIGHT =
  "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
  "(C) Copyright Examplesoft Corp. 2001, 2008 - All Rights reserved. " +
  "US Government Users Restricted Rights - " +
  "Use, duplication or disclosure restricted " +
  "by GSA ADP Schedule Contract with Examplesoft Corp.";

  /**
   * The wrapped exception is reachable only through this getter. It is not passed to super.
   */
  private final ServletException iServletException;

  /**
   * Constructor that takes a servlet exception and encloses it.
   * @param pServletException the ServletException we're wrapping
   */
  public WpsServletException(ServletException pServletException)
  {
    // Every instance carries the same generic message key, whatever the wrapped exception says.
    super(GeneralMessages.EXCEPTION_0);
    iServletException = pServletException;
  }


  /**
   * Fetch the encapsulated ServletException
   * @return Returns the servlet exception
   */
  public ServletException getServletException()
  {
    return iServletException;
  }
}
