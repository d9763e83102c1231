/* Stand-in for the application server tools' J2C editor, a host plug-in
 * (com.ibm.etools.websphere.tools.v5.internal.editor.j2c.J2CResourceAdapterDialog): a dialog that
 * asks for a resource adapter's name and description; only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.internal.editor.j2c;

import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class J2CResourceAdapterDialog extends Dialog {
	protected J2CResourceAdapter fResourceAdapter;
	private J2CResourceAdapterInfo info;
	private Text name;
	private Text description;

	protected J2CResourceAdapterDialog(Shell parentShell) {
		this(parentShell, null);
	}

	protected J2CResourceAdapterDialog(Shell parentShell, J2CResourceAdapter fResourceAdapter) {
		super(parentShell);
		this.fResourceAdapter = fResourceAdapter;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		name = new Text(composite, SWT.BORDER);
		description = new Text(composite, SWT.BORDER);
		if (fResourceAdapter != null) {
			name.setText(String.valueOf(fResourceAdapter.getName()));
			description.setText(String.valueOf(fResourceAdapter.getDescription()));
		}
		return composite;
	}

	protected void okPressed() {
		J2CResourceAdapter adapter = new J2CResourceAdapter();
		adapter.setName(name.getText());
		adapter.setDescription(description.getText());
		if (fResourceAdapter == null)
			fResourceAdapter = adapter;
		info = new J2CResourceAdapterInfo(adapter);
		super.okPressed();
	}

	/** The new resource adapter. */
	public J2CResourceAdapter getJ2CResourceAdapter() {
		return fResourceAdapter;
	}

	/** The values entered for an existing resource adapter. */
	public J2CResourceAdapterInfo getJ2CResourceAdapterInfo() {
		return info;
	}
}
