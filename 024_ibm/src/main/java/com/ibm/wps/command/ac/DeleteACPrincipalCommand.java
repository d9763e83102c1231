package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACPrincipalNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * The command to delete an ACPrincipal.
 * For command parameters, refer to {@link AbstractAccessControlCommand}.
 */
public class DeleteACPrincipalCommand extends AbstractAccessControlCommand {
	private static final String COPYRIGHT =
			"Licensed Materials - Property of Example, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
			"(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. "+
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
			"by GSA ADP Schedule Contract with Example Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(DeleteACPrincipalCommand.class);
	/**
	 * Package-private. It is set directly by the setters and cleared by reset.
	 */
	ObjectID principalID; // the principal to be deleted

	/**
	 * @return A boolean indicating if the command is in a state to be safely executed by
	 * {@link #execute}.
	 */
	public boolean isReadyToCallExecute() {
		if (userPrincipal == null || principalID == null)
			return false;
		else
			return true;
	}

	public void execute() throws CommandException {
		if (logger.isLogging(111)) {
			logger.entry(111, "execute", new Object[]{
					this.userPrincipal, this.principalID});
		}

		if (!isReadyToCallExecute()) {
			checkParameterNotNull(this.userPrincipal, "Acting User");
			checkParameterNotNull(this.principalID, "Principal");
		} else {
			try {
				// The acting user is passed along with the target principal. A missing principal
				// surfaces as PrincipalNotFoundException.
				config.deletePrincipal(userPrincipal, principalID);
				// The status is set only after deletePrincipal returns without throwing.
				commandStatus = 1;
				if (logger.isLogging(111)) {
					logger.exit(111, "execute");
				}
			} catch (PrincipalNotFoundException e) {
				throwACCommandException(new ACPrincipalNotFoundException(
						AccessControlMessages.PRINCIPAL_NOT_FOUND_EXCEPTION_0, e));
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
	 * Assigns the ObjectID of the principal to be deleted.
	 *
	 * @param principalID
	 */
	public void setPrincipal(ObjectID principalID) {
		this.principalID = principalID;
	}

	/**
	 * Assigns the ObjectID of the principal to be deleted.
	 * Same as {@link #setPrincipal(com.ibm.portal.ObjectID)}
	 * except this method accepts an object of type ACPrincipal.
	 *
	 * @param principal
	 */
	public void setPrincipal(ACPrincipal principal) {
		// A null principal clears any ID set earlier, the same as passing a null ObjectID.
		if (principal != null)
			principalID = principal.getObjectID();
		else
			principalID = null;
	}

	@Override
	public void reset() {
		// clean up stored references
		super.reset();
		this.principalID = null;
		// The acting user is cleared as well, so it must be set again before the next execute.
		this.userPrincipal = null;
	}
}
