package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACPrincipalNotFoundException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

/**
 * This class is the command implementation that is used to create a new
 * application role to application role mapping.
 */
public class CreateApplicationRoleToApplicationRoleMappingCommand extends AbstractApplicationRoleCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    private static Logger logger = 
            LogManager.getLogManager().getLogger(
                    CreateApplicationRoleToApplicationRoleMappingCommand.class);

    /**
     * The application role that should be mapped to the application role 
     * represented by objectID.
     */
    private ObjectID mappedApplicationRole;

    /**
     * The standard constructor which requires the calling context, i.e. the
     * domain for which the command should be executed.
     * 
     * @param context
     *            Map denoting the context for which the command is executed in.
     * @throws AuthorizationException
     */
    public CreateApplicationRoleToApplicationRoleMappingCommand(Map context)
            throws AuthorizationException
    {
        super(context);
    }

    public CreateApplicationRoleToApplicationRoleMappingCommand(DatabaseDomain domain)
    throws AuthorizationException
    {
        super(domain);
    }

    /**
     * A short constructor which does not need any initialization parameters.
     */
    public CreateApplicationRoleToApplicationRoleMappingCommand()
    {
        super();
    }

    /**
     * Assuming the commands parameters a legal then this method will inspect
     * that all parameters have been set.
     * 
     * @return boolean true if the command is ready been executed.
     */
    public boolean isReadyToCallExecute()
    {
        // userPrincipal, objectID and mappedApplicationRole are all required. applicationEntityID
        // is optional and may be null.
        boolean ret = true;

        // mappedApplicationRole, objectID and userPrincipal must all be set
        if( mappedApplicationRole == null || objectID == null )
        {
            ret = false;
        }
        if( userPrincipal == null )
        {
            ret = false;
        }

        return ret;
    }

    /**
     * This method executes the command.
     */
    public void execute() throws CommandException
    {
        if( logger.isLogging(111) )
        {
            logger.entry(111, "execute", new Object[] {
                    userPrincipal, objectID, mappedApplicationRole, applicationEntityID });
        }
        // This branch runs only when a required parameter is missing, so the config call below is
        // skipped.
        if( !isReadyToCallExecute() )
        {
            // perform some additional paramter checks
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(objectID, "Application Role");
            checkParameterNotNull(mappedApplicationRole, "Mapped Application Role");

        }
        else
        {
            try
            {
                // objectID is the role that receives the mapping, and mappedApplicationRole is the
                // role mapped onto it. Both must be given as OIDs, because no name lookup happens
                // here.
                config.createApplicationRoleToApplicationRoleMapping(
                        userPrincipal, objectID, mappedApplicationRole,
                        applicationEntityID);

                // no exception was thrown so assume this was successful
                commandStatus = 1;

                if( logger.isLogging(111) )
                {
                    logger.exit(111, "execute");
                }
            }
            catch (PrincipalNotFoundException ex)
            {
                // This handler is listed before NotFoundException. If it is a subtype of that
                // exception, Java requires this order.
                throwACCommandException(new ACPrincipalNotFoundException(
                        AccessControlMessages.PRINCIPAL_NOT_FOUND_EXCEPTION_0,
                        ex));
            }
            catch (NotFoundException ex)
            {
                throwACCommandException(new ACResourceNotFoundException(
                        AccessControlMessages.NOT_FOUND_EXCEPTION_0, ex));
            }
            catch (AuthorizationDataException ex)
            {
                throwACCommandException(new ACDataException(
                        AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0,
                        ex));
            }
            catch (AuthorizationModelException ex)
            {
                throwACCommandException(new ACModelException(
                        AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0,
                        ex));
            }
            catch (NotAllowedException ex)
            {
            	throwMissingAccessRightsException(
                        AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, ex);
            }
        }
    }

    /**
     * Sets the application role.
     * 
     * @param objectID
     *            application role object id
     */
    public void setApplicationRole(ObjectID objectID)
    {
        // Stores the role into the inherited objectID field, which execute uses as the target of
        // the mapping.
        this.objectID = objectID;
    }

    /**
     * Sets the mapped application role.
     * 
     * @param mappedApplicationRole mapped application role object id
     */
    public void setMappedApplicationRole(ObjectID mappedApplicationRole)
    {
        this.mappedApplicationRole = mappedApplicationRole;
    }

    
    /**
     * Resets all parameters including state information. 
     */
    @Override
    public void reset()
    {
    	super.reset();
        mappedApplicationRole = null;
        // objectID is an input for this command, so it is cleared here along with the mapped role.
        objectID = null;
    }

}
