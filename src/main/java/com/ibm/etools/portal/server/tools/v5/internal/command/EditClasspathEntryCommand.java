/*
 * Replaces the classpath entry at a given index with a new path, so the entry keeps its place in
 * the list. execute remembers the old path for undo. undo removes the new path by value and
 * inserts the old one again at the same index.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

public class EditClasspathEntryCommand extends ConfigurationCommand {
	protected String path;
	protected String oldPath;
	protected int index;

	public EditClasspathEntryCommand(WPServerConfigurationWorkingCopy wc, int index,
			String path) {
		super(wc);
		this.path = path;
		this.index = index;
	}

	public boolean execute() {
		try {
			oldPath = (String)config.getClasspathEntries().get(index);

			// Removal is by value, and the new path is then inserted at the saved index. If the
			// index is out of range, the caught exception leaves the list unchanged and oldPath
			// null.
			config.removeClasspathEntry(oldPath);

			config.addClasspathEntry(index, path);
		} catch (Exception e) {
			// ignore
		}
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-EditClasspathEntryCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-EditClasspathEntryCommandLabel");
	}

	public void undo() {
		config.removeClasspathEntry(path);

		config.addClasspathEntry(index, oldPath);
	}
}
