/*
 * Ties a ReloadableBucket to request processing: at the start of each HTTP request the listener
 * asks its bucket to check whether it needs reloading, and it does nothing at the end of the
 * request.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.events.RequestEventListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.HttpServletRequest;

public class PerRequestReloadableBucketChecker implements RequestEventListener
{

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * The bucket is stored as given; a null bucket is not rejected here and would fail at the first
   * beginRequest.
   */
  public PerRequestReloadableBucketChecker(final ReloadableBucket aRelBuck)
  {

    relBuck = aRelBuck;
  }

  public void beginRequest(final HttpServletRequest request)
  {
    // The trace is written before the check, so it names the bucket even if reloadCheck throws.
    if (logger.isLogging(112))
    {
      logger.text(112, "beginRequest", "check reload for: " + relBuck);
    }
    relBuck.reloadCheck();
  }

  public void endRequest(final HttpServletRequest request)
  {

  }

  private ReloadableBucket relBuck;

  /**
   * The Class object is looked up once and kept in checkerClass; classForName turns a missing
   * class into a NoClassDefFoundError while this class initializes.
   */
  private static Logger logger = LogManager.getLogManager().getLogger(
                                     PerRequestReloadableBucketChecker.checkerClass == null
                                         ? (PerRequestReloadableBucketChecker.checkerClass = classForName("com.ibm.wps.services.registry.PerRequestReloadableBucketChecker"))
                                         : PerRequestReloadableBucketChecker.checkerClass);
  static Class checkerClass;

  static Class classForName(final String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (final ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
