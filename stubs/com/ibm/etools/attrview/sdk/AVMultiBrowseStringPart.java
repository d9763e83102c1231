// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: a text
// field with a browse button beside it.
package com.ibm.etools.attrview.sdk;

import com.ibm.etools.attrview.utils.WidgetUtil;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class AVMultiBrowseStringPart extends AVTextPart implements ModifyListener {
	private final Button browseButton;

	public AVMultiBrowseStringPart(AVData data, Composite parent, String title, AVMenuProvider provider) {
		super(data, parent, title);
		initializeContainer(title != null ? 3 : 2);
		createContents();
		text.addModifyListener(this);
		browseButton = WidgetUtil.createBrowseButton(getWidgetFactory(), getContainer());
		browseButton.addSelectionListener(this);
		setControls(new org.eclipse.swt.widgets.Control[] {text, browseButton});
	}

	public Text getText() {
		return text;
	}

	public Button getBrowseButton() {
		return browseButton;
	}

	public String getString() {
		return text.getText();
	}

	public void setString(String value) {
		text.setText(value == null ? "" : value); //$NON-NLS-1$
	}

	/** Enables the view's global edit actions (cut, copy, paste) for the text field. */
	public void updateGlobalAction() {
	}

	public void modifyText(ModifyEvent e) {
		setModified(true);
	}

	public void reset() {
		super.reset();
		setString(null);
	}
}
