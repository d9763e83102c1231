/* Stand-in for the application server tools' J2C editor, a host plug-in
 * (com.ibm.etools.websphere.tools.v5.internal.editor.j2c.J2CConnectionFactoryDialog): a dialog that
 * asks for a connection factory's name, JNDI name and description, for a new factory of a resource
 * adapter or for an existing one; only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.internal.editor.j2c;

import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class J2CConnectionFactoryDialog extends Dialog {
	protected J2CConnectionFactory fConnFactory;
	protected J2CResourceAdapter fResourceAdapter;
	protected String[] jndiNames;
	private ConnectionFactoryInfo info;
	private Text name;
	private Text jndiName;
	private Text description;

	protected J2CConnectionFactoryDialog(Shell parentShell, J2CConnectionFactory fConnFactory, String[] jndiNames) {
		super(parentShell);
		this.fConnFactory = fConnFactory;
		this.jndiNames = jndiNames;
	}

	protected J2CConnectionFactoryDialog(Shell parentShell, J2CResourceAdapter fResourceAdapter, String[] jndiNames) {
		super(parentShell);
		this.fResourceAdapter = fResourceAdapter;
		this.jndiNames = jndiNames;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		name = new Text(composite, SWT.BORDER);
		jndiName = new Text(composite, SWT.BORDER);
		description = new Text(composite, SWT.BORDER);
		if (fConnFactory != null) {
			name.setText(String.valueOf(fConnFactory.getName()));
			jndiName.setText(String.valueOf(fConnFactory.getJndiName()));
			description.setText(String.valueOf(fConnFactory.getDescription()));
		}
		initializeBottomBar(composite);
		return composite;
	}

	/** The row under the fields; a subclass adds its notes there. */
	protected Control initializeBottomBar(Composite parent) {
		return parent;
	}

	public void setStatusMessage(String message) {
	}

	protected void okPressed() {
		J2CConnectionFactory factory = new J2CConnectionFactory();
		factory.setName(name.getText());
		factory.setJndiName(jndiName.getText());
		factory.setDescription(description.getText());
		if (fConnFactory == null)
			fConnFactory = factory;
		info = new ConnectionFactoryInfo(factory);
		super.okPressed();
	}

	/** The new connection factory. */
	public J2CConnectionFactory getJ2CConnectionFactory() {
		return fConnFactory;
	}

	/** The values entered for an existing connection factory. */
	public ConnectionFactoryInfo getConnectionFactoryInfo() {
		return info;
	}
}
