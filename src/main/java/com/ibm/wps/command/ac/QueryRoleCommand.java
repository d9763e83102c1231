package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.impl.RoleDataImpl;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;

/**
 * Reads one role, identified by resource and action set, on behalf of the acting user. The result
 * is held in roleData and read through the getters.
 */
public class QueryRoleCommand extends AbstractAccessControlQueryCommand{
	/**
	 * Constant that holds copyright informations
	 */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Works, 5724-E76 and 5724-E77, (C) Copyright Example Works 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Works.";

	/**
	 * Logger for this class
	 */
    private static Logger logger = LogManager.getLogManager().getLogger(QueryRoleCommand.class);

	/**
	 * Role to retrieve
	 */
    private RoleDataImpl roleData;
	
    /**
     * Constructs a new command.
     */
    public QueryRoleCommand() {
		super();
		// Created here so the setters can write into it before execute. loadRole fills this same
		// object in place.
		roleData = new RoleDataImpl();
	}

	public boolean isReadyToCallExecute() {
        // Resource and action set are read back from roleData, so they must be set through
        // setResource and setActionSet.
        if (userPrincipal != null && roleData.getActionSet() != null && roleData.getResourceID() != null) {
            return true;
        } else {
            return false;
        }
	}

	/**
	 * Executes this command
	 * 
	 * @throws CommandException
	 */
	public void execute() throws CommandException {
        if (logger.isLogging(111)) {
            logger.entry(111, "execute", new Object[] { userPrincipal, roleData });
        }

		if (!isReadyToCallExecute()) {
            //Check all passed parameters
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(roleData.getResourceID(), "Resource ID");
            checkParameterNotNull(roleData.getActionSet(), "Action Set");
   			// Reached only when a value is missing. The return keeps loadRole from running with
   			// incomplete input, whatever the checks do.
   			return;
		}
		try {
			AccessControlConfig.loadRole(userPrincipal, roleData);

			// Status and existence are set only when loadRole returns without an exception.
			commandStatus = 1;
			setExists(true);
	        if (logger.isLogging(111)) {
	            logger.exit(111, "execute");
	        }
        } catch (NotFoundException e) {
            handleNotFoundException(e);
        } catch (AuthorizationDataException e) {
           throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));      	
        } catch (NotAllowedException e) {
            throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e); 
        }
	}
	
	/**
	 * Sets the resource of the role to retrieve
	 * @param resourceID
	 */
	public void setResource(ObjectID resourceID) {
		roleData.setResourceID(resourceID);
	}

	/**
	 * Sets the action set for the role to retrieve.
	 * @param set
	 */
	public void setActionSet(ActionSet set) {
		roleData.setActionSet(set);
	}
	
	/**
	 * Return the retrieved principal to role mappings.
	 * 
	 * @return
	 */
	public Collection getMappedPrincipals() {
		return roleData.getMappedPrincipals();
	}

	/**
	 * Returns the role name. 
	 * @return String
	 */
	public String getRoleName() {
		return roleData.getName();
	}

	/**
	 * Returns the alias. 
	 * @return
	 */
	public String getAlias() {
		return roleData.getAlias();
	}
	
	/**
	 * @return whether the retrieved role is externalized.
	 */
	public boolean isRoleExternalized(){
		return roleData.isExternalized();
	}
	
	public void reset() {
		super.reset();	
		userPrincipal = null;
		// A new object rather than cleared fields, so nothing from the previous query carries into
		// the next one.
		this.roleData = new RoleDataImpl();
	}

}
