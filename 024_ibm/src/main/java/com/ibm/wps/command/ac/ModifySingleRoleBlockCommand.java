/*
 * Records which actions a single resource stops passing down to its descendants and which it stops
 * inheriting from its ancestors, then stores that through config.modifySingleBlocks. The setters
 * fill a NodeConfig created for each command instance: setResource binds it to the resource, and
 * the two action set setters mark the blocked actions and set the matching enable flags. execute
 * needs an acting user and a resource; the other parameters keep their defaults of true, true and
 * false. reset replaces the NodeConfig, so every setter has to be called again after it.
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

    private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(ModifySingleRoleBlockCommand.class);

    // Command parameters
    private ObjectID resourceID = null;

    /**
     * Handed unchanged to modifySingleBlocks; only setNonPropagatingActionSet with a non-null
     * action set changes it, and reset sets it back to true.
     */
    boolean enablePropagation = true;
    boolean enableInheritance = true;
    /**
     * Collects the resource ID and the block flags; this is the object that execute stores.
     */
    private NodeConfig nodeConfig = AccessControlConfig.getNodeConfigFactory().createNodeConfig();
    /**
     * Passed to both isValid and setValid, so it decides what counts as valid both for
     * isBlockConfigurationValid and for the adjustment in execute.
     */
    private boolean allowGrantAccessBlock = false;


    /**
     * Indicates if the command is ready to be called.
     * @return true if all mandatory parameters are available, false otherwise
     */
    public boolean isReadyToCallExecute() {

        // Check acting user and resource
        if (userPrincipal != null && resourceID != null)
            return true;
        else
            return false;

    }

    public void execute() throws CommandException {

		if (logger.isLogging(111))
			logger.entry(111, "execute", new Object[] { userPrincipal, nodeConfig, new Boolean(
					enablePropagation), new Boolean(enableInheritance) });

        // On this branch execute only runs the null checks and never calls config, so
        // commandStatus is left unchanged.
        if (!isReadyToCallExecute()) {

            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(resourceID, "Resource ID");

        } else {
            try {
                // Check node configuration for validity
                if (!nodeConfig.isValid(allowGrantAccessBlock)) {
                    nodeConfig.setValid(allowGrantAccessBlock);
                }
                
                config.modifySingleBlocks(userPrincipal, resourceID, nodeConfig, enablePropagation, enableInheritance);
                // Set only after modifySingleBlocks has returned without an exception.
                commandStatus = 1;

				if (logger.isLogging(111))
					logger.exit(111, "execute");
            }
            catch (NotFoundException e) {
                throwACCommandException(new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0, e));
            }
            catch (AuthorizationDataException e) {
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
            }
            catch (AuthorizationModelException e) {
                throwACCommandException(new ACModelException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, e));
            }
            catch (NotAllowedException e) {
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
            }
        }
    }

    /**
     * Also writes the ID into the current NodeConfig, so calling this before reset leaves the new
     * NodeConfig without a resource.
     */
    public void setResource(ObjectID resourceID) {
        this.resourceID = resourceID;
        nodeConfig.setResourceID(resourceID);
    }

    /**
     * A null action set is ignored entirely: neither the flag nor the NodeConfig changes, so
     * enablePropagation keeps its earlier value.
     */
    public void setNonPropagatingActionSet(ActionSet actionSet, boolean enablePropagation) {
        if (actionSet != null) {
            this.enablePropagation = enablePropagation;
            nodeConfig.setPropagationFlag(actionSet);
        }
    }

    /**
     * Follows the same null rule as setNonPropagatingActionSet, applied to the inheritance block.
     */
    public void setNonInheritingActionSet(ActionSet actionSet, boolean enableInheritance) {
        if (actionSet != null) {
            this.enableInheritance = enableInheritance;
            nodeConfig.setInheritanceFlag(actionSet);
        }
    }

    public boolean isBlockConfigurationValid() {
        return nodeConfig.isValid(allowGrantAccessBlock);
    }
    
    public void setAllowGrantAccessBlock(boolean allowGrantAccessBlock) {
        this.allowGrantAccessBlock = allowGrantAccessBlock;
    }

	@Override
	public void reset() {
		super.reset();
		resourceID = null;
		userPrincipal = null;
		// A fresh configuration is created rather than the old one being cleared, so no block
		// flags carry over into the next run.
		nodeConfig = AccessControlConfig.getNodeConfigFactory().createNodeConfig();
		enablePropagation = true;
		enableInheritance = true;
		allowGrantAccessBlock = false;
	}
}
