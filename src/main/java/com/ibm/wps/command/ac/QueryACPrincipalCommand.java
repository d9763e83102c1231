package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Loads one principal, either by object ID or by unique name together with resource type. The
 * result is read through getPrincipal.
 */
public class QueryACPrincipalCommand extends AbstractAccessControlQueryCommand {
	private static Logger logger =
		LogManager.getLogManager().getLogger(
			com.ibm.wps.command.ac.QueryACPrincipalCommand.class);

	// the unique name of the user to load
	String uniqueName;
	// the resource type of the queried user
	ResourceType principalType;
	// principal id of the principal to be queried
	ObjectID principalID;
	// the physical ACPrincipal loaded from the store
	private ACPrincipal acPrincipal;

	public QueryACPrincipalCommand() {
		super();
	}

	/**
	 * Checks if sufficient data has been provided so call to execute is successful. Override in subclass to add custom checks of required properties.
	 */
	public boolean isReadyToCallExecute() {
		if (userPrincipal == null)
			return false;
		// Ready only with an acting user and either an ID, or both a name and a type.
		if (((uniqueName == null) || (principalType == null))
			&& (principalID == null))
			return false;
		return true;
	}

	public void execute() throws CommandException {
		if (logger.isLogging(111))
			logger.entry(
				111,
				"execute",
				new Object[] { userPrincipal, principalID, uniqueName });

		if (!isReadyToCallExecute()) {
			checkParameterNotNull(
				userPrincipal,
				"Acting User");
			if (((uniqueName == null) || (principalType == null))
				&& (principalID == null))
				throwMissingParameterException(
					AccessControlMessages.MISSING_PARAMETER_EXCEPTION_1,
					new Object[] {
						"Principal"});
			// An ID given together with a name or type is rejected as ambiguous.
			if ((principalID != null)
				&& ((uniqueName != null) || (principalType != null)))
				throwMissingParameterException(
					AccessControlMessages
						.AMBIGUOUS_COMMAND_PARAMETER_1,
					new Object[] {
						"Principal"});
		} else
			try {
					// The ID takes precedence over name and type when both are present.
					if (principalID != null)
						this.acPrincipal =
							AccessControlConfig.loadPrincipal(userPrincipal, principalID);
					else 
				this.acPrincipal =
					AccessControlConfig.loadPrincipal(userPrincipal, uniqueName, principalType);
					commandStatus = 1;
				// Set only after the load returns. A PrincipalNotFoundException goes to
				// handleNotFoundException instead.
				setExists(true); // principal exists
				if (logger.isLogging(111))
					logger.exit(
						111,
						"execute",
						acPrincipal);
			} catch (PrincipalNotFoundException nFE) {
				handleNotFoundException(nFE);
			} catch (AuthorizationDataException aDE) {
				throwACCommandException(
					new ACDataException(
						AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0,
						aDE));
			} catch (NotAllowedException nAE) {
				throwMissingAccessRightsException(
					AccessControlMessages.NOT_ALLOWED_EXCEPTION_0,
					nAE);
			}
	}

	/**
	 * Does not clear a previously set principalID, which would still take precedence in execute.
	 */
	public void setPrincipal(String newUniqueName, ResourceType newPrincipalType) {
		uniqueName = newUniqueName;
		principalType = newPrincipalType;
	}
	
	public void setPrincipal(ObjectID newPrincipalID) {
		this.principalID = newPrincipalID;
	}
	
	/**
	 * For use by clients, returns the queried principal.
	 *
	 * @return	the acPrincipal that was loaded by execute.
	 */
	public ACPrincipal getPrincipal() {
		return acPrincipal;
	}

	/**
	 * Both lookup forms are cleared so that an earlier ID cannot override a newly set name on
	 * reuse.
	 */
	public void reset() {
		uniqueName = null;
		principalType = null;
		principalID = null;
		acPrincipal = null;
		super.reset();
	}
}
