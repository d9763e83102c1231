package com.ibm.wps.command.ac;

import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.command.AbstractQueryCommand;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

/**
 * Base class for domain role query commands.
 * This does the following:
 * <ul>
 *   <li>Logs command execution</li> 
 *   <li>Keeps a reference to the current users principal</li>
 *   <li>Extension to query commands: exists flag and NotFoundException</li>
 * </ul>
 */
public abstract class AbstractDomainRoleQueryCommand extends AbstractDomainRoleCommand implements AbstractQueryCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /* logger */
    private static Logger logger = LogManager.getLogManager().getLogger(AbstractDomainRoleQueryCommand.class);
     
    /**
     * This class extends the role command rather than the access-control query base, so it
     * declares its own not-found state and has no checkExists.
     */
    private NotFoundException notFoundException = null;

    /**
     * Instantiate command
     */
    public AbstractDomainRoleQueryCommand() {
       super();
    }

    /**
     * Instantiate command, for a certain database
     * @param config the global configuration
     */
    public AbstractDomainRoleQueryCommand(Map config) throws AuthorizationException {
        super(config);
    }
    
    /**
     * Instantiate command, for a certain domain.
     */
    public AbstractDomainRoleQueryCommand(DatabaseDomain domain) throws AuthorizationException {
        super(domain);
    }
    
    /**
     * Stays false until setExists(true); handleNotFoundException and reset set it back to false.
     */
    private boolean exists = false;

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
     * Records a not-found outcome instead of throwing: status 1, exists false, and the exception
     * kept for getNotFoundException.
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
        // super.reset clears the role fields and the principal before the not-found state is
        // cleared here.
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
