package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Command which modifies an existing role.
 * <dl>
 * <dt>Parameters:</dt>
 * <dd>userPrincipal: The principal acting through this operation.</dd>
 * <dd>resource: The resource of the role.</dd>
 * <dd>actionSet: The action Set.</dd>
 * <dd>alias: new name for this role</dd>
 * <dt>Exceptions</dt>
 * <dd>ACResourceNotFoundException: If resource is not found. See {@link com.ibm.wps.ac.NotFoundException NotFoundException}
 * for more details.</dd>
 * <dd>ACDataException: if illegal Authorization Data exists. See
 * {@link com.ibm.wps.ac.AuthorizationDataException AuthorizationDataException} for more details.</dd>
 * <dd>ACMissingAccessRightsException: if the acting user is not authorized to change the
 * access control permissions for the given resource.
 * See {@link com.ibm.wps.ac.NotAllowedException NotAllowedException} for more details.</dd>.
 * <dt>Results:</dt>
 * <dd>The role has been modified.</dd>
 */
public class ModifyRoleCommand extends AbstractAccessControlCommand {
	
	/**
	 * A static variable for COPYRIGHT
	 */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " +
    "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - " +
    "All Rights reserved. "+
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger logger = LogManager.getLogManager().getLogger(ModifyRoleCommand.class);
    
    /**
     * Resource and action set are passed together to modifyRole and both are required; the alias
     * is optional.
     */
    private ObjectID resourceID = null;
    private ActionSet actionSet = null;
    private String alias = null;
    
    /**
     * Only three parameters are checked. The alias is not, so a command without an alias is still
     * ready.
     */
    public boolean isReadyToCallExecute() {
        if(userPrincipal == null || resourceID == null || actionSet == null) {
            return false;
        } else {
            return true;
        }
    }

    public void execute() throws CommandException {
        if(logger.isLogging(111)) {
            logger.entry(111, "execute", new Object[]{userPrincipal, resourceID, actionSet, alias});
        }
        
        // Checks run in the order acting user, resource, action set.
        if(!isReadyToCallExecute()) {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(resourceID, "Resource ID");
            checkParameterNotNull(actionSet, "Action Set");
        } else {
            try {
                // A null alias reaches modifyRole unchanged. Only the three exceptions caught
                // below are mapped to access control command exceptions.
                config.modifyRole(userPrincipal, resourceID, actionSet, alias);
                commandStatus = 1;
                if(logger.isLogging(111)) {
                    logger.exit(111, "execute");
                }
            } catch (NotFoundException e) {
                throwACCommandException( new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0, e));
            } catch (AuthorizationDataException e) {
                throwACCommandException( new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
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
    }

    /**
     * @param actionSet
     */
    public void setActionSet(ActionSet actionSet){
        this.actionSet = actionSet;
    }
    
    
    /**
     * Sets the role's name.
     * 
     * @param alias
     */
    public void setAlias(String alias){
        // Null is accepted here, and null is also the value after reset.
        this.alias = alias;
    }
    
    /**
     * Clears the acting user too, so it must be set again before the next execute.
     */
    public void reset() {
        super.reset();
        resourceID = null;
        userPrincipal = null;
        actionSet = null;
        alias = null;
    }
}
