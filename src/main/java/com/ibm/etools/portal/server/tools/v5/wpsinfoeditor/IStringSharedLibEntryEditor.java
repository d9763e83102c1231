package com.ibm.etools.portal.server.tools.v5.wpsinfoeditor;

/**
 * An editor for the shared library entries.
*/
public interface IStringSharedLibEntryEditor {
	/**
	 * Implemented in InfoEditor, where each call is wrapped in a command and executed.
	 */
	public void addClasspathEntries(String[] paths);

	public void removeClasspathEntry(String path);

	public void swapClasspathEntries(int index1, int index2);
}
