/*
 * Replaces the alias, user ID, password and description of one JAAS authentication entry, with
 * undo. The entry is looked up by index in the configuration model on both execute and undo. data
 * only supplies the new values through its getters and is not placed into the model.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;
import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;

public class EditJAASEntryCommand extends ConfigurationCommand {

	protected int index;
	protected JAASAuthData data;
	/**
	 * execute fills these four fields and undo reads them, so undo must follow execute.
	 */
	protected String oldAlias;
	protected String oldUserID;
	protected String oldPassword;
	protected String oldDescription;
	protected WASConfigurationModel wasModel;

	public EditJAASEntryCommand(WPServerConfigurationWorkingCopy	config,
			int index, JAASAuthData data) {
		super(config);
		this.index = index;
		this.data = data;
		wasModel = config.getConfigModel();

	}

	public boolean execute() {
		JAASAuthData e = wasModel.getJaasAuthEntry(index);
		oldAlias = e.getAlias();
		oldUserID = e.getUserId();
		oldPassword = e.getPassword();
		oldDescription = e.getDescription();

		e.setAlias(data.getAlias());
		e.setUserId(data.getUserId());
		e.setPassword(data.getPassword());
		e.setDescription(data.getDescription());
		// execute and undo both fire this event with the index and the changed entry, after all
		// four setters have run.
		config.fireEditJAASAuthDataEndtry(index,e);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV5.getResourceStr("L-EditJAASEntryDescription");
	}

	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-EditJAASEntry");
	}

	public void undo() {
		JAASAuthData e = wasModel.getJaasAuthEntry(index);
		e.setAlias(oldAlias);
		e.setUserId(oldUserID);
		e.setPassword(oldPassword);
		e.setDescription(oldDescription);
		config.fireEditJAASAuthDataEndtry(index,e);
	}
}
