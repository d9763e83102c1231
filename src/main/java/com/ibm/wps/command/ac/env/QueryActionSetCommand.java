package com.ibm.wps.command.ac.env;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.ActionSetNotFoundException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.internal.LocalizedActionSet;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.AbstractAccessControlQueryCommand;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * This code returns one of the action sets.
 * <p>
 * It takes as a parameter the name of an action set as a string, the action
 * set itself or its OID. A localized action set is returned.
 * To translate the title and description of the action sets, locales are given
 * as a parameters.
 * </p>
 * <p>
 * The execute method does not modify any caches.
 * </p>
 */
public class QueryActionSetCommand extends AbstractAccessControlQueryCommand {
    
	/** Logger */
	private static Logger logger = LogManager.getLogManager().getLogger(QueryActionSetCommand.class);

	/** The name of the action set. */
	private String actionSetName;

	/** The action set. */
	private ActionSet actionSet;

	/** The locale of the localized action set. */
	private List<Locale> locales;

	/** The OID of the action set. */
	private ObjectID actionSetID;

	/** The action names. */
	private Collection<String> actionNames;

	/** The local action set. */
	private LocalizedActionSet localActionSet;
	
	/**
	 * Returns true if the command has been properly initialized and it is ready
	 * to call the <code>execute()</code> method. Returns false otherwise.
	 * 
	 * @return boolean True if the command has been properly initialized and it
	 *         is ready to call the <code>execute()</code> method. False
	 *         otherwise.
	 */
  public boolean isReadyToCallExecute() {
		// Ready needs a locale list plus at least one of name, action set or OID. The acting user
		// is not part of this check; execute checks it only when this returns false.
		if ((null != this.locales)
			&&
				(null != this.actionSet || null != this.actionSetName || null != this.actionSetID)) {
			return true;
		}
		return false;
	}

	/**
	 * This code returns one of the action sets.
	 * <p>
	 * It takes as a parameter the name of an action set as a string, the
	 * action set itself or its OID. A localized action set is
	 * returned. To translate the title and description of the action sets,
	 * locales are given as a parameters.
	 * </p>
	 * <p>
	 * The execute method does not modify any caches.
	 * </p>
	 */
	public void execute() throws CommandException {
		if (logger.isLogging(111)) {
			logger.entry(111, "execute", new Object[] {userPrincipal, actionSetName, this.actionSet, this.locales});
		}
		if (isReadyToCallExecute()) {
			try {
				// Holds whichever identifier was actually used, so the not-found exception names
				// that one.
				Object idToSaveInException = null;
				// If more than one setter was called, the name wins over the action set, and the
				// action set wins over the OID.
				if (actionSetName != null) {
					idToSaveInException = actionSetName;
					localActionSet =
						config.loadActionSet(userPrincipal, actionSetName, locales);
				} else if (actionSet != null) {
					idToSaveInException = actionSet;
					localActionSet = config.loadActionSet(userPrincipal, actionSet, locales);
				} else { // actionSetId != null
					idToSaveInException = actionSetID;
					localActionSet = config.loadActionSet(userPrincipal, actionSetID, locales);
				}
				// A null result from the loader is turned into ActionSetNotFoundException, so the
				// command never finishes with a null localized action set.
				if (localActionSet == null) {
					throw new ActionSetNotFoundException(
						idToSaveInException,
						AccessControlMessages.ACTIONSET_DETERMINATION_ERROR_1,
						new Object[] {actionSetName });
				}
				// Action names are looked up by the resolved set's name, so this works the same
				// whichever identifier was given.
				actionNames = config.loadActionNames(userPrincipal, localActionSet.getActionSet().getName());
				// Status 1 and the exists flag are set only after both loads succeed. On an
				// exception they keep their earlier values.
				commandStatus = 1;
				setExists(true);
				if (logger.isLogging(111))
					logger.exit(111, "execute", localActionSet);
			} catch (NotFoundException e) {
				handleNotFoundException(e);
			} catch (AuthorizationDataException e) {
				throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
			}
		} else {
			// The acting user is checked first, then the locales, then the identifiers, so the
			// first missing one is reported.
			checkParameterNotNull(userPrincipal, "Acting User");
			checkParameterNotNull(locales, "Locale");
			if ((null == actionSet) && (null == actionSetName) && (null == actionSetID)) {
				Object[] dummyArray = { "Action Set" };
				throwMissingParameterException(AccessControlMessages.MISSING_PARAMETER_EXCEPTION_1, dummyArray);
			}
		}
	}

	/**
	 * Sets the OID of the actionset to be returned. The actionset can either be
	 * set through this method or through the other setActionSet methods. Only
	 * one of these methods should be called.
	 * 
	 * @param actionSetID ObjectID The OID of the actionset
	 */
	public void setActionSet(ObjectID actionSetID) {
		this.actionSetID = actionSetID;
	}

	/**
	 * Sets the name of the actionset to be returned. The actionset can either
	 * be set through this method or through setActionSet. Only one of these
	 * methods should be called.
	 * 
	 * @param name String the name of the actionset to be returned
	 */
	public void setActionSet(String name) {
		this.actionSetName = name;
	}
	
	/**
	 * Sets the actionset to be returned. The OID or name of the actionset can
	 * either be set through this method or through setActionSet. Only one of
	 * these methods should be called.
	 * 
	 * @param actionSet ActionSet The actionset to be returned.
	 */
	public void setActionSet(ActionSet actionSet) {
		this.actionSet = actionSet;
	}

	/**
	 * Sets the locale of the localized ACTION_SET returned from execute.<br>
	 * 
	 * @param locale java.util.Locale
	 */
	public void setLocale(Locale locale) {
		// A null locale still gives a non-null list, which passes the readiness check.
		this.locales = Collections.singletonList(locale);
	}

	/**
	 * Sets the <code>Locales</code> of the localized ACTION_SET returned from
	 * execute.<br>
	 * <br>
	 * 
	 * @param locales
	 *            <code>Enumeration</code>
	 */
	public void setLocales(Enumeration locales) {
		// A null enumeration clears the locales, so the command is not ready. An empty one gives
		// an empty list, which still counts as set. Each element must be a Locale or the cast
		// throws ClassCastException.
		if (locales != null) {
			this.locales = new ArrayList();
			while (locales.hasMoreElements()) {
				this.locales.add((Locale)locales.nextElement());
			}
		} else {
			this.locales = null;
		}
	}

	/**
	 * Sets the <code>Locales</code> of the localized ACTION_SET returned from
	 * execute.<br>
	 * <br>
	 * 
	 * @param locales
	 *            <code>List</code> of <code>Locale</code>
	 */
	public void setLocales(List<Locale> locales) {
		// The given list is kept as is, not copied, and null makes the command not ready.
		this.locales = locales;
	}

	/**
	 * This method returns the localized version of the title for the action
	 * set.<br>
	 * <br>
	 * 
	 * @return <code>String</code> containing the localized title of the action
	 *         set.
	 */
	public String getLocalizedTitle() {
		// This and the other result getters dereference localActionSet, so they need a successful
		// execute. Before that or after reset they throw NullPointerException.
		return localActionSet.getLocalizedTitle();
	}

	/**
	 * This method returns the localized version of the description for the
	 * action set.<br>
	 * <br>
	 * 
	 * @return <code>String</code> containing the localized description of the
	 *         action set.
	 */
	public String getLocalizedDescription() {
		return localActionSet.getLocalizedDescription();
	}

	/**
	 * This method returns the action set that was loaded by execute.<br>
	 * <br>
	 * 
	 * @return the <code>ActionSet</code>.
	 */
	public ActionSet getActionSet() {
		return localActionSet.getActionSet();
	}

	/**
     * This method returns the name of the action set that was loaded by
     * execute.<br>
     * <br>
     * 
     * @return the name of the action set.
     */
	public String getActionSetName() {
		return localActionSet.getActionSet().getName();
	}

	/**
	 * This method returns a Collection containing the actions names associated
	 * with this action set. See the {@link #setActionSet(String)} method as to
	 * how the target ACTION_SET of this collection is set.<br>
	 * <br>
	 * 
	 * @return A <code>Collection</code> containing <code>String</code>s are
	 *         returned.
	 */
	public Collection<String> getActionNames() {
		return actionNames;
	}

	/**
	 * This method returns a Collection containing the resource types associated
	 * with this action set. See the {@link #setActionSet(String)} method as to
	 * how the target action set of this collection is set.<br>
	 * <br>
	 * 
	 * @return A <code>Collection</code> containing <code>String</code>s is
	 *         returned.
	 */
	public Collection<String> getApplicableResourceTypes() {
		return localActionSet.getApplicableResourceTypes();
	}

	/**
	 * Resets all data in the command.
	 */
	@Override
  public void reset() {
		// Clears the acting user as well as all inputs and results, so the command must be fully
		// set up again before the next execute.
		super.reset();
		userPrincipal = null;
		actionSet = null;
		actionSetName = null;
		localActionSet = null;
		locales = null;
		actionSetID = null;
		actionNames = null;
	}
}
