// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: a part
// whose value is typed in a text field.
package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

abstract class AVTextPart extends AVPart {
	protected Text text;

	protected AVTextPart(AVData data, Composite parent, String title) {
		super(data, parent, title);
	}

	protected void createContents() {
		if (getTitle() != null) {
			createLabel();
		}
		text = new Text(getContainer(), SWT.BORDER);
		text.addFocusListener(this);
		setControls(new org.eclipse.swt.widgets.Control[] {text});
	}

	public String getValue() {
		return text == null ? null : text.getText();
	}

	protected void update() {
		AVData data = getDataComponent();
		if (text != null) {
			text.setText(data != null && data.getValue() != null ? data.getValue() : ""); //$NON-NLS-1$
		}
	}
}
