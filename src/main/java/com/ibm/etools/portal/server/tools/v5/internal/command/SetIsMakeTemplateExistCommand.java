package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.common.internal.WebSpherePluginV5Common;

/**
 * Command class to set is_make_template_dir.
 * 
 */
public class SetIsMakeTemplateExistCommand extends ConfigurationCommand {

	protected boolean isMakeTemplateExist;
	protected boolean oldIsMakeTemplateExist;
	/**
	 * Create a command that will set the value of is_make_template_dir
	 * 
	 * @param config the configuration model
	 * @param isMakeTemplateExist the value of is_make_template_dir
	 */
	public SetIsMakeTemplateExistCommand(WPServerConfigurationWorkingCopy config, boolean isMakeTemplateExist) {
		super(config);
		this.isMakeTemplateExist = isMakeTemplateExist;
	}

	/**
	 * Execute the operations to set the is_make_template_dir value
	 */
	public boolean execute() {
		
		// Reads the current value before writing, so undo can put it back.
		oldIsMakeTemplateExist = this.config.isMakeTemplateExist();
		this.config.setIsMakeTemplateExist(this.isMakeTemplateExist);
		return true;
	}

	/**
	 * Returns the command description
	 */
	public String getDescription() {
		// Text comes from the V5 common plugin's resources, not from WebSpherePlugin.
		return WebSpherePluginV5Common.getResourceStr("L-SetIsMakeTemplateExistCommandDescription");
	}

	/**
	 * Returns the command label name
	 */
	public String getLabel() {
		// The new value appears in the label as "true" or "false".
		return WebSpherePluginV5Common.getResourceStr("L-SetIsMakeTemplateExistCommandLabel", String.valueOf(this.isMakeTemplateExist));
	}

	/**
	 * Undo this command set it back to the original value
	 */
	public void undo() {
		// Restores the value read by the last execute; before any execute this field is false.
		this.config.setIsMakeTemplateExist(this.oldIsMakeTemplateExist);
	}
}
