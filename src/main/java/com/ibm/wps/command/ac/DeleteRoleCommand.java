package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * This command deletes a role.
 *
 * <BR><BR><B>is ready if </B>:<BR>
 * 	 acting user principal, the resource ID that secures the role, and the role to be deleted are set.
 *
 * <BR><BR><B>execution </B>:<BR>
 * 	 The role is deleted.
 *
 */

public class DeleteRoleCommand extends AbstractAccessControlCommand
{
private final static String COPYRIGHT = 
    "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "+
    "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "+
    "US Government Users Restricted Rights - Use, duplication or disclosure "+
    "restricted by GSA ADP Schedule Contract with Example Corp.";


    // Logger object for this class
    private static Logger logger = LogManager.getLogManager().getLogger( DeleteRoleCommand.class );

    // Resource ID of the resource that secures the role
    private ObjectID resourceID = null;

    // ActionSet
    private ActionSet actionSet = null;



    /**
     * Override of the <code>isReadyToCallExecute</code> method.
     *
     * @return parameters ready for call to execute
     **/
    public boolean isReadyToCallExecute()
    {
        // The role to delete is given only by the securing resource and its action set, so both
        // are required along with the acting user.
        if ( userPrincipal == null || actionSet == null || resourceID == null )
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
            logger.entry(111, "execute",new Object[]{ userPrincipal, resourceID, actionSet });

        if ( !isReadyToCallExecute() )
        {
            // Check parameters for missing data
            checkParameterNotNull(userPrincipal, "Acting User");
            // Each missing value is reported under its own name, with the acting user checked
            // first.
            checkParameterNotNull(resourceID, "Resource ID");
            checkParameterNotNull(actionSet,  "Action Set");
        }
        else
        {
            // The status becomes 1 only after deleteRole returns. NotFoundException is reported as
            // a missing resource and NotAllowedException as missing access rights.
            try
            {
                // delete role
                AccessControlConfig.deleteRole(userPrincipal, resourceID, actionSet);

                // Set command status to finished successfully
                commandStatus = 1;

                // Exiting method execute
                if (logger.isLogging(111))
                    logger.exit(111, "execute");
            }
            catch (NotFoundException e)
            {
                // Translate exception and rethrow
                throwACCommandException(new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0,e));
            }
            catch (AuthorizationDataException e)
            {
                // Translate exception and rethrow
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0,e));
            }
            catch (NotAllowedException e)
            {
                // Translate exception and rethrow
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0,e);
            }
        }
    }


    /**
     * Set the resource ID of the resource that secures the role to be deleted.
     *
     * @param id  the resource ID of the resource that secures the role
     **/
    public void setResource(ObjectID id)
    {
        // Passing null clears the resource and makes the command not ready.
        this.resourceID = id;
    }


    /**
     * Set the set of actions associated with the role.
     *
     * @param newActionSet The ActionSet of the role to delete
     **/
    public void setActionSet(ActionSet newActionSet)
    {
        // The action set selects which role on the resource is deleted. Null makes the command not
        // ready.
        this.actionSet = newActionSet;
    }


    /**
     * Override of the <code>reset</code> method.
     * <BR><BR>
     * Invoking this method will remove all reference to any data that
     * this command has been given.
     **/
    public void reset()
    {
        // After the superclass reset, the resource, acting user and action set are all cleared, so
        // a reused command must be set up again.
        super.reset();

        resourceID = null;
        userPrincipal = null;
        actionSet = null;
    }


}
