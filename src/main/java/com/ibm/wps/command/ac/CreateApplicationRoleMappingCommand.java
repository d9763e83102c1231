package com.ibm.wps.command.ac;

import com.ibm.wps.ac.ACPrincipal;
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

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * This class is the command implementation that is used to create a new
 * application role mapping.
 */
public class CreateApplicationRoleMappingCommand extends AbstractApplicationRoleCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    private static Logger logger = 
            LogManager.getLogManager().getLogger(
                    CreateApplicationRoleMappingCommand.class);

    /**
     * Must be non-null and non-empty for the command to run.
     */
    private Collection mappedPrincipals;
    
    /**
     * Domain for which this command should be executed.
     */
    private DatabaseDomain domain = null;

    /**
     * The standard constructor which requires the calling context, i.e. the
     * domain for which the command should be executed.
     * 
     * @param context
     *            Map denoting the context for which the command is executed in.
     * @throws AuthorizationException
     */
    public CreateApplicationRoleMappingCommand(Map context) throws AuthorizationException
    {
        super(context);
    }

    public CreateApplicationRoleMappingCommand(DatabaseDomain domain) throws AuthorizationException
    {
        super(domain);
    }

    /**
     * A short constructor which does not need any initialization parameters.
     */
    public CreateApplicationRoleMappingCommand() 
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
        // Ready means: mappedPrincipals is non-null and non-empty, userPrincipal is set, and
        // exactly one of name or objectID is set. For example, name "x" together with objectID 5
        // is rejected, and so is neither being set.
        boolean ret = true;

        // The following combination is invalid:
        // mappedPrincipals is null
        if( mappedPrincipals == null )
        {
            ret = false;
        }
        // The following combination is invalid: 
        //    userPrincipal == null or not (name == null xor objectID == null) or mappedPrincipals is empty 
        else if( !(userPrincipal != null 
                   && ( ( name == null && objectID != null )
                 		|| ( name != null && objectID == null) ) 
                   && mappedPrincipals.size() != 0 ) )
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
        // This branch runs only when the parameters were rejected, so no mapping is created here.
        if( !isReadyToCallExecute() )
        {
            // perform some additional parameter checks
            checkParameterNotNull(userPrincipal, "Acting User");
            checkNameAndObjectID();
            checkParameterNotNull(mappedPrincipals, "Mapped Principals");
        }
        else
        {
            try
            {
            	if( objectID == null )
                {
                    // The role name is resolved to an OID within domain. domain stays null unless
                    // setDomain() was called. After this, name and objectID are both set, so a
                    // repeated execute on the same instance fails the readiness check unless one
                    // of them is cleared.
                    objectID = config.getApplicationRoleOID( userPrincipal, domain, name );
                }


                // applicationEntityID is optional here and is passed through as is.
                config.createApplicationRoleMapping(userPrincipal, objectID,
                        mappedPrincipals, applicationEntityID);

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
                // exception, Java requires this order, and a missing principal then gets its own
                // exception type.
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
     * Sets the mapped principals.
     * 
     * @param mappedPrincipals
     *            mapped principals
     */
    public void setMappedPrincipals(Collection mappedPrincipals)
    {
        this.mappedPrincipals = mappedPrincipals;
    }

    /**
     * Sets a single mapped principal.
     * 
     * @param mappedPrincipals
     *            mapped principal
     */
    public void setMappedPrincipal(ACPrincipal mappedPrincipals)
    {
        // A null argument clears the collection, so isReadyToCallExecute() then returns false.
        if( mappedPrincipals != null )
        {
            // Wraps the single principal in a one-element list that cannot be changed.
            // setMappedPrincipals() also overwrites the same field, so whichever setter runs last
            // wins.
            this.mappedPrincipals = Collections.singletonList(mappedPrincipals);
        }
        else
        {
            this.mappedPrincipals = null;
        }
    }
    
    /**
     * Sets the domain for which this command should be executed.
     * 
     * @param domain domain which should be used
     */
    public void setDomain(DatabaseDomain domain)
    {
        this.domain = domain;
    }


    
    /**
     * Resets all parameters including state information. 
     */
    @Override
    public void reset()
    {
    	super.reset();
        // The domain is reset to null, so the next name lookup runs without a domain unless
        // setDomain() is called again.
        domain = null;
        mappedPrincipals = null;
    }
    
}
