// Stand-in for the IDE's EIS tools API
// (com.ibm.etools.webtools.eis.wizard.connections.IConnectionConfigureDialogFactory): a connector's
// maker of its connection dialog.
package com.ibm.etools.webtools.eis.wizard.connections;

import org.eclipse.swt.widgets.Shell;

public interface IConnectionConfigureDialogFactory {

	ConnectionCreateAndEditDialog createDialog(Shell parentShell);
}
