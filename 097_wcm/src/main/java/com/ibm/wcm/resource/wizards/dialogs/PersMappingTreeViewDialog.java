/*
 * Shows the database item provider from the wizard's method page in a single-selection tree and
 * lets the user pick one column. Labels and children come from EMF adapter factories built from
 * the RDB schema and SQL query providers. Selecting a column enables OK; selecting anything else
 * disables it. When OK is pressed and the caller has set a reference table, a column whose table
 * and database both differ by name must be confirmed first. Cancel clears the result. The caller
 * reads getSelectedColumnObject after open returns.
 */
package com.ibm.wcm.resource.wizards.dialogs;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.impl.RDBColumnImpl;
import com.ibm.etools.sqlmodel.providers.rdbschema.RDBSchemaItemProviderAdapterFactory;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.impl.SQLSelectStatementImpl;
import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;
import com.ibm.etools.sqlwizard.provider.SQLWizardSchemaItemProviderAdapterFactory;
import com.ibm.wcm.resource.wizards.NewResourceWizard;
import com.ibm.wcm.resource.wizards.PersWizardNotebookPage;
import com.ibm.wcm.resource.wizards.plugin.PluginMessages;
import com.ibm.wcm.resource.wizards.viewers.SelectedTablesViewer;

import java.util.ArrayList;

import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.dialogs.SelectionDialog;

public class PersMappingTreeViewDialog extends SelectionDialog implements ISelectionChangedListener {
	PersWizardNotebookPage notebookPage;
	TreeViewer treeViewer = null;
	String title = PluginMessages.getString("PersMappingTreeViewDialog.title");
	SQLSelectStatementImpl persSelectStatement = null;
	SelectedTablesViewer tableViewer = null;
	ItemProvider itemProvider = null;
	SQLWizardSchemaItemProviderAdapterFactory adapterFactory;
	AdapterFactoryContentProvider contentProvider;
	AdapterFactoryLabelProvider labelProvider;
	
	RDBColumnImpl  valueColumnObject = null;
	RDBColumnImpl  descriptionColumnObject = null;		
	protected RDBColumnImpl  selectedColumnObject = null;		
	protected RDBAbstractTable selectedTable = null;
	protected RDBDatabase selectedDatabase = null;
	/**
	 * Set by the caller before open. When it is set, referenceDatabase is used alongside it in the
	 * OK check.
	 */
	protected RDBAbstractTable referenceTable = null;
	protected RDBDatabase referenceDatabase = null;
	
	protected Button pbOK;

	public PersMappingTreeViewDialog(Shell parentShell, PersWizardNotebookPage notebookPage) {
		super(parentShell);
		this.setShellStyle(SWT.TITLE | SWT.BORDER | SWT.SYSTEM_MODAL | SWT.RESIZE | SWT.CLOSE);
		this.notebookPage = notebookPage;
	}
		  
	/**
	 * On OK, this method returns without closing if a non-column node is selected or the user
	 * declines the confirmation, so the dialog stays open. Any button other than OK or Cancel
	 * simply closes the dialog.
	 */
	protected void buttonPressed(int buttonId) {
		if (buttonId == IDialogConstants.OK_ID)
		{
			ISelection selection = treeViewer.getSelection();
			if (!selection.isEmpty() && selection instanceof StructuredSelection) {
				StructuredSelection s = (StructuredSelection) selection;
				if (s.getFirstElement()==null ||s.getFirstElement() instanceof RDBColumnImpl== false)
					return;
				selectedColumnObject = (RDBColumnImpl )s.getFirstElement();
				selectedTable = selectedColumnObject.getOwningTable();
				selectedDatabase = selectedTable.getDatabase();
				// Example: with reference ORDERS in database SALES, a column from CUSTOMERS in
				// SALES is accepted without a question, because the database names match.
				if ( referenceTable != null)
				{
					// ask for confirmation only when both the table and the database differ from the reference
					if (!(selectedTable.getName().equalsIgnoreCase(referenceTable.getName())) &&
							!(selectedDatabase.getName().equalsIgnoreCase(referenceDatabase.getName())))
					{
						// Declining returns before close, so the user can choose another column.
						if (!MessageDialog.openQuestion(this.getShell(), PluginMessages.getString("PersMappingTreeViewDialog.questionTitle"),PluginMessages.getString("PersMappingTreeViewDialog.question")))
								return;
					}						
				}				
			}
		} else if (buttonId == IDialogConstants.CANCEL_ID)
		{
				// Cleared so that a caller checking for null sees the cancellation.
				selectedColumnObject = null;
				selectedTable = null;
				selectedDatabase = null;
		} 
		close();
	}
	
	public void setReferencedTable(RDBAbstractTable table)
	{
		referenceTable = table;
	}

	public void setReferencedDatabase(RDBDatabase database)
	{
		referenceDatabase = database;
	}	
	

	/**
	 * Has an effect only once createDialogArea has built the tree; before that treeViewer is null
	 * and nothing happens.
	 */
	public void setCollapsedView(){
		if (treeViewer!=null)
			treeViewer.collapseAll();
	}		
	
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (title != null)
			shell.setText(title);
	}
		
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		
	    Label instructionLabel = new Label(composite, SWT.WRAP);
	    instructionLabel.setText(PluginMessages.getString("PersMappingTreeViewDialog.instruction"));
		GridData instructionData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		instructionData.widthHint = 300;
		instructionLabel.setLayoutData(instructionData);
	
		GridData viewerData = new GridData(GridData.FILL_BOTH);
		viewerData.horizontalSpan = 4;
		
		// label for available tables
		new Label(composite, SWT.NONE).setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_AVAILTABLES")); 

		// generate the available tables viewer
		final Tree tree = new Tree(composite, SWT.SINGLE|SWT.H_SCROLL|SWT.V_SCROLL|SWT.BORDER);
		GridData availableTablesData = new GridData(GridData.FILL_BOTH);
		availableTablesData.widthHint = 200;
		availableTablesData.heightHint = 200;
		availableTablesData.horizontalAlignment = SWT.FILL;
		availableTablesData.grabExcessHorizontalSpace = true;
		tree.setLayoutData(availableTablesData);
		treeViewer = new TreeViewer(tree);
		
		// Both factories are combined into one composed factory, which feeds both the label
		// provider and the content provider.
		ArrayList list = new ArrayList();
		list.add(new RDBSchemaItemProviderAdapterFactory());
		list.add(new SQLQueryItemProviderAdapterFactory());
		adapterFactory = new SQLWizardSchemaItemProviderAdapterFactory(list);		
		labelProvider = new AdapterFactoryLabelProvider(adapterFactory);
		treeViewer.setLabelProvider(labelProvider);
		contentProvider = new AdapterFactoryContentProvider(adapterFactory);
		treeViewer.setContentProvider(contentProvider);	
		treeViewer.addSelectionChangedListener(this);
		
		// Runs at the end of building the dialog area, once the viewer and its providers are in
		// place.
		initialize();						
		
		return composite;
	}
	
	public void initialize(){
		// Assumes the page belongs to a NewResourceWizard; any other wizard makes this cast fail.
		itemProvider =((NewResourceWizard)notebookPage.getWizard()).getMethodPage().getRDBDatabaseItemProvider();
		treeViewer.setInput(itemProvider);
		
		// disable OK button
		pbOK = this.getOkButton();
		// The OK button can be null while the dialog area is still being built, hence the check.
		if (pbOK!=null&&!pbOK.isDisposed())
			pbOK.setEnabled(false);
	}
	
	public void refreshResourceView() {
		treeViewer.refresh();
		if (tableViewer != null)
			tableViewer.refresh();		
	}
	
	/**
	 * Clears the result and disables OK first, so a selection that is empty or not a column leaves
	 * both null and OK disabled.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		selectedColumnObject = null;
		selectedTable = null;
		
		pbOK = this.getOkButton();
		if (pbOK!=null&&!pbOK.isDisposed())
			pbOK.setEnabled(false);
		
		ISelection selection = treeViewer.getSelection();
		if (!selection.isEmpty() && selection instanceof StructuredSelection) {
			StructuredSelection s = (StructuredSelection) selection;
			if (s.getFirstElement() == null || s.getFirstElement() instanceof RDBColumnImpl== false)
				return;
			// Only a column reaches this point, so getSelectedTable always returns that column's
			// owning table.
			selectedColumnObject = (RDBColumnImpl )s.getFirstElement();
			selectedTable = selectedColumnObject.getOwningTable();

		 	if (pbOK!=null&&!pbOK.isDisposed())
				pbOK.setEnabled(true);
		}
	}
	public RDBColumnImpl getSelectedColumnObject()
	{
		return selectedColumnObject;	
	}
	
	public RDBAbstractTable getSelectedTable()
	{
		return selectedTable;
	}
}
