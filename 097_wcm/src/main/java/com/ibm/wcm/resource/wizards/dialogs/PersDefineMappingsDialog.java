/*
 * Lets the user pick two database columns, a description column and a value column, and keeps both
 * of them from one owning table. Each Select button opens a fresh PersMappingTreeViewDialog and
 * stores the column it returns. That dialog is given the current table and its database as a
 * reference. If the returned column belongs to a different table, the user is asked whether to
 * switch. Saying yes clears both choices before storing the new column; saying no keeps everything
 * as it was. OK is enabled only while both columns are set. After the dialog closes, callers read
 * getReturnCode, then getValueColumn and getDescriptionColumn.
 */
package com.ibm.wcm.resource.wizards.dialogs;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.impl.RDBColumnImpl;
import com.ibm.etools.sqlquery.impl.SQLSelectStatementImpl;
import com.ibm.wcm.resource.wizards.PersWizardNotebookPage;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.plugin.PluginMessages;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;

public class PersDefineMappingsDialog extends SelectionDialog implements SelectionListener {
	PersWizardNotebookPage notebookPage;
	TreeViewer treeViewer = null;
	/**
	 * Read once, when the dialog is built; configureShell leaves the shell text alone if the
	 * bundle gives null.
	 */
	String title = PluginMessages.getString("PersDefineMappingsDialog.title");
	IResourceModel resourceModel = null;
	SQLSelectStatementImpl persSelectStatement = null;
	Text valuesTextField = null;
	Text descriptionTextField = null;
	Button addValuePB = null;
	Button addDescriptionPB = null;
	Label valuesLabel = null;
	Label descriptionLabel = null;
	PersMappingTreeViewDialog treeViewDialog;
	
	/**
	 * Holds the accepted value choice. It is null until a column is picked, and null again after
	 * clearDialogValues.
	 */
	protected RDBColumnImpl valueColumnObject = null;
	protected RDBColumnImpl descriptionColumnObject = null;		
	/**
	 * Holds whatever the tree dialog last returned, even when the user then declines the table
	 * change and the column is not stored.
	 */
	protected RDBColumnImpl selectedColumnObject = null;		
	/**
	 * The table both choices must share. The first accepted pick sets it, and clearDialogValues
	 * never resets it, so it only changes when a pick is accepted.
	 */
	protected RDBAbstractTable selectedTable = null;
	
	/**
	 * Starts as CANCEL, so closing the window without pressing a button still reports cancel.
	 */
	protected int retval = Window.CANCEL;

	public PersDefineMappingsDialog(Shell parentShell, IResourceModel resourceModel, SQLSelectStatementImpl persSelectStatement, PersWizardNotebookPage notebookPage) {
		super(parentShell);
		this.setShellStyle(SWT.TITLE | SWT.BORDER | SWT.SYSTEM_MODAL | SWT.RESIZE | SWT.CLOSE);
		this.resourceModel = resourceModel;
		this.persSelectStatement = persSelectStatement;
		this.notebookPage = notebookPage;
	}
	
	/**
	 * Any button other than OK, including Cancel, is reported as CANCEL before the dialog closes.
	 */
	protected void buttonPressed(int buttonId) {
		if (buttonId == IDialogConstants.OK_ID) {
			retval = Window.OK;
		}
		else
			retval = Window.CANCEL;
		close();
	}	
	
	/**
	 * Returns the value set in buttonPressed rather than the code Window keeps itself.
	 */
	public int getReturnCode() {
		return retval;
	}
	
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (title != null)
			shell.setText(title);
	}
		
	/**
	 * Lays out two rows on a six-column grid. Each row holds a label (1 column), a read-only text
	 * field (span 4) and a Select button (1 column), giving 1 + 4 + 1 = 6.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		Composite tableComposite = null;
		
		// create composite for dialog
		tableComposite = new Composite(composite,SWT.NONE);
		GridData tableCompositedata = new GridData(GridData.FILL_BOTH);
		tableComposite.setLayoutData(tableCompositedata);
		GridLayout tableCompositeLayout = new GridLayout();
		tableCompositeLayout.numColumns = 6;
		tableCompositeLayout.horizontalSpacing = 5;
		tableCompositeLayout.verticalSpacing = 5;
		tableCompositeLayout.marginWidth = 0;
		tableCompositeLayout.marginHeight = 0;
		tableComposite.setLayout(tableCompositeLayout);	

		// first row is the description
		GridData data = new GridData();
		descriptionLabel = new Label(tableComposite, SWT.NONE);
		data.horizontalIndent = 5;
		descriptionLabel.setLayoutData(data);
		descriptionLabel.setText(PluginMessages.getString("PersDefineMappingsDialog.description"));	
	
		descriptionTextField = new Text(tableComposite, SWT.BORDER | SWT.SINGLE);
		GridData location = new GridData(GridData.HORIZONTAL_ALIGN_FILL);			
		location.horizontalSpan = 4;
		location.widthHint = 300;
		location.grabExcessHorizontalSpace = true;		
		descriptionTextField.setLayoutData(location);
		// The user cannot type here. The text only changes through a selection, so it always shows
		// "TABLE.COLUMN" for the stored column, or is empty.
		descriptionTextField.setEditable(false);
		descriptionTextField.setBackground(null);
	
		GridData locationButton = new GridData(GridData.HORIZONTAL_ALIGN_END);
		locationButton.horizontalIndent = 4;
		addDescriptionPB = new Button(tableComposite,SWT.PUSH);
		addDescriptionPB.setLayoutData(locationButton);
		addDescriptionPB.setText(PluginMessages.getString("PersDefineMappingsDialog.select1"));
		addDescriptionPB.addSelectionListener(this);
	
		// second row is the value
		GridData data1 = new GridData();
		valuesLabel = new Label(tableComposite, SWT.NONE);
		data1.horizontalIndent = 5;
		valuesLabel.setLayoutData(data1);
		valuesLabel.setText(PluginMessages.getString("PersDefineMappingsDialog.value"));	
	
		valuesTextField = new Text(tableComposite, SWT.BORDER | SWT.SINGLE);
		GridData location1 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);			
		location1.horizontalSpan = 4;
		location1.widthHint = 300;						
		location1.grabExcessHorizontalSpace = true;		
		valuesTextField.setLayoutData(location1);		
		valuesTextField.setEditable(false);
		valuesTextField.setBackground(null);
					
		GridData locationButton1 = new GridData(GridData.HORIZONTAL_ALIGN_END);
		locationButton1.horizontalIndent = 4;
		addValuePB = new Button(tableComposite,SWT.PUSH);
		addValuePB.setLayoutData(locationButton1);
		addValuePB.setText(PluginMessages.getString("PersDefineMappingsDialog.select2"));
		addValuePB.addSelectionListener(this);			
		
		// The OK button may not exist yet while the dialog area is being built, which is why
		// setOkEnabled checks for null.
		setOkEnabled();
		
		return composite;
	}

	/**
	 * Enables OK only when both columns are non-null. A missing or disposed button is skipped, so
	 * the method can run before the button bar is built or after the dialog closes.
	 */
	protected void setOkEnabled(){
		Button okButton = getOkButton();
		if ((valueColumnObject != null) && (descriptionColumnObject != null))
		{
			if (okButton != null && !okButton.isDisposed())
				okButton.setEnabled(true);
		}
		else// both buttons need to be set so make sure ok button is disabled
		{
			if (okButton != null && !okButton.isDisposed())
				okButton.setEnabled(false);
		}
	}

	/**
	 * Public hook that lets the caller reapply the OK state once the dialog's buttons exist.
	 */
	public void initialize(){
		setOkEnabled();
	}
	
	/**
	 * Both branches follow the same path and differ only in which column and text field they fill.
	 */
	public void widgetSelected(SelectionEvent e) {
		Object source = e.getSource();
		if (source == addValuePB){
			treeViewDialog = new PersMappingTreeViewDialog(this.getShell(), notebookPage);
			// When no table has been chosen yet, no reference is passed, so the tree dialog never
			// asks its own confirmation question.
			if (selectedTable != null)
			{
				treeViewDialog.setReferencedTable(selectedTable);
				treeViewDialog.setReferencedDatabase(selectedTable.getDatabase());
			}

			treeViewDialog.setCollapsedView();
			int result = treeViewDialog.open();
			if (result == SelectionDialog.OK)
			{	
			selectedColumnObject = treeViewDialog.getSelectedColumnObject();

			// The tree dialog clears its column when it is cancelled, so this null check is what
			// ignores a cancelled pick.
			if (selectedColumnObject != null)
			{
				// Determine if table name is changed
				if (selectedTable == null || selectedColumnObject.getOwningTable().getName().equalsIgnoreCase(selectedTable.getName())){
					// Table names are same
					selectedTable = selectedColumnObject.getOwningTable();
					valueColumnObject = selectedColumnObject;
					valuesTextField.setText(valueColumnObject.getOwningTable().getName()+"."+valueColumnObject.getName());	
				} else{
					// Since table names are different, if all values change, then we need to clear the values
					if (MessageDialog.openQuestion(this.getShell(), PluginMessages.getString("PersDefineMappingsDialog.tableChangeTitle1"),
											PluginMessages.getString("PersDefineMappingsDialog.tableChangeQuestion1"))){	
								// clear all other selected values
								clearDialogValues(); 
								// Set the values selected
								selectedTable = selectedColumnObject.getOwningTable();
								valueColumnObject = selectedColumnObject;
								valuesTextField.setText(valueColumnObject.getOwningTable().getName()+"."+valueColumnObject.getName());	
					}
									
				}

			}
			}
		} else if (source == addDescriptionPB){
			treeViewDialog = new PersMappingTreeViewDialog(this.getShell(), notebookPage);
			if (selectedTable != null){
				treeViewDialog.setReferencedTable(selectedTable);
				treeViewDialog.setReferencedDatabase(selectedTable.getDatabase());
			}
			treeViewDialog.setCollapsedView();
			int result = treeViewDialog.open();
			if (result == SelectionDialog.OK)
			{		
				selectedColumnObject = treeViewDialog.getSelectedColumnObject();	
				if (selectedColumnObject != null)
				{
					// Determine if table name is changed
					if (selectedTable == null || selectedColumnObject.getOwningTable().getName().equalsIgnoreCase(selectedTable.getName())){
							// Table names are same
						selectedTable = selectedColumnObject.getOwningTable();
						descriptionColumnObject = selectedColumnObject;
						descriptionTextField.setText(descriptionColumnObject.getOwningTable().getName()+"."+descriptionColumnObject.getName());							
					} else {
						// Since table names are different, if all values change, then we need to clear the values
						if (MessageDialog.openQuestion(this.getShell(), PluginMessages.getString("PersDefineMappingsDialog.tableChangeTitle2"),
												PluginMessages.getString("PersDefineMappingsDialog.tableChangeQuestion2"))){	
									// clear all other selected values
									clearDialogValues(); 
									// Set the values selected
									selectedTable = selectedColumnObject.getOwningTable();				
									descriptionColumnObject = selectedColumnObject;	
									descriptionTextField.setText(descriptionColumnObject.getOwningTable().getName()+"."+descriptionColumnObject.getName());							
						}
									
					}
				
				}
			}
		}
		
		// Runs after every click. For example, after a confirmed table change only one column is
		// set, so OK becomes disabled.
		setOkEnabled();
	}
	
	/**
	 * Clears both choices and their text but leaves selectedTable alone; the caller sets it
	 * straight after.
	 */
	public void clearDialogValues() {
		valuesTextField.setText("");
		descriptionTextField.setText("");
		valueColumnObject = null;
		descriptionColumnObject = null;			
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Returns null until a value column is accepted.
	 */
	public RDBColumnImpl getValueColumn() {
		return valueColumnObject;
	}

	/**
	 * Returns null until a description column is accepted.
	 */
	public RDBColumnImpl getDescriptionColumn() {
		return descriptionColumnObject;
	}

}
