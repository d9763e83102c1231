/*
 * Refreshes single sign-on tokens before each validation. doPreValidate runs the inherited
 * pre-validation hook, then, for a logged-in user, adds tokens taken from the request to that
 * user's JAAS subject. Because this happens in the pre-hook, it precedes the area check and the
 * inherited credential check in doPostValidate.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.sso.SSMLoginModule;

import javax.security.auth.Subject;

/**
 * SessionValidatorSSM is the same as SessionValidatorAuth, and re-sets the SSM tokens
 * in the JAAS Subject before each request is validated.
 */
public class SessionValidatorSSM extends SessionValidatorAuth
{
	
	protected void doPreValidate(RunData aRunData) throws WpsException
	{
	    boolean trace = logger.isLogging(110);
	    if (trace)
	        logger.entry(110, "doPreValidate", aRunData);
	    
	    // The parent hook runs first, so anything it adds happens before the tokens are set.
	    super.doPreValidate(aRunData);
    
		User puser = aRunData.getUser();
        // Anonymous requests get no tokens.
        if (puser != null)
        {
               if (trace)
                   logger.text(110, "doPreValidate", "getting subject...");
               Subject subject = puser.getSubject();
               // re-set the tokens
               if (trace)
                   logger.text(110, "doPreValidate", "re-set the SSM tokens in the subject.");
               SSMLoginModule.addTokensToSubject(aRunData.getRequest(), subject);
        }

	    if (trace)
	        logger.exit(110, "doPreValidate");
	}

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor Ltd., 5724-E76 and 5724-E77, (C) Copyright Example Vendor Ltd. 2001, 2003" +
			" - All Rights reserved. US Government Users Restricted Rights -" +
			" Use, duplication or disclosure restricted by GSA ADP Schedule" +
			" Contract with Example Vendor Ltd.";

	/**
	 * Unlike the sibling classes, the logger is keyed by the class literal directly.
	 */
	private static final Logger logger = 
		LogManager.getLogManager ().getLogger (SessionValidatorSSM.class);

}
