/*
 * Builds a two-level tree: the roots are the model's selected resource tables, and each table's
 * children are its domain columns that are not yet among its resource columns. Nothing is stored
 * between calls. Everything is read from the elements passed in, and getParent links a column back
 * to its owning table.
 */
package com.ibm.wcm.resource.wizards.provider;

import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ColumnTableTreeContentProvider implements ITreeContentProvider {


	private final static String copyright = "Licensed Materials - Property of Example Corp.\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";
	
	public Object[] getChildren(Object element) {
		ArrayList children = new ArrayList();
		// Containment uses equals: domain columns A, B and C with resource column B already chosen
		// give the children A and C.
		if (!(element == null) && (element instanceof IResourceTable)) {
			IResourceTable table = (IResourceTable)element;
			IResourceColumn [] columns = table.getDomainColumns();
			List completeList = Arrays.asList(table.getResourceColumns());
			for (int i = 0; i < columns.length; i++) {
				if (!completeList.contains(columns[i])) {
					children.add(columns[i]);
				}
			}
		}
		return children.toArray();
	}

	public Object getParent(Object element) {
		if (element instanceof IResourceColumn) {
			return ((IResourceColumn)element).getOwningTable();
		}
		return null;
	}

	public boolean hasChildren(Object element) {
		// Every table reports children, even one whose domain columns are all already chosen and
		// so expands to nothing.
		if (element instanceof IResourceTable) {
			return true;
		} else {
			return false;
		}
	}

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof IResourceModel) {
			IResourceModel model = (IResourceModel)inputElement;
			return model.getResourceTables();
		}
		// Input that is not an IResourceModel shows no roots.
		return new Object[0];
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}


}
