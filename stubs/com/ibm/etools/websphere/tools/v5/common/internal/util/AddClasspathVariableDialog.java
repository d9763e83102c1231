/* Stand-in for the application server tools' common UI, a host plug-in
 * (com.ibm.etools.websphere.tools.v5.common.internal.util.AddClasspathVariableDialog): a dialog that
 * asks for a class path variable entry (variable name and path) as text; only the members the
 * project calls. */
package com.ibm.etools.websphere.tools.v5.common.internal.util;

import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AddClasspathVariableDialog extends Dialog {
	private IClasspathEntry entry;
	private Text text;

	public AddClasspathVariableDialog(Shell shell) {
		this(shell, null);
	}

	public AddClasspathVariableDialog(Shell shell, IClasspathEntry entry) {
		super(shell);
		this.entry = entry;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		text = new Text(composite, 2048);
		if (entry != null)
			text.setText(entry.getPath().toString());
		return composite;
	}

	protected void okPressed() {
		entry = JavaCore.newVariableEntry(new Path(text.getText()), null, null);
		super.okPressed();
	}

	public IClasspathEntry getClasspathEntry() {
		return entry;
	}
}
