package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * An activatable command using access control to set/reset the private flag of
 * a resource node. See also AccessControlConfig.modifyState(...).
 */
public class ModifyResourceStateCommand extends AbstractAccessControlCommand {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    private static final Logger logger = LogManager.getLogManager().getLogger(ModifyResourceStateCommand.class);
    
    /** ObjectID of the resource to modify */
    private ObjectID resourceID = null;

    /** Whether the resource is to be private or not. */
    private boolean isPrivate = false;

    /** Whether the resource children are also modified */
    private boolean modifyTree = false;    
    
    /**
     * check whether acting user and resourceID have been supplied
     * 
     * @return boolean
     */
    public boolean isReadyToCallExecute() {
        
        // isPrivate and modifyTree always carry a value (both default to false), so only the user
        // and the resource are required.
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
            logger.entry(111, "execute", new Object[] {
                    userPrincipal, new Boolean(isPrivate),
                    new Boolean(modifyTree)});
        }    
        
        // Reached only when the user or the resource is null. Each is handed to
        // checkParameterNotNull with its label, and modifyState is not called.
        if (!isReadyToCallExecute()) {

            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(resourceID, "Resource ID");
        }
        else {
            try {
                // When modifyTree is false, only this node's private flag changes. When it is
                // true, the same value is also applied to all children.
                AccessControlConfig.modifyState(userPrincipal, resourceID,
                                                isPrivate, modifyTree);
                // Set only after modifyState returns; any exception below leaves the status
                // unchanged.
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
                // Missing rights go through their own helper, not wrapped like the other
                // exceptions.
                throwMissingAccessRightsException(
                        AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
            }
        }
    }
    
    /**
     * Sets the resource for this command.
     * 
     * @param resourceID The resource objectID.
     */
    public void setResource(ObjectID resourceID) {
        
        this.resourceID = resourceID;
    }    
    
    /**
     * Sets the isPrivate boolean. If isPrivate is true the resource is set to
     * be private; otherwise set to be not private... see class javadoc comment
     * 
     * @param isPrivate
     */
    public void setPrivate(boolean isPrivate) {
        
        this.isPrivate = isPrivate;
    }

    /**
     * Sets the modifyTree boolean. If modifyTree is true the private flag of
     * all children is also modified; otherwise only the current node is
     * modified... see class javadoc comment
     * 
     * @param modifyTree
     */
    public void setModifyTree(boolean modifyTree) {
        
        this.modifyTree = modifyTree;
    }
  
   /**
    * Reset this command to an initialized state
    */
    public void reset() {

        super.reset();
        resourceID = null;
        userPrincipal = null;
        // Back to the field defaults: not private, and this node only. A reused command that sets
        // neither flag therefore makes the resource non-private.
        isPrivate = false;
        modifyTree = false;
    }    
}
