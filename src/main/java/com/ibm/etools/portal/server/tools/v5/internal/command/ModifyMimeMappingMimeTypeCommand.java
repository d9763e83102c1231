/*
 * Sets the MIME type of the MIME entry at a given index in the configuration model, recording the
 * prior type so undo can set it back.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.websphere.models.config.host.MimeEntry;

public class ModifyMimeMappingMimeTypeCommand extends ConfigurationCommand {
	protected int index;
	protected String mimeType;
	protected String oldMimeType;

	public ModifyMimeMappingMimeTypeCommand(WPServerConfigurationWorkingCopy conf, int index, String mimeType) {
		super(conf);
		this.index = index;
		this.mimeType = mimeType;
	}
	
	public boolean execute() {
		MimeEntry mimeEntry = config.getConfigModel().getMimeEntry(index);
		if (mimeEntry != null) {
			// The old type is captured just before the overwrite. When no entry exists at the
			// index, execute changes nothing and still returns true.
			oldMimeType = mimeEntry.getType();
			mimeEntry.setType(mimeType);
		}
		return true;		
	}
	
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-ModifyMimeTypeCommandDescription");
	}
	
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-ModifyMimeTypeCommandLabel", mimeType);
	}

	public void undo() {
		MimeEntry mimeEntry = config.getConfigModel().getMimeEntry(index);
		if (mimeEntry != null) {
			mimeEntry.setType(oldMimeType);
		}
	}
}
