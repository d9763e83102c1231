/*
 * Adds a J2C resource adapter at a level key, as an undoable command. Unlike most of its
 * neighbours, it calls the configuration model directly instead of going through the working copy.
 * execute stores the index that addJ2CResourceAdapter returns. undo removes by that level key and
 * index.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;

/**
 * The command to add a J2C resource adapter
 */
public class AddJ2CResourceAdapterCommand extends ConfigurationCommand {
	protected J2CResourceAdapter adapter;
	protected int WASLevelKey;
	protected int index = -1;
	/**
	 * Fetched once in the constructor, so execute and undo act on the model the working copy
	 * returned at construction time.
	 */
	protected WASConfigurationModel wasModel;

	public AddJ2CResourceAdapterCommand(WPServerConfigurationWorkingCopy config, J2CResourceAdapter adapter, int WASLevelKey) {
		super(config);
		this.adapter = adapter;
		this.wasModel = config.getConfigModel();
		this.WASLevelKey = WASLevelKey;
	}

	public boolean execute() {
		// Returns true whatever the model does with the adapter.
		index = wasModel.addJ2CResourceAdapter(WASLevelKey, adapter);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV5.getResourceStr("L-AddJ2CResourceAdapterDescription");
	}

	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-AddJ2CResourceAdapter");
	}

	public void undo() {
		// Needs the index from execute; before execute it is still -1.
		wasModel.removeJ2CResourceAdapter(WASLevelKey, index);
	}
}
