package com.ibm.wps.engine.commands;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.StringUtils;

/**
 * SessionValidatorNoAuth is a special SessionValidator. It reports an error
 * and shows the error page unless it is the session validator command set in
 * the configuration.
 */
public class SessionValidatorNoAuth extends SessionValidator
{
	/**
	 * Compares the command.sessionvalidator setting, ignoring case, with the simple name of the
	 * runtime class. A subclass is therefore checked against its own name.
	 */
	protected void doPostValidate(RunData aRunData)
	{
		// check that this class is the configured session validator
		if (!(Config.getParameters().getString("command.sessionvalidator").equalsIgnoreCase(StringUtils.nameOf(this.getClass())))) {

			// Base validation has already run by this point. A mismatch only logs and replaces the
			// screen with Error.
			logger.message(100, "doPostValidate", EngineMessages.INVALID_EXECUTION_ERROR);
			aRunData.setScreenTemplate("Error");

		}

	}

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor Ltd., 5724-E76 and 5724-E77, (C) Copyright Example Vendor Ltd. 2001, 2003"
		+ " - All Rights reserved. US Government Users Restricted Rights -"
		+ " Use, duplication or disclosure restricted by GSA ADP Schedule"
		+ " Contract with Example Vendor Ltd.";

	static Class sessionValidatorNoAuthClass;

	private static final Logger logger = LogManager.getLogManager().getLogger(sessionValidatorNoAuthClass == null ? (sessionValidatorNoAuthClass = classForName("com.ibm.wps.engine.commands.SessionValidatorNoAuth")) : sessionValidatorNoAuthClass);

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
