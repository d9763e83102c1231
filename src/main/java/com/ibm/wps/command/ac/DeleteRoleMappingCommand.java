package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.ac.impl.RoleDataImpl;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACPrincipalNotFoundException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This command deletes a role mapping.
 *
 * <BR><BR><B>is ready if </B>:<BR>
 *   acting user principal, resource ID, action set and mapped principals set.
 *
 * <BR><BR><B>execution </B>:<BR>
 * The role mapping for the given mapped principals is deleted.
 *
 */
public class DeleteRoleMappingCommand extends AbstractAccessControlCommand
{
private final static String COPYRIGHT = 
    "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "+
    "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "+
    "US Government Users Restricted Rights - Use, duplication or disclosure "+
    "restricted by GSA ADP Schedule Contract with Example Corp.";


    // Logger object for this class
    private static Logger logger = LogManager.getLogManager().getLogger( DeleteRoleMappingCommand.class );


    // RoleData information
    private RoleDataImpl roleData = new RoleDataImpl();


    /**
     * Override of the <code>isReadyToCallExecute</code> method.
     *
     * @return parameters ready for call to execute
     **/
    public boolean isReadyToCallExecute()
    {

        // Besides the non-null values, at least one mapped principal is required. An empty
        // collection makes the command not ready, so nothing is passed to deleteRoleMapping.
        if ( userPrincipal == null ||
             roleData.getActionSet() == null ||
             roleData.getResourceID() == null ||
             roleData.getMappedPrincipals() == null  ||
             roleData.getMappedPrincipals().size() == 0 )
        {
            return false;
        }

        return true;
    }





    /**
     * Override of the <code>execute</code> method.
     *
     * @exception com.ibm.wps.command.CommandException if input data is incomplete or one of the underlying services throws an exception
     **/
    public void execute() throws CommandException
    {
        // Entering method execute
        if (logger.isLogging(111))
            logger.entry( 111, "execute",
                          new Object[] { userPrincipal, roleData } );

        // Check if command is ready to be executed
        if (!isReadyToCallExecute())
        {
            // Check parameters for missing data
            checkParameterNotNull(userPrincipal, "Acting User");
            // The resource ID and action set are read from roleData, since the setters store them
            // there rather than in fields of this command.
            checkParameterNotNull(roleData.getResourceID(), "Resource ID");
            checkParameterNotNull(roleData.getActionSet(), "Action Set");
            checkParameterNotNull(roleData.getMappedPrincipals(), "Mapped Principals");
        }
        else
        {
            try
            {
                // The whole roleData, holding resource, action set and principals, is passed in
                // one call, and the status becomes 1 only after it returns. A missing principal
                // and a missing resource each get their own command exception.
                AccessControlConfig.deleteRoleMapping(userPrincipal,roleData);

                // Set command status to finished successfully
                commandStatus = 1;

                // Exiting method execute
                if (logger.isLogging(111))
                    logger.exit( 111, "execute" );
            }
            catch(PrincipalNotFoundException e)
            {
                // Translate exception and rethrow
                throwACCommandException(new ACPrincipalNotFoundException(AccessControlMessages.PRINCIPAL_NOT_FOUND_EXCEPTION_0,e));
            }
            catch(NotFoundException e)
            {
                // Translate exception and rethrow
                throwACCommandException(new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0,e));
            }
            catch(AuthorizationDataException e)
            {
                // Translate exception and rethrow
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0,e));
            }
            catch(AuthorizationModelException e)
            {
                // Translate exception and rethrow
                throwACCommandException(new ACModelException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0,e));
            }
            catch(NotAllowedException e)
            {
                // Translate exception and rethrow
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0,e);
            }

        }
    }


    /**
     * Set the resource ID to which the role mapping belongs.
     *
     * @param id The desired resource ID
     **/
    public void setResource(ObjectID id)
    {
        // Resource, action set and principals all live in roleData, so replacing roleData in reset
        // clears them together.
        this.roleData.setResourceID(id);
    }


    /**
     * Set the role actions for the role mapping
     * @param newActionSet The set of actions
     **/
    public void setActionSet(ActionSet newActionSet)
    {
        this.roleData.setActionSet(newActionSet);
    }


    /**
     * Set the Principals mapped by the role mapping
     * @param newPrincipalList a collection of mapped principals
     **/
    public void setMappedPrincipals(Collection newPrincipalList)
    {
        // The collection is handed to roleData as given. Its size is checked for readiness, so an
        // empty one keeps the command from running.
        this.roleData.setMappedPrincipals(newPrincipalList);
    }

    /**
     * Sets the ACPrincipal to be mapped by the role mapping.
     *
     * @param newMappedPrincipal the ACPrincipal to be mapped
     **/
    public void setMappedPrincipal(ACPrincipal newMappedPrincipal)
    {
        if (newMappedPrincipal != null) {
            // This replaces any earlier collection with a new one-element list, so this setter and
            // setMappedPrincipals overwrite each other rather than add up.
            this.roleData.setMappedPrincipals(new ArrayList<ACPrincipal>(1));
            this.roleData.getMappedPrincipals().add(newMappedPrincipal);
        }
        else {
            // A null principal clears the mapped principals, which makes the command not ready.
            this.roleData.setMappedPrincipals(null);
        }
    }

    /**
     * Override of the <code>reset</code> method.
     * <BR><BR>
     * Invoking this method will remove all reference to any data that
     * this command has been given.
     **/
    public void reset()
    {
        super.reset();

        this.userPrincipal = null;
        // A fresh RoleDataImpl is created rather than clearing the old one, so the old instance,
        // and any collection handed to it, is left as it was.
        this.roleData = new RoleDataImpl();
    }

}
