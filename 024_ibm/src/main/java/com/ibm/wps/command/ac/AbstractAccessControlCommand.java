package com.ibm.wps.command.ac;

import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationConcurrentModificationException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.internal.AccessControlLookupManager;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACConcurrentModificationException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.internal.AccessControlConfigInterface;

import java.util.Map;

/**
 * Base class for Access Control commands.
 * This does the following:
 *   _ Logs command execution
 *   _ Keeps a reference to the current users principal 
 */
public abstract class AbstractAccessControlCommand extends AbstractCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /* logger */
    private static Logger logger = LogManager.getLogManager().getLogger(AbstractAccessControlCommand.class);
    /** The current user. */
    protected ACPrincipal userPrincipal = null;

    /**
     * Filled by every constructor from the lookup manager: default, for a configuration Map, or
     * for a DatabaseDomain.
     */
    protected AccessControlConfigInterface config = null;
    
    /**
     * Modes for cache invalidation when a resource is deleted, available to all subclasses.
     */
    public enum DeleteResourceCacheInvalidationMode {DEFAULT, SPARSE, SPECIFIED, THRESHOLD, FULL};
     
    /**
     * Instantiate command
     */
    public AbstractAccessControlCommand() {
        // Guarded so the entry trace call is skipped when level 111 is off.
        if (logger.isLogging(111)) {
            logger.entry(111, "AbstractAccessControlCommand", "default");
        }

        config = AccessControlLookupManager.getAccessControlLookup().getAccessControlConfigFederator();
    }

    /**
     * Instantiate command, for a certain database
     * @param config the global configuration
     */
    public AbstractAccessControlCommand(Map config) throws AuthorizationException {

        if (logger.isLogging(111)){
            logger.entry(111, "AbstractAccessControlCommand", config);
        }

        // The Map selects which configuration federator is used. Lookup failures surface as
        // AuthorizationException.
        this.config = AccessControlLookupManager.getAccessControlLookup().getAccessControlConfigFederator(config);
    }
    
    /**
     * Instantiate command, for a certain domain
     * @param domain the database domain
     */
    public AbstractAccessControlCommand(DatabaseDomain domain) throws AuthorizationException {
        
        if (logger.isLogging(111)){
            logger.entry(111, "AbstractAccessControlCommand", domain);
        }
        
        this.config = AccessControlLookupManager.getAccessControlLookup().getAccessControlConfigFederator(domain);
    }

    
    /**
     * Set the user for this command. This is uses the current users principal 
     * for the security context for the command.
     * @param userPrincipal the users principal
     * @see #setUser(User)
     */
    public void setUser(ACPrincipal userPrincipal) {
        // Stored as given, null included; reset sets it back to null.
        this.userPrincipal = userPrincipal;
    }
    /**
     * Set the user for this command. This is uses the users principal created
     * from this user, for the security context for the command. 
     * @param user the user to set for security context
     * @see #setUser(ACPrincipal)
     */
    public void setUser(User user) {
        // Replaces any principal set earlier, like the other setUser overloads.
        userPrincipal = ACManager.getAccessControl().createPrincipal(user);
    }
    /**
     * Set the user for this command. This is uses the users principal created
     * from this user, for the security context for the command. 
     * @param user the user to set for security context
     */
    public void setUser(com.ibm.portal.um.User user) throws AuthorizationDataException {
        // Unlike the other User overload, this one declares AuthorizationDataException from
        // principal creation.
        userPrincipal = ACManager.getAccessControl().createPrincipal(user);
    }

    /**
     * Throw exception and set command status to error
     * @param customizedE The customized exception.
     * @throws CommandException An ACConcurrentModificationException if a concurrent
     * modification exception is found in the cause chain, otherwise the same exception.
     */
    protected void throwACCommandException(CommandException customizedE) throws CommandException {
        // Set command status
        commandStatus = 2;

        // commandStatus is already 2 here, so the command reads as failed whichever exception
        // leaves this method.
        if (logger.isLogging(110)) {
            logger.text(110, "throwCommandException", "Exception: ", customizedE);
        }

        // Now find out about what exception we were up against
        Throwable thrown = customizedE;

        // Walks from the given exception itself down its causes. The first
        // AuthorizationConcurrentModificationException found decides the result, and deeper causes
        // are not examined.
        while (thrown != null) {
            // A concurrent modification anywhere in the cause chain
            // is reported as its own command exception.
            if (thrown instanceof AuthorizationConcurrentModificationException) {
                AuthorizationConcurrentModificationException concurrentEx = (AuthorizationConcurrentModificationException) thrown;

                // Message code and arguments are copied from the concurrent modification
                // exception, which stays attached as the cause.
                throw new ACConcurrentModificationException(concurrentEx.getMessageCode(), concurrentEx.getMessageArguments(), concurrentEx);
            }

            thrown = thrown.getCause();
        }

        // No concurrent modification in the chain, so the given exception is rethrown unchanged.
        throw customizedE;

    }
    
    /**
     * Check if the parameter is not null and throw a CommandException if it is null
     * @param param The parameter to check
     * @param paramName The name of the parameter, which is used in the message to the exception.
     * @throws CommandException
     */
    protected void checkParameterNotNull(Object param, String paramName) throws CommandException {
        // Only null is rejected; an empty value passes. paramName becomes the message argument.
        if (param == null)
            throwMissingParameterException(AccessControlMessages.MISSING_PARAMETER_EXCEPTION_1, new Object[] {paramName});
    }
    /**
     * Reset the current command to default values, ready
     * to be reused.
     */
    public void reset() {
        // Only the principal is cleared; config stays, so a reset command keeps its configuration.
        super.reset();
        userPrincipal = null;
    }
}
