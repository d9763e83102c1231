/*
 * Lists the keys of an OrderedHashtable of column-mapping details as a String array for a
 * structured viewer, in the order its keys enumeration yields them. Any other input yields null.
 * The constructor only writes trace entry and exit records through WizardEnvironment.
 */
package com.ibm.wcm.resource.wizards.provider;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.OrderedHashtable;

import java.util.ArrayList;
import java.util.Enumeration;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class PersEditColumnMappingsContentProvider implements IStructuredContentProvider {

	 public static final String copyright = "Licensed Material -- Property of Example Corp.\n" +
	 		"(c) Copyright Example Corp., 2001\n" +
	 		"US Goverment Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Congract with Example Corp."; //$NON-NLS-1$
 
	private IResourceColumn resourceColumn = null;

	/**
	 * Creates a new PersEditColumnMappingsContentProvider object.
	 */
	public PersEditColumnMappingsContentProvider() {
		super();
		WizardEnvironment.traceEntry(CLASS, "PersEditColumnMappingsContentProvider"); //$NON-NLS-1$
		WizardEnvironment.traceExit(CLASS, "PersEditColumnMappingsContentProvider"); //$NON-NLS-1$
	}

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof OrderedHashtable) {
			OrderedHashtable columnMappingMetadataDetails = (OrderedHashtable) inputElement;
			ArrayList mappableColumnList = new ArrayList();
			// Keys are copied in enumeration order; the values stored in the table are not used
			// here.
			for (Enumeration keys = columnMappingMetadataDetails.keys(); keys.hasMoreElements();) {
				// Each key is cast to String, so a key of another type throws ClassCastException.
				String key = (String)keys.nextElement();
				mappableColumnList.add(key);
			}
			String[] mappableColumnArray = new String[mappableColumnList.size()];
			// Supplying a sized String array makes toArray return a String[] rather than an
			// Object[].
			mappableColumnArray = (String[]) mappableColumnList.toArray(mappableColumnArray);
			return mappableColumnArray;
		}
		return null;
	}

	/**
	 * Nothing is stored; each getElements call reads the hashtable passed to it.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public void dispose() {
	}

	//For trace logging
	private static final Class CLASS = PersEditColumnMappingsContentProvider.class;
}
