/*
 * Checks that this class is the session validator the portal configuration names, and sends the
 * request to the error screen when it is not. It plugs into SessionValidator.execute as the
 * post-validation step and has no other effect. A mismatch is logged, then the screen template is
 * set to "Error" through the state accessors, which are always disposed.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.authentication.AuthenticationMessages;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.StringUtils;

/**
 * Implementation of the basic SessionValidator
 *
 */

public class SessionValidatorNoAuth extends SessionValidator
{

   private static final Logger logger = LogManager.getLogManager().getLogger( SessionValidatorNoAuth.class );

   /**
    * Check whether class is properly configured
    *
    * @param data RunData object
    */
   protected void doPostValidate(RunData data)
   {
      // getClass() gives the runtime class, so a subclass is compared by its own name. The
      // comparison ignores case. For example, if the configured value names SessionValidatorAuth,
      // the test fails and the error path runs.
      if (!Config.getParameters().getString("command.sessionvalidator").equalsIgnoreCase(StringUtils.nameOf(this.getClass())))
      {
         logger.message(100, "doPostValidate", AuthenticationMessages.INVALID_EXECUTION_ERROR_0);
         // Both controllers start as null so the finally block can tell which of them were
         // actually obtained before a StateException.
         StateAccessorController controller = null;
         ScreenTemplateAccessorController screenController = null;
         try
         {
            // switch to the error screen
            StateManager manager = StateHelper.getStateManager();
            StateAccessorFactory factory = manager.getAccessorFactory(StateAccessorFactory.class);
            
            controller = factory.getStateController();

            StateHolderController stateHolderController = controller.getStateHolderController(data.getRequest());
            
            ScreenTemplateAccessorFactory screenFactory = manager.getAccessorFactory(ScreenTemplateAccessorFactory.class);
            
            screenController = screenFactory.getScreenTemplateAccessorController(stateHolderController);
            screenController.setScreenTemplate("Error");                  
         }
         catch(StateException sx)
         {
            logger.message(100, "doPostValidate(RunData)", AuthenticationMessages.EXCEPTION_OCCURRED_ERROR_0, sx);
         }
         finally
         {
            // Disposal happens on both success and failure; each null check skips a controller
            // that was never created.
            if (screenController != null) screenController.dispose();
            if (controller != null) controller.dispose();
         }
      }
   }
}
