/*
 * Adds one resource property to a given data source at a level key, as an undoable command.
 * execute records the int that addResourceProperty returns. undo passes the level key, the same
 * data source and that int to removeResourceProperty.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.internal.util.ResourcePropertyInfo;

/**
 * The command to add a resource property
 */
public class AddResourcePropertyCommand extends ConfigurationCommand {
	protected DataSource dataSource;
	protected ResourcePropertyInfo resourcePropertyInfo;
	/**
	 * Holds -1 until execute stores the returned value.
	 */
	protected int index = -1;
	protected int levelKey;

	public AddResourcePropertyCommand(WPServerConfigurationWorkingCopy config, int levelKey, DataSource dataSource,
			ResourcePropertyInfo resourcePropertyInfo) {
		super(config);
		this.dataSource = dataSource;
		this.resourcePropertyInfo = resourcePropertyInfo;
		this.levelKey = levelKey;
	}

	public boolean execute() {
		// Always returns true, so a failed add is not reported through the result.
		index = config.addResourceProperty(levelKey, dataSource, resourcePropertyInfo);
		return true;

	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-AddResourcePropertyCommandDescription"); //$NON-NLS-1$
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-AddResourcePropertyCommandLabel"); //$NON-NLS-1$
	}

	public void undo() {
		// Identifies the property by level, data source and index, so all three must match what
		// execute used.
		config.removeResourceProperty(levelKey, dataSource, index);
	}
}
