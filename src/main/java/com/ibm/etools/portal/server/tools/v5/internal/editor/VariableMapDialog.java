/*
 * Dialog that adds or edits one variable map entry through name, value and description text
 * fields. Each edit in a field replaces variableInfo with a new VariableMapEntryInfo that copies
 * the other two fields from the current one, so getVariableMapEntryInfo returns the combined
 * result of all edits. The OK button is enabled only while the name field is non-empty. This check
 * runs once the button bar exists and again after every name or value edit.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.util.VariableMapEntryInfo;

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

public class VariableMapDialog extends Dialog {
	protected VariableMapEntryInfo variableInfo;

	protected boolean isEdit;
	Text name;
	Text value;

	private Button okButton;

	/**
	 * Creates a new dialog with empty values. This dialog
	 * acts as an "add" dialog instead of an "edit" dialog.
	 */
	protected VariableMapDialog(Shell parentShell) {
		// Empty strings give the add dialog non-null starting values. The delegated constructor
		// sets isEdit to true, so it must be reset to false afterwards or the add dialog would get
		// the edit title.
		this(parentShell, new VariableMapEntryInfo("", "", ""));
		isEdit = false;
	}

	/**
	 * Creates a new dialog using values from the input. Since variableInfo input
	 * is passed in, this dialog takes on an edit dialog instead of an "add" dialog.
	 */
	protected VariableMapDialog(Shell parentShell, VariableMapEntryInfo variableInfo) {
		super(parentShell);

		// Edits assign new instances to this field instead of changing the object passed in.
		this.variableInfo = variableInfo;
		isEdit = true;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);

		// configureShell runs when the shell is created, after the constructors, so isEdit is
		// final by this point.
		if (!isEdit) {
			newShell.setText(WebSpherePluginV5.getResourceStr("L-AddVariableMapDialogTitle")); //$NON-NLS-1$
		} else {
			newShell.setText(WebSpherePluginV5.getResourceStr("L-EditVariableMapDialogTitle")); //$NON-NLS-1$
		}
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		// create a composite with standard margins and spacing
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Two columns put each label beside its field, one row per field.
		layout.numColumns = 2;
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(data);
		composite.setFont(parent.getFont());

		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(WebSpherePluginV5.getResourceStr("L-VariableMapName")); //$NON-NLS-1$
		name = new Text(composite, SWT.BORDER);
		data = new GridData();
		// The 275-pixel hint sets the column width; the value and description fields fill that
		// same width.
		data.widthHint = 275;
		name.setLayoutData(data);
		String aName = variableInfo.getName();
		// An entry passed in for editing may have a null name, which would leave the field blank.
		if (aName != null)
			name.setText(aName);
		// The listener is added after setText, so filling in the initial name does not trigger it
		// or rebuild variableInfo.
		name.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				variableInfo = new VariableMapEntryInfo(name.getText(), variableInfo.getValue(), variableInfo.getDescription());
				// Before the button bar exists, setOkButtonEnabled finds no OK button and does
				// nothing.
				validateFields();
			}
		});
		WorkbenchHelp.setHelp(name, "com.ibm.etools.websphere.tools.v5.common.ceva0004"); //$NON-NLS-1$

		Label labelLabel = new Label(composite, SWT.NONE);
		labelLabel.setText(WebSpherePluginV5.getResourceStr("L-VariableMapValue")); //$NON-NLS-1$
		value = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		value.setLayoutData(data);
		String l = variableInfo.getValue();
		if (l != null)
			value.setText(l);
		value.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				variableInfo = new VariableMapEntryInfo(variableInfo.getName(), value.getText(), variableInfo.getDescription());
				validateFields();
			}
		});
		WorkbenchHelp.setHelp(value, "com.ibm.etools.websphere.tools.v5.common.ceva0006"); //$NON-NLS-1$

		Label descriptionLabel = new Label(composite, SWT.NONE);
		descriptionLabel.setText(WebSpherePluginV5.getResourceStr("L-VariableMapDescription")); //$NON-NLS-1$
		final Text description = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		description.setLayoutData(data);

		if (variableInfo.getDescription() != null)
			description.setText(variableInfo.getDescription());
		description.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				// Description changes skip validateFields because only the name is required.
				variableInfo = new VariableMapEntryInfo(variableInfo.getName(), variableInfo.getValue(), description.getText());
			}
		});
		WorkbenchHelp.setHelp(description, "com.ibm.etools.websphere.tools.v5.common.ceva0008"); //$NON-NLS-1$

		applyDialogFont(composite);
		return composite;
	}

	/**
	 * Returns variableInfo, the variable map entry.
	 *
	 * @return a VariableMapEntryInfo
	 */
	public VariableMapEntryInfo getVariableMapEntryInfo() {
		return variableInfo;
	}

	/**
	 *
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createButtonBar(Composite parent) {
		Control buttons = super.createButtonBar(parent);
		// The OK button exists only after super.createButtonBar, so this first check disables OK
		// at once in add mode, where the name is empty.
		validateFields();
		return buttons;
	}

	private void setOkButtonEnabled(boolean enabled) {
		// getButton returns null until the button bar is built, so the lookup is retried on later
		// calls until it succeeds.
		if (okButton == null)
			okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null)
			okButton.setEnabled(enabled);
	}

	void validateFields() {
		boolean result = true;
		// name is null before createDialogArea runs. In that case result stays true. The value
		// field is never checked: a name of "a" with an empty value still enables OK, while an
		// empty name disables it.
		if (name != null) {
			String text = name.getText();
			result &= (text != null && text.length() > 0);
		}
		setOkButtonEnabled(result);
	}

}
