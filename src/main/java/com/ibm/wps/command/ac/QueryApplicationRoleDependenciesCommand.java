package com.ibm.wps.command.ac;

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
import com.ibm.wps.command.ac.exception.ACPrincipalNotFoundException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * This command returns the application roles related to a given application role within an application entity's
 * graph of application roles.
 * <ul>
 * <li>Parents of an application role are returned, if the command is set to return the parents (see setQueryForParents)</li>
 * <li>Children of an application role are returned, if the command is set to return the children (see setQueryForChildren)</li>
 * </ul>
 * <h4>Exceptions</h4>
 * <ul>
 * <li>A missing acting user or application role is reported as a missing parameter.</li>
 * <li>PrincipalNotFoundException: reported as ACPrincipalNotFoundException.</li>
 * <li>NotFoundException: reported as ACResourceNotFoundException.</li>
 * <li>AuthorizationDataException: a general data access problem occurred, reported as ACDataException.</li>
 * <li>AuthorizationModelException: reported as ACModelException.</li>
 * <li>NotAllowedException: the acting user has insufficient permission, reported as missing access rights.</li>
 * </ul>
 */
public class QueryApplicationRoleDependenciesCommand extends AbstractApplicationRoleCommand
{
    private static final String COPYRIGHT = 
                                "Licensed Materials - Property of IBM, "
                                + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
                                + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
                                + "US Government Users Restricted Rights - "
                                + "Use, duplication or disclosure restricted by GSA ADP Schedule "
                                + "Contract with IBM Corp.";

    private static Logger logger = 
        LogManager.getLogManager().getLogger( QueryApplicationRoleDependenciesCommand.class );

    private Set<ApplicationRoleData> mappedApplicationRoles;
    /**
     * Children are the default. Only the two setters change this, and reset does not restore it.
     */
    private boolean queryForChildren = true;


    /**
     * Constructor used by command creation factory
     * 
     * @param map
     * @throws AuthorizationException
     */
    public QueryApplicationRoleDependenciesCommand(Map map) throws AuthorizationException
    {
        super( map);
    }

    /**
     * Constructor used by command creation factory
     * 
     * @param domain
     *            The database domain of this command.
     * @throws AuthorizationException
     */
    public QueryApplicationRoleDependenciesCommand(DatabaseDomain domain) throws AuthorizationException
    {
        super( domain);
    }

    /**
     * Empty constructor for using auto-init.
     */
    public QueryApplicationRoleDependenciesCommand()
    {
        super();
    }

    /**
     * To be checked in validate method to check if all required fields were set.
     * 
     */
    public boolean isReadyToCallExecute()
    {
        // an application role and an acting user are required
        if( objectID == null) return false;
        // A role given only by name leaves the command not ready, because the lookups below take
        // an object ID.
        if( userPrincipal == null) return false;
        return true;
    }

    public void execute() throws CommandException
    {
        // A missing field is reported by the checks below, and no load runs.
        if( !isReadyToCallExecute())
        {
            checkParameterNotNull( userPrincipal, "Acting User");
            checkParameterNotNull( objectID, "Application Role");
            checkNameAndObjectID();
        }
        else
        {
            // perform the actual execution step
            try
            {
                // Only one direction is queried per run. To get both parents and children, execute
                // twice with the flag switched.
                if(queryForChildren) {
                    mappedApplicationRoles = 
                        config.getApplicationRoleChildren( userPrincipal, objectID, applicationEntityID);
                } else {
                    mappedApplicationRoles =
                        config.loadApplicationRoleParents( userPrincipal, objectID, applicationEntityID);
                }
                
                // No existence flag is set. Callers read getMappedApplicationRoles, which may be
                // empty.
                this.commandStatus = 1;

                if( logger.isLogging( 111)) logger.exit( 111, "execute", mappedApplicationRoles);
            }
            catch( PrincipalNotFoundException pnfe)
            {
                // Unlike the assigned-role queries, a missing principal here is wrapped as
                // ACPrincipalNotFoundException instead of going to the not-found handler.
                throwACCommandException( new ACPrincipalNotFoundException( AccessControlMessages.PRINCIPAL_NOT_FOUND_EXCEPTION_0, pnfe));
            }
            catch( NotFoundException nfe)
            {
                throwACCommandException( new ACResourceNotFoundException( AccessControlMessages.NOT_FOUND_EXCEPTION_0, nfe));
            }
            catch( AuthorizationDataException ade)
            {
                throwACCommandException( new ACDataException( AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, ade));
            }
            catch( AuthorizationModelException ame)
            {
                throwACCommandException( new ACModelException( AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, ame));
            }
            catch( NotAllowedException nae)
            {
                throwMissingAccessRightsException( AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, nae);
            }
        }
    }

    /**
     * Sets the query to fetch all children. This is already the default. A fresh instance of this class behaves as if this was set before.
     */
    public void setQueryForChildren()
    {
        // Setting this explicitly lets a reused instance return to children after
        // setQueryForParents, because reset keeps the direction.
        queryForChildren = true;
    }
    

    /**
     * Sets the query to fetch all parents.
     */
    public void setQueryForParents()
    {
        // Stays in effect across reset until setQueryForChildren is called.
        queryForChildren = false;
    }

    /**
     * Returns the set of application roles related to the requested role according to the set relation-ship.
     * 
     * @return Set of ApplicationRoleData objects or an empty set if nothing was found.
     */
    public Set<ApplicationRoleData> getMappedApplicationRoles()
    {
        // an empty set is returned instead of null to be able to iterate through
        // result data set without checking that it is not null.
        if( mappedApplicationRoles == null) return Collections.<ApplicationRoleData>emptySet();
        // A failed run leaves the field unchanged, so this may still hold an earlier run's result.
        return mappedApplicationRoles;
    }

    @Override
    public void reset()
    {
        // queryForChildren is not reset, so a reused instance keeps the last chosen direction.
        super.reset();
        mappedApplicationRoles = null;
    }
}
