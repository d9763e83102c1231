package com.ibm.wps.services.config;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.File;

/**
 * This class is a helper class to work with the environment in the
 * current application server instance.
 */
final class EnvironmentHelper {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger logger =
		LogManager.getLogManager().getLogger(EnvironmentHelper.class);

	private static final String USER_INSTALL_ROOT_PROPERTY = "user.install.root";

	/**
	 * Indicates whether WORK_MANAGER is available on this (AppServer) platform.
	 * 
	 * @return boolean true if WORK_MANAGER is available
	 */
	public static boolean isAsynchBeansAvailable() {

		boolean isAvailable = false;

		try {
			// Probing for the class is enough. Loading it succeeds only where the WorkManager API
			// is on the class path.
			Class.forName("com.ibm.websphere.asynchbeans.WorkManager");
			// Reached only if loading succeeded. Any Throwable, including linkage errors, leaves
			// the result false.
			isAvailable = true;
		} catch (Throwable x) {
		}

		return isAvailable;
	}

	/**
	 * Indicates whether a J2SE security manager is enabled.
	 */
	public static boolean isJ2SESecurityEnabled() {
		boolean isEnabled = (System.getSecurityManager() != null);
		// Trace output is guarded by a level check.
		if (logger.isLogging(111))
			logger.exit(111, "isJ2SESecurityEnabled", isEnabled);
		return isEnabled;
	}

	/**
	 * Compute {@link #USER_INSTALL_ROOT_PROPERTY}. This is the home directory
	 * of user specific portal data (log files, portal applications, etc.).
	 * 
	 * @return the {@link #USER_INSTALL_ROOT_PROPERTY} without a trailing
	 *         separator, or <code>null</code> if not specified
	 */
	public static String getUserInstallRoot() {
		String path = System.getProperty(USER_INSTALL_ROOT_PROPERTY);
		if (path != null) {
			// Only one trailing separator is removed. For example, "/opt/root/" becomes
			// "/opt/root", and a bare "/" becomes "".
			if (path.endsWith(File.separator))
				path = path.substring(0, path.length() - 1);
		}
		return path;
	}

}
