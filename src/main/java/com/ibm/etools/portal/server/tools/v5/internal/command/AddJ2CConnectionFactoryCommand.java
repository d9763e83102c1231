/*
 * Adds a J2C connection factory under a resource adapter at a given level, as an undoable command.
 * execute records the int that addJ2CConnectionFactory returns. undo sends the same level, adapter
 * and that int to removeJ2CConnectionFactory.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;

public class AddJ2CConnectionFactoryCommand extends ConfigurationCommand {
	protected J2CResourceAdapter adapter;
	protected J2CConnectionFactory factory;
	/**
	 * Holds -1 until execute stores the returned value, and undo reads it.
	 */
	protected int index = -1;
	protected int level;

	public AddJ2CConnectionFactoryCommand(WPServerConfigurationWorkingCopy config, int level, J2CResourceAdapter adapter, J2CConnectionFactory factory) {
		super(config);
		this.adapter = adapter;
		this.factory = factory;
		this.level = level;
	}

	public boolean execute() {
		index = config.addJ2CConnectionFactory(level, adapter, factory);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV5.getResourceStr("L-AddJ2CConnectionFactoryDescription");
	}

	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-AddJ2CConnectionFactory");
	}

	public void undo() {
		// Identifies the factory by level, adapter and stored index rather than by the factory
		// object.
		config.removeJ2CConnectionFactory(level, adapter, index);
	}
}
