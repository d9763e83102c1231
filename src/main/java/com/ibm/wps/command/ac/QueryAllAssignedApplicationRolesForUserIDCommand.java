/*
 * Loads the application roles assigned to a principal that is identified only by its object ID,
 * and exposes both the role data and their OIDs as sets. The caller sets the principal OID with
 * setPrincipal, and the acting user comes from inherited state; both must be non-null before
 * execute does any work. execute either passes missing values to the parameter checks, or calls
 * the config load, collects the OIDs, marks success and translates each library exception into the
 * matching command exception. reset clears the principal and the results so that the instance can
 * be reused.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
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

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * <h2>Description</h2>This command takes the object ID of the principal in question and returns the set of
 * application roles the principal is assigned to.
 * </p>
 * <h2>Exceptions</h2>
 * <p>
 * A missing acting user or principal is reported as a missing parameter. If the principal is not found, the not found
 * handling of the command applies.
 * </p>
 */
public class QueryAllAssignedApplicationRolesForUserIDCommand extends AbstractApplicationRoleQueryCommand
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
                                            + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
                                            + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
                                            + "US Government Users Restricted Rights - "
                                            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
                                            + "Contract with IBM Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(
                                                                         QueryAllAssignedApplicationRolesForUserIDCommand.class);

    private ObjectID principalOID;
    private ObjectID appEntityOID;

    /**
     * A set, so roles whose ObjectIDs are equal end up as a single entry here.
     */
    private Set<ObjectID> applicationRoleOIDs;
    /**
     * Holds the set returned by the config load as it is; stays null until a successful execute.
     */
    private Set<ApplicationRoleData> applicationRoles;

    /**
     * Empty constructor for using auto-init.
     */
    public QueryAllAssignedApplicationRolesForUserIDCommand()
    {
        super();
    }

    public QueryAllAssignedApplicationRolesForUserIDCommand(Map map) throws AuthorizationException
    {
        super(map);
    }

    public QueryAllAssignedApplicationRolesForUserIDCommand(DatabaseDomain domain) throws AuthorizationException
    {
        super(domain);
    }

    /**
     * To be checked in validate method to check if all required fields were set.
     */
    public boolean isReadyToCallExecute()
    {
        // The acting user is checked first, then the principal OID; both must be non-null.
        if (userPrincipal == null)
        {
            return false;
        }
        if (principalOID == null)
        {
            return false;
        }
        return true;
    }

    public void execute() throws CommandException
    {
        if (logger.isLogging(111))
            logger.entry(111, "execute", new Object[]
            { userPrincipal, principalOID });

        // If a required value is missing, the checks report which one as a missing parameter and
        // no load is done.
        if (!isReadyToCallExecute())
        {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(principalOID, "Principal");
        }
        else
        {
            // perform the actual execution step
            try
            {
                // Only the acting user and the principal OID are passed to the load; this command
                // offers no filter or group-membership options.
                applicationRoles = config.loadAssignedApplicationRoles(userPrincipal, principalOID);

                // collect the OIDs of the result roles
                if (applicationRoles != null)
                {
                    // When the load returns null, no OID set is built and both getters return
                    // null.
                    prepareOIDs(applicationRoles);
                }

                // Success status and exists=true are set only after the load and the OID
                // collection have completed.
                this.commandStatus = 1;
                setExists(true);
                if (logger.isLogging(111))
                    logger.exit(111, "execute");
            }
            catch (PrincipalNotFoundException pnfe)
            {
                // A missing principal goes to the inherited not-found handling, while other
                // not-found cases are wrapped below as resource-not-found errors.
                handleNotFoundException(pnfe);
            }
            catch (NotFoundException nfe)
            {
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
                // A refused lookup for the acting user is reported as missing access rights.
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, nae);
            }
        }
    }

    /**
     * Sets the principal for loading all assigned application roles. <br>
     */
    public void setPrincipal(ObjectID principalOID)
    {
        this.principalOID = principalOID;
    }

    @Override
    public void setApplicationEntityOID(ObjectID appEntityOID)
    {
        this.appEntityOID = appEntityOID;

    }

    public Set<ApplicationRoleData> getApplicationRoles()
    {
        return applicationRoles;
    }

    public Set<ObjectID> getApplicationRoleOIDs()
    {
        return applicationRoleOIDs;
    }

    /**
     * @see com.ibm.wps.command.ac.AbstractACCommand#reset()
     */
    @Override
    public void reset()
    {
        // appEntityOID is not cleared, so a value set before a reset is still held afterwards.
        super.reset();
        this.principalOID = null;
        this.applicationRoles = null;
        this.applicationRoleOIDs = null;
    }

    /**
     * This method creates a set with all OIDs of the result role collection.
     * 
     * @throws AuthorizationDataException
     */
    private void prepareOIDs(Collection roleDataCollection) throws AuthorizationDataException
    {
        // Sized to the role count, but duplicates merge: for example, three roles where two share
        // an ObjectID give a set of two OIDs.
        applicationRoleOIDs = new HashSet<ObjectID>(roleDataCollection.size());
        ApplicationRoleData applicationRoleData = null;
        for (Iterator iterator = roleDataCollection.iterator(); iterator.hasNext();)
        {
            applicationRoleData = (ApplicationRoleData) iterator.next();
            applicationRoleOIDs.add(applicationRoleData.getObjectID());
        }
    }

}
