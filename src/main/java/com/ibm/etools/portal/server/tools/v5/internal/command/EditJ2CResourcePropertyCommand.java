/*
 * Changes the value of one resource property on a J2C connection factory, with undo. The edit goes
 * through the working copy's editJ2CConnectionFactoryProperty, which returns the info that execute
 * keeps and undo passes back to the same call.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.internal.util.ResourcePropertyInfo;

public class EditJ2CResourcePropertyCommand extends ConfigurationCommand {
	protected int index;
	protected J2CConnectionFactory factory;
	protected ResourcePropertyInfo oldResourcePropertyInfo;
	protected ResourcePropertyInfo resourcePropertyInfo;
	protected int levelKey;

	public EditJ2CResourcePropertyCommand(WPServerConfigurationWorkingCopy config, int levelKey,
			   int index, J2CConnectionFactory factory, String value) {
		super(config);
		this.index = index;
		this.factory = factory;
		// The property at this index is read now, at construction, so its name, type, description
		// and required flag come from the property as it is before the command runs; only the
		// value comes from the caller.
		J2EEResourceProperty j = config.getResourceProperty(factory,index);
		this.resourcePropertyInfo = new ResourcePropertyInfo();
		resourcePropertyInfo.setName(j.getName());
		resourcePropertyInfo.setType(j.getType());
		resourcePropertyInfo.setDescription(j.getDescription());
		resourcePropertyInfo.setValue(value);
		resourcePropertyInfo.setRequired(j.isRequired());
		this.levelKey = levelKey;
	}

	public boolean execute() {
		// The returned info is what undo restores, so undo only means something after execute.
		oldResourcePropertyInfo = config.editJ2CConnectionFactoryProperty(levelKey, index, factory, resourcePropertyInfo);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin
				.getResourceStr("L-EditResourcePropertyCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin
				.getResourceStr("L-EditResourcePropertyCommandLabel");
	}

	public void undo() {
		config.editJ2CConnectionFactoryProperty(levelKey, index, factory, oldResourcePropertyInfo);
	}

}
