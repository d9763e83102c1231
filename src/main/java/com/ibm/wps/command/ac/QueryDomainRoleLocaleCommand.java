/*
 * Loads the localized data of one domain role for an acting user, an application entity and the
 * role's ObjectID, and keeps it for getLocalized until reset. execute first asks
 * isReadyToCallExecute; if any of the three inputs is missing it runs the parameter checks instead
 * of loading, otherwise it calls config.loadDomainRoleLocales and turns authorization data and
 * not-allowed errors into command exceptions.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.Localized;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

/**
 * This command loads the localized data of a domain role, identified by its
 * ObjectID, for the given application entity.
 * 
 * @see com.ibm.wps.datastore.domains.DatabaseDomain 
 */
public class QueryDomainRoleLocaleCommand extends AbstractDomainRoleQueryCommand
{
	private static final String COPYRIGHT =  "Licensed Materials - Property of IBM, 5724-E76, " +
       "5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. " +
       "2001, 2012 - All Rights reserved. US Government Users " +
       "Restricted Rights - Use, duplication or disclosure " +
       "restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static Logger logger = LogManager.getLogManager().getLogger(QueryDomainRoleLocaleCommand.class);
	
	/**
	 * Assigned only when loadDomainRoleLocales returns, and cleared by reset, so it is null before
	 * the first completed execute.
	 */
	private Localized domRoleLocalized;
	
	/**
	 * Instantiate with parameter properties map.
	 * 
	 * @param moduleProperties
	 */
	public QueryDomainRoleLocaleCommand(Map moduleProperties) throws AuthorizationException
	{
		super(moduleProperties);		
	}
	
	/**
	 * Instantiate with a DatabaseDomain
	 * @param myDomain domain to be used for searching domain roles.
	 */
	public QueryDomainRoleLocaleCommand(DatabaseDomain myDomain) throws AuthorizationException
	{
		super(myDomain);
	}
	
	/**
	 * Default instantiation.
	 */
	public QueryDomainRoleLocaleCommand()
	{
	}
	
	public boolean isReadyToCallExecute()
	{

		// All three inputs must be present; only a missing application entity writes a trace line,
		// so a false result with no log entry means the user or ObjectID is absent.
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
	 * {@inheritDoc}
	 */
	public void execute() throws CommandException
	{
		if (logger.isLogging(111))
			logger.entry(111,"execute", new Object[] {userPrincipal, name, objectID});

		if (!isReadyToCallExecute())
		{
			// Runs the null check for each required input in the same order as
			// isReadyToCallExecute, checking the ObjectID directly rather than together with the
			// name.
			checkParameterNotNull (userPrincipal, "Acting User");
			checkParameterNotNull (objectID, "ObjectID");
			checkParameterNotNull (applicationEntityID, "Application Entity ID");
		}
		else
		{
			try
			{
				domRoleLocalized = config.loadDomainRoleLocales(userPrincipal, objectID,applicationEntityID);
				
				// Reached only when the load returned without throwing, so commandStatus 1 marks a
				// completed query; the exists flag is not touched in this command.
				commandStatus = 1;	
								
				if (logger.isLogging(111))
					logger.exit(111,"execute");
			}

			catch (AuthorizationDataException e)
			{
				throwACCommandException(new ACDataException(
						AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0,e));
			}
			catch (NotAllowedException e)
			{
				throwMissingAccessRightsException (
						AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);	
			}
		}
	}
	
	public void reset()
	{
		super.reset();
		domRoleLocalized = null;
	}	
	
	/**
	 * Returns the localized data of the loaded domain role.
	 */
	public Localized getLocalized()
	{
		return domRoleLocalized;
	}

}
