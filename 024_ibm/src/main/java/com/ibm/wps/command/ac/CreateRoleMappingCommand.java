package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACPrincipalNotFoundException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This command encapsulates a request to create a new role mapping.<P>
 * 
 * This command requires the ObjectID of the resource defining the role mapping; the
 * action set of the role; and a non-empty collection of ACPrincipal objects to be
 * given access to the role.
 * For command parameters see also {@link AbstractAccessControlCommand}.
 */
public class CreateRoleMappingCommand extends AbstractAccessControlCommand {
	private static final String COPYRIGHT =
			"Licensed Materials - Property of Example, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
			"(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. "+
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
			"by GSA ADP Schedule Contract with Example Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(CreateRoleMappingCommand.class);

	private ObjectID resourceID;
	private ActionSet actionSet;
	private Collection mappedPrincipals;

	/**
	 * @return A boolean indicating if the command is in a state to be safely executed by
	 * {@link #execute}.
	 */
	public boolean isReadyToCallExecute() {
		// Checked first so that the size() call below is never made on a null collection.
		if (mappedPrincipals == null) {
			return false;
		}
		// An empty collection also makes the command not ready, just like a null one.
		if (userPrincipal == null || actionSet == null || resourceID == null ||
				mappedPrincipals.size() == 0)
			return false;
		return true;
	}

	public void execute() throws CommandException {
		if (logger.isLogging(111)) {
			logger.entry(111, "execute", new Object[]{this.userPrincipal, this.resourceID,
					this.actionSet, this.mappedPrincipals});
		}

		if (!isReadyToCallExecute()) {
			checkParameterNotNull(userPrincipal, "Acting User");
			checkParameterNotNull(resourceID, "Resource ID");
			checkParameterNotNull(actionSet, "Action Set");
			// Only null is checked here. An empty but non-null collection passes this check even
			// though it made the command not ready.
			checkParameterNotNull(mappedPrincipals, "Mapped Principals");
		} else {
			try {
				// The collection is handed over as stored. Principals missing from the model
				// surface as PrincipalNotFoundException.
				config.createRoleMapping(userPrincipal, resourceID, actionSet, mappedPrincipals);
				commandStatus = 1;
				if (logger.isLogging(111)) {
					logger.exit(111, "execute");
				}
			} catch (PrincipalNotFoundException e) {
				throwACCommandException(new ACPrincipalNotFoundException(
					AccessControlMessages.PRINCIPAL_NOT_FOUND_EXCEPTION_0, e));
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
	 * Sets the resource to contain the role mapping.
	 *
	 * @param resourceID
	 */
	public void setResource(ObjectID resourceID) {
		this.resourceID = resourceID;
	}

	/**
	 * Sets the action set of the role to be mapped.
	 *
	 * @param actionSet
	 */
	public void setActionSet(ActionSet actionSet) {
		this.actionSet = actionSet;
	}

	/**
	 * A collection of principals to be mapped to the role.  This CANNOT be null or empty.
	 *
	 * @param mappedPrincipals
	 */
	public void setMappedPrincipals(Collection mappedPrincipals) {
		// The caller's collection is kept by reference. Changes made to it before execute are seen
		// by the command.
		this.mappedPrincipals = mappedPrincipals;
	}

	/**
	 * Sets the single principal to be mapped to the role.
	 *
	 * @param mappedPrincipal
	 */
	public void setMappedPrincipal(ACPrincipal mappedPrincipal) {
		// Replaces any collection set earlier with a new one-element list. A null principal clears
		// the mapping instead.
		if (mappedPrincipal != null) {
			mappedPrincipals = new ArrayList(1);
			mappedPrincipals.add(mappedPrincipal);
		} else {
			mappedPrincipals = null;
		}
	}

	@Override
	public void reset() {
		// clean up stored references
		super.reset();
		this.resourceID = null;
		this.actionSet = null;
		this.mappedPrincipals = null;
	}
}
