package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Undoable command that adds a classpath entry to the server configuration working copy.
 */
public class AddClasspathEntryCommand extends ConfigurationCommand {
	protected String paths;

	/**
	 * AddClasspathEntryCommand constructor.
	 * 
	 * @param config
	 *            com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy
	 * @param paths
	 *            java.lang.String
	 */
	public AddClasspathEntryCommand(WPServerConfigurationWorkingCopy config, String paths) {
		super(config);

		this.paths = paths;

	}

	/**
	 * Executes this command.
	 * 
	 * @return boolean
	 */
	public boolean execute() {
		// Passes -1 as the position argument, and reports success whatever the configuration does
		// with the entry.
		config.addClasspathEntry(-1, paths);

		return true;
	}

	/**
	 * Returns a description of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-AddClasspathEntryCommandDescription"); //$NON-NLS-1$
	}

	/**
	 * Returns the label for this command.
	 * 
	 * @return java.lang.String
	 */
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-AddClasspathEntryCommandLabel"); //$NON-NLS-1$
	}

	/**
	 * Undo this command.
	 */
	public void undo() {
		// Undo removes by the path string, not by position, so it relies on that same string still
		// being present.
		config.removeClasspathEntry(paths);
	}
}
