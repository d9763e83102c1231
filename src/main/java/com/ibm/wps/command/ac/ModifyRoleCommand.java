package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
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
 * An activatable command using access control to edit the role configuration
 * of a resource. The operation is only executed if the acting user has the
 * necessary access right.
 */
public class ModifyRoleCommand extends AbstractAccessControlCommand {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    private static final Logger logger = LogManager.getLogManager().getLogger(ModifyRoleCommand.class);
    
    /** ObjectID of the resource to modify */
    private ObjectID resourceID = null;
    
    /** action set to modify */
    private ActionSet actionSet = null;
    
    /** new alias for the role, null if alias must be deleted */
    private String alias = null;
    
    /**
     * check whether acting user, resourceID and actionSet have been supplied
     * 
     * @return boolean
     */
    public boolean isReadyToCallExecute() {
        
        // Unlike the sibling commands, the action set is required as well. The alias is optional,
        // because null means the alias is deleted.
        if (userPrincipal != null && resourceID != null
                && actionSet != null) {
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
                    userPrincipal, resourceID, actionSet, alias});
        }    
        
        // Reached only when one of the three required values is null. Each is handed to
        // checkParameterNotNull with its label, and modifyRole is not called.
        if (!isReadyToCallExecute()) {

            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(resourceID, "Resource ID");
            checkParameterNotNull(actionSet, "Action Set");
        }
        else {
            try {
                // A null alias is passed through as is, which per setAlias removes the existing
                // alias.
                AccessControlConfig.modifyRole(userPrincipal, resourceID, actionSet, alias);
                // Set only after modifyRole returns; any exception leaves the status unchanged.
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
                // Missing rights go through their own helper instead of being wrapped like the
                // other exceptions.
                throwMissingAccessRightsException(
                        AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
            }
        }
    }
    
    /**
     * set the resource ID for this command
     * 
     * @param resourceID ObjectID
     */
    public void setResource(ObjectID resourceID) {
        
        this.resourceID = resourceID;
    }    
  
 
    /**
     * set the actionset to modify for this command
     * 
     * @param actionset
     *            ActionSet
     * @see com.ibm.wps.ac.ActionSet
     */
    public void setActionSet(ActionSet actionset) {
        
        this.actionSet = actionset;
    }
   
 
    /**
     * set the new alias for the role
     * 
     * @param alias
     *            the new alias, or <code>null</code> to delete the old alias
     */
    public void setAlias(String alias) {
        
        // No check here: null and any string are stored as given, and the value is only read by
        // execute.
        this.alias = alias;
    }
   
    /**
     * Reset this command to an initialized state
     */
    public void reset() {

        super.reset();
        this.resourceID = null;
        this.userPrincipal = null;
        this.actionSet = null;
        // Back to null, so a reused command deletes the alias unless setAlias is called again.
        this.alias = null;
    }    
}
