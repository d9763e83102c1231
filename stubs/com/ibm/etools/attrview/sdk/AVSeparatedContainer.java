// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: a titled
// group of a page's container.
package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class AVSeparatedContainer {
	private final Composite container;

	public AVSeparatedContainer(AVPage page, Composite parent, String title) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(title);
		group.setLayout(new GridLayout());
		container = group;
	}

	public Composite getContainer() {
		return container;
	}
}
