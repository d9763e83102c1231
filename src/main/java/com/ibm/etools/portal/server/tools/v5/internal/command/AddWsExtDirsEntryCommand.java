/*
 * Adds a path to the ws.ext.dirs system property of the server configuration. undo removes that
 * same path by value under the same property name.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

public class AddWsExtDirsEntryCommand extends ConfigurationCommand {
	protected String path;
	
	public AddWsExtDirsEntryCommand(WPServerConfigurationWorkingCopy wc,String path) {
		super(wc);
		this.path = path;
	}
	
	public boolean execute() {
		// The name and path given here are the pair undo passes to removeSystemProperty, so the
		// removal finds this entry by value rather than by position.
		config.addSystemProperty(-1,"ws.ext.dirs",path);
		return true;
	}
	
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-AddWsExtDirsEntryCommandDescription");//$NON-NLS-1$
	}
	
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-AddWsExtDirsEntryCommandLabel");//$NON-NLS-1$
	}
	
	public void undo() {
		config.removeSystemProperty("ws.ext.dirs",path);
	}
}
