/*
 * Loads the Localized data of one application role, identified by the inherited objectID and
 * optionally scoped by applicationEntityID, through the inherited config object. A caller sets the
 * acting user and objectID, calls execute, then reads getLocalized. Data errors are wrapped in
 * ACDataException and refusals become a missing-access-rights exception; no not-found exception is
 * caught here. reset clears the result after the superclass clears its own state.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.Localized;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

/**
 *
 * This class is used to load the Localized object of an application role.
 * 
 */
public class QueryApplicationRoleLocaleCommand extends AbstractApplicationRoleQueryCommand
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(QueryApplicationRoleLocaleCommand.class);

    /**
     * Result of the last successful execute; null before it and after reset.
     */
    private Localized appRoleLocalized;

    public QueryApplicationRoleLocaleCommand(Map params) throws AuthorizationException
    {
        super(params);
    }

    public QueryApplicationRoleLocaleCommand(DatabaseDomain dbDomain) throws AuthorizationException
    {
        super(dbDomain);
    }

    /**
     * Relies on the implicit super() call.
     */
    public QueryApplicationRoleLocaleCommand()
    {
    }

    /**
     * @return true if acting user and object id are set
     */
    public boolean isReadyToCallExecute()
    {
        // application entity id and name are optional.
        if (userPrincipal == null || objectID == null) return false;
        // The name field is not required here, because the lookup uses only objectID.
        return true;
    }

    /**
     * @see com.ibm.wps.command.Command#execute()
     */
    public void execute() throws CommandException
    {
        // The entry log records name although the lookup itself does not use it.
        if (logger.isLogging(111)) logger.entry(111, "execute", new Object[] { userPrincipal, name, objectID });
        if (isReadyToCallExecute())
        {
            try
            {
                // applicationEntityID may be null and is passed unchanged.
                appRoleLocalized = config.loadApplicationRoleLocales(userPrincipal, objectID, applicationEntityID);
                commandStatus = 1;
                if (logger.isLogging(111)) logger.exit(111, "execute");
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
            // Reached only when not ready; the acting user is checked before the object ID.
            checkParameterNotNull(userPrincipal, "Acting User");
            // object id must be set.
            checkParameterNotNull(objectID, "ObjectID");
        }
    }

    /**
     * @see com.ibm.wps.command.Command#reset()
     */
    @Override
    public void reset()
    {
        super.reset();
        // Clears the result after super.reset has cleared the inherited inputs.
        appRoleLocalized = null;
    }

    public Localized getLocalized()
    {
        return appRoleLocalized;
    }
}
