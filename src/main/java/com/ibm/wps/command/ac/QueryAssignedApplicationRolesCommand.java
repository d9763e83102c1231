/*
 * Retrieves the application roles assigned to one principal, optionally scoped by an application
 * entity and filtered when filterRoles is set. execute passes these inputs to
 * config.loadAssignedApplicationRoles and, for a non-null result, splits the returned
 * ApplicationRoleData records into a set of role names and a list of role object IDs. These are
 * read through getApplicationRoleNames and getApplicationRoleOIDs. Lookup failures are wrapped by
 * kind, and a missing principal goes to handleNotFoundException. reset restores every input and
 * result to its initial value.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ApplicationRoleData;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This command is used to retrieve the application roles assigned to
 * an individual principal, optionally filtered when the filter roles
 * flag is set.
 * 
 */
public class QueryAssignedApplicationRolesCommand extends AbstractAccessControlQueryCommand
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static Logger logger = LogManager.getLogManager().getLogger(QueryAssignedApplicationRolesCommand.class);

    /**
     * Required target principal; appEntityOID and filterRoles are optional.
     */
    private ACPrincipal principal;
    private ObjectID appEntityOID;
    /**
     * Names are kept in a HashSet, so duplicates collapse and order is not preserved.
     */
    private Set applicationRoleNames;
    /**
     * OIDs are kept in a list with one entry per returned record, in iteration order.
     */
    private Collection applicationRoleOIDs;
    private boolean filterRoles = false;


    /**  @see super */
    public QueryAssignedApplicationRolesCommand()
    {
        super();
    }

    /**  @see super */
    public QueryAssignedApplicationRolesCommand(Map params) throws AuthorizationException
    {
        super(params);
    }

    /**  @see super */
    public QueryAssignedApplicationRolesCommand(DatabaseDomain dbDomain) throws AuthorizationException
    {
        super(dbDomain);
    }

    /**
     * NOTE: Return true if this is ready to call execute.
     */
    public boolean isReadyToCallExecute()
    {
        // some parameters are optional.
        if (userPrincipal == null) return false;
        // The application entity may stay null and filterRoles defaults to false, so only the two
        // principals are required.
        if (principal == null) return false;
        return true;
    }

    /**  Loads the application roles for principal  */
    public void execute() throws CommandException
    {
        if (logger.isLogging(111))
            logger.entry(111, "execute", new Object[] { userPrincipal, principal });
        if (isReadyToCallExecute())
        {
            try
            {
                // Each filter value is passed as set, with null or false when the caller left it
                // unset.
                Collection appRoleData = config.loadAssignedApplicationRoles(userPrincipal, principal, appEntityOID, filterRoles);
                // On a null result both result fields keep their earlier values, which are null
                // after construction or reset.
                if (appRoleData != null)
                    prepareOIDsAndNames(appRoleData);

                commandStatus = 1;
                setExists(true);
                if (logger.isLogging(111)) logger.exit(111, "execute");
            }
            catch (PrincipalNotFoundException pnfe)
            {
                // Caught before NotFoundException so a missing principal is handled by the
                // inherited not-found handling rather than the resource wrapper.
                handleNotFoundException(pnfe);
            }
            catch (NotFoundException nfe)
            {
                // Other not-found cases are reported as a missing resource.
                throwACCommandException(new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0, nfe));
            }
            catch (AuthorizationDataException ade)
            {
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, ade));
            }
            catch (AuthorizationModelException ame)
            {
                throwACCommandException(new ACModelException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, ame));
            }
            catch (NotAllowedException nae)
            {
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, nae);
            }
        }
        else
        {
            // Reached only when not ready; the acting user is checked before the principal.
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(principal, "Principal");
        }

    }

    public void setPrincipal(ACPrincipal principal)
    {
        this.principal = principal;
    }

    public void setApplicationEntityOID(ObjectID appEntityOID)
    {
        this.appEntityOID = appEntityOID;
    }

    public void setFilterRoles(boolean filterRoles)
    {
        this.filterRoles = filterRoles;
    }

    public Collection getApplicationRoleNames()
    {
        return applicationRoleNames;
    }

    public Collection getApplicationRoleOIDs()
    {
        return applicationRoleOIDs;
    }

    /**  @see super */
    @Override
    public void reset()
    {
        super.reset();
        principal = null;
        appEntityOID = null;
        applicationRoleNames = null;
        applicationRoleOIDs = null;
        // filterRoles returns to false, matching its field initializer.
        filterRoles = false;
    }

    private void prepareOIDsAndNames(Collection appRoleData) throws AuthorizationDataException
    {
        // Both collections are sized to the record count; the set ends up smaller when names
        // repeat.
        applicationRoleNames = new HashSet(appRoleData.size());
        applicationRoleOIDs = new ArrayList(appRoleData.size());

        ObjectID appResourceOID = null;

        Iterator iter = appRoleData.iterator();

        while (iter.hasNext())
        {
            // The cast throws ClassCastException if config returns elements of another type.
            ApplicationRoleData data = (ApplicationRoleData) iter.next();
            applicationRoleOIDs.add(data.getObjectID());
            // With records (A, id1) and (A, id2), names ends up as {A} while OIDs hold [id1, id2],
            // so the two sizes can differ.
            applicationRoleNames.add(data.getName());
        }
    }

}
