package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Swap two classpath entries of a configuration.
 */
public class ReorderClasspathEntryCommand extends ConfigurationCommand {

	/**
	 * Indexes passed to swapClasspathEntries. They are fixed at construction, so execute and undo
	 * always act on the same pair.
	 */
	protected int i;
	protected int j;

	/**
	 * ReorderClasspathEntryCommand constructor.
	 * 
	 * @param config
	 *            a server configuration working copy
	 * @param i
	 *            the index of the first entry
	 * @param j
	 *            the index of the second entry
	 */
	public ReorderClasspathEntryCommand(
			WPServerConfigurationWorkingCopy config, int i, int j) {
		super(config);
		this.i = i;
		this.j = j;
	}

	/**
	 * @see Command#execute()
	 */
	public boolean execute() {
		config.swapClasspathEntries(i, j);
		return true;
	}

	/**
	 * @see ITaskModel#getDescription()
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-ReorderClasspathCommandDescription"); //$NON-NLS-1$
	}

	/**
	 * @see ITaskModel#getLabel()
	 */
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-ReorderClasspathCommandLabel"); //$NON-NLS-1$
	}

	/**
	 * @see Command#undo()
	 */
	public void undo() {
		// A swap is its own inverse, so swapping the same two indexes again restores the order.
		// This holds only if nothing else reordered the entries after execute.
		config.swapClasspathEntries(j, i);
	}
}
