/*
 * Fetches the request's existing HTTP session without creating one, logging failures and returning
 * null.
 */
package com.ibm.wps.util;

import com.ibm.wps.logging.ExceptionLogger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SessionUtil
{
  protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public static final HttpSession getSession(HttpServletRequest aRequest)
  {
    try
    {
      // With false, a request lacking a session yields null, not a new session.
      return aRequest.getSession(false);
    } catch (Throwable aThrowable) {
      ExceptionLogger.logThrowable(aThrowable);

      // Null thus means either no session or a failed lookup.
      return null;
    }
  }
}
