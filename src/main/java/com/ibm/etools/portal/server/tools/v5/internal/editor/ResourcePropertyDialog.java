/*
 * Dialog for adding or editing one resource property, with text fields for name, type, value and
 * description and a required checkbox. Each widget's listener copies its content into the held
 * ResourcePropertyInfo as the user types, so getResourcePropertyInfo returns the edited object
 * itself. Changes to name and type also re-run validateFields, which enables OK only when both are
 * non-empty. createDialogArea builds the fields and fills them through initialize before
 * createButtonBar builds the OK button, so the button's first state is set there.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.util.ResourcePropertyInfo;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class ResourcePropertyDialog extends Dialog {
	protected ResourcePropertyInfo resourcePropertyInfo;
	protected Text nameText, typeText, valueText, descriptionText;
	protected Button requiredCheckbox;
	protected boolean isEdit;
	private Button okButton;
	
	protected ResourcePropertyDialog(Shell parentShell) {
		// Add mode starts from a blank info; isEdit is reset to false afterwards because the
		// delegated constructor sets it to true, and configureShell uses it to choose the title.
		this(parentShell, new ResourcePropertyInfo("", "", "", "", false));
		isEdit = false;
	}
	
	protected ResourcePropertyDialog(Shell parentShell, ResourcePropertyInfo resourcePropertyInfo) {
		super(parentShell);
		this.resourcePropertyInfo = resourcePropertyInfo;
		isEdit = true;
	}

	/**
	 * The validation triggered while the dialog area was filled found no OK button yet, so it runs
	 * again here; for a new blank property this leaves OK disabled.
	 */
	protected Control createButtonBar(Composite parent) {
		Control c = super.createButtonBar(parent);
		validateFields();
		return c;
	}
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		if(isEdit) {
			newShell.setText(WebSpherePlugin.getResourceStr("L-EditResourcePropertyDialogTitle"));			
		} else {
			newShell.setText(WebSpherePlugin.getResourceStr("L-AddResourcePropertyDialogTitle"));			
		}
	}
	private Button createCheckbox(Composite parent) {
		Button button = new Button(parent, SWT.CHECK);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.CENTER;
		data.grabExcessVerticalSpace = false;
		button.setLayoutData(data);
		return button;
	}
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = convertVerticalDLUsToPixels(7);
		layout.marginWidth = convertHorizontalDLUsToPixels(7);
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		WorkbenchHelp.setHelp(composite, "com.ibm.etools.websphere.tools.v5.common.rpdg0000");//$NON-NLS-1$

		Composite outer = composite;

		//Resource Property Name
		(new Label(outer, SWT.NONE)).setText(WebSpherePlugin.getResourceStr("L-ResourcePropertyNameLabel"));
		// Name and type listeners re-validate because OK depends on them; the value and
		// description listeners only copy their text.
		nameText = createTextField(outer);
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				resourcePropertyInfo.setName(nameText.getText());
				validateFields();
			}
		});
		WorkbenchHelp.setHelp(nameText, "com.ibm.etools.websphere.tools.v5.common.rpdg0001");//$NON-NLS-1$
		
		//Resource Property Type
		(new Label(outer, SWT.NONE)).setText(WebSpherePlugin.getResourceStr("L-ResourcePropertyTypeLabel"));
		typeText = createTextField(outer);
		typeText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				resourcePropertyInfo.setType(typeText.getText());
				validateFields();
			}
		});
		WorkbenchHelp.setHelp(typeText, "com.ibm.etools.websphere.tools.v5.common.rpdg0002");//$NON-NLS-1$

		//Resource Property Value
		(new Label(outer, SWT.NONE)).setText(WebSpherePlugin.getResourceStr("L-ResourcePropertyValueLabel"));
		valueText = createTextField(outer);
		valueText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				resourcePropertyInfo.setValue(valueText.getText());
			}
		});
		WorkbenchHelp.setHelp(valueText, "com.ibm.etools.websphere.tools.v5.common.rpdg0003");//$NON-NLS-1$

		//Resource Property Description
		(new Label(outer, SWT.NONE)).setText(WebSpherePlugin.getResourceStr("L-ResourcePropertyDescriptionLabel"));
		descriptionText = createTextField(outer);
		descriptionText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				resourcePropertyInfo.setDescription(descriptionText.getText());
			}
		});
		WorkbenchHelp.setHelp(descriptionText, "com.ibm.etools.websphere.tools.v5.common.rpdg0004");//$NON-NLS-1$
		
		//Resource Required
		requiredCheckbox = createCheckbox(outer);
		requiredCheckbox.setText(WebSpherePluginV5.getResourceStr("L-ResourcePropertyRequiredLabel"));
		requiredCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				resourcePropertyInfo.setRequired(requiredCheckbox.getSelection());
			}
		});
		WorkbenchHelp.setHelp(requiredCheckbox, "com.ibm.etools.websphere.tools.v5.common.rpdg0005");//$NON-NLS-1$
		
		// Runs after the listeners are attached, so the setText calls also write the same values
		// back into the info and validate the name and type.
		initialize();

		Dialog.applyDialogFont(composite);

		return composite;
	}

	private Text createTextField(Composite parent) {
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.CENTER;
		data.grabExcessVerticalSpace = false;
		data.widthHint = 180;
		text.setLayoutData(data);
		return text;
	}

	public ResourcePropertyInfo getResourcePropertyInfo() {
		return resourcePropertyInfo;
	}

	private void initialize() {
		if (resourcePropertyInfo!=null) {
			setTextFieldValue(nameText, resourcePropertyInfo.getName());
			setTextFieldValue(typeText, resourcePropertyInfo.getType());
			// The echo character is set before the value is filled in, so a property named exactly
			// "password" never shows its value unmasked.
			if (nameText!=null && valueText!=null && "password".equals(nameText.getText())){ //$NON-NLS-1$
				valueText.setEchoChar('*');
			}
			setTextFieldValue(valueText, resourcePropertyInfo.getValue());
			setTextFieldValue(descriptionText, resourcePropertyInfo.getDescription());
			requiredCheckbox.setSelection(resourcePropertyInfo.isRequired());
		} else {
			nameText.setText("");
			typeText.setText("");
			valueText.setText("");
			descriptionText.setText("");
			requiredCheckbox.setSelection(false);
			resourcePropertyInfo = new ResourcePropertyInfo(); 
		}
		
	}

	/**
	 * A null field is ignored, and a null value is shown as an empty field.
	 */
	private void setTextFieldValue(Text field, String value) {
		if (field==null)
			return;
		if (value!=null)
			field.setText(value);
		else
			field.setText("");		
	}
	
	/**
	 * getButton returns null until the button bar exists, so the lookup is retried on each call
	 * until the button is found and cached.
	 */
	private void setOkButtonEnabled(boolean state) {
		if (okButton == null) {
			okButton = getButton(IDialogConstants.OK_ID);
		}

		if (okButton != null) {
			okButton.setEnabled(state);
		}

	}	
	/**
	 * Whitespace counts as content because nothing is trimmed, e.g. a name of " " still enables
	 * OK. Null text fields, before the dialog area exists, are skipped and so cannot disable OK.
	 */
	void validateFields() {
		// 1. resource property name
		boolean okEnabled = true;

		if (nameText != null){
			String value = nameText.getText();
			okEnabled &= (value != null && value.length() > 0);
		}
		//2. resource property type
		if (typeText != null){
			String value = typeText.getText();
			okEnabled &= (value != null && value.length() > 0);
		}
		setOkButtonEnabled(okEnabled);
	}

}
