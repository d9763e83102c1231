package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.internal.util.DatabaseInfo;

/**
 * Undoable command that adds a database entry at the given configuration level.
 */
public class AddDatabaseCommand extends ConfigurationCommand {
	protected DatabaseInfo databaseInfo;
	/**
	 * Records the index returned by execute so undo can remove that entry. It is -1 until execute
	 * runs.
	 */
	protected int index = -1;
	protected int levelKey;

	/**
	 * AddDatabaseCommand constructor comment.
	 * 
	 * @param config
	 *            com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy
	 * @param databaseInfo
	 *            com.ibm.etools.websphere.tools.v5.internal.util.DatabaseInfo
	 */
	public AddDatabaseCommand(WPServerConfigurationWorkingCopy config, int levelKey, DatabaseInfo databaseInfo) {
		super(config);

		this.levelKey = levelKey;
		this.databaseInfo = databaseInfo;
	}

	/**
	 * Executes this command.
	 * 
	 * @return boolean
	 */
	public boolean execute() {
		index = config.addDatabase(levelKey, databaseInfo);
		return true;
	}

	/**
	 * Returns a description of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-AddDatabaseCommandDescription"); //$NON-NLS-1$
	}

	/**
	 * Returns the label for this command.
	 * 
	 * @return java.lang.String
	 */
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-AddDatabaseCommandLabel"); //$NON-NLS-1$
	}

	/**
	 * Undo this command.
	 */
	public void undo() {
		// Undo only makes sense after execute, because it relies on the index recorded there.
		config.removeDatabase(levelKey, index);
	}
}
