package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

/**
 * This class is the command implementation that is used to create a new
 * domain role.
 */
public class CreateDomainRoleCommand extends AbstractDomainRoleCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    private static Logger logger = 
            LogManager.getLogManager().getLogger(
                    CreateDomainRoleCommand.class);

    
    /**
     * oid of domain to which this role belongs
     */
    private ObjectID domainObjOID = null;
    
    /**
     * domain to which this role belongs
     */
    private DatabaseDomain domain = null;
    
    /**
     *  parent redundant for this call
     */
    private String parentName = null;
    
    
    /**
     * Passed to createDomainRole. reset() leaves it unchanged.
     */
    private boolean isManagerDomainRole = false;

    /**
     * The standard constructor which requires the calling context, i.e. the
     * domain for which the command should be executed.
     * 
     * @param context
     *            Map denoting the context for which the command is executed in.
     * @throws AuthorizationException
     */
    public CreateDomainRoleCommand(Map context) throws AuthorizationException
    {
        super(context);
    }

    public CreateDomainRoleCommand(DatabaseDomain domain) throws AuthorizationException
    {
        super(domain);
    }

    /**
     * A short constructor which does not need any initialization parameters.
     */
    public CreateDomainRoleCommand() 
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
        // userPrincipal, name and applicationEntityID are all required. domain and domainObjOID
        // may be null.
        boolean ret = true;

        if( userPrincipal == null || name == null)
        {
            // when one of the above (basic) parameters is not set then return
            // immediately
            ret = false;
        }
        else
        if( applicationEntityID == null )
        {
            ret = false;
            // A missing applicationEntityID is the only rejection reason that is logged.
            if(logger.isLogging(111))
            {
                logger.text(111, "isReadyToCallExecute", "applicationEntityID is null");
            }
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
                    userPrincipal, name });
        }
        
        // This branch runs only when the parameters were rejected, and createDomainRole is not
        // called.
        if( !isReadyToCallExecute() )
        {
            // perform some additional paramter checks
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(name, "Name of the domain role");
            checkParameterNotNull(applicationEntityID, "Application entity ID");
        }
        else
        {
            try
            {
                if( logger.isLogging(111) )
                {
                    logger.entry(111, "execute before calling accesscontrolconfig");
                }

                // Any objectID set beforehand is passed in and then replaced by the returned id.
                // parentName is not passed to this call.
                objectID = config.createDomainRole(userPrincipal, domain,
                        name, objectID, applicationEntityID, domainObjOID, isManagerDomainRole);

                // no exception was thrown so assume this was successfull
                commandStatus = 1;

                if( logger.isLogging(111) )
                {
                    logger.exit(111, "execute");
                }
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
     * If the new domain role was created successfully this method will
     * return an ObjectID object related to the object id.
     * 
     * @return ObjectID related to the object id.
     */
    public ObjectID getObjectID()
    {
        // Holds the new role's id only after a successful execute.
        return objectID;
    }

    /**
     * Set the domain object oid value
     * 
     * @param domainObjOID
     */
    public void setDomainObjOID(ObjectID domainObjOID)
    {
        this.domainObjOID = domainObjOID;
    }
    
	/**
     * Set the parent name value
     * 
     * @param parentName
     */
    public void setParentName(String parentName)
    {
        this.parentName = parentName;
    }

    /**
     * Set the domain value
     * 
     * @param domain
     */
    public void setDomain(DatabaseDomain domain)
    {
        this.domain = domain;
    }

    
    /**
     * Resets name, domain and domain object oid. 
     */
    @Override
    public void reset()
    {
    	// Clears name in addition to whatever super.reset() clears. parentName and
    	// isManagerDomainRole keep their values.
    	super.reset();
        name = null;
        domain = null;
        domainObjOID = null;
    }

	/**
	 * Set whether the role is a manager domain role.
	 * 
	 * @param bool true if this domain role is a manager domain role
	 */
	public void setIsManagerDomainRole(boolean bool) {
		this.isManagerDomainRole = bool;
	}
    
}
