package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;

/**
 * Command use to query roles on a resource
 * for a distinct principal.
 * 
 */
public class QueryRolesForPrincipalOnResourceCommand extends AbstractAccessControlQueryCommand {
	/**
	 * Constant that holds copyright informations
	 */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Works, 5724-E76 and 5724-E77, (C) Copyright Example Works 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Works.";

	/**
	 * Logger for this class
	 */
    private static final Logger logger = LogManager.getLogManager().getLogger(QueryRolesForPrincipalOnResourceCommand.class);

	/**
	 * Resource to retrieve action sets
	 */
    private ObjectID resourceID = null;

	/**
	 * Principal whose roles should be retrieved
	 */
    private ACPrincipal principal = null;

	/**
	 * Action Sets that the specified Principal is authorized 
	 * to use for this resource.
	 */
    private Collection actionSets;

	public boolean isReadyToCallExecute() {
        // Two principals are involved: userPrincipal is the acting user, and principal is the one
        // whose roles are queried. Both, plus the resource, are required.
        if (userPrincipal != null && principal != null && resourceID != null) {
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
            logger.entry(111, "execute", new Object[] { userPrincipal, principal,  resourceID });
        }

		if (!isReadyToCallExecute()) {
            //Check all passed parameters
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(principal, "Principal");         
            checkParameterNotNull(resourceID, "ResourceID");
   			// Keeps the load from running with a missing value, whatever the checks do.
   			return;
		}
		try {
			
			// The argument order here is acting user, then resource, then queried principal.
			this.actionSets = AccessControlConfig.loadRolesForPrincipalOnResource(this.userPrincipal, this.resourceID, this.principal);

			// Reached only after the load returns. On a caught exception, actionSets keeps
			// whatever value it held before.
			commandStatus = 1;
			setExists(true);
	        if (logger.isLogging(111)) {
	            logger.exit(111, "execute", this.actionSets);
	        }
        } catch (PrincipalNotFoundException e) {
            // Only a missing principal is treated as not found here, and it goes through the same
            // not-found handling as the other queries.
            handleNotFoundException(e);
        } catch (AuthorizationDataException e) {
           throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));        
        } catch (NotAllowedException e) {
            throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e); 
        }
	}
	
	/**
	 * Sets the resource of the actionsets to retrieve
	 * @param resourceID
	 */
	public void setResource(ObjectID resourceID) {
		this.resourceID = resourceID;
	}

	/**
	 * Sets the principal which action sets should be retrieved.
	 * @param principal
	 */
	public void setPrincipal(ACPrincipal principal) {
		this.principal = principal;
	}

	/**
	 * Return the retrieved action set for the specified principal on the resource
	 * 
	 * @return
	 */
	public Collection getActionSets() {
		// Null until a successful execute, and null again after reset.
		return this.actionSets;
	}	
	
	public void reset() {
		super.reset();
		this.principal = null;
		this.userPrincipal = null;
		this.actionSets = null;
		this.resourceID = null;
	}	

}
