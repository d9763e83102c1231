/*
 * Adds a data source and then attaches a list of resource properties to it, as one undoable
 * command. execute first adds the data source and keeps the returned index. It then looks the new
 * data source up with that index and adds each property to it. undo removes only the data source
 * by the stored index.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.internal.util.ResourcePropertyInfo;
import com.ibm.etools.websphere.tools.v5.model.DataSourceInfo;

/**
 * The command to add a data source
 */
public class AddDataSourceTemplateCommand extends ConfigurationCommand {
	protected DataSourceInfo dataSourceInfo;
	/**
	 * May be null or empty, and then execute adds the data source with no properties.
	 */
	protected ResourcePropertyInfo[] resourcePropertyInfo;
	protected JDBCProvider jdbcDriver;
	protected int index = -1;
	protected int levelKey;

	public AddDataSourceTemplateCommand(WPServerConfigurationWorkingCopy config, int levelKey, JDBCProvider jdbcDriver,
			DataSourceInfo dataSourceInfo, ResourcePropertyInfo[] resourcePropertyInfo) {
		super(config);
		this.jdbcDriver = jdbcDriver;
		this.dataSourceInfo = dataSourceInfo;
		this.levelKey = levelKey;
		this.resourcePropertyInfo = resourcePropertyInfo;
	}

	public boolean execute() {
		index = config.addDataSource(levelKey, jdbcDriver, dataSourceInfo);
		// Needs the index from the preceding addDataSource call, so these two steps cannot be
		// swapped.
		DataSource dataSource = config.getDataSource(index, jdbcDriver);
		// For example, an array of three entries makes three addResourceProperty calls against the
		// same data source and level.
		if (resourcePropertyInfo != null) {
			int count = resourcePropertyInfo.length;
			for (int i = 0; i < count; i++)
				config.addResourceProperty(levelKey, dataSource, resourcePropertyInfo[i]);
		}
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-AddDataSourceCommandDescription"); //$NON-NLS-1$
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-AddDataSourceCommandLabel"); //$NON-NLS-1$
	}

	/**
	 * Undo makes no separate removeResourceProperty calls; it passes only the data source's index.
	 */
	public void undo() {
		config.removeDataSource(levelKey, jdbcDriver, index);
	}
}
