package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACPrincipalNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * This command deregisters a User.
 *
 * <BR><BR><B>is ready if </B>:<BR>
 *   user principal, and the user to delete.
 *
 * <BR><BR><B>execution </B>:<BR>
 * 	 The user is deleted as a principal.
 *
 */
public class DeregisterUserCommand extends AbstractAccessControlCommand
{
private final static String COPYRIGHT = 
    "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "+
    "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "+
    "US Government Users Restricted Rights - Use, duplication or disclosure "+
    "restricted by GSA ADP Schedule Contract with Example Corp.";


    // Logger object for this class
    private static Logger logger = LogManager.getLogManager().getLogger( DeregisterUserCommand.class );

    // Principal ID to delete
    ObjectID userID;


    /**
     * Override of the <code>isReadyToCallExecute</code> method.
     *
     * @return true if parameters ready for call to execute
     **/
    public boolean isReadyToCallExecute()
    {
        // Besides both values being set, the target must have resource type USER. Any other
        // principal type makes the command not ready.
        if ( userPrincipal == null || userID == null ) return false;
        if (!userID.getResourceType().equals(ResourceType.USER)) return false;
        return true;
    }



    /**
     * Override of the <code>execute</code> method.
     *
     * @exception com.ibm.wps.command.CommandException if input data is incomplete or one of the underlying store implementations throws an exception
     **/
    public void execute() throws CommandException
    {
        // Entering method execute
        if (logger.isLogging(111))
            logger.entry( 111, "execute",new Object[] { userPrincipal, userID } );

        // Check if command is ready to be executed
        if (!isReadyToCallExecute())
        {
            // Check parameters for missing data
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(userID, "Principal");
            // A wrong type is reported as a missing-parameter error with its own message, separate
            // from the null checks above.
            if (!userID.getResourceType().equals(ResourceType.USER))
            {
                throwMissingParameterException(AccessControlMessages.MISSING_PARAMETER_EXCEPTION_1,new Object[]{"Wrong ResourceType set"});
            }

        }
        else
        {
            try
            {
                // This is the same deletePrincipal call used for any principal; the USER type
                // check before it is what limits this command to users. The status becomes 1 only
                // after it returns.
                AccessControlConfig.deletePrincipal(userPrincipal, userID);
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
     * Sets the User that is to be removed.
     *
     * @param id an ObjectID for the User to be deleted
     **/
    public void setPrincipal(ObjectID id)
    {
        // The type is not checked here. An ID of another type is accepted and only rejected when
        // execute runs.
        this.userID = id;
    }



    /**
     * Sets the principal that is to be removed from AC.
     *
     * @param ac the principal
     **/
    public void setPrincipal(ACPrincipal ac)
    {
        if (ac == null) {
            this.userID = null;
        }
        else {
            // The ID comes from the principal's ObjectID, so its type is likewise checked only
            // when execute runs.
            this.userID = ac.getObjectID();
        }
    }

    /**
     * Override of the <code>reset</code> method.
     **/
    public void reset()
    {
        // After the superclass reset, the target ID and acting user are cleared, so a reused
        // command must be set up again.
        super.reset();

        this.userID= null;
        this.userPrincipal = null;
    }

}
