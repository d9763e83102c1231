/*
 * Prompts for a description and a value for a new mapping. The caller passes the existing mappings
 * to initialize, and every edit in either field reruns setOkEnabled. That method allows OK only
 * when both fields have text and the description is not yet a key in that table. Pressing a button
 * records OK or CANCEL in retval, keeps both texts on OK, and closes; callers then read
 * getReturnCode, getValueString and getDescriptionString.
 */
package com.ibm.wcm.resource.wizards.dialogs;

import com.ibm.etools.rdbschema.impl.RDBColumnImpl;
import com.ibm.wcm.resource.wizards.PersWizardNotebookPage;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.OrderedHashtable;
import com.ibm.wcm.resource.wizards.plugin.PluginMessages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * PersAddMappingDialog:
 * This class creates a dialog box that prompts the user for a new 
 * value and description for the Addmapping action
 *
 */
public class PersAddMappingDialog extends SelectionDialog implements ModifyListener {
	
	PersWizardNotebookPage notebookPage;
	TreeViewer treeViewer               = null;
	/**
	 * Resolved once at construction and applied to the shell by configureShell.
	 */
	String title                        = PluginMessages.getString("PersAddMappingDialog.title");
	IResourceModel resourceModel        = null;
	Text valuesTextField                = null;
	Text descriptionTextField           = null;
	Button addValuePB                   = null;
	Button addDescriptionPB             = null;
	Label valuesLabel                   = null;
	Label descriptionLabel              = null;
	PersMappingTreeViewDialog treeViewDialog;
	OrderedHashtable addHashtable       = null;
	protected RDBColumnImpl valueColumnObject = null;
	protected RDBColumnImpl descriptionColumnObject = null;
	protected RDBColumnImpl selectedColumnObject = null;
	/**
	 * Starts at 1, the value of CANCEL. It is set back to CANCEL each time the dialog area is
	 * created, so a dialog closed without a button press reports CANCEL.
	 */
	protected int retval                = 1;
	/**
	 * These hold the texts from the last OK press and are null before any.
	 */
	protected String valueString = null;
	protected String descriptionString = null;
	
	/**
	 * Constructor.
	 */
	public PersAddMappingDialog(Shell shell) {
		super (shell);
		setShellStyle(SWT.DIALOG_TRIM | SWT.MODELESS | SWT.RESIZE | SWT.SYSTEM_MODAL);
		
	}
	
	protected void buttonPressed(int id) {
		// Reads both fields before close disposes them; the base button handling is bypassed, so
		// retval alone records which button was pressed.
		if (id == Dialog.OK) {
			retval = OK;
			valueString = valuesTextField.getText();
			descriptionString = descriptionTextField.getText();
		} 
		else
			retval = CANCEL;
		
		close();
	}
	
	/**
	 * Overridden so callers see retval, which buttonPressed sets, rather than the base return
	 * code.
	 */
	public int getReturnCode() {
		return retval;
	}
	/**
	 * Configures this dialog's shell, setting the title of the dialog
	 * 
	 * @param shell the shell
	 */
	protected void configureShell(Shell shell) {
		
		super.configureShell(shell);
		
		if (title != null) {
			shell.setText(title);
		}
	}
	protected Control createDialogArea(Composite parent) {
		
		// Resetting here makes each opening start as CANCEL, so closing by the window frame
		// reports CANCEL.
		retval = CANCEL;
		Composite dialogComposite = (Composite) super.createDialogArea(parent);
		Object columnObject = null;
		
		final Composite fieldsComposite = new Composite(dialogComposite, SWT.NONE);
		GridData data = new GridData(GridData.FILL_BOTH);
		fieldsComposite.setLayoutData(data);
		
		GridLayout layout = new GridLayout();
		// Five columns: each label takes one cell and its text field spans the other four.
		layout.numColumns = 5;
		layout.horizontalSpacing = 5;
		layout.verticalSpacing = 5;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		fieldsComposite.setLayout(layout);
		
		data = new GridData();
		descriptionLabel = new Label(fieldsComposite, SWT.NONE);
		data.horizontalIndent = 5;
		descriptionLabel.setLayoutData(data);
		descriptionLabel.setText(PluginMessages.getString("PersAddMappingDialog.description"));
		
		descriptionTextField = new Text (fieldsComposite, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 4;
		data.widthHint = 300;
		data.grabExcessHorizontalSpace = true;
		descriptionTextField.setLayoutData(data);
		descriptionTextField.setEditable(true);
		// A null background returns the field to the platform default color.
		descriptionTextField.setBackground(null);
		descriptionTextField.addModifyListener(this);

		data = new GridData();
		valuesLabel = new Label(fieldsComposite, SWT.NONE);
		data.horizontalIndent = 5;
		valuesLabel.setLayoutData(data);
		valuesLabel.setText(PluginMessages.getString("PersAddMappingDialog.value"));
		
		valuesTextField = new Text (fieldsComposite, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 4;
		data.widthHint = 300;
		data.grabExcessHorizontalSpace = true;
		valuesTextField.setLayoutData(data);
		valuesTextField.setEditable(true);
		valuesTextField.setBackground(null);
		valuesTextField.addModifyListener(this);

		// JFace builds the button bar after the dialog area, so the OK button is still missing
		// here and setOkEnabled leaves it alone.
		setOkEnabled();
		return dialogComposite;
	}
	/**
	 * setOkEnabled
	 *
	 * This method is called to see whether all required fields are filled in
	 * and the description is not already mapped, and if so, enable the OK button.
	 *
	 */	
	protected void setOkEnabled() {
		
		Button okButton = getOkButton();
		if (okButton != null && !okButton.isDisposed()) {
			// Disabling first and re-enabling only when every condition holds keeps OK off by
			// default. For example, with "Gold" already a key in addHashtable, typing "Gold" as
			// the description leaves OK disabled.
			okButton.setEnabled(false);
		}
		// Both text checks come before the table lookup, so initialize only needs to set
		// addHashtable before both fields hold text.
		if (valuesTextField != null		&& 
			descriptionTextField != null	&& 
			valuesTextField.getText().length() > 0	&& 
			descriptionTextField.getText().length() > 0 &&
			(String) addHashtable.get(descriptionTextField.getText()) == null) {
			if (okButton != null && !okButton.isDisposed()) {
				okButton.setEnabled(true);
			}
		}
		
	}
	/**
	 * initialize
	 * 
	 * Stores the existing mappings and updates the OK button enablement.
	 */	 
	public void initialize(OrderedHashtable addHashtable) {
		this.addHashtable = addHashtable;
		// Re-evaluates at once, since the new table may make the current description a duplicate.
		setOkEnabled();
	}
	
	public void modifyText(ModifyEvent e) {
		setOkEnabled();
	}

	public void clearDialogValues() {
		// Changing the field texts fires modify events, which rerun setOkEnabled and so disable
		// OK.
		valuesTextField.setText("");
		descriptionTextField.setText("");
		valueColumnObject = null;
		descriptionColumnObject = null;
	}	
	public void widgetDefaultSelected(SelectionEvent e) {}	
	
	public String getValueString(){
		return valueString;
	}

	public String getDescriptionString(){
		return descriptionString;
	}
}
