/*
 * Calls the inherited setSelfcare with the run data and sets the current request's screen template
 * to the result of the controller's getEditPage. The screen template accessor controller comes
 * from the state manager service and the request's state holder controller. If the chain throws,
 * the catch falls back to an Error template and traces the exception at level 111.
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

public class PrepareSelfcare extends UMCommand {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2005 - All Rights reserved.";

    private static final Logger logger = LogManager.getLogManager().getLogger(PrepareSelfcare.class);

    public void execute(RunData aRunData) throws WpsException {

        boolean tracing = logger.isLogging(111);
        if (tracing)
            logger.entry(111, "execute", aRunData);

        setSelfcare(aRunData);

        Controller screen = getPumaControllerHTML();
        // This is declared outside the try so the catch can reach it. It stays null when the
        // failure happens before the accessor controller is obtained, and then no Error template
        // is set.
        ScreenTemplateAccessorController screenController = null;

        try {

            if (logger.isLogging(110))
                logger.text(110, "execute", "try to getSelfcarePage");

            StateManagerService sms = (StateManagerService)ServiceManager.getService(StateManagerService.class, true);

            StateManager sm = sms.getStateManager();

            StateAccessorFactory factory = sm.getAccessorFactory(StateAccessorFactory.class);

            StateHolderController shc = factory.getStateController().getStateHolderController(aRunData.getRequest());

            ScreenTemplateAccessorFactory screenFactory = sm.getAccessorFactory(ScreenTemplateAccessorFactory.class);
            screenController = screenFactory.getScreenTemplateAccessorController(shc);
            // There is no finally here. If getEditPage or setScreenTemplate throws, the dispose
            // below is skipped and the catch disposes the controller instead.
            screenController.setScreenTemplate(screen.getEditPage(aRunData));
            screenController.dispose();

        } catch (Exception e) {

            // A failing edit page shows the Error screen. The failure is not logged as a message;
            // it appears only in this exit trace when tracing is enabled, and execute still
            // returns normally.
            if (screenController != null) {
                // The finally disposes the controller even if setting the Error template throws.
                // That exception then leaves execute without an exit trace.
                try {
                    screenController.setScreenTemplate("Error");
                } finally {
                    screenController.dispose();
                }
            }
            if (tracing)
                logger.exit(111, "execute", e);

            return;
        }

        if (tracing)
            logger.exit(111, "execute");

    }

}
