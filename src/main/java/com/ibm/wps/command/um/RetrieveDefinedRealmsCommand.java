package com.ibm.wps.command.um;

import com.ibm.portal.WpsException;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.puma.Puma;

import java.util.List;

/**
 * This class retrieves all realms known to PUMA.
 * It also retrieves the configured default realm.
 */
public class RetrieveDefinedRealmsCommand extends AbstractCommand
{
	private static final String COPYRIGHT =
	        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44" +
	        ", (C) Copyright IBM Corp. " +
	        "2001, 2005" +
	        " - All Rights reserved. US Government Users Restricted" +
	        " Rights - Use, duplication or disclosure restricted" +
	        " by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(RetrieveDefinedRealmsCommand.class);
	private User caller = null;
	private List realms = null;
	private String defaultRealm = null;
	/**
	 * This is the implementation for this command.
	 * After successful execution a client can use the methods
	 * <code>getDefinedRealms()</code>
	 * and
	 * <code>getDefaultRealm()</code>
	 * to retrieve the realms and default realm,
	 * respectively.
	 */
	public void execute() throws CommandException
	{
		boolean isLogging = logger.isLogging(111);
		if (isLogging) {
			logger.entry(111, "execute");
		}
		// Only the presence of a caller is checked; execute does not otherwise use it. The
		// exception leaves execute before any PUMA call.
		if (!isReadyToCallExecute()) {
			throwMissingParameterException(CommandMessages.MISSING_USER_PARAM_1,
					new Object[] {"RetrieveDefinedRealmsCommand.execute"});
		}
		try {
			// Status 2 is set before the lookups and replaced by 1 only after both succeed, so a
			// failed retrieval leaves it at 2.
			commandStatus = 2;
			realms = Puma.retrieveRealms();

			if (isLogging) {
				logger.text(111, "execute", "found realms: "+realms);
			}

			// This is fetched after the realms. If retrieving the realms throws, defaultRealm
			// keeps whatever value it had before.
			defaultRealm = Puma.retrieveDefaultRealm();

			if (isLogging) {
				logger.text(111, "execute", "found realms: "+realms);
			}
		} catch (WpsException e) {
			throwCommandFailedException(
					CommandMessages.RETRIEVAL_OF_REALMS_FAILED_0, e);
		}

		commandStatus = 1;

		if (isLogging) {
			logger.exit(111, "execute");
		}
	}

	/**
	 *
	 * @see com.ibm.wps.command.Command#isReadyToCallExecute()
	 */
	public boolean isReadyToCallExecute()
	{
		if (caller == null) {
			return false;
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.command.AbstractCommand#reset()
	 */
	public void reset()
	{
		// This clears the results and the caller, so the getters return null and setCaller is
		// needed before the next execute.
		super.reset();
		realms = null;
		caller = null;
		defaultRealm = null;
	}

	/**
	 * Returns the list of definedRealms
	 * @return List
	 */
	public List getDefinedRealms()
	{
		// This is null until execute succeeds, and null again after reset.
		return realms;
	}

	/**
	 * Returns the default Realm
	 * @return String
	 */
	public String getDefaultRealm()
	{
		return defaultRealm;
	}

	/**
	 * Sets the caller.
	 * The caller is the user who calls this command.
	 *
	 * @param aUser The caller to set
	 */
	public void setCaller(User aUser)
	{
		caller = aUser;
	}

}
