/*
 * Runs the access control configuration optimization for an acting user and has its report written
 * to a Writer supplied by the caller. Both must be set before execute. Data, model and permission
 * failures from AccessControlConfig are turned into command exceptions, and status 1 is set only
 * when the call returns normally.
 */
package com.ibm.wps.command.ac;

import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Writer;

public class OptimizeRoleConfigurationCommand
	extends AbstractAccessControlCommand {
	private static final Logger logger =
		LogManager.getLogManager().getLogger(
			OptimizeRoleConfigurationCommand.class);

	/**
	 * Required; the command passes it straight to optimizeConfiguration, and reset drops the
	 * reference.
	 */
	private Writer reportWriter = null;

	public OptimizeRoleConfigurationCommand() {
		super();
	}

	public boolean isReadyToCallExecute() {
		if (userPrincipal == null)
			return false;
		if (reportWriter == null)
			return false;
		return true;
	}

	public void execute() throws CommandException {
		if (logger.isLogging(111))
			logger.entry(
				111,
				"execute",
				new Object[] {
					userPrincipal });

		// Missing inputs are checked in order: acting user first, then the report writer.
		if (!isReadyToCallExecute()) {
			checkParameterNotNull(
				userPrincipal,
				"Acting User");
			checkParameterNotNull(
				reportWriter,
				"Report Writer");
		} else
			try {
				AccessControlConfig.optimizeConfiguration(
					userPrincipal,
					reportWriter);
				commandStatus = 1;
				if (logger.isLogging(111))
					logger.exit(111, "execute");
			} catch (AuthorizationDataException aDE) {
				throwACCommandException(
					new ACDataException(
						AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0,
						aDE));
			} catch (AuthorizationModelException aME) {
				throwACCommandException(
					new ACModelException(
						AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0,
						aME));
			} catch (NotAllowedException nAE) {
				throwMissingAccessRightsException(
					AccessControlMessages.NOT_ALLOWED_EXCEPTION_0,
					nAE);
			}
	}

	public void setReportWriter(Writer newWriter) {
		reportWriter = newWriter;
	}

	/**
	 * Only the writer is cleared in this class.
	 */
	public void reset() {
		super.reset();
		reportWriter = null;
	}
}
