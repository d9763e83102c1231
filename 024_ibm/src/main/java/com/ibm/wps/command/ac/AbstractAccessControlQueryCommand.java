package com.ibm.wps.command.ac;

import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.command.AbstractQueryCommand;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

/**
 * Base class for Access Control query commands.
 * This does the following:
 * <ul>
 *   <li>Logs command execution</li> 
 *   <li>Keeps a reference to the current users principal</li>
 *   <li>Extension to query commands: exists flag and NotFoundException</li>
 * </ul>
 */
public abstract class AbstractAccessControlQueryCommand 
                extends AbstractAccessControlCommand 
                implements AbstractQueryCommand{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Stays false until setExists(true); handleNotFoundException and reset set it back to false.
     */
    private boolean exists = false;
    private NotFoundException notFoundException = null;

    private static Logger logger = LogManager.getLogManager().getLogger(AbstractAccessControlQueryCommand.class);
     
    /**
     * Instantiate command
     */
    public AbstractAccessControlQueryCommand() {
       super();
    }

    /**
     * Instantiate command, for a certain database
     * @param config the global configuration
     */
    public AbstractAccessControlQueryCommand(Map config) throws AuthorizationException {
        super(config);
    }
    
    /**
     * Instantiate command, for a certain database domain
     * @param domain the database domain
     */
    public AbstractAccessControlQueryCommand(DatabaseDomain domain) throws AuthorizationException {
        super(domain);
    }
    
    /**
     * @see com.ibm.wps.command.AbstractQueryCommand#exists()
     */
    public boolean exists() {
        return exists;
    }

    /**
     * @param value
     */
    protected void setExists(boolean value) {
        exists = value;
    }

    /**
     * Check if resource exists.
     * If resource does not exist, throw an exception.
     * This method ensures that commands operate only on existing entities.
     * @see AbstractAccessControlQueryCommand#exists()
     * @exception IllegalStateException If resource does not exist.
     */
    protected void checkExists() throws IllegalStateException {
        // The message carries the stored NotFoundException, or "null" when exists was never set
        // rather than cleared by handleNotFoundException.
        if (!exists) {
            // 200 is only the initial capacity; a longer message grows the buffer.
            StringBuffer buf = new StringBuffer(200);
            buf.append("The resource is not available in the database. Exception: ");
            buf.append(notFoundException == null ? "null" : notFoundException);
            throw new IllegalStateException(buf.toString());
        }
    }

    /**
     * Records a not-found outcome instead of throwing: status 1, exists false, and the exception
     * kept for getNotFoundException and checkExists.
     */
    protected void handleNotFoundException(NotFoundException ex) {
        
        if (logger.isLogging(111)) {
            logger.text(111, "execute", "Resource not found:", ex);
        }
        
        notFoundException = ex;
        commandStatus = 1;
        exists = false;
    }
            
    /**
     * Reset command.
     * Note: In case of subclass overriding this, it must call super.reset()!
     */
    public void reset() {
        // super.reset clears the principal first, then this class clears its own not-found state.
        super.reset();
        exists = false;
        notFoundException = null;
    }
    
    /**
     * @return the NotFoundException which possibly occured during execution.
     */
    public NotFoundException getNotFoundException() {
        // Null unless handleNotFoundException ran since the last reset.
        return notFoundException;
    }

}
