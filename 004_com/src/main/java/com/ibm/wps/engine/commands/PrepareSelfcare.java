/*
 * Chooses the screen for the user self-care edit page. execute marks the request as self care,
 * then asks the HTML controller for its edit page, whose result becomes the screen template. A
 * controller failure selects the Error screen.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mvc.Controller;

/**
 * Performs user self care modify.
 * 
 */
public class PrepareSelfcare extends UMCommand
{
      
    public void execute(RunData aRunData)
        throws WpsException
    {
        boolean trace = logger.isLogging(111);
        if (trace)
            logger.entry(111, "execute", aRunData);

        // flag the request as a self care request
        setSelfcare(aRunData);

			// Fetched outside the try block, so an exception from obtaining the controller reaches
			// the caller rather than selecting the Error screen.
			Controller controller = getPumaControllerHTML();

			try
			{
				if (logger.isLogging(110))
					logger.text(110, "execute","try to getSelfcarePage");
				// The self care flag is already on aRunData when the controller receives it here.
				aRunData.setScreenTemplate(controller.getEditPage(aRunData));
			}
			catch (Exception e)
			{
	            // Like PrepareEnrollment, a failure sets the Error screen. The exception is not rethrown.
	            aRunData.setScreenTemplate("Error");
	            // Tracing exits with the exception on this path, and the return skips the normal
	            // exit below.
	            if (trace)
	                logger.exit(111, "execute", e);
	            return;
			}

	    if (trace)
	        logger.exit(111, "execute");
    }
    
    
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor Ltd., 5724-E76 and 5724-E77, (C) Copyright Example Vendor Ltd. 2001, 2003" +
			" - All Rights reserved. US Government Users Restricted Rights -" +
			" Use, duplication or disclosure restricted by GSA ADP Schedule" +
			" Contract with Example Vendor Ltd.";

	static Class prepareSelfcareClass;
	private static final Logger logger = 
		LogManager.getLogManager ().getLogger (
			prepareSelfcareClass == null ? (prepareSelfcareClass = classForName("com.ibm.wps.engine.commands.PrepareSelfcare")) : prepareSelfcareClass);
	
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
