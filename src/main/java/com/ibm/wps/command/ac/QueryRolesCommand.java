package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.Role;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;
import java.util.HashMap;

/**
 * Loads every role on a resource together with the principals mapped to each, as seen by the
 * acting user.
 */
public class QueryRolesCommand extends AbstractAccessControlQueryCommand{
	/**
	 * Constant that holds copyright informations
	 */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Works, 5724-E76 and 5724-E77, (C) Copyright Example Works 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Works.";

	/**
	 * Logger for this class
	 */
    private static Logger logger = LogManager.getLogManager().getLogger(QueryRolesCommand.class);

	/**
	 * Resource of the role to retrieve. Default: null.
	 */
    private ObjectID resourceID = null;

	/**
	 * Retrieved principal to role mappings.
	 */
    private HashMap roles = null;

	/**
	 * Whether the role mappings of the external security manager are loaded too.
	 */
    private boolean exportESMRoleMappings = false;

	public boolean isReadyToCallExecute() {
        // No action set is needed here, because the resource alone selects the roles.
        if (userPrincipal != null && resourceID != null) {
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
            logger.entry(111, "execute", new Object[] { userPrincipal, resourceID });
        }

		if (!isReadyToCallExecute()) {
            //Check all passed parameters
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(resourceID, "Resource ID");         
   			return;
		}
		try {
			// The map is keyed by Role, and each value is a Collection of mapped principals, as
			// the getters read it.
			roles = AccessControlConfig.loadRoles(userPrincipal, resourceID, exportESMRoleMappings);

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
		this.resourceID = resourceID;
	}

	public void setExportESMRoleMappings(boolean exportESMRoleMappings) {
		this.exportESMRoleMappings = exportESMRoleMappings;
	}

	/**
	 * Return all found roles.
	 * 
	 * @return
	 */
	public Collection getRoles() {
		// Call only after a successful execute, since the map is null before that and after reset.
		// Returns the map's key set, which is a live view of it.
		return roles.keySet();
	}

	/**
	 * @return All mapped principals for the specified role.
	 */
	public Collection getMappedPrincipals(Role role){
		// A null role returns null without consulting the map. An unknown role also yields null
		// from HashMap.get.
		if (role == null)
			return null;
		else
			return (Collection) roles.get(role);
	}

	public void reset() {
		super.reset();
		resourceID = null;
		userPrincipal = null;
		roles = null;
		exportESMRoleMappings = false;
	}

}
