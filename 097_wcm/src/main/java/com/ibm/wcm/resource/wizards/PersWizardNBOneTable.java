/*
 * A wizard notebook panel that lets the user pick exactly one table for the page's resource model.
 * A tree of available tables sits on the left, the add and remove buttons in the middle, and a
 * read-only field on the right shows the chosen table. Tree selections and both buttons call
 * enableDisablePushButtons, which sets the button state from the model's table list and the tree
 * selection. Adding a table replaces any table the model already holds and makes it primary;
 * removing a table drops the first one and clears the primary table; both then notify the model.
 * initialize must run once the page has a resource model, because it sets that model as the tree's
 * input.
 */
package com.ibm.wcm.resource.wizards;

import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;
import com.ibm.wcm.resource.wizards.provider.DomainLabelProvider;
import com.ibm.wcm.resource.wizards.provider.DomainTreeContentProvider;
import com.ibm.wcm.resource.wizards.viewers.ResourceModelViewerSorter;

import java.util.ResourceBundle;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
* A controlled panel to handle modifying a resource one table <p>
*
*/

public class PersWizardNBOneTable extends Composite {
  private static final String copyright = "Licensed Materials - Property of Example Vendor\n" +
											"\n" + 
											"5724-B88\n" + 
											"\n" + 
											"\u00A9 Copyright Example Vendor Inc.  2001, 2002";
	/**
	 * Bundle for this plugin's own strings, such as the page description; the tree and button
	 * labels come from the SQL wizard plugin's bundle instead.
	 */
	final private ResourceBundle messages =
		WCMPlugin.getDefault().getDescriptor().getResourceBundle();

	DomainTreeContentProvider contentProvider;
	DomainLabelProvider labelProvider;

	PersWizardNotebookPage notebookPage;

	Button addTablePB;
	Button removeTablePB;
	Text selectedTableTF;
	TreeViewer treeViewer;
	Button primaryTablePB;

	public PersWizardNBOneTable(
		Composite parent,
		PersWizardNotebookPage notebookPage) {
		super(parent, 0);
		this.notebookPage = notebookPage;
		// use this for the main layout
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		layout.marginWidth = 10;
		layout.marginHeight = 10;
		layout.verticalSpacing = 0;
		this.setLayout(layout);
		GridData gd = new GridData();
		this.setLayoutData(gd);
		Label description = new Label(this, SWT.WRAP);
        description.setText(messages.getString("ONE_TABLE_PAGE_DESCRIPTION"));
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.widthHint = 500;
		description.setLayoutData(gd);

		Composite treeComposite = new Composite(this, 0);
		GridLayout treegl = new GridLayout();
		// Four columns keep the tree, the buttons, the selected-table area and the trailing empty
		// composite side by side in one row.
		treegl.numColumns = 4;
		treegl.verticalSpacing = 0;
		treegl.horizontalSpacing = 0;
		treegl.marginWidth = 0;
		treegl.marginHeight = 15;
		treeComposite.setLayout(treegl);

		gd = new GridData();

		GridData fillGridData = new GridData(GridData.FILL_BOTH);
		treeComposite.setLayoutData(fillGridData);

		Composite leftComposite = new Composite(treeComposite, 0);
		GridLayout leftgl = new GridLayout();
		leftgl.horizontalSpacing = 0;
		leftgl.verticalSpacing = 5;
		leftgl.marginWidth = 0;
		leftgl.marginHeight = 0;
		leftComposite.setLayout(leftgl);

		fillGridData = new GridData(GridData.FILL_BOTH);
		leftComposite.setLayoutData(fillGridData);
		Label availableTable =
				new Label(leftComposite, SWT.NONE);
		 availableTable.setText(
		 SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_AVAILTABLES"));
		
		// SWT.SINGLE allows at most one selected tree item, which is why addSelectedTable reads
		// only the first entry of the selection.
		int treeStyle = SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL;
		Tree tree = new Tree(leftComposite, treeStyle);
		gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = 140;
		gd.heightHint = 50;
		tree.setLayoutData(gd);
		treeViewer = new TreeViewer(tree);
		labelProvider = new DomainLabelProvider();
		treeViewer.setLabelProvider(labelProvider);
		contentProvider = new DomainTreeContentProvider();
		treeViewer.setContentProvider(contentProvider);
		treeViewer.setSorter(new ResourceModelViewerSorter());

		// Every tree selection rechecks the buttons, so the add button turns on only when a table
		// node is selected.
		treeViewer.getTree().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				enableDisablePushButtons();
			}
		});

		Composite buttonComposite = new Composite(treeComposite, 0);
		GridLayout bgl = new GridLayout();
		bgl.verticalSpacing = 10;
		buttonComposite.setLayout(bgl);

		addTablePB = new Button(buttonComposite, SWT.PUSH);
		addTablePB.setText("  >  ");
		addTablePB.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_ADDTABLESDESC"));
		addTablePB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
		addTablePB.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				addSelectedTable();
			}
		});

		Composite removeTableComposite = new Composite(buttonComposite, 0);
		removeTableComposite.setLayout(new GridLayout());

		removeTablePB = new Button(removeTableComposite, SWT.PUSH);
		removeTablePB.setText("  <  ");
		removeTablePB.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_REMOVETABLESDESC"));
		removeTablePB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
		removeTablePB.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				removeTable();
			}
		});

		
		Composite rightComposite = new Composite(treeComposite, 0);
	    GridLayout rgl = new GridLayout();
	    rgl.horizontalSpacing = 0;
	    rgl.verticalSpacing = 5;
	    rgl.marginWidth = 0;
	    rgl.marginHeight = 0;
	    rightComposite.setLayout(rgl);

	    gd = new GridData(GridData.FILL_BOTH);
	    gd.widthHint = 200;
	    rightComposite.setLayoutData(gd);

		new Label(rightComposite, 0).setText(
		 SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_SELECTEDTABLES"));
		// Read-only; the field changes only through refreshSelectedTable, which shows the model's
		// first table.
		selectedTableTF = new Text(rightComposite, SWT.BORDER);
		selectedTableTF.setEditable(false);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 100;
		selectedTableTF.setLayoutData(gd);

		Composite rightComposite2 = new Composite(treeComposite, 0);
		rightComposite2.setLayout(new GridLayout());

		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		rightComposite2.setLayoutData(gd);
	}

	/**
	 * The remove button is enabled only while the model has at least one table. The add button
	 * starts disabled and is enabled only if a selected tree item holds an IResourceTable, so
	 * selecting any other kind of node leaves it off. Once a table exists its label becomes " <->
	 * " to show that adding will swap tables.
	 */
	void enableDisablePushButtons() {
		IResourceTable[] tables =
			notebookPage
				.getResourceModel()
				.getResourceTables();
		removeTablePB.setEnabled(tables.length > 0);
		addTablePB.setEnabled(false);
		if (tables.length > 0)
			addTablePB.setText(" <-> ");
		else
			addTablePB.setText("  >  ");
		TreeItem[] selection = treeViewer.getTree().getSelection();
		for (int i = 0; i < selection.length; i++) {
			if (selection[i].getData() instanceof IResourceTable) {
				addTablePB.setEnabled(true);
				break;
			}
		}
	}

	/**
	 * The tree input is set first so that its items exist; the field and the buttons are then
	 * brought in line with the model.
	 */
	public void initialize() {
		treeViewer.setInput(notebookPage.getResourceModel());
		refreshSelectedTable();
		enableDisablePushButtons();
	}

	public void refreshSelectedTable() {
		IResourceTable[] tables =
			notebookPage
				.getResourceModel()
				.getResourceTables();
		// If the model has no tables, or returns null, the field is set to an empty string.
		if (tables != null && tables.length > 0)
			selectedTableTF.setText(tables[0].getName());
		else
			selectedTableTF.setText(""); // for text field we have an empty string
	}

	public void refreshResourceView() {
		refreshSelectedTable();
	}

	void addSelectedTable() {
		// under assumption that it can only be one table,
		// the selected table replaces any existing one
		TreeItem treeItem[] = treeViewer.getTree().getSelection();

		IResourceModel model = notebookPage.getResourceModel();
		// Only the first selected item is read; if it is not a table, the model is left as it is
		// but is still notified.
		Object data = treeItem[0].getData();
		if (data instanceof IResourceTable) {
			// Clearing before adding keeps the model at one table; for example, with table A
			// present, adding B leaves only B, which becomes primary.
			model.removeAllResourceTables();

			IResourceTable table = (IResourceTable) data;
			model.addResourceTable(table);

			setPrimaryTable(table);
		}
		model.notify(null);
		// called to change enablement of buttons
		enableDisablePushButtons();
	}

	void removeTable() {
		// assumption there is one and only one table and it is the primary
		IResourceModel model = notebookPage.getResourceModel();
		// Takes element 0 of the table list; the remove button is enabled only when that list is
		// not empty.
		model.removeResourceTable(model.getResourceTables()[0]);
		setPrimaryTable(null);
		model.notify(null);
		// call to change enablement of buttons
		enableDisablePushButtons();
	}

	/**
	 * Method set the primary table.
	 */
	protected void setPrimaryTable(IResourceTable table) {

		IResourceModel model = notebookPage.getResourceModel();
		// A null argument, as passed by removeTable, leaves the model with no primary table.
		model.setPrimaryTable(table);

	}

}
