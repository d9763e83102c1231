/*
 * Edits one JAAS authentication entry in a modal dialog, starting from a copy of an existing entry
 * or from an empty one. The constructor copies alias, user ID, password and description into a
 * private authData object. createDialogArea then builds a two-column grid of labels and fields,
 * and each field's modify listener writes every keystroke straight back into that object. Alias,
 * user ID and password must all be non-empty for OK to be enabled, while description is optional.
 * Callers read the result through getJAASAuthData.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;
import com.ibm.websphere.models.config.jaaslogin.impl.JaasloginFactoryImpl;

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

/**
 * Dialog for a JAAS entry
 */
public class JaasEntryDialog extends Dialog {
	/**
	 * Working copy that the fields edit; the caller's object passed to the constructor is only
	 * read here. Because the listeners write on every keystroke, this object also holds any edits
	 * made before Cancel.
	 */
	protected JAASAuthData authData = new JaasloginFactoryImpl().createJAASAuthData();

	/**
	 * True when built from an existing entry; configureShell uses it to choose between the edit
	 * and add titles.
	 */
	protected boolean isEdit;

	Text alias;
	Text userId;
	Text password;

	/**
	 * Looked up lazily from the button bar; null until createButtonBar has run.
	 */
	private Button okButton;

	protected JaasEntryDialog(Shell shell, JAASAuthData jaasAuthData) {
		super(shell);
		if (jaasAuthData != null) {
			authData.setAlias(jaasAuthData.getAlias());
			authData.setUserId(jaasAuthData.getUserId());
			authData.setPassword(jaasAuthData.getPassword());
			authData.setDescription(jaasAuthData.getDescription());
			isEdit = true;
		} else
			isEdit = false;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (isEdit)
			shell.setText(WebSpherePluginV5.getResourceStr("dialogJAASEdit"));
		else
			shell.setText(WebSpherePluginV5.getResourceStr("dialogJAASAdd"));
	}

	protected Control createDialogArea(Composite parent) {
		// page group
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout.numColumns = 2;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL |
			GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		composite.setLayoutData(data);
		composite.setFont(parent.getFont());

		Label l = new Label(composite, SWT.NONE);
		l.setText(WebSpherePluginV5.getResourceStr("jaasAlias") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		alias = new Text(composite, SWT.BORDER);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.widthHint = 200;
		alias.setLayoutData(gd);
		// The text is set before the listener is attached, so filling in an existing value does
		// not trigger validation here; the initial OK state is set later in createButtonBar.
		if (authData.getAlias() != null) {
			alias.setText(authData.getAlias());
		}
		// Each edit updates the working copy and re-checks the required fields, so OK follows the
		// field contents live.
		alias.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				authData.setAlias(alias.getText());
				validateFields();
			}
		});
		WorkbenchHelp.setHelp(alias, "com.ibm.etools.websphere.tools.v5.common.cese0012"); //$NON-NLS-1$

		l = new Label(composite, SWT.NONE);
		l.setText(WebSpherePluginV5.getResourceStr("jaasUserID") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		userId = new Text(composite, SWT.BORDER);
		GridData gd2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		userId.setLayoutData(gd2);
		if (authData.getUserId() != null) {
			userId.setText(authData.getUserId());
		}
		userId.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				authData.setUserId(userId.getText());
				validateFields();
			}
		});
		WorkbenchHelp.setHelp(userId, "com.ibm.etools.websphere.tools.v5.common.cese0014"); //$NON-NLS-1$

		l = new Label(composite, SWT.NONE);
		l.setText(WebSpherePluginV5.getResourceStr("jaasPassword") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		password = new Text(composite, SWT.BORDER);
		GridData gd3 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		password.setLayoutData(gd3);
		// Masks typed characters; getText still returns the plain password, which is what gets
		// stored in authData.
		password.setEchoChar('*');
		if (authData.getPassword() != null) {
			password.setText(authData.getPassword());
		}
		password.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				authData.setPassword(password.getText());
				validateFields();
			}
		});
		WorkbenchHelp.setHelp(password, "com.ibm.etools.websphere.tools.v5.common.cese0016"); //$NON-NLS-1$
		
		l = new Label(composite, SWT.NONE);
		l.setText(WebSpherePluginV5.getResourceStr("jaasDescription") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		final Text description = new Text(composite, SWT.BORDER);
		GridData gd4 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		description.setLayoutData(gd4);
		if (authData.getDescription() != null) {
			description.setText(authData.getDescription());
		}
		// Description is optional, so its listener only copies the value and does not re-validate.
		description.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				authData.setDescription(description.getText());
			}
		});
		WorkbenchHelp.setHelp(description, "com.ibm.etools.websphere.tools.v5.common.cese0018"); //$NON-NLS-1$

		Dialog.applyDialogFont(composite);
		
		return composite;
	}

	public JAASAuthData getJAASAuthData() {
		return authData;
	}

	/**
	 * @see Dialog#createButtonBar(Composite).
	 */
	protected Control createButtonBar(Composite parent) {
		// JFace builds the dialog area before the button bar, so by now all three fields exist and
		// the OK button can be found. Validating here disables OK when the dialog opens for a new
		// entry with empty fields.
		Control result = super.createButtonBar(parent);
		validateFields();
		return result;
	}

	/**
	 * Set the enablement of the OK button.
	 */
	private void setOkButtonEnabled(boolean enabled) {
		// getButton returns null before the button bar is created, so the lookup is retried on
		// each call until it succeeds and is then cached.
		if (okButton == null) {
			okButton = getButton(IDialogConstants.OK_ID);
		}
		if (okButton != null) {
			okButton.setEnabled(enabled);
		}
	}

	/**
	 * Validate the fields in this dialog, and enable/disable the OK button
	 * appropriately.
	 */
	void validateFields() {
		// Each null check skips a field not yet created. For example, alias "a", an empty user ID
		// and password "x" give valid false, so OK is disabled. Whitespace counts as content here.
		boolean valid = true;
		if (alias != null) {
			String s = alias.getText();
			valid &= (s != null && s.length() > 0);
		}
		if (userId != null) {
			String s = userId.getText();
			valid &= (s != null && s.length() > 0);
		}
		if (password != null) {
			String s = password.getText();
			valid &= (s != null && s.length() > 0);
		}
		setOkButtonEnabled(valid);
	}
}
