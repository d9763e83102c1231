/*
 * Loads the domain role with a given name for a given domain object within an application entity,
 * through the inherited config object. All four inputs are required: the acting user, domain
 * object OID, role name and applicationEntityID. execute sets the exists flag according to whether
 * a role came back. The result is read through getDomainRole, and reset clears the domain object,
 * application entity and result after the superclass reset.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.community.DomainRole;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

/**
 *
 * This class is used to load the domain role with the given name for the
 * given domain object id.
 *  
 */
public class QueryDomainRoleByDomainObjectIDAndNameCommand extends AbstractDomainRoleQueryCommand
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static Logger logger = LogManager.getLogManager().getLogger(QueryDomainRoleByDomainObjectIDAndNameCommand.class);

    /**
     * Result of the last execute; it may be null even after success, when no matching role exists.
     */
    private DomainRole domRole;
    /**
     * Required domain object whose role is looked up, set through setDomainObjectOID.
     */
    private ObjectID domObjOID;

    public QueryDomainRoleByDomainObjectIDAndNameCommand(Map params) throws AuthorizationException
    {
        super(params);
    }

    public QueryDomainRoleByDomainObjectIDAndNameCommand(DatabaseDomain dbDomain) throws AuthorizationException
    {
        super(dbDomain);
    }

    public QueryDomainRoleByDomainObjectIDAndNameCommand()
    {
    }

    /**
     * NOTE: Return true if this is ready to call execute.
     */
    public boolean isReadyToCallExecute()
    {
        // All four inputs are required, unlike the application role queries where the entity is
        // optional.
        if (userPrincipal == null || domObjOID == null || name == null) return false;
        // A missing application entity is logged separately before the command is reported as not
        // ready.
        if (applicationEntityID == null)
        {
            if (logger.isLogging(111)) logger.text(111, "isReadyToCallExecute", "applicationEntityID is null");
            return false;
        }
        return true;
    }

    /**  Load Domain Role for specified Domain Object ID and name */
    public void execute() throws CommandException
    {
        if (logger.isLogging(111))
            logger.entry(111, "execute", new Object[] { userPrincipal, name, domObjOID });
        if (isReadyToCallExecute())
        {
            try
            {
                // The role name comes first in the argument order, ahead of the domain object OID.
                domRole = config.loadDomainRoleByDomainObjectOID(userPrincipal, name, domObjOID, applicationEntityID);
                // Status is set even when no role is found, so a null result counts as a completed
                // query.
                commandStatus = 1;
                // The exists flag mirrors the result: true for a found role, false for null.
                if (domRole != null)
                {
                    if (logger.isLogging(111))
                        logger.text(111, "execute", "domRole.getName() " + domRole.getRoleName());
                    setExists(true);
                }
                else
                    setExists(false);
                if (logger.isLogging(111))
                    logger.text(111, "execute", "setExists " + new Boolean(this.exists()).toString());
                if (logger.isLogging(111))
                    logger.exit(111, "execute");
            }
            catch (NotFoundException nee)
            {
                // A not-found exception goes to the inherited handling and skips the exists-flag
                // update above.
                handleNotFoundException(nee);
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
            // Reached only when not ready; the checks run in the same order as the readiness test.
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(domObjOID, "Domain Object OID");
            checkParameterNotNull(name, "Domain role name");
            checkParameterNotNull(applicationEntityID, "Application Entity ID");
        }
    }

    /**  @see super */
    @Override
    public void reset()
    {
        super.reset();
        domObjOID = null;
        // The application entity is cleared here after super.reset, so it must be set again before
        // reuse.
        applicationEntityID = null;
        domRole = null;
    }

    public void setDomainObjectOID(ObjectID domObjOID)
    {
        this.domObjOID = domObjOID;
    }

    public DomainRole getDomainRole()
    {
        // Returns null when no role was found or execute has not run yet.
        if (domRole == null) return null;
        return domRole;
    }
}
