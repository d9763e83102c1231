/*
 * Adds a WAS 4.0 data source under a JDBC provider at a given configuration level, as an undoable
 * command. execute keeps the position that addWAS40DataSource returns. undo removes the data
 * source at that position from the same provider and level, so undo only makes sense after execute
 * has run.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.model.WAS40DataSourceInfo;

public class AddWAS40DataSourceCommand extends ConfigurationCommand {
	protected int levelKey;
	protected JDBCProvider jdbcDriver;
	protected WAS40DataSourceInfo dataSourceInfo;
	/**
	 * Position returned by addWAS40DataSource; it stays -1 until execute runs, and undo passes it
	 * as is.
	 */
	protected int index = -1;

	public AddWAS40DataSourceCommand(WPServerConfigurationWorkingCopy wc,
			int levelKey, JDBCProvider jdbcDriver,
			WAS40DataSourceInfo dataSourceInfo) {
		super(wc);

		this.jdbcDriver = jdbcDriver;
		this.dataSourceInfo = dataSourceInfo;
		this.levelKey = levelKey;
	}

	public boolean execute() {
        index = config.addWAS40DataSource(levelKey, jdbcDriver, dataSourceInfo);
        return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-AddDataSourceCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-AddDataSourceCommandLabel");
	}

	public void undo() {
		config.removeWAS40DataSource(levelKey, jdbcDriver, index);
	}
}
