// Stand-in for the IDE's page data view (com.ibm.etools.webtools.pagedataview.ui.internal
// .SingleObjectStructuredSelection): a viewer selection of one object, as jface's own selection.
package com.ibm.etools.webtools.pagedataview.ui.internal;

import org.eclipse.jface.viewers.StructuredSelection;

public class SingleObjectStructuredSelection extends StructuredSelection {

	public SingleObjectStructuredSelection(Object element) {
		super(element);
	}
}
