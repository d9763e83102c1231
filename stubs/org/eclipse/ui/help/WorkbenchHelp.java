// Stand-in for org.eclipse.ui.help.WorkbenchHelp, the workbench's 2.x help API that the served
// workbench no longer holds: hands each call on to the workbench help system.
package org.eclipse.ui.help;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

public class WorkbenchHelp {

	public static void setHelp(Control control, String contextId) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(control, contextId);
	}
}
