// Stand-in for the IDE's EIS tools search expression dialog (com.ibm.etools.webtools.eis.ui), a host
// dialog: the filter of a business object's fields with the connector's operators; it opens nothing.
package com.ibm.etools.webtools.eis.ui;

import java.util.List;

import org.eclipse.swt.widgets.Shell;

public class SearchExpressionDialog {

	public SearchExpressionDialog(Shell parent, String message, List properties, boolean multiple, String[] operators) {
	}
}
