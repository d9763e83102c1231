/*
 * Edits one resource property of a WAS 4.0 data source as an undoable step. execute hands the
 * level key, index, data source and new property info to the working copy's editResourceProperty
 * and keeps its return value; undo passes that value back through the same call.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.internal.util.ResourcePropertyInfo;

public class EditWAS40ResourcePropertyCommand extends ConfigurationCommand {
	protected int index;
	protected WAS40DataSource dataSource;
	/**
	 * Set only in execute, so undo relies on execute having run first with the same index and data
	 * source.
	 */
	protected ResourcePropertyInfo oldResourcePropertyInfo;
	protected ResourcePropertyInfo resourcePropertyInfo;
	protected int levelKey;

	public EditWAS40ResourcePropertyCommand(WPServerConfigurationWorkingCopy conf, int levelKey, int index, WAS40DataSource dataSource, ResourcePropertyInfo resourcePropertyInfo) {
		super(conf);
		this.index = index;
		this.dataSource = dataSource;
		this.resourcePropertyInfo = resourcePropertyInfo;
		this.levelKey = levelKey;
	}
	
	public boolean execute() {
		oldResourcePropertyInfo = config.editResourceProperty(levelKey, index, dataSource, resourcePropertyInfo);
		return true;
	}
	
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-EditResourcePropertyCommandDescription");
	}
	
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-EditResourcePropertyCommandLabel");
	}
	
	public void undo() {
		config.editResourceProperty(levelKey, index, dataSource, oldResourcePropertyInfo);
	}
}
