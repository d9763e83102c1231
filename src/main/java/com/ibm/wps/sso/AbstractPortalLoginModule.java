package com.ibm.wps.sso;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.spi.LoginModule;

import org.omg.SecurityLevel2.Credentials;

/**
 * This is an helper class that SingleSignOnModule implementations should extend
 * for support purposes.  It simply implements a LoginModule and adds a bit of
 * functionality that can be used by the implementing classes in their respective
 * login methods.
 */
public abstract class AbstractPortalLoginModule implements LoginModule
{

	private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	private final static Logger logger = LogManager.getLogManager().getLogger(AbstractPortalLoginModule.class);

	/**
	 * This should be the subject that the login module gets initialized with.
	 */
	protected Subject subject = null;

	/**
	 * This should be the shared state between this module and the other
	 * declared LoginModules.
	 */
	protected Map sharedState = null;
	
	/**
	 * This should be the options that the login module gets initialized with.
	 */
	protected Map options = null;
	
	/**
	 * This should be the callback handler that this login module gets 
	 * initialized with.
	 */
	protected CallbackHandler callbackHandler = null;

	/**
	 * If login() returns true then this value should be true, otherwise, false.
	 */
	protected boolean loggedIn = false;
	
	protected static final String CORBA_CREDENTIAL_KEY = "__CORBA_Credential";
	protected static final String NO_CORBA_CREDENTIAL = "no_corba_cred";
	
	protected boolean encryptMode = false;
	
	/**
	 * Initializes this <code>LoginModule</code>.
	 *
	 * <p>
	 * This method is called by the <code>LoginContext</code>
	 * after this <code>LoginModule</code> has been instantiated.
	 *
	 * @param subject the <code>Subject</code> to be authenticated. <p>
	 *
	 * @param callbackHandler a <code>CallbackHandler</code> for communicating
	 * 			with the end user (prompting for usernames and
	 *			passwords, for example). <p>
	 *
	 * @param sharedState shared <code>LoginModule</code> state. <p>
	 *
	 * @param options options specified in the login
	 *			<code>Configuration</code> for this particular
	 *			<code>LoginModule</code>.
	 */
	public void initialize(Subject subject, CallbackHandler callbackHandler, Map sharedState, Map options)
	{
		logger.entry(112, "initialize");
		this.subject = subject;
		this.callbackHandler = callbackHandler;
		this.sharedState = sharedState;
		this.options = options;
		logger.exit(112, "initialize");
	}
	
    protected Credentials getCorbaCredential()
    {
        logger.entry(112, "getCorbaCredential");
        Credentials corbaCred = null;
        try
        {
            corbaCred = (Credentials)sharedState.get(CORBA_CREDENTIAL_KEY);
        }
        catch (RuntimeException e)
        {
            e.printStackTrace(System.err);
        }
        logger.exit(112, "getCorbaCredential");
        return corbaCred;
    }
	
}
