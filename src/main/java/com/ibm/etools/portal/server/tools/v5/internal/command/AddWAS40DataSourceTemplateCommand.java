/*
 * Adds a WAS 4.0 data source and then attaches a set of resource properties to it, all in one
 * command. execute adds the data source, fetches it back by the returned position and the same
 * JDBC provider, and adds each property to that object at the same level. undo removes the whole
 * data source at the recorded position; the properties get no removal step of their own.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.internal.util.ResourcePropertyInfo;
import com.ibm.etools.websphere.tools.v5.model.WAS40DataSourceInfo;

public class AddWAS40DataSourceTemplateCommand extends ConfigurationCommand {
	protected int levelKey;
	protected JDBCProvider jdbcDriver;
	protected WAS40DataSourceInfo dataSourceInfo;
	protected int index = -1;
	protected ResourcePropertyInfo[] resourcePropertyInfo;

	public AddWAS40DataSourceTemplateCommand(WPServerConfigurationWorkingCopy wc,
			int levelKey, JDBCProvider jdbcDriver,
			WAS40DataSourceInfo dataSourceInfo, ResourcePropertyInfo[] resourcePropertyInfo2) {
		super(wc);

		this.jdbcDriver = jdbcDriver;
		this.dataSourceInfo = dataSourceInfo;
		this.levelKey = levelKey;
		this.resourcePropertyInfo = resourcePropertyInfo2;
	}

	public boolean execute() {
        index = config.addWAS40DataSource(levelKey, jdbcDriver, dataSourceInfo);
		// The properties are attached to the model object, so the new data source is looked up by
		// the index the add has just returned.
		WAS40DataSource ds = config.getWAS40DataSource(index, jdbcDriver);
		// A null array adds the data source with no extra properties; an empty array skips the
		// loop.
		if (resourcePropertyInfo != null ) {
			int count = resourcePropertyInfo.length; 
			for (int i = 0; i < count; i++) {
				config.addResourceProperty(levelKey, ds, resourcePropertyInfo[i]);
			}
		}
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
