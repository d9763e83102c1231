/*
 * Loads the role mappings that a resource inherits for one action set, on behalf of the acting
 * user held by the base class, and keeps the result as a RoleMap. A caller sets the resource and
 * action set, calls execute, then reads getRoleMap. Lookup failures are turned into command
 * exceptions. The reset method clears the user, resource, action set and result so the instance
 * can be reused.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.RoleMap;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/** Command to query the inherited role mappings for a given resource node and action set.
  *
  */
public class QueryInheritedRoleMappingsCommand extends AbstractAccessControlQueryCommand  {

    private static final String COPYRIGHT =
    		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
    		+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
    		+ "US Government Users Restricted Rights - Use, duplication or "
    		+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  private static Logger logger=LogManager.getLogManager().getLogger(QueryInheritedRoleMappingsCommand.class);


    private ObjectID resourceID;
    private ActionSet actionSet;
    private RoleMap roleMap;

    public boolean isReadyToCallExecute() {
        // All three inputs are required, so if any one of them is null, execute takes the checking
        // branch instead of loading.
        if(userPrincipal != null && actionSet != null && resourceID != null) return true;
        return false;
    }

    public void execute() throws CommandException {
		if (logger.isLogging(111)){
			logger.entry(111,"execute", new Object[]{userPrincipal,resourceID, actionSet});
		}

        // On this branch no load happens, and each of the three inputs is checked in the order
        // acting user, resource ID, action set.
        if (!isReadyToCallExecute()) {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(resourceID, "Resource ID");
            checkParameterNotNull(actionSet, "Action Set");
        } else {
            try {
                roleMap = AccessControlConfig.loadInheritedRoleMappings(userPrincipal, resourceID, actionSet);

                // The status and the exists flag are set only after the load returns normally. If
                // any of the caught exceptions occurs, roleMap keeps its earlier value and the
                // command is not marked successful.
                commandStatus = 1;
                setExists(true);

		        if (logger.isLogging(111)){
			        logger.exit(111,"execute");
		        }

            } catch (NotFoundException e) {
                // A missing resource goes to the base class's not-found handling rather than being
                // wrapped like the other two failures.
                handleNotFoundException(e);
            } catch (AuthorizationDataException e) {
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
            } catch (NotAllowedException e) {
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

    /**
     * Returns null until execute succeeds, and null again after reset.
     */
    public RoleMap getRoleMap() {
        return roleMap;
    }

    /**
     * resets the command to its initial state, by removing all command associated parameters.
     */
    public void reset() {
        super.reset();
        resourceID = null;
        userPrincipal = null;
        actionSet = null;
        roleMap = null;
    }
}
