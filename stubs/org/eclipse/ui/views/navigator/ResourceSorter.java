// Stand-in for the workbench's resource sorter (org.eclipse.ui.views.navigator.ResourceSorter), which
// the served org.eclipse.ui.ide no longer holds: orders resources folders first, then by name or by
// file extension and name.
package org.eclipse.ui.views.navigator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class ResourceSorter extends ViewerSorter {
	public static final int NAME = 1;
	public static final int TYPE = 2;
	private final int criteria;

	public ResourceSorter(int criteria) {
		this.criteria = criteria;
	}

	public int category(Object element) {
		return element instanceof IContainer ? 0 : 1;
	}

	public int compare(Viewer viewer, Object e1, Object e2) {
		int c = category(e1) - category(e2);
		if (c != 0 || !(e1 instanceof IResource) || !(e2 instanceof IResource)) {
			return c;
		}
		IResource r1 = (IResource) e1;
		IResource r2 = (IResource) e2;
		if (criteria == TYPE) {
			String x1 = r1.getFileExtension() == null ? "" : r1.getFileExtension(); //$NON-NLS-1$
			String x2 = r2.getFileExtension() == null ? "" : r2.getFileExtension(); //$NON-NLS-1$
			c = x1.compareToIgnoreCase(x2);
		}
		return c != 0 ? c : r1.getName().compareToIgnoreCase(r2.getName());
	}
}
