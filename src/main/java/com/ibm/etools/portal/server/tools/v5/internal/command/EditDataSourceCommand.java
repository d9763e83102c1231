/*
 * Changes the data source at a given level and index under a JDBC provider. execute applies the
 * new DataSourceInfo and keeps the info that editDataSource returns. undo applies that saved info
 * through the same call, with the same level, index and provider.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.model.DataSourceInfo;

public class EditDataSourceCommand extends ConfigurationCommand {
	protected int index;
	protected int levelKey;
	/**
	 * Null until execute runs. undo passes it unchanged to editDataSource, so undo needs a prior
	 * execute to restore anything.
	 */
	protected DataSourceInfo oldDataSourceInfo;
	protected DataSourceInfo dataSourceInfo;
	protected JDBCProvider jdbcDriver;

	public EditDataSourceCommand(WPServerConfigurationWorkingCopy wc,
			int levelKey, int index, JDBCProvider jdbcDriver,
			DataSourceInfo dataSourceInfo) {
		super(wc);
		
		this.levelKey = levelKey;
		this.index = index;
		this.jdbcDriver = jdbcDriver;
		this.dataSourceInfo = dataSourceInfo;
	}

	public boolean execute() {
		oldDataSourceInfo = config.editDataSource(levelKey, index, jdbcDriver, dataSourceInfo);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-EditDataSourceCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-EditDataSourceCommandLabel");
	}

	public void undo() {
		config.editDataSource(levelKey, index, jdbcDriver, oldDataSourceInfo);
	}
}
