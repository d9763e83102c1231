/*
 * Sets the current request's screen template to what the controller's validateExistingUser returns
 * for the run data. The state manager, found through the service manager, gives a state holder
 * controller for the request and then a screen template accessor controller, which takes the
 * template and is disposed. Entry and exit are traced at level 111. On an Exception the error is
 * logged at level 100, and the exit trace records the exception instead of the plain exit.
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

public class FinishSelfcare extends UMCommand {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2005 - All Rights reserved.";

    private static final Logger logger = LogManager.getLogManager().getLogger(FinishSelfcare.class);

    public void execute(RunData aRunData) throws WpsException {

        boolean tracing = logger.isLogging(111);
        if (tracing)
            logger.entry(111, "execute", aRunData);

        // This is called outside the try, so a failure here skips both the error message and the
        // exit trace.
        Controller screen = getPumaControllerHTML();

        try {

            if (logger.isLogging(110))
                logger.text(110, "execute", "try to finish selfcare");

            StateManagerService sms = (StateManagerService)ServiceManager.getService(StateManagerService.class, true);
            StateManager sm = sms.getStateManager();
            StateAccessorFactory factory = sm.getAccessorFactory(StateAccessorFactory.class);
            StateHolderController shc = factory.getStateController().getStateHolderController(aRunData.getRequest());
            ScreenTemplateAccessorFactory screenFactory = sm.getAccessorFactory(ScreenTemplateAccessorFactory.class);
            // Bound to the state holder of this request. It is released with dispose after the
            // template is set or setting it fails.
            ScreenTemplateAccessorController screenController = screenFactory.getScreenTemplateAccessorController(shc);

            try {
                screenController.setScreenTemplate(screen.validateExistingUser(aRunData));
            } finally {
                screenController.dispose();
            }

        } catch (Exception e) {

            logger.message(100, "execute", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e);

            if (tracing)
                logger.exit(111, "execute", e);

            // Returning here keeps the plain exit trace below from being written a second time
            // after the failure exit.
            return;
        }

        if (tracing)
            logger.exit(111, "execute");

    }

}
