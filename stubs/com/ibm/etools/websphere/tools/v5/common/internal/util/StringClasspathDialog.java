/* Stand-in for the application server tools' common UI, a host plug-in
 * (com.ibm.etools.websphere.tools.v5.common.internal.util.StringClasspathDialog): a dialog that
 * asks for one class path entry as text; only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.common.internal.util;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class StringClasspathDialog extends Dialog {
	private String classpath;
	private Text text;

	public StringClasspathDialog(Shell shell) {
		this(shell, "");
	}

	public StringClasspathDialog(Shell shell, String classpath) {
		super(shell);
		this.classpath = classpath;
	}

	/** The flag tells whether variables may be used; the entry is taken as written. */
	public StringClasspathDialog(Shell shell, boolean variables) {
		this(shell, "");
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		text = new Text(composite, 2048);
		text.setText(classpath == null ? "" : classpath);
		return composite;
	}

	protected void okPressed() {
		classpath = text.getText();
		super.okPressed();
	}

	public String getClasspath() {
		return classpath;
	}
}
