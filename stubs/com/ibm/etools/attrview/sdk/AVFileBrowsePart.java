// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: a text
// field with a button that browses for its value.
package com.ibm.etools.attrview.sdk;

import com.ibm.etools.attrview.utils.WidgetUtil;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public abstract class AVFileBrowsePart extends AVTextPart {

	public AVFileBrowsePart(AVData data, Composite parent, String title) {
		super(data, parent, title);
		createContents();
	}

	protected void createContents() {
		initializeContainer(getTitle() != null ? 3 : 2);
		super.createContents();
		createBrowseButton().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				browse(e);
			}
		});
	}

	protected Button createBrowseButton() {
		return WidgetUtil.createBrowseButton(getWidgetFactory(), getContainer());
	}

	protected abstract void browse(TypedEvent e);
}
