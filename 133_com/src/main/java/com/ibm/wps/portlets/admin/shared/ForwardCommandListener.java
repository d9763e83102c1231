package com.ibm.wps.portlets.admin.shared;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;

/**
 * Command listener that only traces entry and exit of the command callback.
 */
public class ForwardCommandListener implements ICommandListener, Serializable
{
    private final static String copyright = "Licensed Materials - Property of Sample Vendor, (C) Copyright " + 
                                      "Sample Vendor - All Rights reserved."; 
                                    
	/**
	 * Static, so the logger is not serialized with the listener.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(ForwardCommandListener.class);

	/**
	 * Called when a command is fired; only traces entry and exit.
	 * @param 	 commandEvent the fired command
	 */
	public void commandPerformed(CommandEvent commandEvent)
	{
		// Level 111 is checked before each trace. Apart from tracing, the callback has no effect.
		if(logger.isLogging(111))
			logger.entry(111, "commandPerformed");

		if(logger.isLogging(111)) 
			logger.exit(111, "commandPerformed");
	}
}
