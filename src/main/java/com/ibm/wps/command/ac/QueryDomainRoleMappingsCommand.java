/*
 * Loads the application roles mapped to one domain role, chosen by ObjectID within an application
 * entity, on behalf of an acting user, and holds them for getMappedApplicationRoles until reset.
 * isReadyToCallExecute gates execute: missing inputs lead to the parameter checks, otherwise
 * config.loadDomainRoleMappings is called and each of the five caught failure types is turned into
 * a matching command exception.
 */
package com.ibm.wps.command.ac;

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
import java.util.Map;

/**
 * This command loads the application role mappings for a particular 
 * domain role, identified by its ObjectID.
 * 
 * @see com.ibm.wps.datastore.domains.DatabaseDomain
 * @see com.ibm.wps.command.ac.QueryDomainRoleCommand  
 */
public class QueryDomainRoleMappingsCommand extends AbstractDomainRoleQueryCommand
{
	private static final String COPYRIGHT =  "Licensed Materials - Property of IBM, 5724-E76, " +
	"5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. " +
	"2001, 2012 - All Rights reserved. US Government Users " +
	"Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(QueryDomainRoleMappingsCommand.class);
	
	/** 
	 * Mappings loaded from database.
	 */
	private Collection mappedApplicationRoles;
	
	/** 
	 * Constructor
	 */
	public QueryDomainRoleMappingsCommand()
	{
		super();
	}
	
	/**
	 * Constructor
	 * @param moduleProperties 
	 */
	public QueryDomainRoleMappingsCommand(Map moduleProperties) throws AuthorizationException
	{
		super(moduleProperties);
	}
	
	/**
	 * Instantiate with a DatabaseDomain
	 * @param myDomain domain to be used for searching domain roles.
	 */	
	public QueryDomainRoleMappingsCommand(DatabaseDomain myDomain) throws AuthorizationException
	{
		super(myDomain);
	}
	
	/**
	 * @return whether the required parameters are present
	 */
	public boolean isReadyToCallExecute()
	{
		// Needs the user, the domain role's ObjectID and the application entity; only the missing
		// application entity case writes a trace line.
		if ((userPrincipal == null) || (objectID == null))
		{
			return false;  
		}
		if (applicationEntityID == null){
			if (logger.isLogging(111))
				logger.text(111,"isReadyToCallExecute", "applicationEntityID is null");
			return false;  
		}
		return true;
	}
	
	/**
	 * @throws CommandException
	 */
	public void execute() throws CommandException
	{	
		if (!isReadyToCallExecute())
		{
			checkParameterNotNull (userPrincipal, "Acting User");
			// When not ready, name and ObjectID are checked together through checkNameAndObjectID,
			// while readiness itself looks only at objectID, so a name alone never lets the load
			// run.
			checkNameAndObjectID ();
			checkParameterNotNull (applicationEntityID, "Application Entity ID");
		}
		else
		{     
			try
			{
				mappedApplicationRoles = config.loadDomainRoleMappings (userPrincipal, objectID,applicationEntityID);
				
				// Status and exists are set as soon as the load returns, without looking at the
				// returned collection, so an empty or null result still reports exists as true.
				commandStatus = 1;
				setExists (true);		
				if (logger.isLogging(111))
					logger.exit(111,"execute");				
			}
			catch (PrincipalNotFoundException e)
			{
				// PrincipalNotFoundException becomes ACPrincipalNotFoundException and
				// NotFoundException becomes ACResourceNotFoundException, each passing the original
				// exception along and leaving the stored mappings unchanged.
				throwACCommandException(new ACPrincipalNotFoundException(
						AccessControlMessages.PRINCIPAL_NOT_FOUND_EXCEPTION_0,e));
			}
			catch (NotFoundException e)
			{
				throwACCommandException(new ACResourceNotFoundException(
						AccessControlMessages.NOT_FOUND_EXCEPTION_0,e));
			}
			catch (AuthorizationDataException e)
			{
				throwACCommandException(new ACDataException(
						AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0,e));
			}
			catch (AuthorizationModelException e)
			{
				throwACCommandException (new ACModelException(
						AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0,e));
			}
			catch (NotAllowedException e)
			{
				throwMissingAccessRightsException (
						AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
			}
		}
	}
	
	/**
	 * Null until an execute completes and again after reset; the collection is handed out exactly
	 * as the load returned it.
	 */
	public Collection getMappedApplicationRoles()
	{
		return mappedApplicationRoles;
	}
	
	public void reset()
	{
		super.reset();
		mappedApplicationRoles = null;
	}	
}
