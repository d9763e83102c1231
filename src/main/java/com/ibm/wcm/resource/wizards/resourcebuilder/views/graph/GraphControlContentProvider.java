/*
 * Supplies the structure shown by the graph viewer: a resource model's children are its joins, a
 * table's children are its columns in the order set by ResourceColumnArrayComparator, and every
 * other element is a leaf. getChildren and hasChildren classify the element with instanceof checks
 * and keep no state between calls. The stored resource model is written only by setResourceModel.
 */
package com.ibm.wcm.resource.wizards.resourcebuilder.views.graph;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IJoin;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.sort.ResourceColumnArrayComparator;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class GraphControlContentProvider implements IContentProvider {

  private final static String copyright = 
    "Licensed Materials - Property of Example Corp\n\n"
    +"5724-B88\n\n"
    +"\u00A9 Copyright Example Corp.  2001, 2002";
  
    IResourceModel resourceModel;
    /**
     * One comparator instance is reused for every sort in getChildren.
     */
    Comparator resourceColumnComparator = new ResourceColumnArrayComparator();

    public void dispose() {

    }

    public void inputChanged(Viewer v, Object oldInput, Object newInput) {

    }

    public Object[] getChildren(Object parentElement) {
	WizardEnvironment.traceEntry(GraphControlContentProvider.class, "getChildren");	
	if (parentElement instanceof IResourceTable) {
        IResourceColumn[] columns;
        columns = ((IResourceTable)parentElement).getResourceColumns();
        // Sorts the array returned by getResourceColumns in place, so that array's own order
        // changes before the copy below is made.
        Arrays.sort(columns, resourceColumnComparator);
		int length = columns.length;
		Vector columnsVector = new Vector();
		for (int i=0; i < length; i++) {		
		    columnsVector.add(columns[i]);
		}
        WizardEnvironment.traceExit(GraphControlContentProvider.class, "getChildren 1");	
		// The Vector copy yields an Object[] holding the same sorted columns.
		return columnsVector.toArray();
	} else if (parentElement instanceof IResourceModel) {
		IJoin[] joins = ((IResourceModel)parentElement).getJoins();
        WizardEnvironment.traceExit(GraphControlContentProvider.class, "getChildren 2");	
		// Returned as is, without sorting or copying.
		return joins;
	} else {
        WizardEnvironment.traceExit(GraphControlContentProvider.class, "getChildren 3");	
		// Null rather than an empty array for elements of any other type.
		return null;
	}
    }
  

    public boolean hasChildren(Object element) {
	WizardEnvironment.traceEntry(GraphControlContentProvider.class, "hasChildren");	
	// True for every table and model without looking at their contents, so a table with no columns
	// still reports children and getChildren then returns an empty array.
	if (element instanceof IResourceTable) {
        WizardEnvironment.traceExit(GraphControlContentProvider.class, "hasChildren true");	
		return true;
	} else if (element instanceof IResourceModel) {
        WizardEnvironment.traceExit(GraphControlContentProvider.class, "hasChildren true");	
		return true;
	} else {
        WizardEnvironment.traceExit(GraphControlContentProvider.class, "hasChildren false");	
		return false;
	}
    }

    public void setResourceModel(IResourceModel rm) {
	WizardEnvironment.traceEntry(GraphControlContentProvider.class, "setResourceModel");	
	resourceModel = rm;
	WizardEnvironment.traceExit(GraphControlContentProvider.class, "setResourceModel");	
    }

}
