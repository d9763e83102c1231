/*
 * Edits a WAS 4.0 data source under a JDBC provider as an undoable step. execute passes the level
 * key, index, provider and new info to the working copy's editWAS40DataSource and keeps what that
 * call returns. undo makes the same call with that kept value, so execute must run before undo.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.model.WAS40DataSourceInfo;

public class EditWAS40DataSourceCommand extends ConfigurationCommand {
	protected int index;
	protected JDBCProvider jdbcDriver;
	/**
	 * Set only by execute; undo writes it back through the same edit call.
	 */
	protected WAS40DataSourceInfo oldDataSourceInfo;
	protected WAS40DataSourceInfo dataSourceInfo;
	protected int levelKey;

	public EditWAS40DataSourceCommand(WPServerConfigurationWorkingCopy conf,
			int levelKey, int index, JDBCProvider jdbcDriver,
			WAS40DataSourceInfo dataSourceInfo) {
		super(conf);
		this.index = index;
		this.jdbcDriver = jdbcDriver;
		this.dataSourceInfo = dataSourceInfo;
		this.levelKey = levelKey;
	}

	public boolean execute() {
		oldDataSourceInfo = config.editWAS40DataSource(levelKey, index,
				jdbcDriver, dataSourceInfo);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin
				.getResourceStr("L-EditDataSourceCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin
				.getResourceStr("L-EditDataSourceCommandLabel");
	}

	public void undo() {
		config.editWAS40DataSource(levelKey, index, jdbcDriver,
				oldDataSourceInfo);
	}
}
