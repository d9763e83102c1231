/*
 * Edits one resource property of a data source through the working copy's editResourceProperty,
 * with undo. The level key, index and data source passed in select the property on both execute
 * and undo. The info returned by execute is the one undo writes back.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.internal.util.ResourcePropertyInfo;

public class EditResourcePropertyCommand extends ConfigurationCommand {

	protected int index;
	protected DataSource dataSource;

	protected ResourcePropertyInfo oldResourcePropertyInfo;
	protected ResourcePropertyInfo resourcePropertyInfo;
	protected int levelKey;

	public EditResourcePropertyCommand(WPServerConfigurationWorkingCopy config, int levelKey,
			int index, DataSource dataSource,
			ResourcePropertyInfo resourcePropertyInfo) {
		super(config);
		this.index        = index;
		this.dataSource         = dataSource;
		this.resourcePropertyInfo   = resourcePropertyInfo;
		this.levelKey = levelKey;
	}

	public boolean execute() {
		// The whole ResourcePropertyInfo, name and type included, comes from the caller; nothing
		// is read from the current property first.
		oldResourcePropertyInfo = config.editResourceProperty(levelKey, index, dataSource, resourcePropertyInfo);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr(
				"L-EditResourcePropertyCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr(
				"L-EditResourcePropertyCommandLabel");
	}

	public void undo() {
		config.editResourceProperty(levelKey, index, dataSource, oldResourcePropertyInfo);
	}

}
