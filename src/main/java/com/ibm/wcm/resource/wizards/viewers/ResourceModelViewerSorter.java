package com.ibm.wcm.resource.wizards.viewers;

import java.text.Collator;

import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Viewer sorter for the resource model, using the default ViewerSorter ordering.
 */
public class ResourceModelViewerSorter extends ViewerSorter {
	private static final String copyright =
		"Licensed Materials - Property of Example Vendor\n\n"
			+ "5724-B88\n\n"
			+ "\u00a9 Copyright Example Vendor Inc.  2001, 2002";

	public ResourceModelViewerSorter() {
		super();
	}
	/**
	 * @param collator java.text.Collator
	 */
	public ResourceModelViewerSorter(Collator collator) {
		super(collator);
	}
}
