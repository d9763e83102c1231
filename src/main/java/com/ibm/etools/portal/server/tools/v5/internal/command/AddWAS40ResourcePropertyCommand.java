/*
 * Adds one resource property to an existing WAS 4.0 data source at a given configuration level, as
 * an undoable command. execute keeps the position that addResourceProperty returns. undo removes
 * the property at that position from the same data source, so it relies on execute having run
 * first.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.internal.util.ResourcePropertyInfo;

public class AddWAS40ResourcePropertyCommand extends ConfigurationCommand {
	protected int levelKey;
	protected WAS40DataSource dataSource;
	protected ResourcePropertyInfo resourcePropertyInfo;
	/**
	 * Stays -1 until execute stores the position of the added property.
	 */
	protected int index = -1;

	public AddWAS40ResourcePropertyCommand(WPServerConfigurationWorkingCopy wc,
			int level, WAS40DataSource ds, ResourcePropertyInfo entry) {
		super(wc);
		dataSource = ds;
		resourcePropertyInfo = entry;
		levelKey = level;
	}

	public boolean execute() {
		index = config.addResourceProperty(levelKey, dataSource, resourcePropertyInfo);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-AddResourcePropertyCommandDescription");//$NON-NLS-1$
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-AddResourcePropertyCommandLabel");//$NON-NLS-1$
	}

	public void undo() {
		config.removeResourceProperty(levelKey, dataSource, index);
	}
}
