// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: a part
// whose value is typed in a text field.
package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.widgets.Composite;

public class AVStringPart extends AVTextPart {

	public AVStringPart(AVData data, Composite parent, String title) {
		super(data, parent, title);
		createContents();
	}

	/** A text field that cannot be typed in when readOnly. */
	public AVStringPart(AVData data, Composite parent, String title, boolean readOnly) {
		this(data, parent, title);
		text.setEditable(!readOnly);
	}
}
