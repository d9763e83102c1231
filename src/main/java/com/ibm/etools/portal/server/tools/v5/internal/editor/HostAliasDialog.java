/*
 * Modal dialog for adding or editing a host alias made of a host name and a port, backed by a
 * HostAliasInfo. Each keystroke is written straight into that info object, and validateFields then
 * refreshes the OK button, which only requires non-empty port text. The numeric check is left to
 * okPressed, where validatePortField shows an error and keeps the dialog open unless the port is a
 * positive integer. Edits go into the object passed in as they are typed, and nothing in the
 * dialog reverts them on Cancel.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.util.MessageHandler;
import com.ibm.etools.websphere.tools.v5.internal.util.HostAliasInfo;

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

public class HostAliasDialog extends Dialog {

	protected HostAliasInfo hostAliasInfo;
	protected boolean isEdit;
	
	protected Text hostNameText;
	protected Text portText;

	private Button okButton;
	
	/**
	 * The add constructor starts from an alias whose host and port are both "*".
	 */
	protected HostAliasDialog(Shell parentShell) {
		this(parentShell, new HostAliasInfo("*","*"));
		// This has to run after this(...), because the edit constructor sets isEdit to true.
		isEdit = false;	
	}

	protected HostAliasDialog(Shell parentShell, HostAliasInfo hostAliasInfo) {
		super(parentShell);
		this.hostAliasInfo = hostAliasInfo;
		isEdit = true;	
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (isEdit)
			shell.setText(WebSpherePlugin.getResourceStr("L-EditHostAliasDialogTitle"));
		else
			shell.setText(WebSpherePlugin.getResourceStr("L-AddHostAliasDialogTitle"));
	}
		
	/**
	 * The OK button is kept so that validateFields can enable and disable it.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
			true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL,
			false);
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH));
		composite.setFont(parent.getFont());
		// Context help ids are attached to the composite and to each field.
		WorkbenchHelp.setHelp(composite, "com.ibm.etools.websphere.tools.v5.common.hadg0000");

		new Label(composite, SWT.NONE).setText(WebSpherePlugin.getResourceStr("L-HostName"));
		hostNameText = new Text(composite, SWT.BORDER);
		GridData data = new GridData();
		data.widthHint = 150;
		hostNameText.setLayoutData(data);
		hostNameText.setText(hostAliasInfo.getHostName());

		// The listener is added after setText, so filling in the initial value does not write back
		// or validate.
		hostNameText.addModifyListener(
		    new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					hostAliasInfo.setHostName(hostNameText.getText());
					validateFields();
				}
		     } 
		);
		WorkbenchHelp.setHelp(hostNameText, "com.ibm.etools.websphere.tools.v5.common.hadg0001");
		
		new Label(composite, SWT.NONE).setText(WebSpherePlugin.getResourceStr("L-Port"));
		portText = new Text(composite, SWT.BORDER);
		data = new GridData();
		data.widthHint = 150;
		portText.setLayoutData(data);
		String port = hostAliasInfo.getPortStr();
		portText.setText(port);

		portText.addModifyListener(
		    new ModifyListener() {
   				// validateFields runs first, so the OK state is refreshed even when storing the
   				// port throws NumberFormatException, which is then ignored.
   				public void modifyText(ModifyEvent e) { 
					try { 
					validateFields();
					hostAliasInfo.setPortStr(portText.getText()); 
					} catch(NumberFormatException ex) {} 
				}
		     } 
		);
		WorkbenchHelp.setHelp(portText, "com.ibm.etools.websphere.tools.v5.common.hadg0002");
		
		return composite;
	}

	public HostAliasInfo getHostAliasInfo() {
		return hostAliasInfo;
	}

	/**
	 * The dialog closes only if the port passes validatePortField; otherwise it stays open after
	 * the error dialog.
	 */
	protected void okPressed() {
		if (validatePortField())
			super.okPressed();
	}

	/**
	 * Only the port must be non-empty, and the host name may be empty: "" disables OK, while "abc"
	 * enables it because the numeric check happens only on OK.
	 */
	protected void validateFields() {
		try {	
			if( hostNameText.getText() != null &&
				portText.getText() != null &&
				portText.getText().length()>0
			)
				okButton.setEnabled(true);
			else
				okButton.setEnabled(false);	
		} catch(Exception ex) { 
			okButton.setEnabled(false); 
		}
	}

	/**
	 * Returns true only for text that parses to a positive int: "8080" passes, "0" fails the > 0
	 * test, and "abc" fails in parseInt; both failures reach the catch, which shows the error.
	 */
	private boolean validatePortField() {
		boolean validPort = false;
		try {
			if(portText.getText() != null && 0<Integer.parseInt(portText.getText()))
				validPort = true;
			else
				throw new Exception();
		} catch(Exception ex) {
			// The shared MessageHandler parent is saved, pointed at the active workbench window
			// for this error, then restored so other users of it are unaffected.
			Shell saveShell = MessageHandler.getParent();
			MessageHandler.setParent(WebSpherePlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell());
			MessageHandler.showErrorDlg(WebSpherePlugin.getResourceStr("E-InvalidPortNum"));
			MessageHandler.setParent(saveShell);
		}
		return validPort;
	}
}
