package com.ibm.etools.portaledit.internal.vctedit.dialogs;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * The base of the theme editor's insert dialogs: a dialog titled by its subclass, whose area is laid out on a grid.
 */
public abstract class InsertDialog extends Dialog {

	/** The title of the dialog's shell, set by the subclass before the dialog opens. */
	protected String title;

	protected InsertDialog(Shell parentShell) {
		super(parentShell);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (title != null) {
			shell.setText(title);
		}
	}

	/** A composite filling the parent, with a grid of the given columns. */
	protected Composite createBaseComposite(Composite parent, int numColumns, boolean makeColumnsEqualWidth) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(numColumns, makeColumnsEqualWidth));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		return composite;
	}
}
