/*
 * Supplies the connection framework with the SAP create-and-edit dialog; each createDialog call
 * builds a new SAPConnectionCreateAndEditDialog on the given shell, with nothing cached.
 */
package com.ibm.etools.webtools.eis.sap.wizard.connections;

import com.ibm.etools.webtools.eis.wizard.connections.ConnectionCreateAndEditDialog;
import com.ibm.etools.webtools.eis.wizard.connections.IConnectionConfigureDialogFactory;

import org.eclipse.swt.widgets.Shell;

public class SAPConnectionConfigureDialogFactory implements IConnectionConfigureDialogFactory {

	public ConnectionCreateAndEditDialog createDialog(Shell shell) {
		return new SAPConnectionCreateAndEditDialog(shell);
	}
}
