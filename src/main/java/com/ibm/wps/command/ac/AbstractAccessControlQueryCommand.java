/*
 * Adds an existence flag to access control commands that query a resource. A subclass's execute
 * sets the flag with setExists when the lookup succeeds. If the lookup fails, it calls
 * handleNotFoundException, which logs, sets status 1 and clears the flag. Getters call checkExists
 * so that they refuse to hand out results of a query that found nothing, and reset clears the flag
 * along with the inherited state.
 */
package com.ibm.wps.command.ac;

import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.command.AbstractQueryCommand;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

public abstract class AbstractAccessControlQueryCommand extends AbstractAccessControlCommand implements AbstractQueryCommand
{
	/**
	 * False until a query finds its resource, and false again after any reset.
	 */
	private boolean exists = false;
	
	private static Logger logger = LogManager.getLogManager().getLogger(AbstractAccessControlQueryCommand.class);
	 
	public AbstractAccessControlQueryCommand() {
	}

	public AbstractAccessControlQueryCommand(Map config) throws AuthorizationException {
		super(config);
	}

	public AbstractAccessControlQueryCommand(DatabaseDomain domain) throws AuthorizationException {
		super(domain);
	}
	
	public boolean exists() {
		return exists;
	}

	protected void setExists(boolean b) {
		this.exists = b;	
	}

	/**
	 * Lets the getters of a query run only on a resource that was found.
	 * @exception IllegalStateException If the resource does not exist.
	 */
	protected void checkExists() throws IllegalStateException {
		if (!exists) throw new IllegalStateException("The resource is not available in the database.");
	}
	
	protected void handleNotFoundException(NotFoundException nfe) {
		if (logger.isLogging(111)) logger.text(111, "execute", "Resource not found:", nfe);
		
		// Status 1 is set although nothing was found; no exception is thrown, so the caller learns
		// the outcome from exists().
		this.commandStatus = 1;
		this.exists = false;
	}
	
	public void reset() {
		super.reset();	
		this.exists = false;
	}	
}
