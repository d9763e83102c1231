/*
 * Base for access control commands: holds the acting principal and the access control
 * configuration that each subclass works on, and supplies shared helpers for failing a command. By
 * default the configuration comes from the configuration service. When the Map or database domain
 * constructor is used, the lookup manager chooses a federator instead. Subclasses get the user
 * through either setUser overload before execute, check inputs with checkParameterNotNull, and
 * report failures through throwACCommandException.
 */
package com.ibm.wps.command.ac;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.internal.AccessControlLookupManager;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.portal.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.internal.AccessControlConfigInterface;
import com.ibm.wps.services.ac.internal.AccessControlConfigService;

import java.util.Map;

public abstract class AbstractAccessControlCommand extends AbstractCommand {

	private static Logger logger = LogManager.getLogManager().getLogger(AbstractAccessControlCommand.class);

	/**
	 * The acting principal for the next execute; it stays null until a setUser overload is called,
	 * and subclasses check it before doing any work.
	 */
	protected ACPrincipal userPrincipal = null;	

	/** Modes for cache invalidation when a resource is deleted. */
	public enum DeleteResourceCacheInvalidationMode {DEFAULT, SPARSE, SPECIFIED, THRESHOLD, FULL};

	/** The access control configuration that the commands work on; null while the service is not started. */
	protected AccessControlConfigInterface config = (AccessControlConfigInterface) ServiceManager.getService(AccessControlConfigService.class, false);

	public AbstractAccessControlCommand() {
	}

	/**
	 * Instantiate command, for the configuration federator that the Map selects
	 */
	public AbstractAccessControlCommand(Map config) throws AuthorizationException {
		// The field initialiser runs first, so the service configuration is fetched and then
		// replaced by the federator that the lookup manager selects for this Map.
		this.config = AccessControlLookupManager.getAccessControlLookup().getAccessControlConfigFederator(config);
	}

	/**
	 * Instantiate command, for a certain domain
	 */
	public AbstractAccessControlCommand(DatabaseDomain domain) throws AuthorizationException {
		// As with the Map constructor, this replaces the service configuration, here with the
		// federator for the given domain.
		this.config = AccessControlLookupManager.getAccessControlLookup().getAccessControlConfigFederator(domain);
	}
	
	/**
	 * Sets the active User.
	 */	
	public void setUser(ACPrincipal userPrincipal)
	{
		this.userPrincipal = userPrincipal;
	}
	
	public void setUser(User user)
	{
		// Converts the user into a principal through the access control factory, so both overloads
		// leave the same kind of value in userPrincipal.
		this.userPrincipal = ACManager.getAccessControl().createPrincipal(user);
	}

	
	protected void throwACCommandException(CommandException ce) throws CommandException {
		// Status 2 marks the command as failed before the exception is logged and rethrown, so a
		// caller that reads the status after catching sees the failure.
		commandStatus = 2;
		if (logger.isLogging(110)) logger.text(110, "throwCommandException", "Exception: ", ce);
		throw ce;
	}
	
	protected void checkParameterNotNull(Object o, String paramName) throws CommandException {
		// Throws only for null and returns normally otherwise; the parameter name is filled into
		// the missing-parameter message.
		if (o == null) throwMissingParameterException(AccessControlMessages.MISSING_PARAMETER_EXCEPTION_1, new Object[] {paramName});
	}
}
