/*
 * Edits the database entry at a given level and index. execute stores the info that editDatabase
 * returns, and undo feeds it back through the same call, so both directions are edits at one fixed
 * position.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.internal.util.DatabaseInfo;

public class EditDatabaseCommand extends ConfigurationCommand {
	protected int levelKey;
	protected int index;
	/**
	 * Unset until execute runs, so an undo before execute passes null to editDatabase.
	 */
	protected DatabaseInfo oldDatabaseInfo;
	protected DatabaseInfo databaseInfo;

	public EditDatabaseCommand(WPServerConfigurationWorkingCopy wc, int levelKey, int index,
			DatabaseInfo databaseInfo) {
		super(wc);

		this.levelKey = levelKey;
		this.index = index;
		this.databaseInfo = databaseInfo;
	}

	public boolean execute() {
		oldDatabaseInfo = config.editDatabase(levelKey, index, databaseInfo);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-EditDatabaseCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-EditDatabaseCommandLabel");
	}

	public void undo() {
		config.editDatabase(levelKey, index, oldDatabaseInfo);
	}
}
