/*
 * Shows a form for a configuration Property, with name, value, description, validation expression
 * and a required flag, and is used both to add and to edit. Each widget's listener writes straight
 * into the Property held by the dialog. That is the object passed in for editing, or a new one
 * from the properties factory, so the caller's object changes as the user types. Name and value
 * are required. validateFields enables OK only while both are non-empty, and isPageValid writes a
 * red status message below the form when either is blank after trimming. The status label is
 * created by initializeBottomBar at the end of createDialogArea.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.websphere.models.config.properties.PropertiesPackage;
import com.ibm.websphere.models.config.properties.Property;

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

public class PropertyDialog extends Dialog {

	/**
	 * This is never null after construction, because a null argument is replaced by a newly
	 * created Property.
	 */
	protected Property property;
	protected boolean isEdit;
	
	Text name;
	Text value;
	
	private Button okButton;
	private Label fStatusLine;

	/**
	 * The delegating constructor sets isEdit to true, so it is reset afterwards to select the add
	 * title.
	 */
	protected PropertyDialog(Shell parentShell) {
		this(parentShell,null);
		isEdit = false;		
	}
	
	/**
	 * Passing null here also yields a fresh Property, but isEdit stays true unless the
	 * one-argument constructor resets it.
	 */
	protected PropertyDialog(Shell parentShell, Property property) {
		super(parentShell);
		this.property = property;
		if (property == null) {
			this.property = PropertiesPackage.eINSTANCE.getPropertiesFactory().createProperty();
		}
		isEdit = true;		
	}

	
  
	protected void configureShell(Shell shell) {
		super.configureShell(shell);

		// set the title for the dialog
		if (!isEdit)
			shell.setText(WebSpherePluginV5.getResourceStr("L-PropertyDialogAdd"));
		else 
			shell.setText(WebSpherePluginV5.getResourceStr("L-PropertyDialogEdit"));
			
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
		
		Label nameLabel = new Label(outerComp, SWT.NONE);
		// The trailing asterisk marks the field as required, which matches the note added by
		// initializeBottomBar.
		nameLabel.setText(WebSpherePluginV5.getResourceStr("L-PropertyName") + ":" + " *");	

		// name text field 
		name = new Text(outerComp, SWT.BORDER);
		GridData tGD = new GridData();
		tGD.widthHint = 275;
		name.setLayoutData(tGD);
		// Fields are filled before their listeners are attached, so loading existing values
		// neither writes back to the property nor touches the status line.
		String contentString = property.getName();
		if (contentString != null)
			name.setText(contentString);

		name.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// The property is updated first, then the OK button state, then the status text;
				// the boolean returned by isPageValid is not used here.
				property.setName(name.getText());
				validateFields();
				// update the status message
				isPageValid();
			}
		});
		WorkbenchHelp.setHelp(name, "com.ibm.etools.websphere.tools.v5.common.cepr0000");


		Label valLabel = new Label(outerComp, SWT.NONE);
		valLabel.setText(WebSpherePluginV5.getResourceStr("L-PropertyValue") + ":" + " *");

		// value text field
		value = new Text(outerComp, SWT.BORDER);
		GridData vData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		value.setLayoutData(vData);
		contentString = property.getValue();
		if (contentString != null) {
		   value.setText(contentString);
		}
		value.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				property.setValue(value.getText());
				validateFields();
				// update the status message
				isPageValid();
			}
		});
		WorkbenchHelp.setHelp(value, "com.ibm.etools.websphere.tools.v5.common.cepr0002");

		Label descriptionLabel = new Label(outerComp, SWT.NONE);
		descriptionLabel.setText(WebSpherePluginV5.getResourceStr("L-PropertyDescription") + ":");

		// description text field 
		final Text description = new Text(outerComp, SWT.BORDER);
		GridData dGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		description.setLayoutData(dGD);
		contentString = property.getDescription();
		if (contentString != null)
			description.setText(contentString);

		// Description and validation expression are optional, so their listeners only copy text
		// into the property and skip validation.
		description.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				property.setDescription(description.getText());
			}
		});
		WorkbenchHelp.setHelp(description, "com.ibm.etools.websphere.tools.v5.common.cepr0004");

		Label validationExpressionLabel = new Label(outerComp, SWT.NONE);
		validationExpressionLabel.setText(WebSpherePluginV5.getResourceStr("L-PropertyValidation") + ":");		

		// validation expression text field		
		final Text validation = new Text(outerComp, SWT.BORDER);		
		GridData eGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		validation.setLayoutData(eGD);
		contentString = property.getValidationExpression();
		if (contentString != null)
			validation.setText(contentString);

		validation.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				property.setValidationExpression(validation.getText());
			}
		});
		WorkbenchHelp.setHelp(validation, "com.ibm.etools.websphere.tools.v5.common.cepr0006");

		// required check box		
		final Button button = new Button(outerComp,SWT.CHECK);
		button.setText(WebSpherePluginV5.getResourceStr("L-PropertyRequired"));
		GridData bGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// Spanning both grid columns puts the check box on a row of its own.
		bGD.horizontalSpan = 2;
		button.setLayoutData(bGD);	
		// Starts from the property's current required flag; each toggle writes the new state back
		// at once.
		button.setSelection(property.isRequired());
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				property.setRequired(button.getSelection());
			}
		});
		WorkbenchHelp.setHelp(button, "com.ibm.etools.websphere.tools.v5.common.cepr0008");

		// This must run before isPageValid can show a message, because setStatusMessage ignores
		// text while fStatusLine is null.
		initializeBottomBar(outerComp);

		// Places the cursor in the name field, the first required input.
		name.setFocus();

		Dialog.applyDialogFont(outerComp);
		return outerComp;
	}

	public Property getProperty() {
		return property;
	}

	/**
	 * The OK button exists only after super.createButtonBar, so the initial enable state is set
	 * here. Example: an add dialog with an empty name starts with OK disabled.
	 */
	protected Control createButtonBar(Composite parent) {
		Control control = super.createButtonBar(parent);
		validateFields();
		return control;
	}

	private void setOkButtonEnabled(boolean enabled) {
		if (okButton == null) {
			okButton = getButton(IDialogConstants.OK_ID);
		}
		if (okButton != null) {
			okButton.setEnabled(enabled);
		}
	}

	/**
	 * Checks raw lengths without trimming, and a field not created yet counts as filled. Example:
	 * name "port" with value "" disables OK.
	 */
	void validateFields() {
		boolean enabled = true;
		
		if (name != null) {
			String cpString = name.getText();
			enabled = cpString != null && cpString.length() > 0;
		}

		
		if (value != null) {
			String cpString = value.getText();
			enabled = enabled && cpString != null && cpString.length() > 0;
		}
		
		setOkButtonEnabled(enabled);
	}
	
	/**
	 * Trims before checking, so a name of only spaces passes validateFields but still gets the
	 * required-field message here. Name is checked before value and both failures show the same
	 * message; when both are set, the status line is cleared.
	 */
	public boolean isPageValid() {
		String name = this.name.getText().trim();
		String value = this.value.getText().trim();
		if (name.length() == 0) {
			setStatusMessage(WebSpherePlugin.getResourceStr("L-RequiredFieldEmpty"));
			return false;
		}
		else if (value.length() == 0) {
			setStatusMessage(WebSpherePlugin.getResourceStr("L-RequiredFieldEmpty"));
			return false;
		}
		else {
			setStatusMessage("");
			return true;
		}
	}

	/**
	 * Sets the status line to the given message.
	 * An empty message clears the status line.
	 */
	public void setStatusMessage(String message) {
		// Before initializeBottomBar has created the label, any message is dropped.
		if (fStatusLine != null) {
			fStatusLine.setText(message);
		}
	}

	/**
	 * Creates the bottom bar containing the required-field note and a status line.
	 * @param parent the parent composite
	 */
	protected Control initializeBottomBar(Composite parent) {
      Label explanation = new Label(parent, SWT.NONE);
      explanation.setText(WebSpherePlugin.getResourceStr("L-RequiredField"));
      explanation.setAlignment(SWT.LEFT);
      GridData data= new GridData(GridData.FILL_HORIZONTAL);
      data.horizontalSpan = 3;
      explanation.setLayoutData(data);
      // Starts empty and is filled only through setStatusMessage.
      fStatusLine= new Label(parent, SWT.NONE);
      fStatusLine.setAlignment(SWT.LEFT);
      // Status messages are drawn in the display's system red color.
      fStatusLine.setForeground(getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
      data= new GridData(GridData.FILL_HORIZONTAL);
      data.horizontalSpan = 3;
      fStatusLine.setLayoutData(data);
		// Returns the parent composite passed in, not a newly created control.
		return parent;
	}

}
