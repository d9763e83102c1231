package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * This command deletes a protected resource.
 *
 * <BR><BR><B>is ready if </B>:<BR>
 *   user and resource set.
 *
 * <BR><BR><B>execution </B>:<BR>
 * The resource is deleted.
 *
 */
public class DeleteProtectedResourceCommand extends AbstractAccessControlCommand
{
private final static String COPYRIGHT = 
    "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "+
    "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "+
    "US Government Users Restricted Rights - Use, duplication or disclosure "+
    "restricted by GSA ADP Schedule Contract with Example Corp.";


    // Logger object for this class
    private static Logger logger = LogManager.getLogManager().getLogger( DeleteProtectedResourceCommand.class );

    private ObjectID resourceID = null;


    /**
     * Override of the <code>isReadyToCallExecute</code> method.
     *
     * @return parameters ready for call to execute
     **/
    public boolean isReadyToCallExecute()
    {
        // Both the acting user and the resource are required. If either is null, execute reports
        // the missing data instead of calling removeResource.
        if ( resourceID == null || userPrincipal == null ) return false;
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
            logger.entry(111, "execute", resourceID);

        // Check if command is ready to be executed
        if (!isReadyToCallExecute())
        {
            // Check parameters for missing data
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(resourceID, "Resource ID");
        }
        else
        {
            // The status becomes 1 only after removeResource returns. A NotFoundException is
            // reported as a missing resource, and NotAllowedException as missing access rights
            // rather than a plain command failure.
            try
            {
                // remove the given resource
                AccessControlConfig.removeResource(userPrincipal, resourceID);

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
            catch(NotAllowedException e)
            {
                // Translate exception and rethrow
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0,e);
            }
            catch(AuthorizationModelException e)
            {
                // Translate exception and rethrow
                throwACCommandException(new ACModelException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0,e));
            }
        }
    }


    /**
     * Sets the protected resource to be deleted.
     *
     * @param id  resource ID
     **/
    public void setResource (ObjectID id)
    {
        // Passing null clears the resource and makes the command not ready.
        this.resourceID = id;
    }


    /**
     * Override of the <code>reset</code> method.
     * <BR><BR>
     * Invoking this method will remove all reference to any data that
     * this command has been given.
     **/
    public void reset()
    {
        // Only the resource is cleared here. The acting user is left to the superclass reset,
        // which runs after the resource is dropped.
        resourceID = null;
        super.reset();
    }


}
