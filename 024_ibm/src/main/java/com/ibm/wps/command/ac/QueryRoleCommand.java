/*
 * Loads one role for an acting user, a resource and an action set, then exposes the role's name,
 * alias, mapped principals and externalized flag. The acting user is an inherited field. The
 * caller sets the resource and action set, calls execute, then reads the getters. Every getter
 * reads roleData, which only a successful execute fills. Failures from the configuration lookup
 * are turned into command exceptions by inherited helpers, and reset clears inputs and result so
 * the instance can be reused.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.RoleData;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;
import java.util.Collections;

public class QueryRoleCommand extends AbstractAccessControlQueryCommand
{
    final private static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. "
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
    private static Logger logger = LogManager.getLogManager().getLogger(QueryRoleCommand.class);

    private ObjectID resourceID;
    private ActionSet actionSet;
    /**
     * Result of the last successful load. It is null before execute, after a failed load and after
     * reset, and each getter treats null as "no role".
     */
    private RoleData roleData = null;
    
    public QueryRoleCommand()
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
		// Entry and exit are traced only when the logger reports level 111 as enabled, so the
		// argument array is not built otherwise.
		if (logger.isLogging(111))
		{
			logger.entry(111, "execute", new Object[] { userPrincipal, resourceID, actionSet });
		}
		
    	// When any input is missing, each parameter goes to the inherited null check in the order
    	// acting user, resource, action set. If none of those checks ends the call, execute
    	// returns without loading and leaves status and result as they were.
    	if (!isReadyToCallExecute())
		{
			checkParameterNotNull(userPrincipal, "Acting User");
			checkParameterNotNull(resourceID, "Resource ID");
			checkParameterNotNull(actionSet, "Action Set");
            return;
		}
				
		try
		{
		    roleData = config.loadRole(userPrincipal, resourceID, actionSet );
		    
		    // Status 1 and the exists flag are set only after loadRole returns, so an exception
		    // from the lookup leaves both unchanged.
		    commandStatus = 1;
		    setExists(true);
		    
			if (logger.isLogging(111))
			{
				logger.exit(111, "execute");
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
    
    public Collection getMappedPrincipals()
    {
        // Returns the shared immutable empty list rather than null, so a caller can iterate before
        // a load. The other getters return null or false in this case instead.
        if (roleData == null)
        {
            return Collections.EMPTY_LIST;
        }
        return roleData.getMappedPrincipals();
    }

    public String getRoleName()
    {
        if (roleData == null)
        {
            return null;
        }
        return roleData.getName();
    }
    
    public String getAlias()
        {
            if (roleData == null)
            {
                    return null;
            }
            return roleData.getAlias();
        }

    public boolean isRoleExternalized()
    {
        if (roleData == null)
        {
            return false;
        }
        return roleData.isExternalized();
    }
    
    /**
     * The inherited reset runs first, then inputs and result are cleared. userPrincipal is nulled
     * here too, so the acting user must be set again before the next execute.
     */
    public void reset()
    {
        super.reset();
        userPrincipal = null;
        resourceID = null;
        actionSet = null;
        roleData = null;
        return;
    }
}
