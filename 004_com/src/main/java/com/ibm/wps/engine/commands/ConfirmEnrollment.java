/*
 * Validates a new user's enrollment through the controller inherited from UMCommand and shows the
 * screen template the controller returns. Any exception from validation is logged and replaced by
 * the Error template, so a validation failure never leaves this command as an exception.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mvc.Controller;

public class ConfirmEnrollment extends UMCommand 
{
    /**
     * Copyright
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
                                          + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
                                          + "US Government Users Restricted Rights - Use, duplication or "
                                          + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private static final Logger logger = LogManager.getLogManager().getLogger(ConfirmEnrollment.class);
    
    /* (non-Javadoc)
     * @see com.ibm.wps.engine.Command#execute(com.ibm.wps.engine.RunData)
     */
    public void execute(RunData aRunData) throws WpsException
    {
        Controller controller = getPumaControllerHTML();

        try
        {
            // The controller's return value names the next screen template, so it decides which
            // page follows the confirmation.
            aRunData.setScreenTemplate(controller.validateNewUser(aRunData));
        }
        catch (Exception ex)
        {
            aRunData.setScreenTemplate("Error");
            logger.message(100, "execute(RunData)", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, ex);
        }
    }
    
    static Class class$com$ibm$wps$engine$commands$ConfirmEnrollment; /* synthetic field */
    
    /**
     * Loads a class by name, turning ClassNotFoundException into NoClassDefFoundError with the
     * same message.
     */
    static Class class$(String x0)
    {
        try
        {
            return Class.forName(x0);
        }
        catch (ClassNotFoundException x1)
        {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    } /* synthetic method */
}
