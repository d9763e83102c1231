/*
 * Edits one J2C resource adapter in place and can undo it. The adapter is found by level and index
 * in the configuration model on each call, so those two must still point at the same adapter when
 * undo runs. execute stores the current values in oldInfo, copies the new info over and fires the
 * edit event; undo copies oldInfo back and fires the same event.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.editor.j2c.J2CResourceAdapterInfo;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;

public class EditJ2CResourceAdapterCommand extends ConfigurationCommand {
	protected int index;
	protected J2CResourceAdapterInfo info;
	protected J2CResourceAdapterInfo oldInfo;
	protected WASConfigurationModel wasModel;
	protected int level;

	public EditJ2CResourceAdapterCommand(WPServerConfigurationWorkingCopy config,
			int level, int index, J2CResourceAdapterInfo info) {
		super(config);
		this.index = index;
		this.info = info;
		wasModel = config.getConfigModel();
		this.level = level;
	}

	public boolean execute() {
		J2CResourceAdapter  ra = wasModel.getJ2CResourceAdapter(level,index);
		// This must come before copyInto so that oldInfo keeps the values from before the edit.
		oldInfo = new J2CResourceAdapterInfo(ra);
		info.copyInto(ra);
		config.fireEditJ2CResourceAdapter(level,ra);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV5
				.getResourceStr("L-ModifyJ2CResourceAdapterDescription");
	}

	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-ModifyJ2CResourceAdapterLabel");
	}

	public void undo() {
		
		J2CResourceAdapter  ra = wasModel.getJ2CResourceAdapter(level,index);
		oldInfo.copyInto(ra);
		config.fireEditJ2CResourceAdapter(level,ra);
	}

}
