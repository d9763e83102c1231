package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Remove an entry from the ws.ext.dirs system property of a configuration.
 */
public class RemoveWsExtDirsEntryCommand extends ConfigurationCommand {
	/**
	 * Value matched against the ws.ext.dirs entries; the same string is re-added on undo.
	 */
	protected String path;// the value of the entries to remove
	
	/**
	 * Index returned by removeSystemProperty and handed back to addSystemProperty on undo. It
	 * stays -1 until execute has run.
	 */
	private int removedIndex = -1;

	/**
	 * RemoveWsExtDirsEntryCommand constructor.
	 * 
	 * @param path
	 *            java.lang.String
	 */
	public RemoveWsExtDirsEntryCommand(WPServerConfigurationWorkingCopy config,
			String path) {
		super(config);
		this.path = path;
	}

	public boolean execute() {
		removedIndex = config.removeSystemProperty("ws.ext.dirs", path); //$NON-NLS-1$
		return true;
	}

	/**
	 * 
	 * @see ITaskModel#getDescription()
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-RemoveWsExtDirsEntryCommandDescription"); //$NON-NLS-1$
	}

	/**
	 * 
	 * @see ITaskModel#getLabel()
	 */
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-RemoveWsExtDirsEntryCommandLabel"); //$NON-NLS-1$
	}

	/**
	 * Re-inserts path at the index recorded by execute, so execute must run first.
	 */
	public void undo() {
		config.addSystemProperty(removedIndex,"ws.ext.dirs", path); //$NON-NLS-1$
	}
}
