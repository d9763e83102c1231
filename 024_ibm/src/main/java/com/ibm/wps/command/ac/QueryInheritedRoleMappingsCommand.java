/*
 * Loads the role mappings that a resource inherits, as seen by the acting user and limited to an
 * action set, and keeps the resulting RoleMap for getRoleMap. A caller sets the resource and the
 * action set, with the acting user held in the inherited userPrincipal field, calls execute, then
 * reads the map. reset clears all of these so the command can be reused. execute queries only when
 * isReadyToCallExecute finds all three inputs present, and it routes the config's not-found, data
 * and not-allowed errors to the command's exception helpers.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.RoleMap;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Command to query a RoleMap of inherited Role Mappings.
 */

public class QueryInheritedRoleMappingsCommand extends AbstractAccessControlQueryCommand{

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Sample Vendor.";


    private static Logger logger = LogManager.getLogManager().getLogger(QueryInheritedRoleMappingsCommand.class);


    private ObjectID resourceID;


    private ActionSet actionSet;


    private RoleMap roleMap;


	/**
	 * All three inputs are required; for example, a set resource and user with no action set gives
	 * false.
	 */
	public boolean isReadyToCallExecute() {
		if ((userPrincipal == null) || (actionSet == null) || (resourceID == null)) {
			return false;
		} else {
			return true;
		}
	}


	public void execute() throws CommandException {

		if (logger.isLogging(111)) {
			logger.entry(111, "execute", new Object[] { userPrincipal, resourceID, actionSet });
		}

		if (!isReadyToCallExecute()) {
			checkParameterNotNull(userPrincipal, "Acting User");
			checkParameterNotNull(resourceID, "Resource ID");
			checkParameterNotNull(actionSet, "Action Set");
		} else {
			try {
				// commandStatus and the exists flag are set only after the load returns, so a
				// thrown error leaves both as they were.
				roleMap = config.loadInheritedRoleMappings(userPrincipal, resourceID, actionSet);
				commandStatus = 1;
				setExists(true);
				if (logger.isLogging(111)) {
					logger.exit(111, "execute");
				}
			} catch (NotFoundException e) {
				handleNotFoundException(e);
			}
			 catch (AuthorizationDataException e) {
				throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
			}
			catch ( NotAllowedException e ) {
			    throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
			}
		}
	}


	public void setResource(ObjectID resourceID) {
		this.resourceID = resourceID;

	}


	public void setActionSet(ActionSet actionSet) {
		this.actionSet = actionSet;
	}


	public RoleMap getRoleMap() {
		return roleMap;
	}


	public void reset() {
		super.reset();
		resourceID = null;
		// This also clears the acting user, so it must be supplied again before the next execute.
		userPrincipal = null;
		actionSet = null;
		roleMap = null;
	}
}
