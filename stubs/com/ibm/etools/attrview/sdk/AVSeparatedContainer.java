// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: a titled
// group of a page's container.
package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class AVSeparatedContainer extends AVContainer {
	private final Composite container;

	public AVSeparatedContainer(AVPage page, Composite parent, String title) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(title);
		group.setLayout(new GridLayout());
		container = group;
	}

	/** The same group; the kit draws a line above it when separator is set, which this stand-in leaves out. */
	public AVSeparatedContainer(AVPage page, Composite parent, String title, boolean separator) {
		this(page, parent, title);
	}

	public Composite getContainer() {
		return container;
	}
}
