/*
 * Removes the data source at an index under a JDBC provider. undo re-adds it with its former CMP
 * flag and, if it had been the default, makes it the default again.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

import java.util.Vector;

public class RemoveDataSourceCommand extends ConfigurationCommand {
	protected int levelKey;
	protected int index;
	protected JDBCProvider jdbcDriver;
	protected DataSource dataSource;
	protected boolean isUseInCmp;
	protected boolean isDefaultDatasource = false;

	public RemoveDataSourceCommand(WPServerConfigurationWorkingCopy conf,
			int levelKey, int index, JDBCProvider jdbcDriver) {
		super(conf);
		this.index = index;
		this.jdbcDriver = jdbcDriver;
		this.levelKey = levelKey;
	}

	public boolean execute() {
		// The data source and its CMP flag are read before removal, because afterwards the index
		// no longer names it. The default flag comes from removeDataSource's return value.
		dataSource = config.getDataSource(index, jdbcDriver);
		isUseInCmp = config.getConfigModel().getDataSourceIsUseInCmp(levelKey,
				dataSource);
		isDefaultDatasource = config.removeDataSource(levelKey, jdbcDriver,
				index);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin
				.getResourceStr("L-RemoveDataSourceCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin
				.getResourceStr("L-RemoveDataSourceCommandDescription");
	}

	public void undo() {
		config.addDataSource(levelKey, index, jdbcDriver, this.dataSource,
				isUseInCmp);
		if (isDefaultDatasource) {
			DataSource dataSource = config.getDataSource(index, jdbcDriver);
			if (dataSource != null) {
				Vector dsList = config.getConfigModel()
						.getDataSourceList(levelKey);
				// indexOf gives -1 when the data source is absent from this level's list, so
				// dsIndex 0 skips the default reset. A data source at position 0 gives 1, which
				// passes.
				int dsIndex = dsList.indexOf(dataSource) + 1;
				if ((dsIndex > 0) && (dsIndex <= dsList.size())) {
					config.setDefaultDataSourceJndiName(dataSource.getName());
				}
			}
		}
	}
}
