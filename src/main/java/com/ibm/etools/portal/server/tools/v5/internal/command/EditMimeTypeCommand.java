/*
 * Edits the MIME type entry at a given index by handing a MimeTypeInfo to the working copy's
 * editMimeEntry, and keeps what that call returns for undo.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.util.MimeTypeInfo;

public class EditMimeTypeCommand extends ConfigurationCommand {
	protected int index;
	protected MimeTypeInfo oldMimeTypeInfo;
	protected MimeTypeInfo mimeTypeInfo;


	public EditMimeTypeCommand(WPServerConfigurationWorkingCopy config, int index,
			MimeTypeInfo mimeTypeInfo) {
		super(config);
		this.index        = index;
		this.mimeTypeInfo = mimeTypeInfo;

	}

	public boolean execute() {
		// oldMimeTypeInfo is only set here, so undo must follow execute; undo passes it back for
		// the same index.
		oldMimeTypeInfo = config.editMimeEntry(index,mimeTypeInfo);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr(
				"L-EditMimeTypeCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-EditMimeTypeCommandLabel");
	}

	public void undo() {
		config.editMimeEntry(index,oldMimeTypeInfo);
	}
}
