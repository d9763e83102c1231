/*
 * Changes which action sets on a resource stop propagating to children or stop inheriting from
 * parents. The setters feed a per-instance NodeConfig and record which of the two kinds of block
 * was touched. execute checks that configuration, calls setValid on it when isValid rejects it,
 * and passes it with both change flags to config.modifyBlocks. If neither action-set setter was
 * called, execute makes no config call but still marks the command as successful.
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

public class ModifyRoleBlocksCommand extends AbstractAccessControlCommand {

	/**
	 * A static variable for COPYRIGHT
	 */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " +
    "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - " +
    "All Rights reserved. "+
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Example Vendor.";
    
	/**
	 * the logger
	 */
    private static final Logger logger = LogManager.getLogManager().getLogger(ModifyRoleBlocksCommand.class);
    
    private ObjectID resourceID = null;
    /**
     * Set to true only by setNonPropagatingActionSets, whatever array is passed. execute reads it
     * to decide whether to call modifyBlocks and what to tell it.
     */
    boolean changePropagation = false;
    boolean changeInheritance = false;
    /**
     * Holds the resource ID and both block flags, written by setResource and the action-set
     * setters. reset replaces it with a new instance from the factory.
     */
    private NodeConfig nodeConfig = AccessControlConfig.getNodeConfigFactory().createNodeConfig();
    private boolean allowGrantAccessBlock = false;
    
    public boolean isReadyToCallExecute() {
        if(userPrincipal == null || resourceID == null) {
            return false;
        } else {
            return true;
        }
    }

    public void execute() throws CommandException {
        if(logger.isLogging(111)) {
            logger.entry(111, "execute", new Object[]{userPrincipal, nodeConfig, new Boolean(changePropagation), new Boolean(changeInheritance)});
        }
        
        if(!isReadyToCallExecute()) {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(resourceID, "Resource ID");
        } else {
            try {
                // Example: after only setNonInheritingActionSets, changePropagation is false and
                // changeInheritance is true, so modifyBlocks is called with (false, true).
                if(changePropagation || changeInheritance) {
                    if(!nodeConfig.isValid(allowGrantAccessBlock)) {
                        if(logger.isLogging(111)) {
                            logger.text(111, "execute", "node config not valid.");
                        }
                        // The node config is adjusted in place rather than rejected. Callers who
                        // want to see the outcome of the check first can call
                        // isBlockConfigurationValid with the same allowGrantAccessBlock setting.
                        nodeConfig.setValid(allowGrantAccessBlock);
                    }
                    config.modifyBlocks(userPrincipal, resourceID, nodeConfig, changePropagation, changeInheritance);
                }
                // Also reached when no action-set setter was called, so a status of 1 does not
                // mean modifyBlocks ran.
                commandStatus = 1;
                if(logger.isLogging(111)) {
                    logger.exit(111, "execute");
                }
            } catch (NotFoundException e) {
                throwACCommandException( new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0, e));
            } catch (AuthorizationDataException e) {
                throwACCommandException( new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
            } catch (AuthorizationModelException e) {
                throwACCommandException( new ACModelException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, e));
            } catch (NotAllowedException e) {
                throwMissingAccessRightsException( AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
            } 
        }
    }

    /**
     * @param resourceID
     */
    public void setResource(ObjectID resourceID) {
        this.resourceID = resourceID;
        // Also stored in the node config. Because reset replaces that config, the resource must be
        // set again after reset, even when the same ID is wanted.
        nodeConfig.setResourceID(resourceID);
    }

    /**
     * @param actionSets
     */
    public void setNonPropagatingActionSets(ActionSet[] actionSets){
        changePropagation = true;
        nodeConfig.setPropagationFlag(actionSets);
    }

    /**
     * @param actionSets
     */
    public void setNonInheritingActionSets(ActionSet[] actionSets){
        changeInheritance = true;
        nodeConfig.setInheritanceFlag(actionSets);
    }
    
    /**
     * @return true or false depending on whether the current block configuration is valid
     */
    public boolean isBlockConfigurationValid() {
        // Uses the same allowGrantAccessBlock value as execute, so set that flag first to get the
        // answer execute will see.
        return nodeConfig.isValid(allowGrantAccessBlock);
    }
    
    /**
     * @param allowGrantAccessBlock
     */
    public void setAllowGrantAccessBlock(boolean allowGrantAccessBlock) {
        this.allowGrantAccessBlock = allowGrantAccessBlock;
    }

    /**
     * A fresh NodeConfig drops any resource ID and action-set flags written by the setters.
     * Resetting only the booleans would carry the old blocks into the next run.
     */
    public void reset() {
        super.reset();
        resourceID = null;
        userPrincipal = null;
        nodeConfig = AccessControlConfig.getNodeConfigFactory().createNodeConfig();
        changePropagation = false;
        changeInheritance = false;
        allowGrantAccessBlock = false;
    }
}
