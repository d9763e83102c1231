/*
 * Asks for a queue name in a two-column dialog that has a label and a text field. The OK button is
 * enabled only while the field holds at least one character. A WebsphereJMSProviderEditorPage$6
 * listener is attached to the field's modify events, and the dialog runs validateFields once as
 * soon as its buttons exist, so an empty field disables OK when the dialog opens.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

class WebsphereJMSProviderEditorPage$1QueueNameDialog extends Dialog {
	private final WebsphereJMSProviderEditorPage$5 this$1;
	/**
	 * The value getName returns. It is set to null in the constructor, and nothing in this class
	 * assigns it afterwards.
	 */
	String name;

	protected Text nameField;
	private Button okButton;
	
	public WebsphereJMSProviderEditorPage$1QueueNameDialog(WebsphereJMSProviderEditorPage$5 this$1,Shell parentShell) {
		super(parentShell);
		this.this$1 = this$1;
		this.name = null;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(WebSpherePluginV5.getResourceStr("dialogQueueAdd"));
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// The margins and spacing are in dialog units, so they scale with the dialog font rather
		// than using fixed pixels.
		layout.marginHeight = convertVerticalDLUsToPixels(7);
		layout.marginWidth = convertHorizontalDLUsToPixels(7);
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		layout.numColumns = 2;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(WebSpherePluginV5.getResourceStr("name")+":"); //$NON-NLS-1$
		nameField = new Text(composite, SWT.BORDER);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// Asks for a field about 200 pixels wide; the HORIZONTAL_ALIGN_FILL layout data still lets
		// it fill its grid cell.
		data.widthHint = 200;
		nameField.setLayoutData(data);
		nameField.addModifyListener(new WebsphereJMSProviderEditorPage$6(this));
		WorkbenchHelp.setHelp(nameField, "com.ibm.etools.websphere.tools.v5.common.cejm0134");

		return composite;
	}

	public String getName() {
		return name;
	}
	
	/**
	 * JFace builds the dialog area before the button bar, so the name field and the OK button both
	 * exist when validateFields runs here.
	 */
	protected Control createButtonBar(Composite parent) {
		Control buttonBar = super.createButtonBar(parent);
		validateFields();
		return buttonBar;
	}

	/**
	 * Fetches the OK button on first use and keeps it. Before the button bar is built, getButton
	 * returns null and the call does nothing.
	 */
	private void setOkButtonEnabled(boolean enabled) {
		if (okButton == null)
			okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null)
			okButton.setEnabled(enabled);
	}
	
	/**
	 * If the field has not been created yet, the result stays true. Otherwise an empty text such
	 * as "" disables OK, and "Q1" enables it.
	 */
	protected void validateFields() {
		boolean enabled = true; 
		if (nameField != null) {
			String name = nameField.getText();
			enabled &= name != null && name.length() > 0;
		}
		setOkButtonEnabled(enabled);
	}
}
