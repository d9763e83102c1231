/*
 * Creates a custom access-control action from an acting user, an action name and optional
 * per-locale titles and descriptions. The setters fill the input fields, and execute checks that
 * the user and name are present before passing them with both locale maps to
 * config.createCustomAction. The created Action is kept in a field, and commandStatus becomes 1
 * only after that call returns. reset returns the inputs and the result to their empty state so
 * the instance can be reused.
 */
package com.ibm.wps.command.ac.env;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.AbstractAccessControlCommand;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The CreateActionCommand is used to construct a new action.
 * A new Action is constructed, given an optional localized title and description and
 * then inserted into the AC Configuration manager.
 * 
 */
public class CreateActionCommand extends AbstractAccessControlCommand {
	private static Logger logger = LogManager.getLogManager().getLogger(CreateActionCommand.class);

	// Result.
	private Action action;

	// Inputs.
	private String actionName = null;

	private long actionID = 0;

	private ObjectID oid = null;

	/**
	 * Keyed by Locale and holding the title for that locale, this map is passed unchanged to
	 * createCustomAction.
	 */
	private Map localTitles = new HashMap(64);

	private Map localDescriptions = new HashMap(64);

	/**
	 * @return true if the acting user and the action name are set
	 */
	public boolean isReadyToCallExecute() {
		if (userPrincipal != null && actionName != null)
			return true;
		return false;
	}

	/**
	 * If the user or the action name is missing, only the parameter checks run and no action is
	 * created.
	 */
	public void execute() throws CommandException {
		if (logger.isLogging(111)) {
			logger.entry(111, "execute", new Object[] { userPrincipal, actionName });
		}
		// Check for required parameters.
		if (!this.isReadyToCallExecute()) {
			checkParameterNotNull(userPrincipal, "Acting User");
			checkParameterNotNull(actionName, "Action Name");
			if (actionID <= 0)
				checkParameterNotNull(null, "Action ID");
		}
		else {
			if (logger.isLogging(111)) {
				logger.entry(111, "execute", new Object[] { userPrincipal, actionName });
			}

			try {
				// The result replaces the action field, so after a successful run it holds the
				// action just created.
				action = config.createCustomAction(userPrincipal, actionName, localTitles, localDescriptions);
				commandStatus = 1;
				if (logger.isLogging(111)) {
					logger.exit(111, "execute", action);
				}
			} catch (AuthorizationDataException ade) {
				// Data-layer failures are wrapped in an ACDataException, and permission failures
				// are reported as missing access rights.
				throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, ade));
			} catch (NotAllowedException nae) {
				throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, nae);
			}
		}
	}

	@Override
	public void reset() {
		super.reset();
		// Fresh maps are created so titles and descriptions set for a previous run are not sent
		// with the next action.
		localTitles = new HashMap(64);
		localDescriptions = new HashMap(64);
		actionName = null;
		userPrincipal = null;
		action = null;
	}

	//---SETTERS FOR INPUTS-----------------------------------------------
	public void setTitle(Locale aLocale, String title) {
		// Setting a title twice for the same locale keeps only the later title.
		localTitles.put(aLocale, title);
	}

	public void setDescription(Locale aLocale, String desc) {
		localDescriptions.put(aLocale, desc);
	}

	public void setActionName(String name) {
		actionName = name;
	}

}
