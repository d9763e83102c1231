package com.ibm.wps.sso;

public abstract class AbstractPortalCallback implements javax.security.auth.callback.Callback
{
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
	"Schedule Contract with IBM Corp.";

	static Class abstractPortalCallbackClass;
  private static final com.ibm.wps.logging.Logger logger = com.ibm.wps.logging.LogManager.getLogManager().getLogger( abstractPortalCallbackClass == null ? (abstractPortalCallbackClass = com.ibm.wps.sso.AbstractPortalCallback.classForName("com.ibm.wps.sso.AbstractPortalCallback")) : abstractPortalCallbackClass);

  /**
   * <p>Constructs a AbstractPortalCallback</p>
   */
  public AbstractPortalCallback()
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
