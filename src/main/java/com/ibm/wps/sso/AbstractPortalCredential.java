package com.ibm.wps.sso;

public abstract class AbstractPortalCredential
{
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
	"Schedule Contract with IBM Corp.";

	static Class abstractPortalCredentialClass;
  private static final com.ibm.wps.logging.Logger logger = com.ibm.wps.logging.LogManager.getLogManager().getLogger( abstractPortalCredentialClass == null ? (abstractPortalCredentialClass = com.ibm.wps.sso.AbstractPortalCredential.classForName("com.ibm.wps.sso.AbstractPortalCredential")) : abstractPortalCredentialClass);

  /**
   * <p>Creates a new instance of a AbstractPortalCredential</p>
   */
  public AbstractPortalCredential()
  {
  }

        static Class classForName(String className)
        {
                try
                {
                        return Class.forName(className);
                }
                catch (java.lang.ClassNotFoundException e)
                {
                        throw new NoClassDefFoundError (e.getMessage());
                }
        }
}
