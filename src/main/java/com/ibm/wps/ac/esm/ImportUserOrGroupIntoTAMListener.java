/*
 * Imports newly created users and groups by running the matching import command for each one. Both
 * single-argument created overloads pass null and the principal's ObjectID to the ObjectID-based
 * created, so every creation event takes that one path. There the ObjectID is resolved through
 * AccessControl.createPrincipal into its PUMA principal, which is then handed to
 * ImportUserIntoTAMCommand or ImportGroupIntoTAMCommand. Resolution and command failures are
 * logged and not rethrown. Deletion and modification events only trace entry and exit.
 */
package com.ibm.wps.ac.esm;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.events.GroupManagementEventListener;
import com.ibm.portal.events.UserManagementEventListener;
import com.ibm.portal.puma.Group;
import com.ibm.portal.puma.Principal;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.internal.ACPumaPrincipal;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.um.ImportGroupIntoTAMCommand;
import com.ibm.wps.command.um.ImportUserIntoTAMCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;

/**
 * Listener that imports newly created principals into TAM. If the principal created
 * is a user then ImportUserIntoTAMCommand is executed, if the principal created is a group then 
 * ImportGroupIntoTAMCommand is executed.
 */

public class ImportUserOrGroupIntoTAMListener implements
        GroupManagementEventListener,UserManagementEventListener
{
    
    private static Logger logger = LogManager 
            .getLogManager().getLogger(ImportGroupIntoTAMCommand.class);

    /* (non-Javadoc)
     * @see com.ibm.portal.events.ManagementEventListener#created(com.ibm.portal.puma.User, com.ibm.portal.ObjectID)
     */
    public void created(User user, ObjectID objectId)
    {
        if (logger.isLogging(102))
        {
            logger.entry(102, "created()");
        }
        
        // The resource type of the ObjectID chooses the branch; the user parameter is ignored, and
        // both overloads pass null for it.
        ResourceType type = objectId.getResourceType();
        AccessControl ac = ACManager.getAccessControl();
        Principal pumaPrin = null;
        try
        {
            if (type.equals(ResourceType.USER))
            {
                // The principal is taken from AccessControl, not from the event argument, and is
                // cast to ACPumaPrincipal to reach its PUMA principal. getPumaPrincipal can throw
                // AuthorizationDataException, which the catch below handles.
                pumaPrin = ((ACPumaPrincipal) ac.createPrincipal(objectId)).getPumaPrincipal();
                if (logger.isLogging(102))
                    logger.text(110, "created()", "Attempt to import user: " +
                            pumaPrin.getId() + " into TAM");
                ImportUserIntoTAMCommand command = new ImportUserIntoTAMCommand();
                // The cast to User relies on the USER resource type matched above, just as the
                // group branch relies on USER_GROUP for its cast to Group.
                command.setUser((User)pumaPrin);
                command.execute();
            }
            else if (type.equals(ResourceType.USER_GROUP))
            {
                pumaPrin = ((ACPumaPrincipal) ac.createPrincipal(objectId)).getPumaPrincipal();
                if (logger.isLogging(102))
                    logger.text(110, "created()", "Attempt to import group: " +
                            pumaPrin.getId() + " into TAM");
                ImportGroupIntoTAMCommand command = new ImportGroupIntoTAMCommand();
                command.setGroup((Group)pumaPrin);
                command.execute();
            }
            else
            {
                // Resource types other than USER and USER_GROUP are only logged, and no command
                // runs.
                if (logger.isLogging(102))
                    logger.text(110, "created()", "NO action performed on Resource Type : " +
                            type);
            }
        }
        catch (AuthorizationDataException e)
        {
            // the principal may not have been resolved yet
            if (logger.isLogging(100))
                logger.text(100, "created()", "Attempt to import user: " +
                        (pumaPrin != null ? pumaPrin.getId() : objectId) + " failed with reason: " +
                        e.getLocalizedMessage());
        }
        catch (CommandException ex)
        {
            // Import command failures are logged and swallowed, so the caller that delivers the
            // event never sees them.
            if (logger.isLogging(100))
                logger.text(100, "created()", "Attempt to import user: " +
                        pumaPrin.getId() + " failed with reason: " +
                        ex.getLocalizedMessage());
        }
        
        if (logger.isLogging(102))
        {
            logger.exit(102, "created()");
        }        
    }
    
    /* (non-Javadoc)
     * @see com.ibm.portal.events.UserManagementEventListener#created(com.ibm.portal.puma.User)
     */
    public void created(User user)
    {
        if (logger.isLogging(102))
        {
            logger.entry(102, "created()");
        }
        
        // Only the ObjectID is passed on, so the user is resolved again from AccessControl instead
        // of using this object.
        created(null, user.getObjectID()); 
        
        if (logger.isLogging(102))
        {
            logger.exit(102, "created()");
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.events.GroupManagementEventListener#created(com.ibm.portal.puma.Group)
     */
    public void created(Group group)
    {
        if (logger.isLogging(102))
        {
            logger.entry(102, "created()");
        }
        
        // Groups follow the same path as users: the ObjectID is passed on and its USER_GROUP type
        // selects the group import.
        created(null, group.getObjectID()); 
        
        if (logger.isLogging(102))
        {
            logger.exit(102, "created()");
        }
    	
    }
    
    /* (non-Javadoc)
     * @see com.ibm.portal.events.ManagementEventListener#deleted(com.ibm.portal.ObjectID)
     */
    public void deleted(ObjectID objectId)
    {
        // Deleting a principal triggers no matching change, and the method only traces entry and
        // exit.
        if (logger.isLogging(102))
        {
            logger.entry(102, "deleted()");
        }
        if (logger.isLogging(102))
        {
            logger.exit(102, "deleted()");
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.events.UserManagementEventListener#modified(com.ibm.portal.puma.User)
     */
    public void modified(User user)
    {
        // User modifications are accepted without any action beyond tracing.
        if (logger.isLogging(102))
        {
            logger.entry(102, "modified()");
        }
        if (logger.isLogging(102))
        {
            logger.exit(102, "modified()");
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.events.GroupManagementEventListener#modified(com.ibm.portal.puma.Group)
     */
    public void modified(Group group)
    {
        // Group modifications are likewise traced only, so nothing imported earlier is updated.
        if (logger.isLogging(102))
        {
            logger.entry(102, "modified()");
        }
        if (logger.isLogging(102))
        {
            logger.exit(102, "modified()");
        }
    }
    
}
