package com.ibm.wps.command.ac.env;

import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.AbstractAccessControlCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

	/**
	 * Command that is used to query AC configuration.  Takes no inputs 
	 * 
	 */
	public class QueryAccessControlConfigurationCommand extends AbstractAccessControlCommand {
		
		private static Logger logger = LogManager.getLogManager().getLogger(QueryAccessControlConfigurationCommand.class);
		/**
		 * These are null until execute runs and again after reset, so null tells "not queried"
		 * apart from false.
		 */
		Boolean externalizationActivated = null;
		Boolean portletEntitiesProtected = null;

				

		/**
		 * Overridden so that the command processor knows when its ready.
		 */
		public boolean isReadyToCallExecute() {
			// No inputs are needed, and the acting user is not checked.
			return true;
		}

		public void execute() throws CommandException {
			if (logger.isLogging(111)) {
				logger.entry(111, "execute");
			}
			externalizationActivated = new Boolean(AccessControlConfig.isExternalizationActivated());
			portletEntitiesProtected = new Boolean(AccessControlConfig.portletEntitiesProtected());
			// Status 1 is set only after both values have been read.
			commandStatus = 1;
			if (logger.isLogging(111)) {
				logger.exit(111, "execute", "externalizationActivated=" + externalizationActivated + ", portletEntitiesProtected" + portletEntitiesProtected);
			}
		}
		
		@Override
		public void reset() {
			super.reset();
			// An explicit 0 returns the status to not-executed, alongside the cleared results.
			commandStatus = 0;
			externalizationActivated = null;
			portletEntitiesProtected = null;
		}

		/**
		 * Returns Boolean indicating that whether externalization is activated.  Will be null if execution fails
		 */
		public Boolean getExternalizationActivated() {
			return externalizationActivated;
		}
		
		/**
		 * Returns Boolean indicating that whether portlet entities are protected.  Will be null if execution fails
		 */
		public Boolean getPortletEntitiesProtected() {
			return portletEntitiesProtected;
		}
	}
