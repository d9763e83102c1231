/*
 * Removes a JDBC provider and every data source under it from the working configuration, and can
 * undo that. execute first runs and keeps one sub-command per data source, then removes the
 * provider. undo re-adds the provider first and then undoes the kept sub-commands in reverse
 * order.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.wtp.server.core.ITask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RemoveDatabaseCommand extends ConfigurationCommand {

	protected int levelKey;
	protected int index;
	protected JDBCProvider jdbcProvider;
	protected List subCommands;

	public RemoveDatabaseCommand(WPServerConfigurationWorkingCopy config,
			int levelKey, int index) {
		super(config);
		this.levelKey = levelKey;
		this.index = index;
	}

	public boolean execute() {
		jdbcProvider = config.getJDBCProvider(levelKey, index);
		subCommands = new ArrayList();
		// Walks positions from last to first so each removal leaves the lower positions in place;
		// with three data sources the sub-commands target 2, 1, then 0.
		for (int i = config.getDataSourceList(jdbcProvider).size() - 1; i >= 0; i--) {
			RemoveDataSourceCommand command = new RemoveDataSourceCommand(
					config, levelKey, i, jdbcProvider);
			command.execute();
			subCommands.add(command);
		}
		jdbcProvider = config.getJDBCProvider(levelKey, index);
		config.removeDatabase(levelKey, index);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-RemoveDatabaseCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-RemoveDatabaseCommandDescription");
	}

	public void undo() {
		index = config.addDatabase(levelKey, jdbcProvider);
		// Sub-commands were stored as 2, 1, 0, so walking backwards restores position 0 first and
		// rebuilds the original order under the re-added provider.
		for (int i = subCommands.size() - 1; i >= 0; i--) {
			ITask task = (ITask) subCommands.get(i);
			task.undo();
		}
	}
}
