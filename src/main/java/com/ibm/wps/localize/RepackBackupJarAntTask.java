package com.ibm.wps.localize;

import java.io.File;
import java.io.IOException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * ANT task to consume a backup file that has been unjarred and
 * re-pack it into a jar file.
 */
public class RepackBackupJarAntTask extends Task {

	/**
	 * COPYRIGHT
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * directory containing the files to repack
	 */
	protected String m_sourceDir;

	/**
	 * name of the target file
	 */
	protected String m_targetFile;

	/**
	 * do we write directory entries
	 */
	protected String m_includeDirectories;

	/**
	 * escape character to use
	 */
	protected String m_escape;

	/**
	 * characters that always require encoding
	 */
	protected String m_encodeChars;

	/**
	 * ANT task entry point method
	 */
	public void execute() throws BuildException {
		// Check that required properties are set
		if (m_sourceDir != null && m_targetFile != null) {

			// check that the directory to repack exists
			File sourceDir = new File(m_sourceDir);
			if (!sourceDir.exists() || !sourceDir.isDirectory()) {
				throw new BuildException("Error: for "
						+ getClass().getName() + "sourceDir: " + m_sourceDir
						+ " does not exist or is not a directory");
			}

			// check lengths of parameters
			if ((m_escape != null) && (m_escape.length() != 1)) {
				throw new BuildException(
						"Error: for "
								+ getClass().getName()
								+ "escapeChar if specified must be a single character in length");
			}
			// needEncode accepts at most 16 characters. An empty string passes this check.
			if ((m_encodeChars != null) && (m_encodeChars.length() > 16)) {
				throw new BuildException(
						"Error: for "
								+ getClass().getName()
								+ "needEncode if specified must be no more than 16 characters in length");
			}

			File targetFile = new File(m_targetFile);
			boolean includeDirectories = false;
			// Only "true", in any letter case, turns directory entries on. Any other value, or no
			// value, leaves them off.
			if ((m_includeDirectories != null)
					&& m_includeDirectories.toLowerCase().equals("true")) {
				includeDirectories = true;
			}

			// construct work bean
			BackupFileRepacker repacker = new BackupFileRepacker(sourceDir,
					targetFile);

			// configure bean
			if (includeDirectories) {
				repacker.setIncludeDirectoryEntries(true);
			}
			// Options that were not specified are not passed on, so the repacker keeps its own
			// defaults for them.
			if (m_escape != null) {
				repacker.setEscapeChar(m_escape);
			}
			if (m_encodeChars != null) {
				repacker.setNeedEncode(m_encodeChars);
			}

			try {
				repacker.repack();
			} catch (IOException ioe) {
				// The stack trace goes to stderr before the build fails. The BuildException
				// message carries only the exception text.
				ioe.printStackTrace();
				throw new BuildException("Error: for " + getClass().getName()
						+ "IOException during repack operation" + ioe);
			}

		} else {
			// Reached when sourceDir or targetFile is missing. The other attributes are optional.
			throw new BuildException("Error: for " + getClass().getName()
					+ "sourceDir and targetFile attributes must be specified");
		}
	}

	/**
	 * Set the source directory path
	 */
	public void setSourceDir(String path) {
		m_sourceDir = path;
	}

	/**
	 * Set the target file path
	 */
	public void setTargetFile(String path) {
		m_targetFile = path;
	}

	/**
	 * Set value indicating whether you include directory entries in the output
	 * file
	 */
	public void setIncludeDirectoryEntries(String setting) {
		m_includeDirectories = setting;
	}

	/**
	 * set the escape charater to use
	 */
	public void setEscapeChar(String escape) {
		m_escape = escape;
	}

	/**
	 * specify characters that always need to be encoded
	 */
	public void setNeedEncode(String encodeChars) {
		m_encodeChars = encodeChars;
	}
}
