/*
 * Serves as the base type for the package's JAAS callbacks, such as SSMCallback, which
 * PortalCallbackHandler fills after instanceof checks. It adds no state or behaviour beyond a
 * logger.
 */
package com.ibm.wps.sso;

public abstract class AbstractPortalCallback implements javax.security.auth.callback.Callback
{
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
	"Schedule Contract with IBM Corp.";

  private static final com.ibm.wps.logging.Logger logger = com.ibm.wps.logging.LogManager.getLogManager().getLogger( AbstractPortalCallback.class);

  /**
   * <p>Constructs a AbstractPortalCallback</p>
   */
  public AbstractPortalCallback()
  {
  }
}
