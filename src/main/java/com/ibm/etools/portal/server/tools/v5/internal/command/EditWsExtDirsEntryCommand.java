/*
 * Replaces the ws.ext.dirs system property entry at a given position with a new path, and undo
 * swaps the two values back at that same position.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.websphere.models.config.properties.Property;

public class EditWsExtDirsEntryCommand extends ConfigurationCommand {
	protected String path;
	protected String oldPath;
	protected int index;

	public EditWsExtDirsEntryCommand(WPServerConfigurationWorkingCopy cfg, int index, String path) {
		super(cfg);
		this.path = path;
		this.index = index;
	}
	
	public boolean execute() {
		// The old value is read before removal so undo can reinsert it. If any step throws, the
		// later steps are skipped and execute still returns true.
		try {
			oldPath = config.getConfigModel().getSystemProperties("ws.ext.dirs").get(index).getValue();
			config.removeSystemProperty("ws.ext.dirs", oldPath);
			config.addSystemProperty(index, "ws.ext.dirs", path);
		}
		catch (Exception e) { }
		return true;
	}
	
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-EditWsExtDirsEntryCommandDescription");
	}
	
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-EditWsExtDirsEntryCommandLabel");
	}
	
	public void undo() {
		config.removeSystemProperty("ws.ext.dirs", path);
		config.addSystemProperty(index, "ws.ext.dirs", oldPath);
	}
}
