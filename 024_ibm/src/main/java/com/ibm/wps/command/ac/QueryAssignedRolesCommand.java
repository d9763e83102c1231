/*
 * Loads the roles assigned to one principal, optionally narrowed by a resource type and an action
 * set, through the config object inherited from the base query command. A caller sets the acting
 * user and the principal (by ObjectID or ACPrincipal), may set the type and action set, then calls
 * execute and reads getAssignedRoles. Lookup failures are turned into command exceptions: a
 * missing principal goes to handleNotFoundException, data errors are wrapped in ACDataException,
 * and refusals become a missing-access-rights exception. The resource type also drives the two
 * virtual parent lookups, and reset clears inputs and result so the instance can be reused.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;
import java.util.Map;

/**
 * 
 * This command is used to load the roles assigned for a principal.
 * 
 */
public class QueryAssignedRolesCommand extends AbstractAccessControlQueryCommand
{

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static Logger logger = LogManager.getLogManager().getLogger(QueryAssignedRolesCommand.class);

    /**
     * Required target of the query, filled by either setPrincipal overload.
     */
    private ObjectID principalID;
    /**
     * Optional filter, passed unchanged to loadAssignedRoles; null means no type was set.
     */
    private ResourceType type = null;
    private ActionSet actionSet = null;
    /**
     * Holds the result; null until a successful execute and again after reset.
     */
    private Collection roles;

    public QueryAssignedRolesCommand()
    {
        super();
    }

    public QueryAssignedRolesCommand(Map params) throws AuthorizationException
    {
        super(params);
    }

    public QueryAssignedRolesCommand(DatabaseDomain dbDomain) throws AuthorizationException
    {
        super(dbDomain);
    }

    /**
     * NOTE: Return true if this is ready to call execute.
     */
    public boolean isReadyToCallExecute()
    {
        // Only the acting user and the principal are required; type and action set may stay null.
        if (userPrincipal == null || principalID == null) return false;
        return true;
    }

    /**  Tries to load roles assigned to principal.  */
    public void execute() throws CommandException
    {
        if (logger.isLogging(111)) logger.entry(111, "execute", new Object[] { userPrincipal, principalID });
        if (isReadyToCallExecute())
        {
            try
            {

                // All four values are passed even when the optional ones are null, so config
                // decides what a null filter means.
                roles = config.loadAssignedRoles(userPrincipal, principalID, type, actionSet);
                // Status and exists flag are set only after the lookup returns, so a thrown
                // exception leaves them unchanged.
                commandStatus = 1;
                setExists(true);
                if (logger.isLogging(111)) logger.exit(111, "execute", roles);
            }
            catch (PrincipalNotFoundException pnfe)
            {
                handleNotFoundException(pnfe);
            }
            catch (AuthorizationDataException ade)
            {
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, ade));
            }
            catch (NotAllowedException nae)
            {
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, nae);
            }
        }
        else
        {
            // Reached only when not ready; the checks run in order, so a missing acting user is
            // reported before a missing principal.
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(principalID, "Principal");
        }
    }

    public void setPrincipal(ObjectID principalID)
    {
        this.principalID = principalID;
    }

    public void setPrincipal(ACPrincipal principal)
    {
        // A null principal clears the ID instead of dereferencing it, letting a caller unset the
        // target.
        if (principal == null)
            this.principalID = null;
        else
            this.principalID = principal.getObjectID();
    }

    /**
     * @param objType the resource type to restrict the roles to
     */
    public void setResourceType(ObjectType objType)
    {
        // The cast throws ClassCastException if the given ObjectType is not a ResourceType.
        type = (ResourceType)objType;
    }

    public void setActionSet(ActionSet actionSet)
    {
        this.actionSet = actionSet;
    }

    public Collection getAssignedRoles()
    {
        return roles;
    }

    public ObjectID getVirtualParentResource()
    {
        // Without a type there is no parent to look up, so null is returned without calling
        // config.
        if (type == null) return null;
        return config.getVirtualDefaultParentID(type);
    }

    public String getVirtualParentResourceName()
    {
        if (type == null) return null;
        return config.getVirtualDefaultParentName(type);
    }

    @Override
    public void reset()
    {
        super.reset();
        principalID = null;
        // The acting user is cleared here as well, after super.reset, so it must be set again
        // before reuse.
        userPrincipal = null;
        roles = null;
        type = null;
        actionSet = null;
    }
}
