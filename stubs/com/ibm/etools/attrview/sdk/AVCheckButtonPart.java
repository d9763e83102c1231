// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: a check
// box whose value is its name when checked.
package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class AVCheckButtonPart extends AVPart {
	private final String name;
	protected Button button;

	public AVCheckButtonPart(AVData data, Composite parent, String name, String title) {
		super(data, parent, title);
		this.name = name;
		button = new Button(getContainer(), SWT.CHECK);
		button.setText(title == null ? "" : title); //$NON-NLS-1$
		button.addSelectionListener(this);
		setControls(new org.eclipse.swt.widgets.Control[] {button});
	}

	public boolean getBoolean() {
		return button.getSelection();
	}

	public String getValue() {
		return getBoolean() ? name : null;
	}
}
