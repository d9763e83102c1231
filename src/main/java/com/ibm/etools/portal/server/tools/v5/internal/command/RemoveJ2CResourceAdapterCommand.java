/*
 * Removes one J2C resource adapter by level key and position and keeps it so undo can add it back.
 * undo stores the position the re-add reports, so a later execute targets the restored adapter.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;

public class RemoveJ2CResourceAdapterCommand extends ConfigurationCommand {
	protected int index;
	protected J2CResourceAdapter adapter;
	/**
	 * This field hides the config field that the other commands use; the constructor gives it the
	 * same argument passed to super.
	 */
	protected WPServerConfigurationWorkingCopy config;
	protected int WASLevelKey;

	public RemoveJ2CResourceAdapterCommand(
			WPServerConfigurationWorkingCopy config, int index, int WASLevelKey) {
		super(config);
		this.index = index;
		this.config = config;
		this.WASLevelKey = WASLevelKey;
	}

	public boolean execute() {
		// Read before removal, because after removal the position no longer points at this
		// adapter.
		this.adapter = this.config.getConfigModel().getJ2CResourceAdapter(
				this.WASLevelKey, this.index);
		this.config.removeJ2CResourceAdapter(this.WASLevelKey, this.index);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV5
				.getResourceStr("L-RemoveJ2CResourceAdapterDescription");
	}

	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-RemoveJ2CResourceAdapter");
	}

	public void undo() {
		this.index = this.config.addJ2CResourceAdapter(this.WASLevelKey,
				this.adapter);
	}
}
