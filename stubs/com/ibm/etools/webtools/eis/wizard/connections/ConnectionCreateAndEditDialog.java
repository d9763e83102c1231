// Stand-in for the IDE's EIS tools dialog
// (com.ibm.etools.webtools.eis.wizard.connections.ConnectionCreateAndEditDialog), a host dialog: only
// the members the project calls. It lays out the connector's own controls and, on OK, has the
// connector copy them into a new connection; the IDE's common fields are not rebuilt.
package com.ibm.etools.webtools.eis.wizard.connections;

import com.ibm.etools.webtools.eis.connect.Connection;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public abstract class ConnectionCreateAndEditDialog extends Dialog implements Listener, SelectionListener {
	protected Connection connection;

	protected ConnectionCreateAndEditDialog(Shell parentShell, String eisType) {
		super(parentShell);
	}

	protected abstract void createBackendSpecificControls(Composite parent);

	protected abstract Connection createNewConnection();

	protected abstract void updateBackendSpecificConnectionProperties();

	protected abstract ConnectionURIAssembleDialog getConnectionURIAssembleDialog(Shell parentShell);

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Composite controls = new Composite(area, SWT.NONE);
		controls.setLayout(new GridLayout(2, false));
		createBackendSpecificControls(controls);
		return area;
	}

	protected void okPressed() {
		if (connection == null)
			connection = createNewConnection();
		updateBackendSpecificConnectionProperties();
		super.okPressed();
	}

	protected boolean isComplete() {
		return true;
	}

	public void handleEvent(Event event) {
	}

	public void widgetSelected(SelectionEvent event) {
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}
}
