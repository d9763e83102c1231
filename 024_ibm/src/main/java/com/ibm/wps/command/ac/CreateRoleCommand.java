package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * This command encapsulates a request to create a role in the authorization model.<P>
 * 
 * This command requires the resource ID, acting user, and the action set
 * of the role to be created.  For command parameters, refer to 
 * {@link AbstractAccessControlCommand}.
 */
public class CreateRoleCommand extends AbstractAccessControlCommand {
	private static final String COPYRIGHT =
			"Licensed Materials - Property of Example, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
			"(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. "+
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
			"by GSA ADP Schedule Contract with Example Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(CreateRoleCommand.class);

	private ObjectID resourceID = null;
	private ActionSet actionSet = null;
	private String alias = null;

	/**
	 * @return A boolean indicating if the command is in a state to be safely executed by
	 * {@link #execute}.
	 */
	public boolean isReadyToCallExecute() {
		// The alias is optional. Only the acting user, action set and resource are required.
		if (userPrincipal == null || actionSet == null || resourceID == null)
			return false;
		return true;
	}

	public void execute() throws CommandException {
		if (logger.isLogging(111)) {
			logger.entry(111, "execute", new Object[]{this.userPrincipal, this.resourceID,
					this.actionSet});
		}

		// Not ready: no role is created. The required values go to checkParameterNotNull in the
		// order user, resource, action set.
		if (!isReadyToCallExecute()) {
			checkParameterNotNull(userPrincipal, "Acting User");
			checkParameterNotNull(resourceID, "Resource ID");
			checkParameterNotNull(actionSet, "Action Set");
		} else {
			try {
				// The alias may be null when the role needs no common name.
				config.createRole(userPrincipal, resourceID, actionSet, alias);
				// The status is set only after createRole returns without throwing.
				commandStatus = 1;
				if (logger.isLogging(111)) {
					logger.exit(111, "execute");
				}
			} catch (NotFoundException e) {
				throwACCommandException(new ACResourceNotFoundException(
					AccessControlMessages.NOT_FOUND_EXCEPTION_0, e));
			} catch (AuthorizationDataException e) {
				throwACCommandException(new ACDataException(
					AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
			} catch (AuthorizationModelException e) {
				throwACCommandException(new ACModelException(
					AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, e));
			} catch (NotAllowedException e) {
				throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
			}
		}
	}

	/**
	 * Sets the resource to contain the new role.
	 *
	 * @param resourceID
	 */
	public void setResource(ObjectID resourceID) {
		this.resourceID = resourceID;
	}

	/**
	 * Sets the action set of the role.
	 *
	 * @param actionSet
	 */
	public void setActionSet(ActionSet actionSet) {
		this.actionSet = actionSet;
	}

	/**
	 * Assigns a common name for the newly created role.  This may be null
	 * if unique naming is not needed.
	 * 
	 * @param alias 
	 */
	public void setAlias(String alias) {
		this.alias = alias;
	}

	@Override
	public void reset() {
		// clean up stored references
		super.reset();
		this.resourceID = null;
		// After reset the command is not ready until the acting user, resource and action set are
		// set again.
		this.userPrincipal = null;
		this.actionSet = null;
		this.alias = null;
	}
}
