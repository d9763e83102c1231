/*
 * Renames an application role, identified either by its object ID or by its current name, to the
 * given alias. The name, objectID and applicationEntityID fields come from the parent class, which
 * the three constructors initialise from a scope map, a database domain or nothing. execute picks
 * the config.modifyApplicationRole overload that matches whichever identifier is set. It then
 * translates that call's failures into the access control command exceptions.
 */
package com.ibm.wps.command.ac;

import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

public class ModifyApplicationRoleAliasCommand extends AbstractApplicationRoleCommand {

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
    private static Logger logger = LogManager.getLogManager().getLogger(ModifyApplicationRoleAliasCommand.class);

    /**
     * The new name for the role. It is not required for readiness, so a null alias is passed to
     * config unchanged.
     */
    private String alias = null;
    
    /**
     * @param scope
     * @throws AuthorizationException
     */
    public ModifyApplicationRoleAliasCommand(Map scope) throws AuthorizationException {
        super(scope);
    }

    /**
     * @param domain
     * @throws AuthorizationException
     */
    public ModifyApplicationRoleAliasCommand(DatabaseDomain domain) throws AuthorizationException {
        super(domain);
    }

    public ModifyApplicationRoleAliasCommand() {
        super();
    }

    public boolean isReadyToCallExecute() {
        // exactly one of name and objectID identifies the role
        if(userPrincipal == null || !(name == null ^ objectID == null)) {
            return false;
        } else {
            return true;
        }
    }

    public void execute() throws CommandException {
        if(logger.isLogging(111)) {
            logger.entry(111, "execute", new Object[]{userPrincipal, name});
        }
        
        if(!isReadyToCallExecute()) {
            checkParameterNotNull(userPrincipal, "Acting User");
            // Left to the inherited check, since the failure may be either no identifier or both
            // of them.
            checkNameAndObjectID();
        } else {
            try {
                // The object ID branch is tested first. Readiness guarantees exactly one
                // identifier is set, so the name branch runs only when the object ID is null.
                if (objectID != null)
                    config.modifyApplicationRole(userPrincipal, objectID, alias, applicationEntityID);
                else
                    config.modifyApplicationRole(userPrincipal, name, alias, applicationEntityID);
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
     * Sets the new Application Role Name.
     * 
     * @param alias
     */
    public void setAlias(String alias){
        this.alias = alias;
    }
    
    public void reset() {
        super.reset();
        // Only alias belongs to this class. The identifiers and the application entity are left to
        // the parent reset.
        alias = null;
    }
    
}
