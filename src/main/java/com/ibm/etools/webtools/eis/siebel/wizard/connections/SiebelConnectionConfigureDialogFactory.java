/*
 * Supplies the connection configure dialog for this backend: each call to createDialog builds a
 * new, separate create-and-edit dialog owned by the given parent shell.
 */
package com.ibm.etools.webtools.eis.siebel.wizard.connections;

import com.ibm.etools.webtools.eis.wizard.connections.ConnectionCreateAndEditDialog;
import com.ibm.etools.webtools.eis.wizard.connections.IConnectionConfigureDialogFactory;

import org.eclipse.swt.widgets.Shell;

public class SiebelConnectionConfigureDialogFactory implements
		IConnectionConfigureDialogFactory {

	public ConnectionCreateAndEditDialog createDialog(Shell parent) {
		return new SiebelConnectionCreateAndEditDialog(parent);
	}
}
