package com.ibm.wps.localize;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.ProjectHelper;
import org.apache.tools.ant.Task;

/**
 * ANT Task to set the specified property to the parent 
 * of the specified directory
 */
public class ParentDirAntTask extends Task {

	/**
	 * 
	 * COPYRIGHT
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * directory from which to parse the parent directory
	 */
	protected String m_dir;
	
	/**
	 * property to which the parent directory is returned
	 */
	protected String m_property;
		
	/**
	 * ANT task entry point method
	 */
	public void execute() throws BuildException {
		// check for required properties
		if ((m_dir == null) || (m_property == null)) {
			throw new BuildException(
				"Error: for " + getClass().getName()
					+ "dir and property attributes must be specified");	
		}
		// resolve the property values specified in the dir string
		File dir = new File(ProjectHelper.replaceProperties(
			getProject(), m_dir, getProject().getProperties()));		
		// get the parent directory
		String parentDir = dir.getParent();
		// getParent() returns null when the resolved path has only one name element, e.g. "build"
		// or a filesystem root. In that case the property is left unset rather than set to an
		// empty value.
		if (parentDir != null) {
			// set the parent directory as the given property
			getProject().setProperty(m_property, parentDir);
		}
	}
	
	/**
	 * Set the directory to use
	 */
	public void setDir(String dir) {
		m_dir = dir;
	}
	
	/**
	 * Set the property to which the parent directory gets set
	 */
	public void setProperty(String property) {
		m_property = property;
	}

}
