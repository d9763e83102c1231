/*
 * Loads the application roles directly assigned to a principal through the inherited config object
 * and, when group membership is switched on, appends the indirectly assigned roles. The results
 * are exposed as role data plus a parallel list of their object IDs. The caller sets the
 * principal, and optionally the application entity, group-membership and filter flags, before
 * calling execute; the acting user comes from inherited state. execute either routes missing
 * values to the parameter checks, or loads the roles, maps them to OIDs, marks success, and turns
 * each library exception into a command exception.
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
import java.util.Iterator;
import java.util.Map;

/**
 * Command to query all the application roles that the specified principal is 
 * directly assigned to for the specified application.<br>
 * If {@link #setUsingGroupMembership(boolean) setUsingGroupMembership(true)} was called, the command
 * will also query the application roles the specified principal is indirectly assigned to.
 */

public class QueryAllAssignedApplicationRolesCommand extends AbstractApplicationRoleQueryCommand
{

    private static final String COPYRIGHT = 
                                "Licensed Materials - Property of IBM, "
                                + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
                                + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
                                + "US Government Users Restricted Rights - "
                                + "Use, duplication or disclosure restricted by GSA ADP Schedule "
                                + "Contract with IBM Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger( QueryAllAssignedApplicationRolesCommand.class );  
    
    private ACPrincipal principal;
    private ObjectID appEntityOID;
    /**
     * Stays false until setUsingGroupMembership(true) is called; reset does not clear it, so the
     * choice carries over to later runs of the same instance.
     */
    private boolean isUsingGroupMembership = false;
    /**
     * Passed unchanged to both the direct and the indirect load; reset sets it back to false.
     */
    private boolean filterRoles = false;
    
    /**
     * Filled by prepareOIDs in the same iteration order as applicationRoles; stays null when the
     * load returned null.
     */
    private Collection<ObjectID> applicationRoleOIDs;
    /**
     * Holds the collection returned by the direct load, with indirect roles appended to that same
     * collection when group membership is on.
     */
    private Collection<ApplicationRoleData> applicationRoles;
    


    /**
     * Empty constructor for using auto-init.
     */
    public QueryAllAssignedApplicationRolesCommand()
    {
        super();
    }

    public QueryAllAssignedApplicationRolesCommand(Map map) throws AuthorizationException
    {
        super( map);
    }

    public QueryAllAssignedApplicationRolesCommand(DatabaseDomain domain) throws AuthorizationException
    {
        super( domain);
    }

    /**
     * To be checked in validate method to check if all required fields were set.
     * 
     */
    public boolean isReadyToCallExecute()
    {
        // Only the acting user and the target principal are required; appEntityOID may be null and
        // is handed to the config loads as it is.
        if( userPrincipal != null && principal != null)
        {
            return true;
        }
        return false;
    }


    public void execute() throws CommandException
    {
        if ( logger.isLogging( 111)) logger.entry( 111, "execute", new Object[]{ userPrincipal, principal});
        
        // When either required value is null, the checks report it as a missing parameter and this
        // branch loads nothing.
        if( !isReadyToCallExecute())
        {
            checkParameterNotNull( userPrincipal, "Acting User");
            checkParameterNotNull( principal, "Principal");            
        }
        else
        {
            // perform the actual execution step
            try
            {
                applicationRoles = config.loadAssignedApplicationRoles( userPrincipal, principal, appEntityOID, filterRoles);               
                if( isUsingGroupMembership)
                {
                    // The indirect lookup takes the same acting user, principal, application
                    // entity and filter flag as the direct one.
                    Collection indirectApplicationRoles = 
                        config.loadIndirectlyAssignedApplicationRoles( userPrincipal, principal, appEntityOID, filterRoles);               
                    // A null or empty indirect result is skipped, so the direct roles are left as
                    // they are.
                    if( indirectApplicationRoles != null && !indirectApplicationRoles.isEmpty())
                    {
                        applicationRoles.addAll( indirectApplicationRoles);
                    }
                }
                
                // collect the OIDs of the result roles
                if( applicationRoles != null)
                {
                    // A null result leaves applicationRoleOIDs null, so both getters then return
                    // null.
                    prepareOIDs( applicationRoles);
                }

                // Status 1 and exists=true are set only after the loads and the OID mapping
                // finish; any caught exception leaves them unchanged.
                this.commandStatus = 1;
                setExists(true);
                if ( logger.isLogging( 111)) logger.exit( 111, "execute");
            }
            catch( PrincipalNotFoundException pnfe)
            {
                // A missing principal goes to the inherited not-found handling instead of being
                // wrapped as a resource-not-found error like the branch below.
                handleNotFoundException( pnfe);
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
                // A denied read by the acting user is reported as missing access rights rather
                // than as a wrapped command exception.
                throwMissingAccessRightsException( AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, nae);
            }
        }   
    }


    /**
     * Sets the principal for loading all assigned application roles. <br>
     */
    public void setPrincipal( ACPrincipal principal)
    {
        this.principal = principal;
    }


    @Override
    public void setApplicationEntityOID( ObjectID appEntityOID)
    {
        this.appEntityOID = appEntityOID;
    }
    
    
    public void setUsingGroupMembership( boolean isUsingGroupMembership) 
    {
        this.isUsingGroupMembership = isUsingGroupMembership;
    }
   
    
    /** 
     * Sets whether the loaded application roles are filtered.
     * */
    public void setFilterRoles( boolean filterRoles) 
    {
        this.filterRoles = filterRoles;
    }


    public Collection<ApplicationRoleData> getApplicationRoles()
    {
        return applicationRoles;
    }


    public Collection getApplicationRoleOIDs()
    {
        return applicationRoleOIDs;
    }


    /**
     * @see com.ibm.wps.command.ac.AbstractACCommand#reset()
     */
    @Override
    public void reset()
    {
        // The principal, the results and filterRoles are cleared, but appEntityOID and
        // isUsingGroupMembership keep their values.
        super.reset();
        principal = null;
        applicationRoles = null;
        applicationRoleOIDs = null;
        filterRoles = false;
    }


    /**
     * This method creates a list with all OIDs of the result role collection.
     * @throws AuthorizationDataException 
     */
    private void prepareOIDs( Collection roleDataCollection) throws AuthorizationDataException
    {
        // Pre-sized to the role count and filled in iteration order: for example, three roles give
        // a three-element list with their OIDs in that order, including any repeats.
        applicationRoleOIDs = new ArrayList<ObjectID>( roleDataCollection.size());
        ApplicationRoleData applicationRoleData = null;
        for( Iterator iterator = roleDataCollection.iterator(); iterator.hasNext();)
        {
            applicationRoleData = (ApplicationRoleData) iterator.next();
            applicationRoleOIDs.add( applicationRoleData.getObjectID());
        }
    }
    
    

}
