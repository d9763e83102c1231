// Stand-in for the IDE's EIS tools dialog
// (com.ibm.etools.webtools.eis.wizard.connections.ConnectionURIAssembleDialog), a host dialog: lays out
// the connector's controls that assemble a connection's address.
package com.ibm.etools.webtools.eis.wizard.connections;

import com.ibm.etools.webtools.eis.connect.IConnectionURI;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public abstract class ConnectionURIAssembleDialog extends Dialog {
	protected IConnectionURI connectionURI;

	protected ConnectionURIAssembleDialog(Shell parentShell) {
		super(parentShell);
	}

	protected abstract void createBackendSpecificControls(Composite parent);

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		createBackendSpecificControls(area);
		return area;
	}
}
