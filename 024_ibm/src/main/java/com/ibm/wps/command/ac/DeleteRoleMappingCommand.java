/*
 * Removes the mapping of one or more principals from a role, named by an action set on a resource,
 * by calling config.deleteRoleMapping as the acting user. The principals come either as a
 * collection through setMappedPrincipals or as one principal through setMappedPrincipal, which
 * wraps it in a one-element list. Whichever of the two is called later replaces the earlier value.
 * execute requires a non-empty principal collection plus the resource and the action set. It maps
 * each lower-level exception to its command exception.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACPrincipalNotFoundException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Deletes the mapping of principals to the role given by an action set on a
 * resource. The list of mapped principals needs to be filled before executing
 * this command.
 */
public class DeleteRoleMappingCommand extends AbstractAccessControlCommand {

    private final static String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Acme Software 2001, 2012 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static Logger logger = LogManager.getLogManager().getLogger(DeleteRoleMappingCommand.class);

    private ObjectID resourceID;

    private ActionSet actionSet;

    /**
     * Holds the caller's collection by reference, since setMappedPrincipals assigns it directly
     * without a copy.
     */
    private Collection mappedPrincipals;

    /**
     * Checked for null first so the size() call below cannot fail. An empty collection also counts
     * as not ready: setMappedPrincipals(new ArrayList()) leaves the command unable to execute.
     */
    public boolean isReadyToCallExecute() {
        if (mappedPrincipals == null) {
            return false;
        }

        if (userPrincipal == null || actionSet == null || resourceID == null || mappedPrincipals.size() == 0) {
            return false;
        }
        return true;
    }

    public void execute() throws CommandException {
        if (logger.isLogging(111)) {
            logger.entry(111, "execute", new Object[] { userPrincipal, resourceID, actionSet, mappedPrincipals });
        }

        if (!isReadyToCallExecute()) {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(resourceID, "Resource ID");
            checkParameterNotNull(actionSet, "Action Set");
            checkParameterNotNull(mappedPrincipals, "Mapped Principals");
        } else {
            try {
                config.deleteRoleMapping(userPrincipal, resourceID, actionSet, mappedPrincipals);

                commandStatus = 1;

                if (logger.isLogging(111)) {
                    logger.exit(111, "execute");
                }

            } catch (PrincipalNotFoundException e) {
                // The first matching catch wins, so a PrincipalNotFoundException that is also a
                // NotFoundException is reported here as a principal error, not a resource error.
                throwACCommandException(new ACPrincipalNotFoundException(AccessControlMessages.PRINCIPAL_NOT_FOUND_EXCEPTION_0, e));
            } catch (NotFoundException e) {
                throwACCommandException(new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0, e));
            } catch (AuthorizationDataException e) {
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
            } catch (AuthorizationModelException e) {
                throwACCommandException(new ACModelException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, e));
            } catch (NotAllowedException e) {
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
            }
        }
    }

    /**
     * Sets the resource.
     * 
     * @param aResourceID
     *            the resource to set
     */
    public void setResource(ObjectID aResourceID) {
        resourceID = aResourceID;
    }

    public void setActionSet(ActionSet anActionSet) {
        actionSet = anActionSet;
    }

    public void setMappedPrincipals(Collection aColP) {
        mappedPrincipals = aColP;
    }

    /**
     * possibility to set one single mapped Principal.
     * 
     * @param prin
     *            the principal, or null to clear the mapped principals
     */
    public void setMappedPrincipal(ACPrincipal prin) {
        // Replaces any collection set before. After setMappedPrincipals with three principals,
        // setMappedPrincipal(p) leaves a new one-element list holding only p, and the earlier
        // collection is not modified.
        if (prin != null) {
            mappedPrincipals = new ArrayList(1);
            mappedPrincipals.add(prin);
        } else {
            // Null clears the principals, which makes isReadyToCallExecute return false.
            mappedPrincipals = null;
        }
    }

    @Override
    public void reset() {
        // Clears the acting user explicitly, as well as the three role-mapping inputs.
        super.reset();
        userPrincipal = null;
        resourceID = null;
        actionSet = null;
        mappedPrincipals = null;
    }

}
