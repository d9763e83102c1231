/*
 * Calls the inherited setSelfcare with the run data, then sets the current request's screen
 * template to the result of the controller's getEnrollPage. It reaches a screen template accessor
 * controller through the state manager service and the request's state holder controller. It then
 * sets the template and disposes that controller. Entry and exit are traced at level 111, and
 * progress text at level 110.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mvc.Controller;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.state.services.StateManagerService;

public class PrepareEnrollment extends UMCommand {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2005 - All Rights reserved.";

    private static final Logger logger = LogManager.getLogManager().getLogger(PrepareEnrollment.class);

    public void execute(RunData aRunData) throws WpsException {

        boolean tracing = logger.isLogging(111);
        if (tracing)
            logger.entry(111, "execute", aRunData);

        // This runs before the controller is fetched and outside the try. So it happens even if
        // building the page fails later, and an exception from it leaves execute with no exit
        // trace.
        setSelfcare(aRunData);

        Controller screen = getPumaControllerHTML();
        try {

            if (logger.isLogging(110))
                logger.text(110, "execute", "try to getEnrollPage");

            StateManagerService sms = (StateManagerService)ServiceManager.getService(StateManagerService.class, true);

            StateManager sm = sms.getStateManager();

            StateAccessorFactory factory = sm.getAccessorFactory(StateAccessorFactory.class);

            StateHolderController shc = factory.getStateController().getStateHolderController(aRunData.getRequest());

            ScreenTemplateAccessorFactory screenFactory = sm.getAccessorFactory(ScreenTemplateAccessorFactory.class);

            ScreenTemplateAccessorController screenController = screenFactory.getScreenTemplateAccessorController(shc);

            try {
                screenController.setScreenTemplate(screen.getEnrollPage(aRunData));
            } finally {
                screenController.dispose();
            }

        } catch (Exception ex) {

            // No error message is logged here. The exception is visible only through the exit
            // trace when tracing is on, and execute returns normally.
            if (tracing)
                logger.exit(111, "execute", ex);

            return;
        }

        if (tracing)
            logger.exit(111, "execute");
    }

}
