/*
 * Removes one WAS 4.0 data source by position under a JDBC provider and can restore it. execute
 * keeps the removed object and the flag the removal returns. undo re-inserts the object at the
 * same position and, when that flag is set, makes the restored source the default again by setting
 * the default JNDI name to its name.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

import java.util.Vector;

public class RemoveWAS40DataSourceCommand extends ConfigurationCommand {

	protected int levelKey;
	protected int index;
	protected JDBCProvider jdbcDriver;
	protected WAS40DataSource dataSource;
	/**
	 * Set by execute from removeWAS40DataSource's result; undo reads true as a sign that the
	 * restored source must become the default again.
	 */
	protected boolean isDefaultDatasource = false;

	public RemoveWAS40DataSourceCommand(
			WPServerConfigurationWorkingCopy config, int levelKey, int index,
			JDBCProvider jdbcDriver) {
		super(config);
		this.levelKey = levelKey;
		this.index = index;
		this.jdbcDriver = jdbcDriver;
	}

	public boolean execute() {
		// Read before removal, since the position identifies the data source only while it is
		// still in the provider's list.
		dataSource = config.getWAS40DataSource(index, jdbcDriver);
		isDefaultDatasource = config.removeWAS40DataSource(levelKey, jdbcDriver, index);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-RemoveDataSourceCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-RemoveDataSourceCommandDescription");
	}

	public void undo() {
		config.addWAS40DataSource(levelKey, index, jdbcDriver, dataSource);

		if (isDefaultDatasource) {
			// Reads the source back from the same position to confirm the re-insert put something
			// there before touching the default.
			WAS40DataSource ds = config.getWAS40DataSource(index, jdbcDriver);
			if (null != ds) {
				// locate this datasource instance in the list and make it the default
				Vector dataSources = config.getConfigModel().getWAS40DataSourceList(levelKey);
				// Adding 1 turns a not-found result of -1 into 0, so the check below treats any
				// value above 0 as found; a source at list position 4 gives 5, which passes when
				// the list holds at least five entries.
				int indexOfTheRemovedDatasource = dataSources.indexOf(ds)+1;
				
				if (indexOfTheRemovedDatasource > 0 && indexOfTheRemovedDatasource <= dataSources.size()) {
					config.setDefaultDataSourceJndiName(ds.getName());
				}
			}
		}
	}
}
