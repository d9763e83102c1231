package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

/**
 * Base class for domain role commands.
 * This does the following:
 *   _ Logs command execution
 *   _ Keeps a reference to the current users principal 
 */
public abstract class AbstractDomainRoleCommand extends AbstractAccessControlCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /* logger */
    private static Logger logger = LogManager.getLogManager().getLogger(AbstractDomainRoleCommand.class);
 
    /** The name of the domain role */
    protected String name = null;
    
    /** The OID of the domain role */
    protected ObjectID objectID = null;
    
    /** The OID of the application entity where the domain role is bound to */
    protected ObjectID applicationEntityID = null;
        
    /**
     * Instantiate command
     */
    public AbstractDomainRoleCommand() {
       super();
    }

    /**
     * Instantiate command, for a certain database
     * @param config the global configuration
     */
    public AbstractDomainRoleCommand(Map config) throws AuthorizationException {
        super(config);
    }
    
    /**
     * Instantiate command, for a certain domain
     * @param domain The domain for config info.
     */
    public AbstractDomainRoleCommand(DatabaseDomain domain) throws AuthorizationException {
        super(domain);
    }
    
    
    /**
     * Set the domain role name
     * @param name The domain role name
     */
    public void setName(String name) {
        // Name and objectID are alternatives; checkNameAndObjectID requires exactly one of them.
        this.name = name;
    }
    
    /**
     * Set the domain role OID
     * @param objectID The domain role OID
     */
    public void setObjectID(ObjectID objectID) {
        this.objectID = objectID;
    }
    
    /**
     * Set the application entity OID
     * @param applicationEntityID the application entity OID
     */
    public void setApplicationEntityOID(ObjectID applicationEntityID) {
        // Not covered by checkNameAndObjectID, so it may stay null.
        this.applicationEntityID = applicationEntityID;
    }
    
    /**
     * Check if name and object ID are given correctly
     * 
     * <ul>
     *  <li> If both name and objectID are missing, throw a CommandException.
     *  <li> If both name and objectID are provided, throw a CommandException.
     * </ul>
     * @throws CommandException
     */
    protected void checkNameAndObjectID() throws CommandException {
        // Neither set and both set are rejected. Both cases use the same message code, differing
        // only in the argument text.
        if ((objectID == null) && (name == null))
            throwMissingParameterException(AccessControlMessages.MISSING_PARAMETER_EXCEPTION_1, new Object[] {"Neither name or object id of domain role are given."});

        if ((objectID != null) && (name != null))
            throwMissingParameterException(AccessControlMessages.MISSING_PARAMETER_EXCEPTION_1, new Object[] {"Both name and object id of domain role are given."});
    }
    
    /**
     * Reset the current command to default values, ready
     * to be reused.
     */
    public void reset() {
        // super.reset runs first and clears the principal held by the base class.
        super.reset();
        userPrincipal = null;
        // All three role fields go back to null, so a reused command starts with no role selected.
        name = null;
        objectID = null;
        applicationEntityID = null;
    }
}
