package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;

/**
 * Loads the resources that make up the role domain for a resource and action set, as seen by the
 * acting user.
 */
public class QueryRoleDomainCommand extends AbstractAccessControlQueryCommand {
	/**
	 * Constant that holds copyright informations
	 */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Works, 5724-E76 and 5724-E77, (C) Copyright Example Works 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Works.";

	/**
	 * Logger for this class
	 */
    private static Logger logger = LogManager.getLogManager().getLogger(QueryRoleDomainCommand.class);

	/**
	 * Resource of the role domain to retrieve
	 */
    private ObjectID resourceID = null;

    /**
     * Action set of role 
     */
    private ActionSet actionSet = null;

    /**
     * Resources of role domain to retrieve
     */
    private Collection resources = null; 

	public boolean isReadyToCallExecute() {
        // All three values are required. The checks in execute report them in the same order.
        if (userPrincipal != null && actionSet != null && resourceID != null) {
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
            logger.entry(111, "execute", new Object[] { userPrincipal, resourceID, actionSet });
        }

		if (!isReadyToCallExecute()) {
            //Check all passed parameters
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(resourceID, "Resource ID");         
            checkParameterNotNull(actionSet, "Action Set");         
   			// The return keeps loadRoleDomain from being called with a null argument, whatever the
   			// checks do.
   			return;
		}
		try {
			// resources stays null unless this call returns, and getResources then returns null.
			resources = AccessControlConfig.loadRoleDomain(userPrincipal, resourceID, actionSet);
	        //Set finished successfully
	        commandStatus = 1;
			setExists(true);		

	        if (logger.isLogging(111)) {
	            // Exit is logged only on success, together with the loaded collection.
	            logger.exit(111, "execute", resources);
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
	 * Sets the resource of the role domain to retrieve
	 * @param resourceID
	 */
	public void setResource(ObjectID resourceID) {
		this.resourceID = resourceID;
	}

    /**
     * Sets the action set of the role domain to retrieve
     * @param actionSet
     */
    public void setActionSet(ActionSet actionSet) {
        this.actionSet = actionSet;
    }
    

	/**
	 * Return the retrieved resources of the role domain.
	 * 
	 * @return
	 */
	public Collection getResources() {
		return resources;
	}

	public void reset() {
		super.reset();		
		resourceID = null;
		userPrincipal = null;
        actionSet = null;
        // The result is cleared too, so getResources returns null after reset until the next
        // successful execute.
        resources = null;
	}

}
