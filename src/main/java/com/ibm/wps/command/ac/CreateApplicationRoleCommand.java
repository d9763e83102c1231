package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.internal.DomainHelper;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

/**
 * This class is the command implementation that is used to create an new
 * application role.
 */
public class CreateApplicationRoleCommand extends AbstractApplicationRoleCommand
{
	/**
	 * Constant string, not read by any code in this class.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static Logger logger = 
            LogManager.getLogManager().getLogger(
                    CreateApplicationRoleCommand.class);

    /**
     * Defaults to false, and reset() puts it back to false.
     */
    private boolean isExternalized = false; // application roles are by default internally managed

    private String parentName = null; // parent name
    
    /**
     * Use this or parentName, not both. If both are set, isReadyToCallExecute() fails.
     */
    private ObjectID parentOID = null; // parent object id (alternative to the parent name)

    private String alias = null; // alias
    
    private DatabaseDomain domain = null; // domain
    
    private String baseAppRoleName = null; // application role that is used as template for this one
    
    /**
     * Use this or baseAppRoleName, not both. Setting either one also makes applicationEntityID
     * mandatory.
     */
    private ObjectID baseAppRoleOID = null; // application role that is used as template for this one (alternative to the name)
    
    private ObjectID domainObjOID = null;// domain role that uses this one
    
    private boolean isManagerDomainRole = false; // indicate the domain role as MGR type or not
    
    /**
     * The standard constructor which requires the calling context, i.e. the
     * domain for which the command should be executed.
     * 
     * @param context
     *            Map denoting the context for which the command is executed in.
     * @throws AuthorizationException
     */
    public CreateApplicationRoleCommand(Map context) throws AuthorizationException
    {
        super(context);
    }

    public CreateApplicationRoleCommand(DatabaseDomain domain) throws AuthorizationException
    {
        super(domain);
    }

    /**
     * A short constructor which does not need any initialization parameters.
     */
    public CreateApplicationRoleCommand() 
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
        // Ready means: userPrincipal and name are set, at most one of parentName/parentOID is set,
        // at most one of baseAppRoleName/baseAppRoleOID is set, and applicationEntityID is set
        // whenever a base role is given.
        boolean ret = true;

        if( (userPrincipal == null) || (name == null) )
        {
            // when one of the above (basic) parameters is not set then return
            // immediately
            ret = false;
        }
        else if( (parentName != null) && (parentOID != null) )
        {
            ret = false;
        }
        else if( (baseAppRoleName != null) && (baseAppRoleOID != null) )
        {
            ret = false;
        }
        else if( (applicationEntityID == null)
                 && ((baseAppRoleName != null) || (baseAppRoleOID != null)) )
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
                    userPrincipal, name, parentName });
        }
        
        // This branch runs only when the parameters were rejected. The checks below mirror the
        // rules in isReadyToCallExecute(), and the config call is never reached.
        if( !isReadyToCallExecute() )
        {
            // perform some additional paramter checks
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(name, "Name of the application role");

            // check for ambigious parameter set combinations
            if( (parentName != null) && (parentOID != null) )
            {
                throwParameterException(
                        AccessControlMessages.AMBIGUOUS_COMMAND_PARAMETER_1,
                        new Object[] { "Parent application role name and object id" });
            }
            if( (baseAppRoleName != null) && (baseAppRoleOID != null) )
            {
                throwParameterException(
                        AccessControlMessages.AMBIGUOUS_COMMAND_PARAMETER_1,
                        new Object[] { "Base application role name and object id" });
            }
            if( (baseAppRoleName != null) || (baseAppRoleOID != null) )
            {
                checkParameterNotNull(
                        applicationEntityID,
                        "Application object id (needed in case base application role is defined)");
            }
        }
        else
        {
            try
            {
                // get the names from OIDs as needed by accesscontrolconfig api
                if( parentOID != null )
                {
                    // The config API takes names, so the parent OID is resolved here. After this
                    // both parentName and parentOID are set, so a second execute on the same
                    // instance fails the readiness check until reset() is called.
                    parentName = config.getApplicationRoleName( parentOID );
                    // The domain is taken from the parent OID. This replaces any value given
                    // through setDomain().
                    domain = DomainHelper.extractDomain(parentOID);
                }
                if( baseAppRoleOID != null )
                {
                    // As with the parent, this leaves both baseAppRoleName and baseAppRoleOID set
                    // until reset().
                    baseAppRoleName = config.getApplicationRoleName( baseAppRoleOID );
                    // The base role must be in the same domain as the new role. For example, a
                    // parent in domain A with a base role in domain B is rejected. If domain is
                    // still null, no check is made. The exception thrown here is caught by the
                    // AuthorizationDataException handler below and wrapped as ACDataException.
                    if(domain != null && ! domain.equals(DomainHelper.extractDomain(baseAppRoleOID)))
                        throw new AuthorizationDataException(AccessControlMessages.AMBIGUOUS_COMMAND_PARAMETER_1, new Object[] { 
                        "Domain information of application to be created and base application role" });
                }
                // call to the config api
                objectID = config.createApplicationRole(userPrincipal, domain,
                        name, objectID, parentName, applicationEntityID,
                        baseAppRoleName, isExternalized, alias, domainObjOID, isManagerDomainRole);

                // no exception was thrown so assume this was successfull
                commandStatus = 1;

                if( logger.isLogging(111) )
                {
                    logger.exit(111, "execute");
                }
            }
            catch (NotFoundException ex)
            {
                // Each config exception is mapped to its command-level counterpart.
                // NotAllowedException becomes a missing-access-rights error.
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
     * If the new application role was created successfully this method will
     * return an ObjectID object related to the object id.
     * 
     * @return ObjectID related to the object id.
     */
    public ObjectID getObjectID()
    {
        // Holds the created role's id only after a successful execute. Otherwise it holds whatever
        // objectID was before.
        return objectID;
    }

    /**
     * Sets whether the new application role is externalized.
     * 
     * @param isExternalized true if the application role is externalized
     */
    public void setExternalized(boolean isExternalized)
    {
        this.isExternalized = isExternalized;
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
     * Set the parent object id value
     * 
     * @param parentOID
     */
    public void setParentOID(ObjectID parentOID)
    {
        this.parentOID = parentOID;
    }
    
    /**
     * Set the alias
     * 
     * @param alias
     */
    public void setAlias(String alias)
    {
        this.alias = alias;
    }

    
    /**
     * Set the domain
     * 
     * @param domain
     */
    public void setDomain(DatabaseDomain domain)
    {
        this.domain = domain;
    }

    
    /**
     * Set the base application role name value
     * 
     * @param baseAppRoleName
     */
    public void setBaseAppRoleName(String baseAppRoleName)
    {
        this.baseAppRoleName = baseAppRoleName;
    }

    /**
     * Set the base application role object id value
     * 
     * @param baseAppRoleOID
     */
    public void setBaseAppRoleOID(ObjectID baseAppRoleOID)
    {
        this.baseAppRoleOID = baseAppRoleOID;
    }

    /**
     * Set the OID of the domain that uses this role.
     * 
     * @param domainObjOID
     */
    public void setDomainObjOID(ObjectID domainObjOID)
    {
        this.domainObjOID = domainObjOID;
    }

    /**
     * Set whether the role is a manager domain role
     * @param isManagerDomainRole true if the role is a manager domain role
     */
    public void setIsManagerDomainRole(boolean isManagerDomainRole)
    {
    	this.isManagerDomainRole = isManagerDomainRole;
    }
    
    /**
     * Resets all parameters including state information. 
     */
    @Override
    public void reset()
    {
    	// Clears every field this class adds, including the names that execute filled in from
    	// OIDs.
    	super.reset();
    	isExternalized = false;
        parentName = null;
        parentOID = null;
        alias = null;
        domain = null;
        baseAppRoleName = null;
        baseAppRoleOID = null;
        domainObjOID = null;
        isManagerDomainRole = false;
    }
    
}
