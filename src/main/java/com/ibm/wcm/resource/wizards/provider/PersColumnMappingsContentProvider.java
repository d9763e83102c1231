/*
 * Supplies the mappable columns of an IResourceModel to a structured viewer. Tables are visited in
 * the model's order. Within each table the columns are sorted with ResourceColumnArrayComparator,
 * and only those reporting isMappable are kept, so the result stays grouped by table. The
 * constructor only writes trace entry and exit records through WizardEnvironment.
 */
package com.ibm.wcm.resource.wizards.provider;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.sort.ResourceColumnArrayComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class PersColumnMappingsContentProvider implements IStructuredContentProvider {

	 public static final String copyright = "Licensed Material -- Property of Example Corp.\n" +
	 		"(c) Copyright Example Corp., 2001\n" +
	 		"US Goverment Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Congract with Example Corp."; //$NON-NLS-1$
 
	/**
	 * Created once per provider and reused on every getElements call.
	 */
	Comparator resourceColumnComparator = new ResourceColumnArrayComparator();

	/**
	 * Creates a new PersColumnMappingsContentProvider object.
	 */
	public PersColumnMappingsContentProvider() {
		super();
		// CLASS is the static field declared at the end of the class; static initialisation has
		// run before any constructor, so it is set here.
		WizardEnvironment.traceEntry(CLASS, "PersColumnMappingsContentProvider"); //$NON-NLS-1$
		WizardEnvironment.traceExit(CLASS, "PersColumnMappingsContentProvider"); //$NON-NLS-1$
	}

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof IResourceModel) {
			IResourceTable[] tables = ((IResourceModel) inputElement).getResourceTables();
			ArrayList mappableColumnList = new ArrayList();
			for (int i = 0; i < tables.length; i++) {
				IResourceColumn[] columns = tables[i].getResourceColumns();
				// Sorting is done before filtering and only orders columns within one table; the
				// combined list is not sorted again across tables.
				Arrays.sort(columns, resourceColumnComparator);
				for (int j = 0; j < columns.length; j++) {
					if (columns[j].isMappable())
						mappableColumnList.add(columns[j]);
				}
			}
			// A correctly sized array is passed to toArray so the result is typed as
			// IResourceColumn[].
			IResourceColumn[] mappableColumnArray = new IResourceColumn[mappableColumnList.size()];
			mappableColumnArray = (IResourceColumn[]) mappableColumnList.toArray(mappableColumnArray);
			return mappableColumnArray;
		}
		// Input that is not an IResourceModel returns null rather than an empty array.
		return null;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public void dispose() {
	}

	//For trace logging
	private static final Class CLASS = PersColumnMappingsContentProvider.class;
}
