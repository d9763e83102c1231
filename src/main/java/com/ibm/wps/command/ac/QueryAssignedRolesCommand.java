package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;

/** Command to query the assigned roles of a principal, optionally filtered
  * by resource type and action set.
  */
public class QueryAssignedRolesCommand extends AbstractAccessControlQueryCommand  {

    private static final String COPYRIGHT =
    		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
    		+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
    		+ "US Government Users Restricted Rights - Use, duplication or "
    		+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  private static Logger logger=LogManager.getLogManager().getLogger(QueryAssignedRolesCommand.class);


    private ObjectID principalID;
    private ResourceType type = null;
    private ActionSet actionSet = null;
    private Collection roles;

    /**
     * Checks whether commands parameters have been filled properly in order to
     * call execute.
     */
    public boolean isReadyToCallExecute() {
	    // Only the acting user and the principal are required. Resource type and action set are
	    // optional filters and may stay null.
	    if (userPrincipal != null && principalID != null) {
            return true;
        }
        return false;
    }

    public void execute() throws CommandException {
		if (logger.isLogging(111)){
			logger.entry(111,"execute", new Object[]{userPrincipal,principalID});
		}

        // Reached only when a required parameter is null. Nothing is loaded, and roles keeps
        // whatever value it had before.
        if (!isReadyToCallExecute()) {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(principalID, "Principal");
        } else {
            try {
                // Type and action set are passed as they are, so an unset filter reaches the
                // loader as null.
                roles = AccessControlConfig.loadAssignedRoles(this.userPrincipal, this.principalID, this.type, this.actionSet);

                // Status and the exists flag are set only after the load returns. On any caught
                // exception they keep their previous values.
                commandStatus = 1;
                setExists(true);

	            if (logger.isLogging(111)){
		            logger.exit(111,"execute", roles);
	            }

            } catch (PrincipalNotFoundException e) {
                handleNotFoundException(e);
            } catch (AuthorizationDataException e) {
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
            } catch (NotAllowedException e) {
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
            }
        }
    }

    /**
     * set the principal to be used as query filter.
     * @param principalID
     */
    public void setPrincipal(ObjectID principalID) {
        this.principalID = principalID;
    }


    /**
     * set the principal to be used as query filter.
     * @param acPrincipal
     */
    public void setPrincipal(ACPrincipal acPrincipal) {
        // A null principal clears the ID, so isReadyToCallExecute reports false until a principal
        // is set again.
        if (acPrincipal == null) {
            principalID = null;
        } else {
            principalID = acPrincipal.getObjectID();
        }
    }

    /**
     * set the resource type to be used as query filter.
     * @param type
     */
    public void setResourceType(ResourceType type) {
        this.type = type;
    }

    /**
     * set the action Set to be used as query filter.
     * @param actionSet
     */
    public void setActionSet(ActionSet actionSet) {
        this.actionSet = actionSet;
    }

    /**
     * retrieve the principal's assigned roles loaded by {@link #execute()}.
     * @return collection.
     */
    public Collection getAssignedRoles() {
        // This is null before a successful execute and again after reset.
        return roles;
    }

    /**
     * get the objectID of the virtual parent resource based on the resource
     * type of {@link #setResourceType(ResourceType)}
     * @return ObjectID of the virtual parent resource, or <code>null</code>
     * if no resource type is set
     */
    public ObjectID getVirtualParentResource() {
        // Without a resource type there is no virtual root to look up, so null is returned instead
        // of calling the config.
        if (type == null) {
            return null;
        } else {
            return AccessControlConfig.getVirtualRootResourceID(type);
        }
    }

    /**
     * resets the command to its initial state, by removing all command associated
     * parameters.
     */
    public void reset() {
        super.reset();
        principalID = null;
        // The acting user is cleared as well, so a reused command needs it set again before
        // execute.
        userPrincipal = null;
        roles = null;
        type = null;
        actionSet = null;
    }

}
