/*
 * Builds an SWT page that shows a tree of available domain tables, buttons to move tables across,
 * a list of selected tables and a button that sets the primary table. Each action edits the
 * resource model that the notebook page holds. Add and remove change the model's table list, set
 * the primary table when exactly one table remains, call notify(null) and then recompute which
 * buttons are enabled. initialize() must run first, because it passes the model to both viewers
 * and the controller. Button states depend on the model's table count and on what is currently
 * selected in the tree and the list.
 */
package com.ibm.wcm.resource.wizards;

import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;
import com.ibm.wcm.resource.wizards.provider.DomainLabelProvider;
import com.ibm.wcm.resource.wizards.provider.DomainTreeContentProvider;
import com.ibm.wcm.resource.wizards.viewers.ResourceModelViewerSorter;
import com.ibm.wcm.resource.wizards.viewers.SelectedTablesViewer;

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
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Tables page of the resource wizard notebook. Lets the user pick the
 * tables of the resource model and choose its primary table.
 */

public class PersWizardNBTables extends Composite
{
  
  private static final String copyright = "Licensed Materials - Property of IBM\n\n"
      + "5724-B88\n\n"+"\u00a9 Copyright IBM Corp.  2001, 2002";
  
    /**
     * Bundle for this page's own texts; the list headings and the move-button tooltips come from
     * the SQLWizardPlugin bundle instead.
     */
    private final ResourceBundle messages = 
    	WCMPlugin.getDefault().getDescriptor().getResourceBundle();

    DomainLabelProvider labelProvider;
    DomainTreeContentProvider contentProvider;
    /**
     * Owner of the resource model; every action calls getResourceModel() on it each time instead
     * of keeping its own reference.
     */
    PersWizardNotebookPage notebookPage;

    //Buttons
    Button removeAllTablesPB; 

    Button addTablePB;
    Button removeTablePB;

    Button createTablePB;
    SelectedTablesViewer tableViewer;
    TreeViewer treeViewer;

    /**
     * Listens for mouse events on both the tree and the selected list, receives the model in
     * initialize(), and handles the create-table button.
     */
    ResourceModelController tablesModelController = 
        new ResourceModelController(1);

    Button primaryTablePB;
    
    /**
     * Create the tables page for the wizard
     */
    public PersWizardNBTables(Composite parent, PersWizardNotebookPage wizNBPage)
    {
        // Builds the whole widget tree in one pass; the viewers have no input until initialize()
        // is called.
        super(parent, SWT.NONE);
        
        notebookPage = wizNBPage;
        
        //Create the composite
        GridLayout layout = new GridLayout();
        layout.verticalSpacing = 0;
        layout.horizontalSpacing = 0;
        layout.marginWidth = 10;
        layout.marginHeight = 10;
        layout.verticalSpacing = 0;
        this.setLayout(layout);


        GridData gridData = new GridData();
        this.setLayoutData(gridData);
        
        Label label = new Label(this, SWT.WRAP);
        label.setText(messages.getString("TABLES_PAGE_DESCRIPTION"));
        GridData gd1 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gd1.widthHint = 400;
        label.setLayoutData(gd1);
        
        Composite innerComposite = new Composite(this, SWT.NONE);
        GridLayout innerLayout = new GridLayout();
        // Four columns, filled in creation order: the available tables, the move buttons, the
        // selected tables and the primary-table button.
        innerLayout.numColumns = 4;
        innerLayout.verticalSpacing = 0;
        innerLayout.horizontalSpacing = 0;
        innerLayout.marginWidth = 0;
        innerLayout.marginHeight = 15;
        innerComposite.setLayout(innerLayout);
        innerComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        //Create the composite
        Composite compAvailable = new Composite(innerComposite, SWT.NONE);
        
        GridLayout avTablesGridLayout = new GridLayout();
        avTablesGridLayout.horizontalSpacing = 0;
        avTablesGridLayout.verticalSpacing = 5;
        avTablesGridLayout.marginWidth = 0;
        avTablesGridLayout.marginHeight = 0;
        compAvailable.setLayout(avTablesGridLayout);
        
        
        
        
        GridData gridAvailableTables = new GridData(GridData.FILL_BOTH);
        compAvailable.setLayoutData(gridAvailableTables);
                        
        Label l = new Label(compAvailable, SWT.NONE);
        l.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_AVAILTABLES"));
        
        // MULTI selection lets several tables be added at once, because addSelectedTables walks
        // the whole tree selection.
        Tree avTabs =  new Tree(compAvailable, SWT.BORDER|SWT.H_SCROLL|SWT.V_SCROLL|SWT.MULTI);
        GridData treeData = new GridData(GridData.FILL_BOTH);
        treeData.widthHint = 140;
        // The small hints only set a minimum preferred size; FILL_BOTH lets the tree grow with the
        // page.
        treeData.heightHint =50;
        avTabs.setLayoutData(treeData);
        treeViewer = new TreeViewer(avTabs);
        labelProvider = new DomainLabelProvider(true);
        treeViewer.setLabelProvider(labelProvider);
        contentProvider = new DomainTreeContentProvider();
        treeViewer.setContentProvider(contentProvider);

        treeViewer.setSorter(new ResourceModelViewerSorter());             

        // enable/disable push buttons when the tree selection changes

        treeViewer.getTree().addSelectionListener(new SelectionAdapter() {
        
        public void widgetSelected(SelectionEvent e)
        {
            enableDisablePushButtons();
        }
        });
        treeViewer.getTree().addMouseListener(tablesModelController);
    
	// creates button for creation of domain tables
	        
        createTablePB = new Button(compAvailable, SWT.PUSH);
        createTablePB.setText(messages.getString("CREATE_TABLE_ACTION"));
        createTablePB.setToolTipText(
			    messages.getString("CREATE_TABLE_ACTION_TOOLTIP"));
        createTablePB.setLayoutData(new GridData());
        
        createTablePB.addSelectionListener(new SelectionAdapter() {
           public void widgetSelected(SelectionEvent e){
             // Passes this page's shell to the controller, which handles creating the table.
             tablesModelController.createTable(getShell());
           }
        });
             
              
        // Manually allocate buttons
        // create a composite that will hold the buttons in the center
        Composite pushComposite = new Composite(innerComposite, SWT.NONE);
        GridLayout g2 = new GridLayout();
        g2.verticalSpacing = 10;
        pushComposite.setLayout(g2);
        
        addTablePB = new Button(pushComposite, SWT.PUSH);
        // The arrow labels are literal strings, so only the tooltips are localised.
        addTablePB.setText("  >  ");
        addTablePB.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_ADDTABLESDESC"));
        GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
        addTablePB.setLayoutData(gd);
        addTablePB.addSelectionListener(new SelectionAdapter() {
        
        public void widgetSelected(SelectionEvent e)
        {
            addSelectedTables();   
        }
        });
              
            // Nests the two remove buttons in their own grid, so they stack together below the add
            // button, which sits 10 pixels above.
            Composite groupComposite = new Composite(pushComposite, SWT.NONE);
            GridLayout g3 = new GridLayout();
            groupComposite.setLayout(g3);
        removeTablePB = new Button(groupComposite, SWT.PUSH);
        removeTablePB.setText("  <  ");
        removeTablePB.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_REMOVETABLESDESC"));
        GridData gridtabs = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
        removeTablePB.setLayoutData(gridtabs);
        removeTablePB.addSelectionListener(new SelectionAdapter() {
        
        public void widgetSelected(SelectionEvent e)
        {
            removeSelectedTables();
        }
        });
        removeAllTablesPB = new Button(groupComposite, SWT.PUSH);
        removeAllTablesPB.setText(" << ");
        removeAllTablesPB.setToolTipText(
            SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_REMOVEALLTABLESDESC"));
        GridData gridtabs2 = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
        removeAllTablesPB.setLayoutData(gridtabs2);
        removeAllTablesPB.addSelectionListener(new SelectionAdapter() {
        
        public void widgetSelected(SelectionEvent e)
        {
            removeAllTables();
        }
        });        
           
        
          //Create the composite
        Composite innerComposite2 = new Composite(innerComposite, SWT.NONE);
        
        GridLayout l4 = new GridLayout();
        l4.horizontalSpacing = 0;
        l4.verticalSpacing = 5;
        l4.marginWidth = 0;
        l4.marginHeight = 0;
        innerComposite2.setLayout(l4);
        
        GridData sched = new GridData(GridData.FILL_BOTH);
        sched.widthHint = 200;
        innerComposite2.setLayoutData(sched);
                        
        Label SelectedLabel = new Label(innerComposite2, SWT.NONE);
        SelectedLabel.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_SELECTEDTABLES"));
        // Shows the model's current tables once initialize() sets its input, sorted the same way
        // as the tree.
        tableViewer = new SelectedTablesViewer(innerComposite2);
        tableViewer.setSorter(new ResourceModelViewerSorter());
        tableViewer.getTable().addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e)
            {
                enableDisablePushButtons();
            }
            });
        tableViewer.getTable().addMouseListener(tablesModelController);
    
        // Fourth column; it fills horizontally only, so the primary button keeps its natural
        // height.
        Composite registryComposite = new Composite(innerComposite, SWT.NONE);
        registryComposite.setLayout(new GridLayout());
        registryComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        

        //Define widgets for primary table and all controls associated with the
        //knowledge of primary table.
         
        primaryTablePB = new Button(registryComposite, SWT.PUSH);
        primaryTablePB.setText(messages.getString("PRIMARY_TABLE_BUTTON"));
        primaryTablePB.setToolTipText(
			    messages.getString("PRIMARY_TABLE_BUTTON_TOOLTIP"));
        GridData uiGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        primaryTablePB.setLayoutData(uiGridData);
       
        primaryTablePB.addSelectionListener(new SelectionAdapter() {
        
        public void widgetSelected(SelectionEvent e)
        {
            primaryTablePushed(e);
            
        }
        });
        

    };


    /**
     * Enable/Disable push buttons
     */
    void enableDisablePushButtons()
    {
        // The remove-all state comes from the model's table count, while the remove and primary
        // states come from the rows selected in the list.
        int itemCount = notebookPage.getResourceModel().getResourceTables().length;
        int selectCount = tableViewer.getTable().getSelectionCount();
        removeTablePB.setEnabled(selectCount > 0);
        removeAllTablesPB.setEnabled(itemCount > 0);
        // Add starts disabled and is enabled only if at least one selected tree node holds an
        // IResourceTable; selecting only grouping nodes leaves it off.
        addTablePB.setEnabled(false);

        TreeItem[] items = treeViewer.getTree().getSelection();
        for (int i = 0; i < items.length; i++)
        {
            if (items[i].getData() instanceof IResourceTable)
                addTablePB.setEnabled(true);
        }
        // Exactly one selected row is required, which matches the check in primaryTablePushed.
        primaryTablePB.setEnabled(selectCount==1);
 
    }
    
    /**
     * Sets the viewer inputs from the notebook page's resource model.
     */
    public void initialize()
    {
        // The viewers and the controller get the same model, and only then are the button states
        // computed, because that step reads the model and the list.
        treeViewer.setInput(notebookPage.getResourceModel());
        tableViewer.setInput(notebookPage.getResourceModel());
        tablesModelController.setInput(notebookPage.getResourceModel());
        enableDisablePushButtons();
    }
    
    /**
     * Refreshes both viewers and the push button states.
     */
    public void refreshResourceView()
    {
		treeViewer.refresh();
		tableViewer.refresh();
		enableDisablePushButtons();
    }



    /**
     * Removes all tables from the selected item list
     */
    void removeAllTables()
    {
        IResourceModel resource = notebookPage.getResourceModel();
        // The tables to remove are taken from the rows the list shows, not asked of the model.
        TableItem[] items = tableViewer.getTable().getItems();
        
        IResourceTable[] tables = new IResourceTable[items.length];
        for (int i = 0; i < items.length; i++)
        {
            tables[i] = (IResourceTable) items[i].getData();
        }
        
        for (int i = 0; i < tables.length; i++)
            resource.removeResourceTable(tables[i]);
        
        // With no tables left, no primary table can remain.
        resource.setPrimaryTable(null);

        // The change is signalled once, after all removals.
        resource.notify(null);
        
        enableDisablePushButtons();
    }


    /**
     * move selected items in tree to selected list
     */
    void addSelectedTables()
    {
        IResourceModel resource = notebookPage.getResourceModel();
        TreeItem[] selected = treeViewer.getTree().getSelection();

        for (int i = 0; i < selected.length; i++)
        {
            Object data = selected[i].getData();
            // Selected tree nodes that are not tables are skipped.
            if (data instanceof IResourceTable)
                  resource.addResourceTable((IResourceTable) data);
        }

        IResourceTable[] tables = resource.getResourceTables();
        // The primary is set only when the model ends up with one table. For example, adding A
        // alone to an empty model makes A primary, and adding B later leaves A as primary. Adding
        // A and B together gives length 2, so no primary is set.
        if (tables.length==1) 
	      {
			    resource.setPrimaryTable(tables[0]);
			    // set the template generation field if it is not an edit.
                // only should set the first table as the primary one. Rest are lookups.
                if (!(notebookPage).isEditing()) {

                    // Applies only to new resources: resource type 1 turns template generation
                    // off, and any other type turns it on.
                    if (resource.getResourceType()==1) {

                        resource.getPrimaryTable().setTemplateGenerationEnabled(false);
	                }
					else {
						resource.getPrimaryTable().setTemplateGenerationEnabled(true);
					}
				}
				
		  }

        resource.notify(null);
		    
        enableDisablePushButtons();

    }


    /**
     * Remove selected items in selected list
     */
    void removeSelectedTables()
    {
        IResourceModel resource = notebookPage.getResourceModel();
        TableItem[] selected = tableViewer.getTable().getSelection();
        
        // The data of the selected rows is gathered first, then each table is removed from the
        // model.
        IResourceTable[] tables = new IResourceTable[selected.length];
        for (int i = 0; i < selected.length; i++)
            tables[i] = (IResourceTable) selected[i].getData();
        for (int i = 0; i < tables.length; i++)
            resource.removeResourceTable(tables[i]);
	  // If only one table remains, need to set it to be the primary table
			  IResourceTable[] resourceTables = resource.getResourceTables();
       // For example, from A, B, C with A primary, removing A and B makes C primary. With zero or
       // several tables left, the primary setting is not touched here.
       if(resourceTables.length == 1) {
			  
  	      resource.setPrimaryTable(resourceTables[0]);
      }
      resource.notify(null);
        
        enableDisablePushButtons();
    }


   /** 
    *Sets primary table on resource model based on the handler event
    */
  final void primaryTablePushed(SelectionEvent e)
  {
      // The SelectionEvent is not read; the list's own selection decides, and the model is changed
      // and notified only when exactly one row is selected.
      TableItem[] items = tableViewer.getTable().getSelection();
      if( items.length == 1) {
	      setPrimaryTableItem(items[0]);
	      notebookPage.getResourceModel().notify(null);
  	  }
	  // Focus returns to the list and the selection is scrolled into view, whether or not the
	  // primary table changed.
	  tableViewer.getTable().setFocus();
	  tableViewer.getTable().showSelection();
	}
	
 /**
   * Sets primary table based on the item passed in.
   */
  private void setPrimaryTableItem(TableItem itemObject)
  {
    // A null or disposed row is ignored, so no data is read from a widget that is gone.
    if(itemObject == null || itemObject.isDisposed()) {
	  return;
    }

    Object retObj = itemObject.getData();
    // Row data that is not an IResourceTable leaves the primary table unchanged.
    if(retObj instanceof IResourceTable) {
	  notebookPage.getResourceModel().setPrimaryTable((IResourceTable)retObj);
    }
  }


  /**
   * Counts the rows the list shows, not the model's tables, so it reflects the last refresh of the
   * viewer.
   */
  boolean tableSelected()
  {
      return tableViewer.getTable().getItemCount()>0;
  }
}
