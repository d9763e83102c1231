/*
 * Adds a data source under a JDBC provider as an undoable configuration command. The constructor
 * only stores its inputs. execute forwards them to the working copy and keeps the int that
 * addDataSource returns, and undo hands that int back to removeDataSource. Undo therefore depends
 * on execute having run first.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.model.DataSourceInfo;

/**
 * The command to add a data source
 */
public class AddDataSourceCommand extends ConfigurationCommand {
	protected DataSourceInfo dataSourceInfo;
	protected JDBCProvider jdbcDriver;
	/**
	 * Starts at -1 and changes only when execute runs, so undo before execute passes -1 to
	 * removeDataSource.
	 */
	protected int index = -1;
	protected int levelKey;

	public AddDataSourceCommand(WPServerConfigurationWorkingCopy config, int levelKey, JDBCProvider jdbcDriver, DataSourceInfo dataSourceInfo) {
		super(config);
		this.jdbcDriver = jdbcDriver;
		this.dataSourceInfo = dataSourceInfo;
		this.levelKey = levelKey;
	}

	public boolean execute() {
		// execute returns true whatever addDataSource does, so callers cannot detect failure from
		// the result.
		index = config.addDataSource(levelKey, jdbcDriver, dataSourceInfo);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-AddDataSourceCommandDescription"); //$NON-NLS-1$
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-AddDataSourceCommandLabel"); //$NON-NLS-1$
	}

	public void undo() {
		// Uses the same levelKey and jdbcDriver as execute, so the removal targets the collection
		// the add went into.
		config.removeDataSource(levelKey, jdbcDriver, index);
	}
}
