/*
 * Makes sure an authenticated user's JAAS subject still holds credentials once the session has
 * been validated, and rebuilds it through a portal login if it does not. SessionValidator.execute
 * calls doPostValidate after doPreValidate and before it writes the session tracker cookie. Checks
 * run only when RunData has a user and WebSphere security is enabled. Every exception from the
 * check or the rebuild is caught here, so the rebuild fails quietly: it is logged and the
 * request's screen template is switched to "Error".
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.authentication.AuthenticationService;
import com.ibm.wps.services.authentication.AuthenticationMessages;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Iterator;

import javax.security.auth.Subject;

/**
 * Implementation of the secured SessionValidator
 */

public class SessionValidatorAuth extends SessionValidator
{
   /**
    * A separate logger from SessionValidator's private one, so trace entries from this override
    * are filed under this class.
    */
   private static final Logger logger = LogManager.getLogManager().getLogger( SessionValidatorAuth.class );
   
   /**
    * Declares no checked exceptions, so a failed rebuild cannot stop execute from going on to set
    * the tracker cookie.
    */
   protected void doPostValidate(RunData data)
   {
      boolean logging = logger.isLogging(110);
      if(logging)
         logger.entry(110, "doPostValidate", data);
      
      // do checks only if necessary
      if(data.getUser() != null && SecurityConfigHelper.isWASSecEnabled)
      {
         try
         {
            if(logging)
               logger.exit(110, "doPostValidate", "check whether JAAS subject lost data...");
            
            // get JAAS subject from data
            Subject currentSubject = data.getUser().getSubject();

            Iterator pubCredIter = currentSubject.getPublicCredentials().iterator();
            Iterator privCredIter = currentSubject.getPrivateCredentials().iterator();
            
            // A rebuild happens only when both credential sets are empty; a subject with, say, one
            // public and zero private credentials counts as intact.
            if (!pubCredIter.hasNext() && !privCredIter.hasNext())
            {
               // the subject has no credentials left
               if(logging)
                  logger.exit(110, "doPostValidate", "subject seems to have lost credentials. Rebuilding...");
               
               // login and rebuild
               AuthenticationService srv = Authentication.getService();

               // The caller subject comes from the WebSphere security runtime for the current
               // thread, not from the portal user object.
               Subject subject = WSSubject.getCallerSubject();

               // The login configuration name "Portal_Login", the request, the caller subject and
               // the subject that lost its credentials all go to the authentication service; the
               // last argument is null.
               srv.doPortalLogin("Portal_Login", data.getRequest(), subject, currentSubject, null); 
               
               if(logging)
                  logger.exit(110, "doPostValidate", "Rebuild successful.");               
            } 
            else
            {
               if(logging)
                  logger.exit(110, "doPostValidate", "JAAS subject is ok, credentials found.");
            }           
         }
         catch(Exception ex)
         {
            // Any failure from the subject lookup or the portal login ends up here, including a
            // null subject or a failed login.
            logger.message(100, "doPostValidate",
                  AuthenticationMessages.EXCEPTION_OCCURRED_ERROR_0, ex);
            try
            {
               StateManager manager = StateHelper.getStateManager();
               StateAccessorFactory factory = manager.getAccessorFactory(StateAccessorFactory.class);
               
               StateAccessorController controller = factory.getStateController();

               StateHolderController stateHolderController = controller.getStateHolderController(data.getRequest());
               
               ScreenTemplateAccessorFactory screenFactory = manager.getAccessorFactory(ScreenTemplateAccessorFactory.class);
               
               ScreenTemplateAccessorController screenController = screenFactory.getScreenTemplateAccessorController(stateHolderController);
               // Switches this request's navigational state to the "Error" screen template so the
               // user sees an error page instead of a half-built session.
               screenController.setScreenTemplate("Error");                  
               
               screenController.dispose();
               controller.dispose();
            }
            catch(StateException sx)
            {
               logger.message(100, "doPostValidate(RunData)", AuthenticationMessages.EXCEPTION_OCCURRED_ERROR_0, sx);
            }
         }
      }   
      if(logging)
         logger.exit(110, "doPostValidate");
   }   
}
