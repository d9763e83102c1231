/*
 * Serves as the base type for the package's credentials; SSMCredential extends it to carry SSM
 * values in a Subject's private credentials. It adds no state or behaviour beyond a logger.
 */
package com.ibm.wps.sso;

public abstract class AbstractPortalCredential
{
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
	"Schedule Contract with IBM Corp.";

  private static final com.ibm.wps.logging.Logger logger = com.ibm.wps.logging.LogManager.getLogManager().getLogger( AbstractPortalCredential.class);

  /**
   * <p>Creates a new instance of a AbstractPortalCredential</p>
   */
  public AbstractPortalCredential()
  {
  }
}
