package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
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

/**
 * This command encapsulates a request to create a protected resource in the
 * authorization model.<P>
 * 
 * This command requires at least an acting user and the Object ID of the resource
 * to be added.  For command parameters, refer to {@link AbstractAccessControlCommand}.<P>
 * 
 * The parent of the resource being added can be specified using {@link #setParent}.
 * The entity being added can have its block configuration specified using the methods:
 * <OL>
 *  <li>setNonPropagatingActionSets</li>
 *  <li>setNonInheritingActionSets</li></OL>
 * The non-inheriting action sets restrict which roles from parent resources can be inherited,
 * while the non-propagating action sets prevent roles of the resource from being propagated to children.
 * This command must be assigned an owner ID using {@link #setOwner} for private resources.<P>
 * 
 * The allowGrantAccessBlock flag should be used in the cases where a grant access block
 * must be surpassed.
 */
public class CreateProtectedResourceCommand extends AbstractAccessControlCommand {
	private static final String COPYRIGHT =
			"Licensed Materials - Property of Example, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
			"(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. "+
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
			"by GSA ADP Schedule Contract with Example Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(CreateProtectedResourceCommand.class);

	/**
	 * The unique name of the protected resource.
	 */
	protected String resourceName = null;

	/**
	 * The ObjectID of the resource to be created.
	 */
	protected ObjectID resourceID = null;

	/**
	 * The ObjectID of the parent resource.
	 */
	protected ObjectID parentID = null;

	/**
	 * The ObjectID of the owner (for private resources or resources with an owner).
	 */
	protected ObjectID ownerID = null;

	/**
	 * Boolean flag to allow surpassing grant access blocks.
	 */
	protected boolean allowGrantAccessBlock = false;

	/**
	 * The node configuration object storing the non-inheriting and non-propagating block configuration.
	 */
	protected NodeConfig nodeConfig = AccessControlConfig.getNodeConfigFactory().createNodeConfig();

	/**
	 * When true, the resource depends on its parent. It then must have a parent ID, must not be
	 * private, and must have no inheritance or propagation blocks.
	 */
	protected boolean isDependent = false;

	/**
	 * @return A boolean indicating if the command is in a state to be safely executed by
	 * {@link #execute}.
	 */
	public boolean isReadyToCallExecute() {
		if (userPrincipal == null || resourceID == null)
			return false;
		
		// A private resource needs an owner, so a private node config without an owner ID is not
		// ready.
		if (this.nodeConfig.isPrivate() && ownerID == null)
			return false;
		
		return true;
	}

	public void execute() throws CommandException {
		if (logger.isLogging(111)) {
			logger.entry(111, "execute", new Object[]{this.userPrincipal, this.resourceName,
					this.resourceID, this.parentID, this.nodeConfig, this.ownerID, Boolean.valueOf(isDependent)});
		}
		// checkDependentNode runs on both paths. isReadyToCallExecute does not look
		// at isDependent.
		if (!isReadyToCallExecute()) {
			checkParameterNotNull(userPrincipal, "Acting User");
			checkParameterNotNull(resourceID, "Resource ID");
			checkDependentNode();
			if (this.nodeConfig.isPrivate()) 
				checkParameterNotNull(ownerID, "Owner ID (for private resource)"); 
		} else {
			checkDependentNode();
			try {
				// If the block configuration is not valid for the current allowGrantAccessBlock
				// setting, setValid is applied with that same setting before the config is stored.
				if (!nodeConfig.isValid(allowGrantAccessBlock))
					nodeConfig.setValid(allowGrantAccessBlock);

				if (resourceID != null) {
					// The node config carries the resource ID, the private flag and the block
					// flags set through the setters. isDependent is passed separately.
					config.addResource(userPrincipal, resourceID, parentID, resourceName, nodeConfig,
						ownerID, isDependent);
				}
				
				commandStatus = 1;
				if (logger.isLogging(111)) {
					logger.exit(111, "execute", resourceID);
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
	 * Only acts when isDependent is set. It rejects a private node, then a non-zero inheritance
	 * flag, then a non-zero propagation flag, each as ACModelException. Finally it requires a
	 * parent ID.
	 */
	private void checkDependentNode() throws CommandException {
		if (logger.isLogging(112)) {
			logger.entry(112, "checkDependentNode", new Object[0]);
		}
		if (this.isDependent) {
			// Since we do not support role blocks for dependent nodes we cannot create
			// this if it specifies non-zero blocks or if it is private (not supported either)
			if (this.nodeConfig != null) {
				if (this.nodeConfig.isPrivate()) {
					throwACCommandException(new ACModelException(
						AccessControlMessages.DEPENDENT_RESOURCE_MUST_NOT_BE_PRIVATE_0));
				}
				if (this.nodeConfig.getInheritanceFlag() != 0L) {
					throwACCommandException(new ACModelException(
							AccessControlMessages.DEPENDENT_RESOURCE_DO_NOT_SUPPORT_ROLE_BLOCKS_0));
				}
				if (this.nodeConfig.getPropagationFlag() != 0L) {
					throwACCommandException(new ACModelException(
							AccessControlMessages.DEPENDENT_RESOURCE_DO_NOT_SUPPORT_ROLE_BLOCKS_0));
				}
			}
			// Ensure parentID was specified for dependent nodes
			checkParameterNotNull(parentID, "For dependent nodes: parentID");
		}
		if (logger.isLogging(112)) {
			logger.exit(112, "checkDependentNode");
		}
	}

	/**
	 * Sets the resource to be created in the model.
	 *
	 * @param resourceID
	 */
	public void setResource(ObjectID resourceID) {
		// The resource ID is also written into the node config, and the resource name is taken
		// from its unique name. Passing null clears the ID but keeps the previous name.
		this.resourceID = resourceID;
		this.nodeConfig.setResourceID(resourceID);
		if (resourceID != null) {
			this.resourceName = resourceID.getUniqueName();
		}
	}

	/**
	 * Sets the non-propagating action set flags.  Specified action sets, for the new
	 * resource created, will not be propagated to any resources which are below it.
	 *
	 * @param actionSets
	 */
	public void setNonPropagatingActionSets(ActionSet[] actionSets) {
		// Stored in the node config's propagation flag, which checkDependentNode compares with
		// zero.
		this.nodeConfig.setPropagationFlag(actionSets);
	}

	/**
	 * Sets the non-inherting action set flags.  Specified action sets of parent
	 * resources will not be inherited to the new resource (but will still be
	 * inherited by all others below it).
	 *
	 * @param actionSets
	 */
	public void setNonInheritingActionSets(ActionSet[] actionSets) {
		// Stored in the node config's inheritance flag, which checkDependentNode compares with
		// zero.
		this.nodeConfig.setInheritanceFlag(actionSets);
	}

	/**
	 * The owner ID of the new resource.  The OwnerID must be specified for
	 * private resources.
	 *
	 * @param ownerID
	 */
	public void setOwner(ObjectID ownerID) {
		this.ownerID = ownerID;
	}

	/**
	 * The owner of the new resource.  The OwnerID must be specified for private
	 * resources.
	 *
	 * @param owner
	 */
	public void setOwner(ACPrincipal owner) {
		// A null owner clears any owner ID set earlier.
		if (owner == null)
			ownerID = null;
		else
			ownerID = owner.getObjectID();
	}

	/**
	 * Sets the object identifier of the parent of the resource being added.
	 *
	 * @param parentID
	 */
	public void setParent(ObjectID parentID) {
		this.parentID = parentID;
	}

	/**
	 * Set this to true if you are envisioning a dependent relationship 
	 * between this resource node and the parentID specified in 
	 * setParent() method above. Defaults to false.<br>
	 * 
	 * CAUTION: Use only if you know what you are doing. This is best used
	 * by API consumers aggregating multiple resources as one.
	 * <br>
	 * If this is set to true, the current command will double check to ensure that
	 * the "non-propagating" and "non-inheriting" flags on the nodeConfig object
	 * are set to their default values. This is because dependent
	 * resource nodes cannot support role blocks.
	 * 
	 * @param isDependent Flag to indicate that this resource node is 
	 * considered dependent on its parent resource node. 
	 */
	public void setDependentFlag(boolean isDependent) {
		this.isDependent = isDependent;
	}
	
	/**
	 * Sets a flag to indicate if the new resource is private or shared.
	 *
	 * @param isPrivate
	 */
	public void setPrivateFlag(boolean isPrivate) {
		// The private flag lives in the node config, not in this command. Replacing the config in
		// reset therefore also clears it.
		this.nodeConfig.setIsPrivate(isPrivate);
	}

	/**
	 * Boolean flag to allow adding a resource beyond existing grant access blocks.
	 * By default its value is false.
	 *
	 * @param allowGrantAccessBlock
	 */
	public void setAllowGrantAccessBlock(boolean allowGrantAccessBlock) {
		this.allowGrantAccessBlock = allowGrantAccessBlock;
	}

	@Override
	public void reset() {
		// clean up stored references
		super.reset();
		this.resourceName = null;
		this.resourceID = null;
		this.parentID = null;
		this.ownerID = null;
		this.userPrincipal = null;
		this.allowGrantAccessBlock = false;
		// A new node config is created, not the old one cleared. This drops the previous resource
		// ID, private flag and block flags together.
		this.nodeConfig = AccessControlConfig.getNodeConfigFactory().createNodeConfig();
		this.isDependent = false;
	}

	/**
	 * Ensure the flags set via the non-propagating/inheriting methods are valid.
	 *
	 * @return boolean - Whether the specified non-propagating/inheriting flags are valid.
	 */
	public boolean isBlockConfigurationValid() {
		// Uses the current allowGrantAccessBlock value, so the result can change if that flag is
		// set after this call.
		return this.nodeConfig.isValid(allowGrantAccessBlock);
	}
}
