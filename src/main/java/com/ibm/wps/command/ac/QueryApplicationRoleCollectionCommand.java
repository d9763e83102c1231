package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ApplicationRoleData;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * This command computes the set of all relevant application roles for a given application entity. If a domain object
 * oid is provided, the application roles are loaded for this domain object instead. <br>
 * <h4>Exceptions</h4>
 * <ul>
 * <li>A missing acting user or application entity ObjectID is reported as a missing parameter.</li>
 * <li>AuthorizationDataException: reported as ACDataException.</li>
 * <li>NotAllowedException: the acting user has insufficient permission, reported as missing access rights.</li>
 * </ul>
 */
public class QueryApplicationRoleCollectionCommand extends AbstractApplicationRoleCommand
{
    private static final String COPYRIGHT = 
                                "Licensed Materials - Property of IBM, "
                                + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
                                + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
                                + "US Government Users Restricted Rights - "
                                + "Use, duplication or disclosure restricted by GSA ADP Schedule "
                                + "Contract with IBM Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger( QueryApplicationRoleCollectionCommand.class );

    private Set<ApplicationRoleData> resultCollection;
    private ObjectID domainObjectOID;
    private boolean filterRoles = false;

    /**
     * Constructor used by command creation factory
     * 
     * @param map
     * @throws AuthorizationException
     */
    public QueryApplicationRoleCollectionCommand(Map map) throws AuthorizationException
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
    public QueryApplicationRoleCollectionCommand(DatabaseDomain domain) throws AuthorizationException
    {
        super( domain);
    }

    /**
     * Empty constructor for using auto-init.
     */
    public QueryApplicationRoleCollectionCommand()
    {
        super();
    }

    public boolean isReadyToCallExecute()
    {
        // The application entity ID is required even when a domain object OID is set, because both
        // loads take it.
        if( userPrincipal != null && applicationEntityID != null) return true;
        return false;
    }

    public void execute() throws CommandException
    {
        if( logger.isLogging( 111))
        {
            logger.entry( 111, "execute", new Object[]
            { userPrincipal, applicationEntityID });
        }

        // A missing field is reported by the checks below, and no load runs.
        if( !isReadyToCallExecute())
        {
            checkParameterNotNull( userPrincipal, "Acting User");
            checkParameterNotNull( applicationEntityID, "Application Entity ObjectID");
        }
        else
        {
            // perform the actual execution step
            try
            {
            	// When a domain object OID is set, the per-object load is used. Otherwise all
            	// roles of the application entity are loaded.
            	if ( domainObjectOID == null )
            	{
                // retrieve collection of all application roles for the specified application entity
            	resultCollection = config.getApplicationRolesByAppEntity( userPrincipal, applicationEntityID, filterRoles);
            	}
            	else
            	{
            	    resultCollection = config.loadApplicationRolesByDomainObject( userPrincipal, domainObjectOID, applicationEntityID, filterRoles);
            	}
                // No existence flag is set here. Callers read the result set, which may be empty.
                this.commandStatus = 1;

                if( logger.isLogging( 111)) logger.exit( 111, "execute", resultCollection);
            }
            catch( AuthorizationDataException ade)
            {
                throwACCommandException( new ACDataException( AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, ade));
            }
            catch( NotAllowedException nae)
            {
                throwMissingAccessRightsException( AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, nae);
            }
        }
    }


    /**
     * If set, the application roles are loaded for this domain object. <br>
     * If it is not set, all application roles are returned for the specified application entity ObjectID.
     * 
     * @param domainObjectOID
     *            object ID of the domain object
     */
    public void setDomainObjectOID( ObjectID domainObjectOID)
    {
        this.domainObjectOID = domainObjectOID;
    }
  
    
    /**
     * 
     * @param filterRoles
     *            if set, roles are filtered
     */
    public void setFilterRoles( boolean filterRoles)
    {
        this.filterRoles = filterRoles;
    }


    @Override
    public void reset()
    {
        super.reset();
        domainObjectOID = null;
        resultCollection = null;
        filterRoles = false; 
    }
    
    
    /**
     * 
     * Returns a set of ApplicationRoleData objects or an empty set in case nothing was found
     */
    public Set<ApplicationRoleData> getResultCollection()
    {
        // Returns an empty set instead of null when no load has stored a result, so callers can
        // iterate directly. This empty set cannot be modified.
        if( resultCollection == null) return Collections.<ApplicationRoleData>emptySet();
        return resultCollection;
    }
}
