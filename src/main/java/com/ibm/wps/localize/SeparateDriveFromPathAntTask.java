package com.ibm.wps.localize;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * ANT task to separate a string representing a path (e.g. obtained from 
 * java.home) into 2 parts: drive letter and path without the drive letter.
 */
public class SeparateDriveFromPathAntTask extends Task {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * source path to parse
	 */
	protected String m_path;

	/**
	 * property to which the drive letter is set
	 */
	protected String m_driveProperty;

	/**
	 * property to which the path with the drive letter removed is set
	 */
	protected String m_pathWithoutDriveProperty;

	/**
	 * ANT task entry point method
	 */
	public void execute() throws BuildException {
		// check for required properties
		if ((m_path == null)
				|| ((m_driveProperty == null) && (m_pathWithoutDriveProperty == null))) {
			throw new BuildException(
					"Error: for "
							+ getClass().getName()
							+ "path attribute and driveProperty and/or pathWithoutDriveProperty must be specified");
		}

		// make sure we are on windows
		if (System.getProperty("os.name").toLowerCase().startsWith("win")) {
			String driveLetter, pathWithoutDrive;
			// check if the path is relative or absolute then strip off the
			// drive
			// letter if it exists
			int colonPos = m_path.indexOf(':');
			// A drive letter is recognised only when the colon is the second character.
			// "c:\jdk\jre" gives "C" and "\jdk\jre", while a path with no colon or a later colon
			// is kept whole and gets the current drive.
			if (colonPos == 1) {
				driveLetter = m_path.substring(0, 1).toUpperCase();
				pathWithoutDrive = m_path.substring(2);
			} else {
				// no drive letter defined on the path, default to the current
				// drive
				driveLetter = getCurrentDriveLetter();
				pathWithoutDrive = m_path;
			}
			if (m_driveProperty != null) {
				getProject().setProperty(m_driveProperty, driveLetter);
			}
			if (m_pathWithoutDriveProperty != null) {
				getProject().setProperty(m_pathWithoutDriveProperty,
						pathWithoutDrive);
			}
		}
	}

	/**
	 * Set the path
	 */
	public void setPath(String path) {
		m_path = path;
	}

	/**
	 * Set the drive letter property
	 */
	public void setDriveProperty(String propertyName) {
		m_driveProperty = propertyName;
	}

	/**
	 * Set the path without drive letter property
	 */
	public void setPathWithoutDriveProperty(String propertyName) {
		m_pathWithoutDriveProperty = propertyName;
	}

	/**
	 * Get the drive letter of the current directory
	 */
	protected String getCurrentDriveLetter() {
		// "C" is returned when the current directory has no drive prefix, or when resolving it
		// throws.
		String result = "C";

		// Any Throwable is caught and reported on stderr, and the default drive is kept.
		try {
			File curDir = new File(".");
			String path = curDir.getAbsolutePath();
			// Requires a character after "X:", so a bare two-character value does not count as a
			// drive-prefixed path.
			if (path.length() > 2 && path.charAt(1) == ':') {
				result = path.substring(0, 1).toUpperCase();
			}
		} catch (Throwable t) {
			// will catch any exception
			System.err
					.println("Error: "
							+ getClass().getName()
							+ ": Cannot determine current drive letter. Defaulting to C");
		}
		return result;
	}
}
