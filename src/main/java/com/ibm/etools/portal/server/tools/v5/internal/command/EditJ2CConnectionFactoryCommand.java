/*
 * Edits one J2C connection factory of a resource adapter in place, with undo. The command keeps
 * only the adapter and index, not the factory object. Both execute and undo look the factory up
 * through the configuration model, copy a ConnectionFactoryInfo into it, and then fire the edit
 * event with the level. execute must run before undo, since only execute fills oldInfo.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.editor.j2c.ConnectionFactoryInfo;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;

public class EditJ2CConnectionFactoryCommand extends ConfigurationCommand {
	protected int index;
	protected J2CResourceAdapter adapter;
	protected ConnectionFactoryInfo info;
	protected ConnectionFactoryInfo oldInfo;
	protected WASConfigurationModel wasModel;
	protected int level;

	public EditJ2CConnectionFactoryCommand(WPServerConfigurationWorkingCopy config,
			int level,
			J2CResourceAdapter adapter, int index, ConnectionFactoryInfo info) {
		super(config);
		this.adapter = adapter;
		this.index = index;
		this.info = info;
		wasModel = config.getConfigModel();
		this.level = level;
	}

	public boolean execute() {

		J2CConnectionFactory cf = wasModel.getJ2CConnectionFactory(adapter,
				index);
		// The snapshot is taken before copyInto overwrites the factory; in the reverse order
		// oldInfo would hold the new values and undo would restore nothing.
		oldInfo = new ConnectionFactoryInfo(cf);
		info.copyInto(cf);

		config.fireEditJ2CConnectionFactory(level,cf);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV5
				.getResourceStr("L-ModifyJ2CConnectionFactoryDescription");
	}

	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-ModifyJ2CConnectionFactory");
	}

	public void undo() {
		J2CConnectionFactory cf = wasModel.getJ2CConnectionFactory(adapter,
				index);
		oldInfo.copyInto(cf);
		
		config.fireEditJ2CConnectionFactory(level,cf);
	}

}
