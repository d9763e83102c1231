/*
 * Replaces the extension list of the MIME entry at an index with the values of a comma-separated
 * string. The previous list is saved in the same string form so undo can rebuild it.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.util.FileUtil;
import com.ibm.websphere.models.config.host.MimeEntry;

import java.util.Vector;

import org.eclipse.emf.common.util.EList;

public class ModifyMimeMappingExtensionCommand extends ConfigurationCommand {
	protected int index;
	protected String extension;
	protected String oldExtension;

	public ModifyMimeMappingExtensionCommand(WPServerConfigurationWorkingCopy conf, int index, String extension) {
		super(conf);
		this.index = index;
		this.extension = extension;
	}
	
	public boolean execute() {
		MimeEntry mimeEntry = config.getConfigModel().getMimeEntry(index);
		if (mimeEntry != null) {
			EList extensions = mimeEntry.getExtensions(); 
			// The current list is joined with commas before it is cleared; for example, entries
			// htm and html become htm,html, which undo parses back into two entries.
			oldExtension = FileUtil.getObjectArrayStr(extensions.toArray(),",", false);
			Vector newExtensions = FileUtil.parseObjectArrayStr(extension, ",", false);
			// The entry's own list is cleared and refilled in place rather than replaced. If no
			// entry exists at the index, nothing changes and execute still returns true.
			extensions.clear();
			extensions.addAll(newExtensions);
		}
		return true;		
	}
	
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-ModifyMimeExtensionCommandDescription");
	}
	
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-ModifyMimeExtensionCommandLabel", extension);
	}
	
	public void undo() {
		MimeEntry mimeEntry = config.getConfigModel().getMimeEntry(index);
		if (mimeEntry != null) {
			EList extensions = mimeEntry.getExtensions(); 
			Vector oldExtensions = FileUtil.parseObjectArrayStr(oldExtension, ",", false);
			extensions.clear();
			extensions.addAll(oldExtensions);
		}
	}
}
