package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ApplicationRoleData;
import com.ibm.wps.ac.ApplicationRoleNotFoundException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.MissingDomainInfoException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.RoleData;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;
import java.util.Map;

/**
 * This command computes data of application roles. Either the name or the object id of the application role to query
 * must be provided, but not both.
 * <h4>Exceptions</h4>
 * <ul>
 * <li>A missing acting user, or a missing or ambiguous application role name / object ID, is reported as a missing
 * parameter.</li>
 * <li>NotFoundException: the application role was not found. A MissingDomainInfoException is reported as an
 * application role not found error.</li>
 * <li>NotAllowedException: the acting user has insufficient permission, reported as missing access rights.</li>
 * <li>AuthorizationDataException: a general data access problem occurred, reported as ACDataException.</li>
 * </ul>
 */
public class QueryApplicationRoleCommand extends AbstractApplicationRoleQueryCommand
{
    private static final String COPYRIGHT = 
                                "Licensed Materials - Property of IBM, "
                                + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
                                + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
                                + "US Government Users Restricted Rights - "
                                + "Use, duplication or disclosure restricted by GSA ADP Schedule "
                                + "Contract with IBM Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger( QueryApplicationRoleCommand.class );
      
    private ApplicationRoleData appRoleData;


    /**
     * Constructor used by command creation factory
     * 
     * @param map
     * @throws AuthorizationException
     */
    public QueryApplicationRoleCommand(Map map) throws AuthorizationException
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
    public QueryApplicationRoleCommand(DatabaseDomain domain) throws AuthorizationException
    {
        super( domain);
    }

    /**
     * Empty constructor for using auto-init.
     */
    public QueryApplicationRoleCommand()
    {
        super();
    }

    /**
     * To be checked in validate method to check if all required fields were set.
     * 
     */
    public boolean isReadyToCallExecute()
    {
        // Exactly one of name and object ID must be set. Both set, or both null, leaves the
        // command not ready.
        if( userPrincipal != null && ((name == null) ^ (objectID == null))) // ^ = XOR
            return true;
        return false;
    }

    public void execute() throws CommandException
    {
        if( logger.isLogging( 111))
        {
            logger.entry( 111, "execute", new Object[]{ userPrincipal, name, objectID});
        }

        if( !isReadyToCallExecute())
        {
            checkParameterNotNull( userPrincipal, "Acting User");
            // Reports a missing or ambiguous name and object ID combination as a missing
            // parameter.
            checkNameAndObjectID();
        }
        else
        {
            // perform the actual execution step
            try
            {
                // query ApplicationRoleData either by ObjectID or name.
                if( objectID != null)
                {
                    // Once the XOR check has passed, a set object ID means the name is null, so
                    // only one lookup key is ever used.
                    appRoleData = config.loadApplicationRole( userPrincipal, objectID, applicationEntityID); 
                }
                else
                {
                    appRoleData = config.loadApplicationRole( userPrincipal, name, applicationEntityID);
                }

                this.commandStatus = 1;
                // A null result is not an error. The command completes and exists is false.
                if( appRoleData != null)
                {
                    setExists( true);
                }
                else
                {
                    setExists( false);
                }
                if( logger.isLogging( 111)) logger.exit( 111, "execute");
            }
            catch( MissingDomainInfoException mdie)
            {
                // reported as application role not found
                handleNotFoundException( new ApplicationRoleNotFoundException( objectID,
                                                                               AccessControlMessages.APPLICATION_ROLE_NOT_FOUND_ERROR_1,
                                                                               new Object[]{ objectID.toString()},
                                                                               mdie));
            }
            catch( NotFoundException nfe)
            {
                // Any other not-found case goes unchanged to the shared not-found handling.
                handleNotFoundException( nfe);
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

    @Override
    public void reset()
    {
        // Clears the loaded role so that all the getters below fall back to their empty values.
        super.reset();
        appRoleData = null;
    }

    /*
     * returns the name of the application role
     */
    public String getName()
    {
        // All getters read from the last loaded role. They return null, or false for
        // isExternalized, when no role is loaded.
        if (appRoleData == null) 
            return null;
        else
            return appRoleData.getName();
    }

    /*
     * Provides the ID of the queried application role.
     */
    public ObjectID getObjectID()
    {
        if (appRoleData == null)
            return null;
        else
            return appRoleData.getObjectID();
    }

    /**
     * Returns the base application role name of the queried role.
     */
    public String getBaseApplicationRoleName()
    {
        if (appRoleData == null) 
            return null;
        else
            return appRoleData.getBaseApplicationRoleName();
    }


    /*
     * Returns the base application role OID of the requested role.
     */
    public ObjectID getBaseApplicationRoleOID()
    {
        if (appRoleData == null)
            return null;
        else
            return appRoleData.getBaseApplicationRoleOID();
    }

    /*
     * Returns the ID of the corresponding application entity.
     */
    public ObjectID getApplicationOID()
    {
        if (appRoleData == null)
            return null;
        else
            return appRoleData.getApplicationOID();
    }

    /*
     * indicates if the queried application role is externalized.
     */
    public boolean isExternalized()
    {
        // A false here cannot be told apart from a loaded role that is not externalized.
        // getAppRoleData shows whether a role was loaded.
        if (appRoleData == null)
            return false;
        else
            return appRoleData.isExternalized();
    }

    /**
     * Null when no role is loaded.
     */
    public String getAlias()
    {
        if (appRoleData == null)
            return null;
        else
            return appRoleData.getAlias();
    }

    /*
     * Returns a collection of all role data corresponding to this application role.
     */
    public Collection<RoleData> getRoles()
    {
        if (appRoleData == null)
            return null;
        else
            return appRoleData.getRoles();
    }
    
    /**
     * Null before a successful run, after reset, and when the lookup returned nothing.
     */
    public ApplicationRoleData getAppRoleData()
    {
        return appRoleData;
    }


    /**
     * Has three states: null when no role is loaded, otherwise the role's muted flag.
     */
    public Boolean isMuted()
    {
        if (appRoleData == null)
           return null;
        else
            return appRoleData.isMuted();
    }


    /**
     * Always null. This command does not report a parent name.
     */
    public String getParentName()
    {
        return null;
    }


    /**
     * Always null. This command does not report a parent OID.
     */
    public ObjectID getParentOID()
    {
        return null;
    }
}
