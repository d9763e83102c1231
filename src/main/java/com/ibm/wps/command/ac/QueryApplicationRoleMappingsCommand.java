/*
 * Loads the principals mapped to an application role, identified by exactly one of the inherited
 * objectID or name and optionally scoped by applicationEntityID. execute picks the config lookup
 * overload that matches whichever identifier is set and stores the result for getMappedPrincipals.
 * Five kinds of lookup failure are each wrapped in their own command exception, and refusals
 * become a missing-access-rights exception. When the parameters are not ready, the acting user is
 * checked first and the name/ID pair is then checked by checkNameAndObjectID.
 */
package com.ibm.wps.command.ac;

import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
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

import java.util.Collection;
import java.util.Map;

/**
 *
 * This class is used to load the mapped users and groups for an application
 * role.
 *  
 */
public class QueryApplicationRoleMappingsCommand extends AbstractApplicationRoleQueryCommand
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(QueryApplicationRoleMappingsCommand.class);

    /**
     * Result of the last successful execute; null before it and after reset.
     */
    private Collection<ACPrincipal> mappedPrincipals;

    public QueryApplicationRoleMappingsCommand()
    {
        super();
    }

    public QueryApplicationRoleMappingsCommand(Map paramMap) throws AuthorizationException
    {
        super(paramMap);
    }

    public QueryApplicationRoleMappingsCommand(DatabaseDomain dbDomain) throws AuthorizationException
    {
        super(dbDomain);
    }

    /**
     * @return true if acting user and exactly one of name and object id are set
     */
    public boolean isReadyToCallExecute()
    {
        // application entity id is optional; exactly one of name and object id must be set.
        if (userPrincipal == null || !(name == null ^ objectID == null)) return false;
        // The XOR accepts exactly one identifier: with name "x" and no objectID, false ^ true is
        // true and the check passes; with both set or both null, the XOR is false and the command
        // is not ready.
        return true;
    }

    /**
     * @see com.ibm.wps.command.Command#execute()
     */
    public void execute() throws CommandException
    {
        if (isReadyToCallExecute())
        {
            try
            {
                // Readiness guarantees exactly one identifier, so the else branch always has a
                // non-null name.
                if (objectID != null)
                    mappedPrincipals = config.getApplicationRoleMappings(userPrincipal, objectID, applicationEntityID);
                else
                    mappedPrincipals = config.getApplicationRoleMappings(userPrincipal, name, applicationEntityID);
                // Status and exists flag are set only after the lookup returns without an
                // exception.
                commandStatus = 1;
                setExists(true);
                if (logger.isLogging(111)) logger.exit(111, "execute");
            }
            catch (PrincipalNotFoundException pnfe)
            {
                // Caught before NotFoundException so a missing principal keeps its own wrapper;
                // Java needs this order if the principal exception is a subclass.
                throwACCommandException(new ACPrincipalNotFoundException(AccessControlMessages.PRINCIPAL_NOT_FOUND_EXCEPTION_0, pnfe));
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
                // Model errors get their own wrapper, separate from data errors.
                throwACCommandException(new ACModelException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, ame));
            }
            catch (NotAllowedException nae)
            {
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, nae);
            }
        }
        else
        {
            // Reached only when not ready; the acting user is checked before the name/ID pair.
            checkParameterNotNull(userPrincipal, "Acting User");
            // object id or name must be set.
            checkNameAndObjectID();

        }
    }

    public Collection<ACPrincipal> getMappedPrincipals()
    {
        return mappedPrincipals;
    }

    /**
     * @see com.ibm.wps.command.Command#reset()
     */
    @Override
    public void reset()
    {
        super.reset();
        // Clears the result after super.reset has cleared the inherited identifiers.
        mappedPrincipals = null;
    }
}
