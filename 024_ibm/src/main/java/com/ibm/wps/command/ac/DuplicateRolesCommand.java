/*
 * Copies the roles held by a source principal to a destination principal through
 * config.duplicateRoles, acting as userPrincipal. Callers set both principals before calling
 * execute, which checks that all three values are present. Data, model and permission errors are
 * turned into command exceptions. The command can be built empty, from a parameter map or from a
 * database domain; the map and domain forms hand their argument to the superclass. reset clears
 * both principals and the acting user.
 */
package com.ibm.wps.command.ac;

import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

/**
 * This capability duplicates the roles from an existing principal to another
 * existing principal.
 */
public class DuplicateRolesCommand extends AbstractAccessControlCommand {
    private final static String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Acme Software 2001, 2012 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static Logger logger = LogManager.getLogManager().getLogger(DuplicateRolesCommand.class);

    /**
     * the principal whose roles are duplicated
     */
    private ACPrincipal sourcePrincipal;

    /**
     * the destination principal
     */
    private ACPrincipal destinationPrincipal;

    private QueryAssignedRolesCommand queryRolesCmd;

    /**
     * Standard constructor
     */
    public DuplicateRolesCommand(Map params) throws AuthorizationException {
        super(params);
    }

    /**
     * Constructor for a database domain
     */
    public DuplicateRolesCommand(DatabaseDomain dbDomain) throws AuthorizationException {
        // Passes the domain straight to the superclass constructor; the AuthorizationException is
        // declared here as well.
        super(dbDomain);
    }

    /**
     * Default constructor
     */
    public DuplicateRolesCommand() {
    }

    /**
     * Needs the acting user, the source and the destination. Giving the same principal as both
     * source and destination is not rejected here.
     */
    public boolean isReadyToCallExecute() {
        if (userPrincipal == null || sourcePrincipal == null || destinationPrincipal == null) {
            return false;
        }

        return true;
    }

    public void execute() throws CommandException {
        if (logger.isLogging(111)) {
            logger.entry(111, "execute", new Object[] { userPrincipal, sourcePrincipal, destinationPrincipal });
        }

        if (!isReadyToCallExecute()) {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(sourcePrincipal, "sourcePrincipal");
            checkParameterNotNull(destinationPrincipal, "destinationPrincipal");   
        } else {
            try {
                // Source and destination are passed in that order, so swapping the two setters
                // would copy the roles the other way.
                config.duplicateRoles(userPrincipal, sourcePrincipal, destinationPrincipal);
                commandStatus = 1;

                if (logger.isLogging(111)) {
                    logger.exit(111, "execute");
                }
            } catch (AuthorizationDataException e) {
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
            } catch (NotAllowedException e) {
                // Permission failures are not wrapped like data and model errors; they are raised
                // through throwMissingAccessRightsException.
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
            } catch (AuthorizationModelException e) {
                throwACCommandException(new ACModelException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, e));
            }
        }
    }

    public void setSourcePrincipal(ACPrincipal sourcePrincipal) {
        this.sourcePrincipal = sourcePrincipal;
    }

    public void setDestinationPrincipal(ACPrincipal destinationPrincipal) {
        this.destinationPrincipal = destinationPrincipal;
    }

    @Override
    public void reset() {
        // The acting user is cleared along with both principals, so each reuse must set all three
        // again.
        super.reset();
        destinationPrincipal = null;
        userPrincipal = null;
        sourcePrincipal = null;
    }

}
