/*
 * J2C connection factory dialog for the portal editor. It adds a bottom bar beneath the parent's
 * tabs holding a required-field note and a red status line, and setStatusMessage writes into that
 * line.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.j2c;

import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class J2CConnectionFactoryDialog extends com.ibm.etools.websphere.tools.v5.internal.editor.j2c.J2CConnectionFactoryDialog {
	// status line shown below the required-field note
	protected Label fStatusLine;

	/**
	 * Both constructors forward either an existing connection factory or a resource adapter,
	 * together with the JNDI names, to the parent unchanged.
	 */
	protected J2CConnectionFactoryDialog(Shell parentShell, J2CConnectionFactory fConnFactory, String[] jndiNames) {
		super(parentShell, fConnFactory, jndiNames);
	}

	protected J2CConnectionFactoryDialog(Shell parentShell, J2CResourceAdapter fResourceAdapter, String[] jndiNames) {
		super(parentShell, fResourceAdapter, jndiNames);
	}

	public void setStatusMessage(String message) {
		// Messages set before initializeBottomBar has created the label are dropped.
		if (fStatusLine != null)
			fStatusLine.setText(message);
	}

	protected Control initializeBottomBar(Composite tabsComposite) {

		Label requiredField = new Label(tabsComposite, SWT.NONE);
		requiredField.setText(WebSpherePlugin.getResourceStr("L-RequiredField")); //$NON-NLS-1$
		requiredField.setAlignment(SWT.LEFT);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// A span of 3 makes the label take a whole row when the composite's grid has three
		// columns.
		data.horizontalSpan = 3;
		requiredField.setLayoutData(data);

		fStatusLine = new Label(tabsComposite, SWT.NONE);
		fStatusLine.setAlignment(SWT.LEFT);
		// The colour comes from the display's system colours, which SWT owns, so the dialog does
		// not dispose it.
		fStatusLine.setForeground(getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		fStatusLine.setLayoutData(data);

		// Returns the composite it was given rather than a new control.
		return tabsComposite;
	}

}
