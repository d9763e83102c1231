/*
 * Passes a web module only when a given path exists under its install location. The path is fixed
 * at construction and joined to the location each time validate runs. As a result, the check
 * reflects the file system at call time and no result is cached.
 */
package com.ibm.wps.management.event.filter;

import com.ibm.wps.management.event.WebmoduleInfo;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ContainsFileValidationFilterImpl implements ValidationFilter {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright IBM Corp. 2001, 2012" + " - All Rights reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with IBM Corp.";
	private static final String LOG_CLASS = ContainsFileValidationFilterImpl.class.getName();
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	private static final Level DEFAULT_LEVEL = Level.FINEST;
	public static final String TYPE = "CONTAINS_FILE";
	/**
	 * Path relative to the install location, stored as given; protected so subclasses can read it
	 * directly.
	 */
	protected final String file;

	public ContainsFileValidationFilterImpl(String file) {
		this.file = file;
	}

	public String getFileName() {
		return file;
	}

	/**
	 * Checks whether the file exists in the install location of the web module.
	 */
	public boolean validate(WebmoduleInfo aai) {
		boolean MTrace = LOGGER.isLoggable(DEFAULT_LEVEL);
		if (MTrace) {
			LOGGER.entering(LOG_CLASS, "validate (appInfo, moduleInfo)", new Object[] { aai });
		}

		File f = null;

		// Going through getFileName rather than the field lets a subclass that overrides it change
		// the path being checked.
		f = new File(aai.getInstallLocation(), this.getFileName());

		// File.exists is true for a directory of that name as well as for a file.
		boolean result = f.exists();

		if (MTrace) {
			LOGGER.exiting(LOG_CLASS, "validate (appInfo, moduleInfo)", result);

		}
		return result;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append(getClass().getName());
		builder.append("[");
		builder.append("type=").append(TYPE);
		builder.append(", file=").append(this.file);
		builder.append("]");
		return builder.toString();
	}
}
