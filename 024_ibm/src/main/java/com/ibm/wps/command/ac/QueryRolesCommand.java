/*
 * Loads all roles on one resource for an acting user. The boolean exportESMRoleMappings is passed
 * unchanged to the configuration's loadRoles. No action set is needed, so only the acting user and
 * the resource must be set before execute. The loaded RoleData collection is read through
 * getRoles, and getMappedPrincipals reads the principals of one role taken from that collection.
 * Lookup failures become command exceptions through inherited helpers.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.Role;
import com.ibm.wps.ac.RoleData;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;

public class QueryRolesCommand extends AbstractAccessControlQueryCommand
{
    final private static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. "
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    private static Logger logger = LogManager.getLogManager().getLogger(QueryRolesCommand.class);
        
        private ObjectID resourceID = null;
        /**
         * Defaults to false and reset restores false, so a reused command passes false unless the
         * flag is set again.
         */
        private boolean exportESMRoleMappings = false;
        private Collection<RoleData> roles = null;

        public QueryRolesCommand()
        {
                super();
        }
    
        public boolean isReadyToCallExecute()
    {

        if ((userPrincipal != null) &&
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
			// The flag is boxed so it can go into the Object array for the entry trace.
			logger.entry(111, "execute", new Object[] { userPrincipal, resourceID, new Boolean(exportESMRoleMappings) });
		}
		
    	// Only the acting user and the resource are checked here. If neither check ends the call,
    	// execute returns without loading and roles stays as it was.
    	if (!isReadyToCallExecute())
        {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(resourceID, "Resource ID");
            return;
        }
        
        try
        {
                // commandStatus and the exists flag are set only after loadRoles returns normally.
                roles = config.loadRoles(userPrincipal, resourceID, exportESMRoleMappings );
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
        
        public void setExportESMRoleMappings(boolean exportESMRoleMappings) 
        {
                this.exportESMRoleMappings = exportESMRoleMappings;
        }
    
    /**
     * Null before a successful execute and after reset.
     */
    public Collection<RoleData> getRoles()
    {
        return roles;
    }
        
        /**
         * The role must be a RoleData, such as an element of getRoles, because the cast throws
         * ClassCastException for any other Role. A null role returns null, not an empty
         * collection.
         */
        public Collection<ACPrincipal> getMappedPrincipals(Role role)
        {
                if (role == null) 
                        return null;
                        
                return ((RoleData)role).getMappedPrincipals();
        }
        
    public void reset()
    {
        super.reset();
            resourceID = null;
        userPrincipal = null;
        roles = null;
        exportESMRoleMappings = false;
        return;
    }
}
