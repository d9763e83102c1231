package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Swap two ws.ext.dirs entries of a configuration.
 */
public class ReorderWsExtDirsEntryCommand extends ConfigurationCommand {

	/**
	 * Indexes passed to swapWsExtDirsEntries. They are fixed at construction, so execute and undo
	 * always act on the same pair.
	 */
	protected int i;
	protected int j;

	/**
	 * ReorderWsExtDirsEntryCommand constructor.
	 * 
	 * @param config
	 *            a server configuration working copy
	 * @param i
	 *            the index of the first entry
	 * @param j
	 *            the index of the second entry
	 */
	public ReorderWsExtDirsEntryCommand(
			WPServerConfigurationWorkingCopy config, int i, int j) {
		super(config);
		this.i = i;
		this.j = j;
	}

	/**
	 * @see Command#execute()
	 */
	public boolean execute() {
		config.swapWsExtDirsEntries(i, j);
		return true;
	}

	/**
	 * @see ITaskModel#getDescription()
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-ReorderWsExtDirsCommandDescription"); //$NON-NLS-1$
	}

	/**
	 * @see ITaskModel#getLabel()
	 */
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-ReorderWsExtDirsCommandLabel"); //$NON-NLS-1$
	}

	/**
	 * @see Command#undo()
	 */
	public void undo() {
		// A swap is its own inverse, so swapping the same two indexes again restores the order.
		// This holds only if nothing else reordered the entries after execute.
		config.swapWsExtDirsEntries(j, i);
	}
}
