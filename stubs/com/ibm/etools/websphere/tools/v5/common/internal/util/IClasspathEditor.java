/* Stand-in for the application server tools' common UI, a host plug-in (com.ibm.etools.websphere.tools.v5.common.internal.util.IClasspathEditor):
 * what the Java settings UI hands class path changes to; only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.common.internal.util;

import org.eclipse.jdt.core.IClasspathEntry;

public interface IClasspathEditor {
	void addClasspathEntries(IClasspathEntry[] entries);

	void editClasspathEntry(int index, IClasspathEntry entry);

	void removeClasspathEntry(IClasspathEntry entry);

	void swapClasspathEntries(int index, int index2);
}
