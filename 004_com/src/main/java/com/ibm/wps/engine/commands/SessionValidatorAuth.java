/*
 * Adds a credential check to session validation. After the inherited execute has handled protected
 * and open areas, doPostValidate examines the current user's JAAS subject. When that subject holds
 * neither public nor private credentials, it asks the authentication service for a portal login
 * under the Portal_SubjectRebuild name, passing the request, the WebSphere caller subject and the
 * empty subject. Failures are logged and switch the screen to Error.
 */
package com.ibm.wps.engine.commands;

import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authentication.Authentication;

import java.util.Iterator;

import javax.security.auth.Subject;

/**
 * SessionValidatorAuth is the same as SessionValidator, but checks whether the
 * JAAS subject lost its credentials. If they are lost, it tries to re-build the
 * subject through a portal login.
 * See also SessionValidatorSSM command, which re-sets the SSM tokens on the
 * JAAS subject.
 */
public class SessionValidatorAuth extends SessionValidator
{
	
	protected void doPostValidate(RunData aRunData)
	{
	        boolean trace = logger.isLogging(110);
	        if (trace)
	            logger.entry(110, "doPostValidate", aRunData);

	        // An anonymous request skips the check; the inherited execute may already have cleared
	        // the user on its open-area redirect-loop path.
	        if (aRunData.getUser() != null) // user present...
	        {
	                try
	                {
		                   if (trace)
	                       logger.exit(110, "doPostValidate", "check whether JAAS subject lost data...");
		                   User puser = aRunData.getUser();
		                   Subject subject = puser.getSubject();
		                   
		                   // A subject with only public or only private credentials counts as
		                   // intact; both sets must be empty to trigger a rebuild. A null subject
		                   // throws here and is handled by the catch below.
		                   Iterator itPublic = subject.getPublicCredentials().iterator();
		                   Iterator itPrivate = subject.getPrivateCredentials().iterator();
		                   
		                   if (!itPublic.hasNext() && !itPrivate.hasNext())
		                   { // no credentials in subject...
		                       if (trace)
		                           logger.exit(110, "doPostValidate", "subject seems to have lost credentials. Rebuilding...");
		                           // rebuild the subject
		                           subject = Authentication.getService().doPortalLogin(
		                                           "Portal_SubjectRebuild", 
		                                           aRunData.getRequest(), 
		                                           WSSubject.getCallerSubject(),
		                                           subject,
		                                           null);    
		                           if (trace)
		                               logger.exit(110, "doPostValidate", "Rebuild successful.");
		                   }
		                   else
		                   {
		                       if (trace)
		                           logger.exit(110, "doPostValidate", "JAAS subject is ok, credentials found.");
		                   }
	                } catch (Exception e)
	                {
	                    // Errors, including a failed rebuild, are logged and select the Error
	                    // screen instead of propagating, since this override declares no checked
	                    // exception.
	                    logger.message(100,
	                                   "doPostValidate", EngineMessages.EXCEPTION_OCCURRED_ERROR, e);
	                    aRunData.setScreenTemplate("Error");
	                }
	        }

	        if (trace)
	            logger.exit(110, "doPostValidate");
	}

	
		private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor Ltd., 5724-E76 and 5724-E77, (C) Copyright Example Vendor Ltd. 2001, 2003"
			+ " - All Rights reserved. US Government Users Restricted Rights -"
			+ " Use, duplication or disclosure restricted by GSA ADP Schedule"
			+ " Contract with Example Vendor Ltd.";

		static Class sessionValidatorAuthClass;

		/**
		 * A separate logger, so trace output names this subclass rather than SessionValidator.
		 */
		private static final Logger logger = LogManager.getLogManager()
				.getLogger(sessionValidatorAuthClass == null ? (sessionValidatorAuthClass = classForName("com.ibm.wps.engine.commands.SessionValidatorAuth")) : sessionValidatorAuthClass);
		
		static Class classForName(String s)
		{
			try
			{
				return Class.forName(s);
			}
			catch (ClassNotFoundException classnotfoundexception)
			{
				throw new NoClassDefFoundError(classnotfoundexception.getMessage());
			}
		}
}
