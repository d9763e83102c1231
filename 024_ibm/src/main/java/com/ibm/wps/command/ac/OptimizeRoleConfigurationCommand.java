/*
 * Has config.optimizeConfiguration optimize the stored role configuration on behalf of an acting
 * user and write a report to a Writer supplied by the caller. Both the acting user and the writer
 * are required; if either is missing, execute only runs the null checks. The constructors pass
 * directory settings or a database domain to the superclass, or use its default setup, and the
 * first two may fail with AuthorizationException.
 */
package com.ibm.wps.command.ac;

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

import java.io.Writer;
import java.util.Map;

public class OptimizeRoleConfigurationCommand extends AbstractAccessControlCommand {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger logger = LogManager.getLogManager().getLogger(OptimizeRoleConfigurationCommand.class);

    /**
     * Only handed on to optimizeConfiguration; nothing in this class flushes or closes it.
     */
    private Writer reportWriter = null;

    public OptimizeRoleConfigurationCommand(Map directorySettings) throws AuthorizationException {
        super(directorySettings);
    }

    public OptimizeRoleConfigurationCommand(DatabaseDomain databaseDomain) throws AuthorizationException {
        super(databaseDomain);
    }

    public OptimizeRoleConfigurationCommand() {
        super();
    }

    public boolean isReadyToCallExecute() {
        
        // Check command parameters.
        if (userPrincipal == null) 
            return false;

        // A null writer makes the command not ready, so the optimization cannot run without a
        // report destination.
        if (reportWriter == null)
            return false;
        
        return true;
    }

    public void execute() throws CommandException {

		if (logger.isLogging(111))
			logger.entry(111, "execute", new Object[] { userPrincipal });

        if (!isReadyToCallExecute()) {
        	
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(reportWriter, "Report Writer");

		} else {
            try {
                // Only data, model and permission failures are translated below; this command has
                // no NotFoundException mapping, unlike the other commands in this package.
                config.optimizeConfiguration(userPrincipal, reportWriter);
                // Set only after optimizeConfiguration has returned without an exception.
                commandStatus = 1;

				if (logger.isLogging(111))
					logger.exit(111, "execute");
            } 
            catch (AuthorizationDataException e) {
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
            } 
            catch (AuthorizationModelException e) {
                throwACCommandException(new ACModelException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, e));
            }
            catch (NotAllowedException e) {
            	throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
            }
        }

    }

    public void setReportWriter(Writer reportWriter) {
        this.reportWriter = reportWriter;
    }

    @Override
    public void reset() {
		super.reset();
		// Only the writer is cleared in this class, while MoveProtectedResourceCommand also nulls
		// userPrincipal itself.
		reportWriter = null;
	}
}
