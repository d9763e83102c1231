/*
 * Sets the screen template of the current request to the value that the controller's
 * validateNewUser returns for the run data. execute finds the state manager through the service
 * manager and takes a state holder controller for the request. From that it gets a screen template
 * accessor controller, which it disposes after setting the template. Exceptions raised along that
 * chain are logged instead of propagated.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mvc.Controller;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.state.services.StateManagerService;

public class ConfirmEnrollment extends UMCommand {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2005 - All Rights reserved.";

    private static final Logger logger = LogManager.getLogManager().getLogger(ConfirmEnrollment.class);

    public void execute(RunData aRunData) throws WpsException {
        // This is obtained before the try, so an exception here is not logged by the catch below
        // and leaves execute.
        Controller screen = getPumaControllerHTML();
        try {
        
            StateManagerService sms = (StateManagerService)ServiceManager.getService(StateManagerService.class, true);

            StateManager sm = sms.getStateManager();

            StateAccessorFactory factory = sm.getAccessorFactory(StateAccessorFactory.class);

            StateHolderController shc = factory.getStateController().getStateHolderController(aRunData.getRequest());

            ScreenTemplateAccessorFactory screenFactory = sm.getAccessorFactory(ScreenTemplateAccessorFactory.class);

            ScreenTemplateAccessorController screenController = screenFactory.getScreenTemplateAccessorController(shc);

            // The finally releases the accessor controller even when validateNewUser or
            // setScreenTemplate throws. That exception then reaches the outer catch.
            try {
                screenController.setScreenTemplate(screen.validateNewUser(aRunData));
            } finally {
                screenController.dispose();
            }
        
        } catch (Exception ex) {

            // Any Exception is logged and not rethrown, so execute returns normally. Errors are
            // not caught here.
            logger.message(100, "execute(RunData)", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, ex);

        }
    }

}
