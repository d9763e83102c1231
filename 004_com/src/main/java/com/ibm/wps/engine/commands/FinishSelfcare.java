/*
 * Completes a user's self-care update: the HTML controller from the UMCommand base class validates
 * the existing user from the request and returns the next screen template, which is stored on the
 * run data. Any exception selects the Error template, is logged, and ends execute early, with the
 * exception passed to the exit trace.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mvc.Controller;

/**
 * This command will be run at the end of the self care.
 * It will call the controller to update the user information.
 */
 
public class FinishSelfcare extends UMCommand
{
	
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, (C) Copyright Northwind Systems 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    private static final Logger logger = LogManager.getLogManager().getLogger(FinishSelfcare.finishSelfcareClass == null ? FinishSelfcare.finishSelfcareClass = classForName("com.ibm.wps.engine.commands.FinishSelfcare") : FinishSelfcare.finishSelfcareClass);


    /**
	*  The run is delegated to the controller.
	*/
    public void execute(RunData aRunData) throws WpsException {
        boolean tracing = logger.isLogging(111);

        if (tracing)
            logger.entry(111, "execute", aRunData);

        // This call is outside the try, so a failure here goes to the caller instead of selecting
        // the Error template.
        Controller controller = getPumaControllerHTML();
        try {
            if (logger.isLogging(110))
                logger.text(110, "execute", "try to finish selfcare");

            String screenTemplate = controller.validateExistingUser(aRunData);
            aRunData.setScreenTemplate(screenTemplate);
        }  catch (Exception e) {
            aRunData.setScreenTemplate("Error");
            logger.message(100, "execute", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e);
            if (tracing)
				logger.exit(111, "execute", e);
			// Returning here keeps the plain exit trace below from being written after the one
			// that records the exception.
			return;
        }
        if (tracing)
            logger.exit(111, "execute");
    }

    static Class finishSelfcareClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException notFound) {
            throw new NoClassDefFoundError(notFound.getMessage());
        }
    }
}
