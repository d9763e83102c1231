/*
 * Sets the current request's screen template to the value that the controller's finishNewUser
 * returns, tracing entry and exit when the logger enables level 111. The state manager, found
 * through the service manager, yields a state holder controller for the request and from it a
 * screen template accessor controller. That controller receives the template and is then disposed.
 * Any Exception along that chain is logged at level 100, and execution continues to the exit
 * trace.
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

public class FinishEnrollment extends UMCommand {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2005 - All Rights reserved.";

    private static final Logger logger = LogManager.getLogManager().getLogger(FinishEnrollment.class);

    public void execute(RunData aRunData) throws WpsException {

        // The level is checked once so that entry and exit traces are written as a pair. Level 110
        // is tested separately for the progress text.
        boolean tracing = logger.isLogging(111);
        if (tracing)
            logger.entry(111, "execute", aRunData);

        Controller screen = getPumaControllerHTML();
        try {

            if (logger.isLogging(110))
                logger.text(110, "execute", "try to create user");

            StateManagerService sms = (StateManagerService)ServiceManager.getService(StateManagerService.class, true);

            StateManager sm = sms.getStateManager();

            StateAccessorFactory factory = sm.getAccessorFactory(StateAccessorFactory.class);

            StateHolderController shc = factory.getStateController().getStateHolderController(aRunData.getRequest());

            ScreenTemplateAccessorFactory screenFactory = sm.getAccessorFactory(ScreenTemplateAccessorFactory.class);

            // Bound to the state holder of the current request. It is disposed once setting the
            // template is done, whether or not that succeeds.
            ScreenTemplateAccessorController screenController = screenFactory.getScreenTemplateAccessorController(shc);

            try {
                screenController.setScreenTemplate(screen.finishNewUser(aRunData));
            } finally {
                screenController.dispose();
            }

        } catch (Exception e) {

            logger.message(100, "execute", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e);

        }

        // This is reached both after success and after a logged Exception, so the exit trace
        // carries no exception in either case.
        if (tracing)

            logger.exit(111, "execute");
    }

}
