/*
 * Loads the collection that the configuration's loadRolesForPrincipalOnResource returns for one
 * principal on one resource, queried on behalf of an acting user, and keeps it as actionSets. All
 * three inputs must be set before execute: acting user, principal and resource. Lookup failures
 * become command exceptions via inherited helpers, and reset clears the inputs and the result.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;

public class QueryRolesForPrincipalOnResourceCommand extends AbstractAccessControlQueryCommand
{
    final private static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. "
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
    private static final Logger logger = LogManager.getLogManager().getLogger(QueryRolesForPrincipalOnResourceCommand.class);
        
        private ObjectID resourceID = null;
        /**
         * The principal being looked up, separate from the inherited acting user who performs the
         * query.
         */
        private ACPrincipal principal = null;
        private Collection actionSets;

        public QueryRolesForPrincipalOnResourceCommand()
        {
                super();
        }
    
        public boolean isReadyToCallExecute()
    {
        
        if ((userPrincipal != null) &&
                    (principal != null) &&
                    (resourceID != null) )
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
			logger.entry(111, "execute", new Object[] { userPrincipal, principal, resourceID });
		}
		
    	// When an input is missing, the inherited null check sees acting user, principal and
    	// resource in that order. If none of those checks ends the call, execute returns with no
    	// lookup.
    	if (!isReadyToCallExecute())
        {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(principal, "Principal");
                checkParameterNotNull(resourceID, "ResourceID");
            return;
        }
            
        try
        {
                actionSets = config.loadRolesForPrincipalOnResource(userPrincipal, resourceID, principal);

            commandStatus = 1;
                setExists(true);
                
            if (logger.isLogging(111))
            {
                logger.exit(111, "execute", actionSets );
            }
                
        }
        catch (PrincipalNotFoundException e)
        {
                // Only PrincipalNotFoundException is routed to the not-found handler here, whereas
                // the role queries catch NotFoundException.
                handleNotFoundException(e);
        }
        catch (AuthorizationDataException e)
        {
            throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
        }
        catch (NotAllowedException e)
        {
            throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e );
        }
    }
    
        public void setResource(ObjectID resourceID)
        {
            this.resourceID = resourceID;
        }
        
        public void setPrincipal(ACPrincipal principal)
        {
            this.principal = principal;
        }
    
    /**
     * Null before a successful execute and after reset.
     */
    public Collection getActionSets()
    {
        return actionSets;
    }
    
    public void reset()
    {
        super.reset();
        principal = null;
        userPrincipal = null;
        actionSets = null;
        resourceID = null;
        return;
    }
}
