/*
 * Portal-package subclass of the websphere v5 J2C resource adapter dialog. Its two constructors,
 * one with an existing adapter and one without, only forward to the parent.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.j2c;

import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;

import org.eclipse.swt.widgets.Shell;

public class J2CResourceAdapterDialog extends com.ibm.etools.websphere.tools.v5.internal.editor.j2c.J2CResourceAdapterDialog {
	protected J2CResourceAdapterDialog(Shell parentShell) {
		super(parentShell);
	}

	protected J2CResourceAdapterDialog(Shell parentShell, J2CResourceAdapter fResourceAdapter) {
		super(parentShell, fResourceAdapter);
	}
}
