/*
 * Removes one resource property, picked by position within a data source, under a level key, and
 * can restore it. execute keeps the property it reads before removal, and undo re-inserts that
 * object at the same position under the same level and data source.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

public class RemoveResourcePropertyCommand extends ConfigurationCommand {

	protected int index;
	protected DataSource dataSource;
	protected J2EEResourceProperty resourceProperty;
	protected int levelKey;

	public RemoveResourcePropertyCommand(WPServerConfigurationWorkingCopy config,
			int levelKey, int index, DataSource dataSource) {
		super(config);
		this.index = index;
		this.dataSource = dataSource;
		this.levelKey = levelKey;
	}

	public boolean execute() {
		// Read before removal, since the position identifies the property only while it is still
		// in the data source's list.
		resourceProperty = config.getResourceProperty(dataSource, index);
		config.removeResourceProperty(levelKey, dataSource, index);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-RemoveResourcePropertyCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-RemoveResourcePropertyCommandDescription");
	}

	public void undo() {
		// The original index is reused, so the property returns to the slot it was removed from.
		config.addResourceProperty(levelKey, index, dataSource, resourceProperty);
	}
}
