/*
 * Shows a small two-field form for a MIME type and its file extension, used both to add a new
 * entry and to edit an existing one. The dialog holds a single MimeTypeInfo. Each keystroke in
 * either field replaces it with a new MimeTypeInfo built from the changed field and the other
 * field's stored value, so getMimeTypeInfo returns the latest input once the dialog closes.
 * validateFields keeps OK enabled only while both fields are non-empty; it runs once the button
 * bar exists and again after every edit.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.util.MimeTypeInfo;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class MimeTypeDialog extends Dialog {

	/**
	 * This is replaced on each edit, never changed in place; in add mode it starts as a
	 * MimeTypeInfo made from two empty strings.
	 */
	protected MimeTypeInfo mimeTypeInfo;
	protected boolean isEdit;
	
	Text type;
	Text extension;
	
	private Button okButton;

	/**
	 * The delegating constructor sets isEdit to true, so it has to be reset here, after that call,
	 * to get the add title.
	 */
	protected MimeTypeDialog(Shell parentShell) {
		this(parentShell, new MimeTypeInfo("",""));
		isEdit = false;		
	}
	
	protected MimeTypeDialog(Shell parentShell, MimeTypeInfo mtInfo) {
		super(parentShell);
		this.mimeTypeInfo = mtInfo;
		isEdit = true;
	}
	
	protected void configureShell(Shell shell) {
		super.configureShell(shell);

		// set the title for the dialog
		if (isEdit)
			shell.setText(WebSpherePlugin.getResourceStr("L-EditMimeTypeDialogTitle"));
		else
			shell.setText(WebSpherePlugin.getResourceStr("L-AddMimeTypeDialogTitle"));
			
	}

	protected Control createDialogArea(Composite parent) {
		Composite outerComp = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = convertVerticalDLUsToPixels(7);
		layout.marginWidth = convertHorizontalDLUsToPixels(7);
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		outerComp.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		outerComp.setLayoutData(data);
		outerComp.setFont(parent.getFont());
		
		WorkbenchHelp.setHelp(outerComp, "com.ibm.etools.websphere.tools.v5.common.mtdg0000");

		Label typeLabel = new Label(outerComp, SWT.NONE);
		typeLabel.setText(WebSpherePlugin.getResourceStr("L-MimeType"));	

		// type text field 
		type = new Text(outerComp, SWT.BORDER);
		GridData tGD = new GridData();
		tGD.widthHint = 150;
		type.setLayoutData(tGD);
		// The initial text is set before the listener is attached, so loading the field neither
		// rebuilds mimeTypeInfo nor calls validateFields.
		String contentString = mimeTypeInfo.getType();
		if (contentString != null)
			type.setText(contentString);

		type.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// The extension is taken from the current mimeTypeInfo, so earlier edits to the
				// other field are kept.
				mimeTypeInfo = new MimeTypeInfo(type.getText(),mimeTypeInfo.getExtensionStr());
				validateFields();
			}
		});

		WorkbenchHelp.setHelp(type, "com.ibm.etools.websphere.tools.v5.common.mtdg0001");

		Label extLabel = new Label(outerComp, SWT.NONE);
		extLabel.setText(WebSpherePlugin.getResourceStr("L-Extension"));

		// extension text field
		extension = new Text(outerComp, SWT.BORDER);
		GridData bsData = new GridData();
		bsData.widthHint = 150;
		extension.setLayoutData(bsData);
		contentString = mimeTypeInfo.getExtensionStr();
		if (contentString != null) {
		   extension.setText(contentString);
		}
		extension.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				mimeTypeInfo = new MimeTypeInfo(mimeTypeInfo.getType(), extension.getText());
				validateFields();
			}
		});

		WorkbenchHelp.setHelp(extension, "com.ibm.etools.websphere.tools.v5.common.mtdg0002");

		Dialog.applyDialogFont(outerComp);
		return outerComp;
	}

	public MimeTypeInfo getMimeTypeInfo() {
		return mimeTypeInfo;
	}

	/**
	 * The OK button exists only after super.createButtonBar, so the first validation happens here.
	 * An edit dialog with both values filled starts with OK enabled; an add dialog with empty
	 * fields starts with OK disabled.
	 */
	protected Control createButtonBar(Composite parent) {
		Control control = super.createButtonBar(parent);
		validateFields();
		return control;
	}

	/**
	 * Looks up the OK button and caches it on first use; if the button does not exist yet, the
	 * call changes nothing.
	 */
	private void setOkButtonEnabled(boolean enabled) {
		if (okButton == null) {
			okButton = getButton(IDialogConstants.OK_ID);
		}
		if (okButton != null) {
			okButton.setEnabled(enabled);
		}
	}

	void validateFields() {
		boolean enabled = true;
		if (type != null) {
			// enable/disable the ok button
			String cpString = type.getText();
			// A field that has not been created yet counts as filled. Example: type "text/html"
			// with extension "" gives false, which disables OK.
			enabled = cpString != null && cpString.length() > 0;
		}

		if (extension != null) {
			// enable/disable the ok button
			String cpString = extension.getText();
			enabled = enabled && cpString != null && cpString.length() > 0;
		}
		setOkButtonEnabled(enabled);
	}

}
