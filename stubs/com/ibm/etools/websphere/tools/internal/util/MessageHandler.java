/* Stand-in for the application server tools' message dialogs
 * (com.ibm.etools.websphere.tools.internal.util.MessageHandler): with no workbench the message goes
 * to the error output. Only the members the project calls. */
package com.ibm.etools.websphere.tools.internal.util;

public class MessageHandler {
	private static org.eclipse.swt.widgets.Shell parent;

	/** The shell the dialogs open over. */
	public static org.eclipse.swt.widgets.Shell getParent() {
		return parent;
	}

	public static void setParent(org.eclipse.swt.widgets.Shell shell) {
		parent = shell;
	}

	public static void showErrorDlg(String message) {
		System.err.println(message);
	}

	/** Asks the question; with no workbench to answer it, the answer is no. */
	public static boolean showYesNoDlg(String message) {
		System.err.println(message);
		return false;
	}
}
