/*
 * Stores the propagation and inheritance blocks of one resource through
 * AccessControlConfig.modifySingleBlocks on behalf of the acting user. Callers set the resource
 * and the blocked action sets, which are collected in a node configuration held by the command,
 * and then call execute. Execute calls setValid on that configuration when it fails the validity
 * check, and then stores it. Store exceptions are turned into command exceptions, and reset clears
 * the command's own state so the instance can be reused.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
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

public class ModifySingleRoleBlockCommand extends AbstractAccessControlCommand {
	private static Logger logger =
		LogManager.getLogManager().getLogger(
			com.ibm.wps.command.ac.ModifySingleRoleBlockCommand.class);

	private ObjectID resourceID = null;
	// NodeConfig to hold the enabled or disabled blocks for the current Resource/User
	// as well as the block actions with their parent actionsets
	boolean enablePropagation = true;
	/**
	 * Each flag covers the whole command: every accepted setNonPropagatingActionSet or
	 * setNonInheritingActionSet call overwrites it, so the last call wins.
	 */
	boolean enableInheritance = true;
	/**
	 * Created per instance and replaced in reset; setResource writes the resource ID into it, so
	 * calling reset and then setResource keeps both in step.
	 */
	private NodeConfig nodeConfig =
		AccessControlConfig.getNodeConfigFactory().createNodeConfig();
	/**
	 * Passed to both the validity check and setValid; it stays false until
	 * setAllowGrantAccessBlock is called.
	 */
	private boolean allowGrantAccessBlock = false;

	public ModifySingleRoleBlockCommand() {
		super();
	}

	public boolean isReadyToCallExecute() {
		if ((userPrincipal == null) || (resourceID == null))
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
					nodeConfig,
					new Boolean(enablePropagation),
					new Boolean(enableInheritance)});

		if (!isReadyToCallExecute()) {
			checkParameterNotNull(
				userPrincipal,
				"Acting User");
			checkParameterNotNull(
				resourceID,
				"Resource ID");
		} else
			try {
				// If the configuration fails the check for the current allowGrantAccessBlock
				// setting, setValid is called with that same setting before the store call; a
				// configuration that already passes goes through unchanged.
				if (!nodeConfig.isValid(allowGrantAccessBlock))
					nodeConfig.setValid(allowGrantAccessBlock);
				AccessControlConfig.modifySingleBlocks(
					userPrincipal,
					resourceID,
					nodeConfig,
					enablePropagation,
					enableInheritance);
				// Status 1 is set only after the store call returns; any caught exception leaves
				// it as it was.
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
				// Lack of rights is reported as a missing access rights exception rather than
				// being wrapped like the store errors above.
				throwMissingAccessRightsException(
					AccessControlMessages.NOT_ALLOWED_EXCEPTION_0,
					nAE);
			}
	}

	/**
	 * Sets the resource both on the command and inside the node configuration, so it should come
	 * after reset, which replaces the configuration.
	 */
	public void setResource(ObjectID newResourceID) {
		resourceID = newResourceID;
		nodeConfig.setResourceID(newResourceID);
	}
	public void setNonPropagatingActionSet(
		ActionSet newActionSet,
		boolean newEnablePropagation) {
		// A null action set is ignored entirely, including its flag; for example
		// setNonPropagatingActionSet(null, false) leaves enablePropagation at true.
		if (newActionSet != null) {
			enablePropagation = newEnablePropagation;
			nodeConfig.setPropagationFlag(newActionSet);
		}
	}
	public void setNonInheritingActionSet(
		ActionSet newActionSet,
		boolean newEnableInheritance) {
		if (newActionSet != null) {
			enableInheritance = newEnableInheritance;
			nodeConfig.setInheritanceFlag(newActionSet);
		}
	}

	/**
	 * Lets callers test the blocks before execute; execute itself calls setValid on a failing
	 * configuration instead of rejecting it.
	 */
	public boolean isBlockConfigurationValid() {
		return nodeConfig.isValid(allowGrantAccessBlock);
	}

	public void setAllowGrantAccessBlock(boolean newFlag) {
		allowGrantAccessBlock = newFlag;
	}

	public void reset() {
		super.reset();
		resourceID = null;
		userPrincipal = null;
		nodeConfig =
			AccessControlConfig.getNodeConfigFactory().createNodeConfig();
		enablePropagation = true;
		enableInheritance = true;
		allowGrantAccessBlock = false;
	}
}
