/*
 * Creates the connection create-and-edit dialog for this backend, so generic connection code can
 * open it through the factory interface.
 */
package com.ibm.etools.webtools.eis.peoplesoft.wizard.connections;

import com.ibm.etools.webtools.eis.wizard.connections.ConnectionCreateAndEditDialog;
import com.ibm.etools.webtools.eis.wizard.connections.IConnectionConfigureDialogFactory;

import org.eclipse.swt.widgets.Shell;

public class PSConnectionConfigureDialogFactory implements IConnectionConfigureDialogFactory {

	public PSConnectionConfigureDialogFactory() {
		super();
	}

	/**
	 * Returns a fresh dialog on each call.
	 */
	public ConnectionCreateAndEditDialog createDialog(Shell parentShell) {
		return new PSConnectionCreateAndEditDialog(parentShell);
	}

}
