/*
 * Removes one J2C connection factory, picked by position within a given resource adapter, and can
 * restore it. execute reads the factory through the configuration model before removing it by
 * level, adapter and position. undo re-inserts that same object at the same position under the
 * same level and adapter.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;

public class RemoveJ2CConnectionFactoryCommand extends ConfigurationCommand {

	protected int index;
	protected J2CResourceAdapter adapter;
	protected J2CConnectionFactory factory;
	protected WASConfigurationModel model;
	protected int level;

	public RemoveJ2CConnectionFactoryCommand(
			WPServerConfigurationWorkingCopy config, int level, int index,
			J2CResourceAdapter adapter) {
		super(config);
		this.index = index;
		this.adapter = adapter;
		// The model is taken once at construction, and execute reads the factory through it rather
		// than through config.
		this.model = config.getConfigModel();
		this.level = level;
	}

	public boolean execute() {
		// Read before removal, since the position identifies the factory only while it is still in
		// the adapter's list.
		this.factory = this.model.getJ2CConnectionFactory(this.adapter,
				this.index);
		this.config.removeJ2CConnectionFactory(this.level, this.adapter,
				this.index);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV5
				.getResourceStr("L-RemoveJ2CConnectionFactoryDescription");
	}

	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-RemoveJ2CConnectionFactory");
	}

	public void undo() {
		this.config.addJ2CConnectionFactory(this.level, this.index,
				this.adapter, this.factory);
	}
}
