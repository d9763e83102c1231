// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: a check
// box whose value is its name when checked, or true or false when it has no name.
package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class AVCheckButtonPart extends AVPart {
	private final String name;
	protected Button button;

	public AVCheckButtonPart(AVData data, Composite parent, String name, String title) {
		this(data, parent, name, title, false, 2);
	}

	/** A check box in a container of that many columns, checked at first when selected says so. */
	public AVCheckButtonPart(AVData data, Composite parent, String name, String title, boolean selected, int columns) {
		super(data, parent, title);
		initializeContainer(columns);
		this.name = name;
		button = new Button(getContainer(), SWT.CHECK);
		button.setText(title == null ? "" : title); //$NON-NLS-1$
		button.addSelectionListener(this);
		button.setSelection(selected);
		setControls(new org.eclipse.swt.widgets.Control[] {button});
	}

	public boolean getBoolean() {
		return button.getSelection();
	}

	public String getValue() {
		if (name == null) {
			return String.valueOf(getBoolean());
		}
		return getBoolean() ? name : null;
	}

	protected void update() {
		if (getDataComponent() instanceof AVBooleanComponent) {
			button.setSelection(((AVBooleanComponent) getDataComponent()).getBoolean());
		}
	}
}
