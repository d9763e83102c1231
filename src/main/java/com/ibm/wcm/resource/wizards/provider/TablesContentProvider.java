/*
 * Shows the model's selected resource tables in a structured viewer, but only when built with
 * selectedTables set to true. When it is false, or when the input is not a model, it always shows
 * nothing.
 */
package com.ibm.wcm.resource.wizards.provider;

import com.ibm.wcm.resource.wizards.model.IResourceModel;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class TablesContentProvider implements IStructuredContentProvider {


	private final static String copyright = "Licensed Materials - Property of Example Corp.\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";
	
	/**
	 * Fixed at construction; false makes getElements always return an empty array.
	 */
	boolean selectedTables;

	public TablesContentProvider(boolean selectedTables) {
		this.selectedTables = selectedTables;
	}

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof IResourceModel) {
			IResourceModel model = (IResourceModel)inputElement;
			if (selectedTables) {
				return model.getResourceTables();
			}
		}
		return new Object[0];
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public void dispose() {
	}
}
