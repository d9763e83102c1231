/*
 * Presents the elements of a List input as tree roots and, for each table root, that table's
 * domain columns that are not already resource columns. Setting any non-null input refreshes the
 * viewer passed to inputChanged. getAvailProps hands out the provider's own list instance, so
 * changes a caller makes to it are visible through later calls.
 */
package com.ibm.wcm.resource.wizards.provider;

import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class VisiblePropsContentProvider implements ITreeContentProvider {

	private Viewer tableViewer;
	private List availProps = new ArrayList();

	public VisiblePropsContentProvider(Viewer tableViewer) {
		this.tableViewer = tableViewer;
	}

	public List getAvailProps() {
		return availProps;
	}

	public void dispose() {
	}

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof List) {
			// Roots appear in the list's own order; any other input shows nothing.
			return ((List) inputElement).toArray();
		}
		return new Object[0];
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		if (newInput != null) {
			// The refresh runs only for a non-null input; clearing the input does not trigger it.
			viewer.refresh();
		}
	}
	public Object getParent(Object element) {
		if (element instanceof IResourceColumn) {
			return ((IResourceColumn)element).getOwningTable();
		}
		return null;
	}
	
	/**
	 * Every table reports children even if all its domain columns are already resource columns, in
	 * which case it expands to nothing.
	 */
	public boolean hasChildren(Object element) {
		if (element instanceof IResourceTable) {
			return true;
		} else {
			return false;
		}
	}
	
	public Object[] getChildren(Object element) {
		ArrayList children = new ArrayList();
		if (!(element == null) && (element instanceof IResourceTable)) {
			IResourceTable table = (IResourceTable)element;
			IResourceColumn [] columns = table.getDomainColumns();
			List completeList = Arrays.asList(table.getResourceColumns());
			for (int i = 0; i < columns.length; i++) {
				// Containment uses equals: domain columns A, B and C with B already a resource
				// column give the children A and C.
				if (!completeList.contains(columns[i])) {
					children.add(columns[i]);
				}
			}
		}
		return children.toArray();
	}

}
