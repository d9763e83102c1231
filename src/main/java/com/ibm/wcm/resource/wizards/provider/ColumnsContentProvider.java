/*
 * Flattens an IResourceModel into one list for a structured viewer, in which each selected table
 * that has resource columns is followed directly by its columns. Tables are ordered with the
 * model's primary table first, then by name and then by schema name. Columns within each table are
 * sorted by name.
 */
package com.ibm.wcm.resource.wizards.provider;

import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ColumnsContentProvider implements IStructuredContentProvider {


	private final static String copyright = "Licensed Materials - Property of Example Corp.\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";
	
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof IResourceModel) {
			IResourceModel model = (IResourceModel)inputElement;
			final IResourceTable primaryTable = model.getPrimaryTable();

			IResourceTable [] tables = model.getResourceTables();
			// The primary table always sorts first; other tables compare by getName(false), with
			// schema name breaking ties. For example, with primary ORDERS plus ITEMS in schemas B
			// and A, the order is ORDERS, ITEMS in A, ITEMS in B.
			Arrays.sort(tables, new Comparator() {
				public int compare(Object arg0, Object arg1) {
					if (((IResourceTable)arg0).equals(primaryTable)) {
						return -1;
					} else if (((IResourceTable)arg1).equals(primaryTable)) {
						return 1;
					} else {
						int temp = ((IResourceTable)arg0).getName(false).compareTo(((IResourceTable)arg1).getName(false));
						if (temp == 0) {
							temp = ((IResourceTable)arg0).getSchemaName().compareTo(((IResourceTable)arg1).getSchemaName());
						}
						return temp;
					}
				}
			});
			ArrayList list = new ArrayList();
			for (int j = 0; j < tables.length; j++) {
				IResourceColumn [] columns = tables[j].getResourceColumns();
				// A table with no resource columns is left out entirely, so no header row appears
				// for it.
				if (columns.length > 0) {
					list.add(tables[j]);
					// Columns are sorted by getName(false, false) within their own table only;
					// columns from different tables are never interleaved.
					Arrays.sort(columns, new Comparator() {
						public int compare(Object arg0, Object arg1) {
							return ((IResourceColumn)arg0).getName(false, false).compareTo(((IResourceColumn)arg1).getName(false, false));
						}
					
					});
					list.addAll(Arrays.asList(columns));
				}
			}
			// Non-model input falls through to an empty array.
			return list.toArray(new Object[list.size()]);
		}
		return new Object[0];
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
