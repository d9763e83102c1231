/*
 * Loads the localized title and description of an access control action set for a locale through
 * AccessControlConfig.loadActionSet. The action set may be given as an object, a name or an object
 * ID; execute resolves them in that order and stores the result, which the getters then read. A
 * not-found result goes to handleNotFoundException, data errors become command exceptions, and
 * reset clears both the inputs and the result.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.ActionSetNotFoundException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.ac.internal.LocalizedActionSet;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Locale;

public class QueryActionSetCommand
	extends AbstractAccessControlQueryCommand {
	private static Logger logger =
		LogManager.getLogManager().getLogger(QueryActionSetCommand.class);

	private String actionSetName;
	private ActionSet actionSet;
	private Locale locale;
	private ObjectID actionSetID;
	private LocalizedActionSet localActionSet;

	/**
	 * Requires a locale and either an ActionSet, a name or an ID.
	 */
	public boolean isReadyToCallExecute() {
		if ((locale == null) || ((actionSet == null) && (actionSetName == null) && (actionSetID == null)))
			return false;
		return true;
	}

	public void execute() throws CommandException {
		if (logger.isLogging(111))
			logger.entry(
				111,
				"execute",
				new Object[] {
					userPrincipal,
					actionSetName,
					actionSet,
					locale });

		if (!isReadyToCallExecute()) {
			checkParameterNotNull(
				userPrincipal,
				"Acting User");
			checkParameterNotNull(
				locale,
				"Locale");
			if ((actionSet == null) && (actionSetName == null) && (actionSetID == null))
				throwMissingParameterException(
					AccessControlMessages.MISSING_PARAMETER_EXCEPTION_1,
					new Object[] {
						"Action Set"});
		} else
			try {
				// Resolution order is the ActionSet object, then the name, then the ID; for
				// example, with both a name and an ID set, only the name is used.
				ActionSet resolvedActionSet = actionSet;
				if ((resolvedActionSet == null) && (actionSetName != null)) {
					resolvedActionSet =
						ACManager
							.getAccessControl()
							.getActionFactory()
							.getActionSetFromName(
							actionSetName);
					// An unknown name fails here with the name in the message, so loadActionSet
					// never receives a null action set from a name lookup.
					if (resolvedActionSet == null)
						throw new ActionSetNotFoundException(
							AccessControlMessages.ACTIONSET_DETERMINATION_ERROR_1,
							new Object[] { actionSetName });
				}
				// Reaching the ID branch means neither an object nor a name was set, so the
				// readiness check guarantees that actionSetID is non-null.
				if (resolvedActionSet != null)
					localActionSet =
						AccessControlConfig.loadActionSet(
							userPrincipal,
							resolvedActionSet,
							locale);
				else 
					localActionSet = AccessControlConfig.loadActionSet(userPrincipal, actionSetID, locale);
				commandStatus = 1;
				// Marks the action set as found; on the not-found path this line is skipped.
				setExists(true); // actionSet exists
				if (logger.isLogging(111))
					logger.exit(
						111,
						"execute",
						localActionSet);
			} catch (NotFoundException nFE) {
				handleNotFoundException(nFE);
			} catch (AuthorizationDataException aDE) {
				throwACCommandException(
					new ACDataException(
						AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0,
						aDE));
			}
	}

 /**
  * The three setters are independent: setting one does not clear the others, so an earlier object
  * or name still takes precedence over an ID.
  */
 public void setActionSet(ObjectID newActionSetID) {
	actionSetID = newActionSetID;
}
	public void setActionSet(String newActionSetName) {
		actionSetName = newActionSetName;
	}

	public void setActionSet(ActionSet newActionSet) {
		actionSet = newActionSet;
	}

	public void setLocale(Locale newLocale) {
		locale = newLocale;
	}

	/**
	 * The getters read the result of execute and need a successful run first; before that, and
	 * after reset, localActionSet is null.
	 */
	public String getLocalizedTitle() {
		return localActionSet.getLocalizedTitle();
	}

	public String getLocalizedDescription() {
		return localActionSet.getLocalizedDescription();
	}

	public ActionSet getActionSet() {
		return localActionSet.getActionSet();
	}

	public void reset() {
		super.reset();
		userPrincipal = null;
		actionSet = null;
		actionSetName = null;
		localActionSet = null;
		locale = null;
		actionSetID = null;
	}
}
