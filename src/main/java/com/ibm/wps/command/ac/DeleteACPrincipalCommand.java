package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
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
 * This command deletes an ACPrincipal.
 *
 * <BR><BR><B>is ready if </B>:<BR>
 *   user principal and principal set.
 *
 * <BR><BR><B>execution </B>:<BR>
 * 	 The principal is deleted from AC.
 *
 */
public class DeleteACPrincipalCommand extends AbstractAccessControlCommand
{
private final static String COPYRIGHT = 
    "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "+
    "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "+
    "US Government Users Restricted Rights - Use, duplication or disclosure "+
    "restricted by GSA ADP Schedule Contract with Example Corp.";


    // Logger object for this class
    private static Logger logger = LogManager.getLogManager().getLogger( DeleteACPrincipalCommand.class );

    // Principal ID to delete
    ObjectID principalID;


    /**
     * Override of the <code>isReadyToCallExecute</code> method.
     *
     * @return parameters ready for call to execute
     **/
    public boolean isReadyToCallExecute()
    {
        if ( userPrincipal == null || principalID == null ) return false;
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
                          new Object[] { userPrincipal, principalID } );

        // Check if command is ready to be executed
        if (!isReadyToCallExecute())
        {
            // Check parameters for missing data
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(principalID, "Principal");

        }
        else
        {
            // The status is set to 1 only after deletePrincipal returns, so a translated exception
            // leaves it unchanged. Each checked failure maps to its own command exception, and
            // NotAllowedException is reported as missing access rights instead.
            try
            {

                    // delete the principal
                    AccessControlConfig.deletePrincipal(userPrincipal, principalID);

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
     * Sets the principal that is to be removed from AC.
     *
     * @param id principal objectID
     **/
    public void setPrincipal(ObjectID id)
    {
        // Either setter replaces the ID, so the later call wins.
        principalID = id;
    }


    /**
     * Sets the principal that is to be removed from AC.
     *
     * @param ac the principal
     **/
    public void setPrincipal(ACPrincipal ac)
    {
        // A null principal clears the ID instead of failing, just as passing a null ObjectID to
        // the other setter would.
        if (ac != null) {
            // Only the principal's ObjectID is kept, not the principal object itself.
            principalID = ac.getObjectID();
        }
        else {
            principalID = null;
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
        // The superclass state is cleared first. Then both the acting user and the target ID are
        // dropped, so a reused command starts empty.
        super.reset();
        principalID = null;
        userPrincipal = null;
    }

}
