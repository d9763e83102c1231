/* Stand-in for the application server tools' common UI, a host plug-in
 * (com.ibm.etools.websphere.tools.v5.common.internal.util.SystemPropertyDialog): a dialog that asks
 * for a system property's name and value; only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.common.internal.util;

import com.ibm.wtp.server.java.core.SystemProperty;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class SystemPropertyDialog extends Dialog {
	private SystemProperty property;
	private Text name;
	private Text value;

	public SystemPropertyDialog(Shell shell) {
		this(shell, null);
	}

	public SystemPropertyDialog(Shell shell, SystemProperty property) {
		super(shell);
		this.property = property;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		name = new Text(composite, 2048);
		value = new Text(composite, 2048);
		if (property != null) {
			name.setText(property.getName());
			value.setText(property.getValue());
		}
		return composite;
	}

	protected void okPressed() {
		property = new SystemProperty(name.getText(), value.getText());
		super.okPressed();
	}

	public SystemProperty getSystemProperty() {
		return property;
	}
}
