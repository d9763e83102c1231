/* Stand-in for the application server tools' editor, a host plug-in
 * (com.ibm.etools.websphere.tools.v5.internal.editor.j2c.BaseContentProvider): the base of the
 * editor's table content providers, which only answer their elements; only the members the project
 * calls. */
package com.ibm.etools.websphere.tools.v5.internal.editor.j2c;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public abstract class BaseContentProvider implements IStructuredContentProvider {
	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
