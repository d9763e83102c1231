/*
 * Removes a path from the configuration's classpath and remembers the index the working copy
 * reports, so undo can reinsert the path where it was.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

public class RemoveClasspathEntryCommand extends ConfigurationCommand {
	protected String path;
	private int removedIndex;

	public RemoveClasspathEntryCommand(WPServerConfigurationWorkingCopy conf, String path) {
		super(conf);
		this.path = path;
	}
	
	public boolean execute() {
		removedIndex = config.removeClasspathEntry(path);
		return true;		
	}
	
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-RemoveClasspathEntryCommandDescription");
	}
	
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-RemoveClasspathEntryCommandLabel");
	}
	
	public void undo() {
		// An index of -1 makes undo do nothing; otherwise a path removed from position 2 goes back
		// at position 2.
		if (removedIndex != -1) {
			config.addClasspathEntry(removedIndex, path);
		}
	}
}
