package com.ibm.wps.command.ac.env;

import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.AbstractAccessControlCommand;
import com.ibm.wps.command.ac.exception.ACDataException;

import java.util.Collection;

/**
 * This command retrieves the custom action sets for the acting user.
 */
public class QueryCustomActionSetsCommand extends AbstractAccessControlCommand {
    
    /** The custom action sets. */
	private Collection customActionSets;

	/**
	 * Executes the command using information set into the command previously.
	 */
	public void execute() throws CommandException {
		// Without an acting user, the missing parameter is reported instead of loading anything.
		if (!isReadyToCallExecute()) {
			checkParameterNotNull(userPrincipal, "Acting user");
		} else {
			try {
				customActionSets = config.loadCustomActionSets(userPrincipal);
				// Status 1 is set only on success. Nothing here resets it to 0 first or sets a
				// failure status.
				commandStatus = 1;
			} catch (AuthorizationDataException e) {
				throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
			}
		}
	}

	/**
	 * Indicates whether all information needed for execution has been set
	 * into the command.
	 * 
	 * @return boolean a value that indicates whether this commands conditions
	 *         allows execution or not
	 */
  public boolean isReadyToCallExecute() {
		if (null == this.userPrincipal) {
			return false;
		}
		return true;
	}

	/**
	 * After this command successfully executes, this method returns the
	 * custom action sets loaded for the acting user.
	 * 
	 * @return A <code>Collection</code> of the custom action sets.
	 */
	public Collection getCustomActionSets() {
		return customActionSets;
	}

	/**
	 * Resets all data in the command
	 */
	@Override
  public void reset() {
		super.reset();
		// After reset getCustomActionSets returns null, and the acting user must be set again.
		customActionSets = null;
		userPrincipal = null;
	}
}
