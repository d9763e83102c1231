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

/**
 * An activatable command using access control to modify the propagation flag (setPropagationFlag()) 
 * and/or the inheritance flag (setInheritanceFlag()) for an action set of a role.
 */
public class ModifyRoleBlocksCommand extends AbstractAccessControlCommand {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    private static final Logger logger = LogManager.getLogManager().getLogger(ModifyRoleBlocksCommand.class);
    
    /** ObjectID of the resource */
    private ObjectID resourceID = null;
    
    /** boolean indicating whether or not the propagation flag has to be modified */
    boolean changePropagation = false;
    
    /** boolean indicating whether or not the inheritance flag has to be modified */
    boolean changeInheritance = false;
    
    /** holds the block configuration of a role */
    private NodeConfig nodeConfig = AccessControlConfig.getNodeConfigFactory().createNodeConfig();
        
    /** set to true if the "Grant ACCESS" action set can be blocked */
    private boolean allowGrantAccessBlock = false;    
    
    /**
     * check whether acting user and resourceID have been supplied
     * 
     * @return boolean
     */
    public boolean isReadyToCallExecute() {
        
        // Neither change flag nor any action set is required. A command holding only a user and a
        // resource passes this check and stores nothing in execute.
        if (userPrincipal != null && resourceID != null) {
            return true;
        }    
        else {
            return false;
        }
    }    
    
    /**
     * Execute the command.
     * 
     * @throws CommandException
     */
    public void execute() throws CommandException {
        
        if (logger.isLogging(111)) {
            logger.entry(111, "execute", new Object[]{userPrincipal, nodeConfig, new Boolean(changePropagation), new Boolean(changeInheritance)});
        }    
        
        // Reached only when the user or the resource is null. Both are handed to
        // checkParameterNotNull, and nodeConfig is left untouched.
        if (!isReadyToCallExecute()) {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(resourceID, "Resource ID");
        }
        else {
            try {
                // If neither setter was called, nothing is validated or stored, yet the command
                // still reports success below.
                if ((changePropagation)|| (changeInheritance)) {
                    // make the block configuration valid before storing it
                    if (!nodeConfig.isValid(allowGrantAccessBlock)) {
                       nodeConfig.setValid(allowGrantAccessBlock); 
                    }
                    // Both change flags go along with nodeConfig. Each stays false unless its
                    // setter was called since construction or the last reset.
                    AccessControlConfig.modifyBlocks(userPrincipal, resourceID, nodeConfig, changePropagation, changeInheritance);
                }
                // Set after a successful store, and also when there was nothing to store.
                commandStatus = 1;
                if (logger.isLogging(111)) {
                    logger.exit(111,"execute");
                }
            }
            catch (NotFoundException e) {
                throwACCommandException(new ACResourceNotFoundException(
                        AccessControlMessages.NOT_FOUND_EXCEPTION_0, e));
            }
            catch (AuthorizationDataException e) {
                throwACCommandException(new ACDataException(
                        AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
            }
            catch (AuthorizationModelException e) {
                throwACCommandException(new ACModelException(
                        AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, e));
            }
            catch (NotAllowedException e) {
                throwMissingAccessRightsException(
                        AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
            }
        }
    }
    
    /**
     * Set the node (resource) to be changed. 
     * 
     * @param resourceID the resource
     */
    public void setResource(ObjectID resourceID) {
        
        this.resourceID = resourceID;
        nodeConfig.setResourceID(resourceID);
    }

    /**
     * Set the non-propagating actionsets (ie those with propagation flag set). 
     * 
     * @param nonPropagatingActionSets ActionSet array
     */
    public void setNonPropagatingActionSets(ActionSet[] nonPropagatingActionSets) {
        
        // The propagation change is marked whatever the array holds, including null or an empty
        // array.
        changePropagation = true;
        nodeConfig.setPropagationFlag(nonPropagatingActionSets);
    }  
  
    /**
     * Set the non-inheriting actionsets (ie those with inheritance flag set). 
     * 
     * @param nonInheritingActionSets ActionSet array
     */
    public void setNonInheritingActionSets(ActionSet[] nonInheritingActionSets) {
        
        // The inheritance change is marked whatever the array holds, including null or an empty
        // array.
        changeInheritance = true;
        nodeConfig.setInheritanceFlag(nonInheritingActionSets);
    }  

    /**
     * Checks whether block configuration is valid or not. 
     * 
     * @return boolean true if block config is valid
     */
    public boolean isBlockConfigurationValid() {
        
        // Uses the current allowGrantAccessBlock, so the answer can change after
        // setAllowGrantAccessBlock even though the action sets stay the same.
        return (nodeConfig.isValid(allowGrantAccessBlock));         
    }

    /**
     * changes the way block configuration is validated. 
     * 
     * @param allow true if received blocks for GRANT ACCESS are allowed
     */
    public void setAllowGrantAccessBlock(boolean allow) {
        
        // Only read when validity is checked, so it may be set before or after the action-set
        // setters; execute uses the value held at that time.
        this.allowGrantAccessBlock = allow;
    }   
    
    /**
     * Reset this command to an initialized state.
     */
     public void reset() {

         super.reset();
         this.resourceID = null;
         this.userPrincipal = null;
         // A new NodeConfig drops the action sets of the previous run. Clearing the change flags
         // alone would leave them in the object.
         this.nodeConfig = AccessControlConfig.getNodeConfigFactory().createNodeConfig();
         this.changePropagation = false;
         this.changeInheritance = false;
         this.allowGrantAccessBlock = false;
     }    
}
