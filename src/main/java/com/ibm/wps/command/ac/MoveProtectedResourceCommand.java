/*
 * Moves a protected resource under a new parent through AccessControlConfig.moveResource, and can
 * optionally clear that resource's role blocks afterwards. Callers set the acting user, the
 * resource and the new parent, and may request block removal, before calling execute. A resource
 * given as its own parent is answered with a model error. Store exceptions are mapped to the
 * matching command exceptions, and reset clears the inputs for reuse.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.ac.internal.NodeConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class MoveProtectedResourceCommand
	extends AbstractAccessControlCommand {
	private static final Logger logger =
		LogManager.getLogManager().getLogger(
			com.ibm.wps.command.ac.MoveProtectedResourceCommand.class);

	private ObjectID resourceID = null;
	private ObjectID parentID = null;
	/**
	 * Off by default and after reset, so a move leaves existing role blocks in place unless
	 * removal is requested.
	 */
	private boolean removeRoleBlocks = false;

	public MoveProtectedResourceCommand() {
		super();
	}

	/**
	 * The acting user, the resource and the parent are all required; execute checks them in that
	 * order when one is missing.
	 */
	public boolean isReadyToCallExecute() {
		if ((userPrincipal == null)
			|| (resourceID == null)
			|| (parentID == null))
			return false;
		return true;
	}

	public void execute() throws CommandException {
		if (logger.isLogging(111))
			logger.entry(
				111,
				"execute",
				new Object[] { userPrincipal, resourceID, parentID });

		if (!isReadyToCallExecute()) {
			checkParameterNotNull(
				userPrincipal,
				"Acting User");
			checkParameterNotNull(
				resourceID,
				"Resource ID");
			checkParameterNotNull(
				parentID,
				"Parent Resource ID");
		} else {
			// The same ID given as both resource and parent is reported with a model error naming
			// the parent, and this check comes before any store call.
			if (resourceID.equals(parentID))
				throwACCommandException(
					new ACModelException(
						AccessControlMessages.PARENTID_EQUALS_RESOURCEID_1,
						new Object[] { parentID }));
			try {
				AccessControlConfig.moveResource(
					userPrincipal,
					resourceID,
					parentID);
				// A new node configuration blocks nothing, so storing it clears both kinds of block.
				if (removeRoleBlocks) {
					// This runs only after moveResource returns, so a failed move leaves the
					// blocks untouched; the new configuration is bound to the moved resource
					// before it is stored.
					NodeConfig nodeConfig = AccessControlConfig.getNodeConfigFactory().createNodeConfig();
					nodeConfig.setResourceID(resourceID);
					AccessControlConfig.modifyBlocks(userPrincipal, resourceID, nodeConfig, true, true);
				}
				// Status 1 means the move, and the block removal when requested, both completed.
				commandStatus = 1;
				if (logger.isLogging(111))
					logger.exit(111, "execute");
			} catch (NotFoundException nE) {
				throwACCommandException(
					new ACResourceNotFoundException(
						AccessControlMessages.NOT_FOUND_EXCEPTION_0,
						nE));
			} catch (AuthorizationDataException aDE) {
				throwACCommandException(
					new ACDataException(
						AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0,
						aDE));
			} catch (AuthorizationModelException aME) {
				throwACCommandException(
					new ACModelException(
						AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0,
						aME));
			} catch (com.ibm.wps.ac.NotAllowedException nAE) {
				throwMissingAccessRightsException(
					AccessControlMessages.NOT_ALLOWED_EXCEPTION_0,
					nAE);
			}
		}
	}

	public void setResource(ObjectID newResourceID) {
		resourceID = newResourceID;
	}

	public void setParentResource(ObjectID newParentID) {
		parentID = newParentID;
	}

	public void setRemoveRoleBlocks(boolean newRemove) {
		removeRoleBlocks = newRemove;
	}

	/**
	 * Clears the identifiers, the role block option and the acting user so the instance can be
	 * reused for another move.
	 */
	public void reset() {
		super.reset();
		resourceID = null;
		parentID = null;
		removeRoleBlocks = false;
		userPrincipal = null;
	}
}
