package com.ibm.wps.sso;

import java.util.Map;

import org.omg.SecurityLevel2.Credentials;

public abstract class AbstractPortalLoginModule implements javax.security.auth.spi.LoginModule
{
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
	"Schedule Contract with IBM Corp.";

  static Class abstractPortalLoginModuleClass;
  private static final com.ibm.wps.logging.Logger logger = com.ibm.wps.logging.LogManager.getLogManager().getLogger( abstractPortalLoginModuleClass == null ? (abstractPortalLoginModuleClass = com.ibm.wps.sso.AbstractPortalLoginModule.classForName("com.ibm.wps.sso.AbstractPortalLoginModule")) : abstractPortalLoginModuleClass);
  protected javax.security.auth.Subject subject = null;
  protected Map sharedState = null;
  protected Map options = null;
  protected javax.security.auth.callback.CallbackHandler callbackHandler = null;
  protected boolean loggedIn = false;
  protected final static String CORBA_CREDENTIAL_KEY = "__CORBA_Credential";
  protected final static String NO_CORBA_CREDENTIAL = "no_corba_cred";
  /**
   * <p>Indicates whether the LoginModule is being used in Encrypt mode.</p>
   */
  protected boolean encryptMode = false;

  /**
   * <p>Constructs a AbstractPortalLoginModule.</p>
   */
  public AbstractPortalLoginModule()
  {
  }

  /**
   * <p>Initializes the current <code>LoginModule</code> for authentication</p>
   * @param subject javax.security.auth.Subject - The <code>Subject</code> being authenticated
   * @param callbackHandler javax.security.auth.CallbackHandler - A <code>CallbackHandler</code> for communication with the end user.
   * @param sharedState Map  - Shared <code>LoginModule</code> state information
   * @param options Map  - <code>LoginModule</code> options
   */
  public void initialize(javax.security.auth.Subject subject, javax.security.auth.callback.CallbackHandler callbackHandler, Map sharedState, Map options)
  {
	 logger.entry( 112, "initialize" ); 
    this.subject = subject;
    this.callbackHandler = callbackHandler;
    this.sharedState = sharedState;
    this.options = options;
	logger.exit( 112, "initialize" );
  }
  public abstract boolean login() throws javax.security.auth.login.LoginException;

  public abstract boolean commit() throws javax.security.auth.login.LoginException;

  public abstract boolean abort() throws javax.security.auth.login.LoginException;

  public abstract boolean logout() throws javax.security.auth.login.LoginException;
  /**
   * Returns the CORBA credential cached in the shared state, or null if it cannot be read.
   */
  protected org.omg.SecurityLevel2.Credentials getCorbaCredential()
  {
	logger.entry( 112, "getCorbaCredential" );
	org.omg.SecurityLevel2.Credentials cred = null;
	try
	{
		cred = (Credentials) sharedState.get(CORBA_CREDENTIAL_KEY); 	
	} catch (RuntimeException e) 
	{
		e.printStackTrace(System.err);
		cred = null;
	}
    logger.exit( 112, "getCorbaCredential" );
	return cred;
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
