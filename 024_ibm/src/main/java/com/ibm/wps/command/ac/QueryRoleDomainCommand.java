/*
 * Loads the role domain, the collection that the configuration's loadRoleDomain returns, for an
 * acting user, a resource and an action set. The caller sets the resource and action set, calls
 * execute, then reads getResources. Lookup failures are mapped to command exceptions by inherited
 * helpers, and reset prepares the instance for reuse.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;

public class QueryRoleDomainCommand extends AbstractAccessControlQueryCommand
{
	final private static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. "
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	private static Logger logger = LogManager.getLogManager().getLogger(QueryRoleDomainCommand.class);

    private ObjectID resourceID = null;
    private ActionSet actionSet = null;
    /**
     * Holds the collection returned by the last successful execute. It is null until then and
     * after reset, so callers must check it for null.
     */
    private Collection resources = null;

    public QueryRoleDomainCommand()
    {
        super();
    }

	public boolean isReadyToCallExecute()
    {

        if ((userPrincipal != null) &&
            (actionSet != null) &&
            (resourceID != null))
        {
            return true;
        }
        else
        {
            return false;
        }
    }


    public void execute() throws CommandException
    {
		if (logger.isLogging(111))
		{
			logger.entry(111, "execute", new Object[] { userPrincipal, resourceID, actionSet });
		}

		// When any input is missing, each parameter goes in turn to the inherited null check and
		// execute returns without a lookup. Status and resources stay as they were.
		if (!isReadyToCallExecute())
		{
			checkParameterNotNull(userPrincipal, "Acting User");
			checkParameterNotNull(resourceID, "Resource ID");
			checkParameterNotNull(actionSet, "Action Set");
            return;
		}
		
		try
		{
			resources = config.loadRoleDomain(userPrincipal, resourceID, actionSet );
			commandStatus = 1;
			setExists(true);

			if (logger.isLogging(111))
			{
				// Unlike the single-role query, the exit trace includes the loaded collection
				// itself.
				logger.exit(111, "execute", resources);
			}
		}
    	catch (NotFoundException e)
        {
    		handleNotFoundException(e);
    	}
        catch (AuthorizationDataException e)
        {
            throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
        }
        catch (NotAllowedException e)
        {
            throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
        }
    }

        public void setResource(ObjectID resourceID)
        {
            this.resourceID = resourceID;
        }
        
    public void setActionSet(ActionSet actionSet)
    {
        this.actionSet = actionSet;
    }

    /**
     * Returns the stored reference directly, with no empty-collection default.
     */
    public Collection getResources()
    {
        return resources;
    }

    public void reset()
    {
        super.reset();
            resourceID = null;
        userPrincipal = null;
        actionSet = null;
        resources = null;
        return;
    }
}
