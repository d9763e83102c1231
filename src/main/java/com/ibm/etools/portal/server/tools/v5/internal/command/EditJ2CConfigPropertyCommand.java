/*
 * Sets a new value on one config property of a J2C resource adapter. The constructor copies the
 * name, type and description of the adapter's property at the given index into a
 * ResourcePropertyInfo and puts the new value on it, so only the value differs. execute passes
 * this info to editConfigProperty and keeps the info returned, which undo applies at the same
 * index.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.etools.jca.ConfigProperty;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.util.ResourcePropertyInfo;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;

public class EditJ2CConfigPropertyCommand extends ConfigurationCommand {
	protected int index;
    protected WASConfigurationModel wasModel;
	protected J2CResourceAdapter adapter;
	protected ResourcePropertyInfo oldResourcePropertyInfo;
	protected ResourcePropertyInfo resourcePropertyInfo;

	public EditJ2CConfigPropertyCommand(WPServerConfigurationWorkingCopy wc, J2CResourceAdapter adapter, int index,
			String value) {
		super(wc);
		
		this.adapter = adapter;
		this.index = index;
        this.wasModel = wc.getConfigModel();
       
        // build up the resource property info from the config property
        ConfigProperty configProperty = WASConfigurationModel.getConfigProperty(adapter, index);
	    resourcePropertyInfo = new ResourcePropertyInfo();
        resourcePropertyInfo.setName(configProperty.getName());
        resourcePropertyInfo.setType(configProperty.getType());
        resourcePropertyInfo.setDescription(configProperty.getDescription());
        
        // set the new value
        resourcePropertyInfo.setValue(value);
	}

	public boolean execute() {
		oldResourcePropertyInfo = config.editConfigProperty(index, adapter, this.resourcePropertyInfo);
		return true;
	}

	public String getDescription() {
	    return WebSpherePluginV5.getResourceStr("L-ModifyJ2CConfigPropertyDescription");
	}

	public String getLabel() {
	    return WebSpherePluginV5.getResourceStr("L-ModifyJ2CConfigProperty");
	}

	public void undo() {
		config.editConfigProperty(index, adapter, this.oldResourcePropertyInfo);
	}
}
