/*
 * Feeds a JFace tree from an IResourceModel's domain. The roots are the domain's schemas, or its
 * tables directly when the domain does not support schemas. Each schema expands into a tables
 * Folder and a views Folder, each folder into its schema's tables or views, and each table into
 * its domain columns. Tables already selected in the model are filtered out of folder contents, so
 * inputChanged must have stored the model before any folder is expanded.
 */
package com.ibm.wcm.resource.wizards.provider;

import com.ibm.wcm.resource.wizards.model.IDomain;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.model.ISchema;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class DomainTreeContentProvider implements ITreeContentProvider {


	private final static String copyright = "Licensed Materials - Property of Example Corp.\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";
	
	/**
	 * The model last passed to inputChanged; getChildren reads its selected tables to filter
	 * folder contents.
	 */
	protected IResourceModel input;

	public Object[] getChildren(Object element) {
		if (element instanceof IResourceTable) {
			return ((IResourceTable)element).getDomainColumns();
		} else if (element instanceof ISchema) {
			// Two new Folder nodes are built on each call, tables first and views second.
			return new Object [] { new Folder(Folder.TABLES, (ISchema)element), new Folder(Folder.VIEWS, (ISchema)element)};
		} else if (element instanceof Folder) {
			Object [] contents = ((Folder)element).getContents();
			// Copied into an ArrayList because the list from Arrays.asList is fixed-size and would
			// reject removeAll.
			List list = new ArrayList(Arrays.asList(contents));
			// Matching uses equals: a folder holding T1, T2 and T3, with T2 already selected,
			// yields T1 and T3.
			list.removeAll(Arrays.asList(input.getResourceTables()));
			return list.toArray();
		}
		return new Object[0];
	}

	public Object getParent(Object element) {
		if (element instanceof Folder) {
			// Only folders know their parent (the schema); tables and columns report null.
			return ((Folder)element).getParent();
		}
		return null;
	}

	public boolean hasChildren(Object element) {
		if (element instanceof IResourceTable) {
	        return true;
		} else if (element instanceof ISchema) {
			return true;
		} else if (element instanceof Folder) {
			// This counts the folder's contents before the selected-table filter in getChildren is
			// applied.
			return ((Folder)element).getContents().length > 0;
		}
		return false;
	}

	public Object[] getElements(Object inputElement) {
		IResourceModel model = (IResourceModel)inputElement;
		IDomain domain = model.getDomain();
		if (!domain.supportsSchemas()) {
			return domain.getDomainTables();
		}
		return domain.getSchemas();
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// A non-null newInput that is not an IResourceModel throws ClassCastException here.
		input = (IResourceModel)newInput;
	}

}
