package com.ibm.wps.command.ac.env;

import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionNotFoundException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.internal.LocalizedAction;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.AbstractAccessControlQueryCommand;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Locale;

/**
 * The QueryActionCommand retrieves a LocalizedAction object for a given action name and locale
 * using information stored in the AC Configuration Manager.
 * If the action exists a localized action is loaded, else an exception is raised detailing whether the action
 * was not found or other problems occurred in the AC model.
 * 
 */
public class QueryActionCommand extends AbstractAccessControlQueryCommand {
	private static Logger logger = LogManager.getLogManager().getLogger(QueryActionCommand.class);

	private LocalizedAction localAction;

	private String actionName = null;

	private Locale locale;

	public void execute() throws CommandException {
		if (logger.isLogging(111)) {
			logger.entry(111, "execute", new Object[] { userPrincipal, actionName });
		}
		if (!isReadyToCallExecute()) {
			checkParameterNotNull(userPrincipal, "Acting User");
			checkParameterNotNull(locale, "Locale");
			checkParameterNotNull(actionName, "Action Name");
		}
		else {
			try {
				// The title and description come back already resolved for the given locale.
				localAction = config.loadAction(userPrincipal, actionName, locale);
				// A null result is raised as ActionNotFoundException naming the action, so
				// commandStatus never becomes 1 with no action loaded.
				if (localAction == null) { throw new ActionNotFoundException(actionName, AccessControlMessages.ACTION_NOT_FOUND_ERROR_1, new Object[] { actionName }); }
				commandStatus = 1;
				if (logger.isLogging(111)) {
					logger.exit(111, "execute", localAction);
				}
			}
			catch (NotFoundException nfe) {
				// The inherited handler receives the original NotFoundException.
				handleNotFoundException(nfe);
			}
			catch (AuthorizationDataException ade) {
				throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, ade));
			}
		}
	}

	//----------------------------------------------------------------------

	/**
	 * Always ready to execute.
	 */
	public boolean isReadyToCallExecute() {
		return true;
	}

	//---getters

	public String getTitle() {
		// This is valid only after a successful execute; localAction is null before that and after
		// reset.
		return localAction.getLocalizedTitle();
	}

	public String getDescription() {
		return localAction.getLocalizedDescription();
	}

	//---setters
	public void setActionName(String name) {
		actionName = name;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public String getActionName() {
		return actionName;
	}

	@Override
	public void reset() {
		super.reset();
		userPrincipal = null;
		actionName = null;
		// Clearing localAction makes getTitle and getDescription unusable until the next
		// successful execute.
		localAction = null;
		locale = null;
	}
}
