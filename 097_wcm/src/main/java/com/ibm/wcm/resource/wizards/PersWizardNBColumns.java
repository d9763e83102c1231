package com.ibm.wcm.resource.wizards;

import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;
import com.ibm.wcm.resource.wizards.model.IModel;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.model.impl.ResourceTableImpl;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;
import com.ibm.wcm.resource.wizards.viewers.ColumnTableTreeViewer;
import com.ibm.wcm.resource.wizards.viewers.ResourceModelViewerSorter;
import com.ibm.wcm.resource.wizards.viewers.SelectedColumnsViewer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.TreeItem;

/**
 *  The Columns page in Persistent IWizard wizard.
 */
public class PersWizardNBColumns extends Composite {
    /**
     * Page-specific texts come from this bundle. Shared labels and tooltips come from the SQL
     * wizard plugin's bundle.
     */
    private final ResourceBundle messages = WCMPlugin.getDefault().getDescriptor().getResourceBundle();
    Button addAllColumnsPB, addColumnPB, addPB, deletePB, editPB, primaryKeyPB, createColumnPB;
    PersWizardNotebookPage notebookPage;
    Button removeAllColumnsPB, removeColumnPB;
    SelectedColumnsViewer columnViewer;
    
    // Tree of the available columns, grouped by table.
    ColumnTableTreeViewer treeViewer;
    Button qualifyColumnsCB;
    /**
     * One controller handles mouse events on the available-columns tree, the other on the
     * selected-columns table. Both get their model in initialize.
     */
    ResourceModelController columnsModelController = new ResourceModelController(2);
    ResourceModelController columnEditModelController = new ResourceModelController(4);

    /**
     * Constructor that allocates the UI of the page.
     * Args:     SWT parent of the container
     *           the NotebookCustomPage of this page.
     * Returns:  Nothing.
     */
    public PersWizardNBColumns(Composite parent, PersWizardNotebookPage notebookPage) {
        super(parent, SWT.NONE);
        this.notebookPage = notebookPage;

        // Set the layout for the page
        GridLayout gl = new GridLayout();
        gl.verticalSpacing = 0;
        gl.horizontalSpacing = 0;
        gl.marginWidth = 10;
        gl.marginHeight = 10;
        gl.verticalSpacing = 0;
        this.setLayout(gl);
        this.setLayoutData(new GridData());

        // Add a header at the top.
        Label header = new Label(this, SWT.NONE | SWT.WRAP);
        header.setText(messages.getString("COLUMNS_PAGE_DESCRIPTION"));
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        // A wrapping label needs a width hint. Without it, the layout sizes the text as one line
        // and it never wraps.
        data.widthHint = 400;
        header.setLayoutData(data);

        // Allocate a panel to inclue the 4 columns of the main page
        Composite leftSide = new Composite(this, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        // Four cells, filled in creation order: available tree, add/remove buttons, selected
        // columns, right-hand button panel. Creating leftSide's children in a different order
        // moves the columns.
        gridLayout.numColumns = 4;
        gridLayout.verticalSpacing = 0;
        gridLayout.horizontalSpacing = 0;
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 15;
        leftSide.setLayout(gridLayout);
        
        // Allow it to "expand" both horizontally and vertically
        leftSide.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Allocate the panel for the first column
        Composite availColumns = new Composite(leftSide, SWT.NONE);
        GridLayout layout_avail = new GridLayout();
        layout_avail.horizontalSpacing = 0;
        layout_avail.verticalSpacing = 5;
        layout_avail.marginWidth = 0;
        layout_avail.marginHeight = 0;
        availColumns.setLayout(layout_avail);
        availColumns.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Add a label at the top of the first column
        Label availableColumnsLabel = new Label(availColumns, SWT.NONE);
        availableColumnsLabel.setText((SQLWizardPlugin.getPlugin().getResourceBundle()).getString("_UI_AVAILCOLS"));

        // Add the tree viewer for the first column
        treeViewer = new ColumnTableTreeViewer(availColumns);
        // Sorter for the available tree. The selected-columns table has none set here.
        treeViewer.setSorter(new ResourceModelViewerSorter());
        treeViewer.getTree().addMouseListener(columnsModelController);
        treeViewer.getTree().addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                enableDisablePushButtons();
            }
        });

        // Create the panel for the second column; this contains the add/remove buttons
        Composite middle = new Composite(leftSide, SWT.NONE);
        GridLayout layout_middle = new GridLayout();
        layout_middle.verticalSpacing = 10;
        middle.setLayout(layout_middle);

        // Create a panel for the addition buttons.
        Composite addpb = new Composite(middle, SWT.NONE);
        addpb.setLayout(new GridLayout());

        // Create the ">" button with its tooltip
        addColumnPB = new Button(addpb, SWT.PUSH | SWT.NONE);
        addColumnPB.setText("  >  ");
        addColumnPB.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_ADDCOLSDESC"));
        addColumnPB.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                addSelectedColumns();
            }
        });

        // Create the ">>" button with its tooltip
        addAllColumnsPB = new Button(addpb, SWT.PUSH | SWT.NONE);
        addAllColumnsPB.setText(" >> ");
        addAllColumnsPB.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_ADDALLCOLSDESC"));
        addAllColumnsPB.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                addAllColumns();
            }
        });

        // Create a panel for both the "<" and "<<" buttons
        Composite delpb = new Composite(middle, SWT.NONE);
        delpb.setLayout(new GridLayout());

        // Create the "<" button with its tooltip
        removeColumnPB = new Button(delpb, SWT.NONE | SWT.PUSH);
        removeColumnPB.setText("  <  ");
        removeColumnPB.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_REMOVECOLSDESC"));
        removeColumnPB.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                removeSelectedColumns();
            }
        });

        // Create the "<<" button with its tooltip
        removeAllColumnsPB = new Button(delpb, SWT.NONE | SWT.PUSH);
        removeAllColumnsPB.setText(" << ");
        removeAllColumnsPB.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_REMOVEALLCOLSDESC"));
        removeAllColumnsPB.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                removeAllColumns();
            }
        });

        // Create the third column for the selected columns
        Composite selectedColumns = new Composite(leftSide, SWT.NONE);
        GridLayout layout_left = new GridLayout();
        layout_left.horizontalSpacing = 0;
        layout_left.verticalSpacing = 5;
        layout_left.marginWidth = 0;
        layout_left.marginHeight = 0;
        selectedColumns.setLayout(layout_left);
        data = new GridData(GridData.FILL_BOTH);
        // Width hint for the selected-columns panel, in pixels.
        data.widthHint = 200;
        selectedColumns.setLayoutData(data);

        // Create the header for the selected column, including the table viewer
        Label selectedColumnsLabel = new Label(selectedColumns, SWT.NONE);
        selectedColumnsLabel.setText((SQLWizardPlugin.getPlugin().getResourceBundle()).getString("_UI_SELECTEDCOLS"));
        columnViewer = new SelectedColumnsViewer(selectedColumns);
        columnViewer.getTable().addMouseListener(columnEditModelController);
        columnViewer.getTable().addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                enableDisablePushButtons();
            }
        });

        // Create the "Qualify table names" checkbox
        qualifyColumnsCB = new Button(selectedColumns, SWT.CHECK);
        qualifyColumnsCB.setText((SQLWizardPlugin.getPlugin().getResourceBundle()).getString("_UI_QUALIFYCOLUMNS"));
        qualifyColumnsCB.setSelection(false);
        // Brings the viewer into line with the checkbox's initial unchecked state before any user
        // toggle.
        columnViewer.setColumnsQualified(qualifyColumnsCB.getSelection());
        qualifyColumnsCB.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // Only changes how names are shown in the selected-columns table. The model is not
                // notified.
                columnViewer.setColumnsQualified(qualifyColumnsCB.getSelection());
            }
        });

        // Allocate the panel for the buttons on the right-hand side
        Composite rightPanel = new Composite(leftSide, SWT.NONE);
        rightPanel.setLayout(new GridLayout());
        rightPanel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

        // Add the create button on the left panel
        createColumnPB = new Button(availColumns, SWT.PUSH | SWT.NONE);
        createColumnPB.setText(messages.getString("CREATE_COLUMN_ACTION"));
        createColumnPB.setToolTipText(messages.getString("CREATE_COLUMN_ACTION_TOOLTIP"));
        createColumnPB.setLayoutData(new GridData());
        createColumnPB.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // Index 0 exists because this button is enabled only when exactly one tree item is
                // selected and its data is an IResourceTable (see enableDisablePushButtons). The
                // cast further expects that table to be a ResourceTableImpl.
                ResourceTableImpl rtb = (ResourceTableImpl) treeViewer.getTree().getSelection()[0].getData();
                columnsModelController.createColumn(rtb, getShell());
            }
        });

        // Add the "Primary Key" button on the right panel
        primaryKeyPB = new Button(rightPanel, SWT.PUSH | SWT.NONE);
        primaryKeyPB.setText(messages.getString("PRIMARY_KEY_BUTTON"));
        primaryKeyPB.setToolTipText(messages.getString("PRIMARY_KEY_BUTTON_TOOLTIP"));
        primaryKeyPB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        primaryKeyPB.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                TableItem[] selectedItems = columnViewer.getTable().getSelection();
                // The action runs only for a single selected row, matching the rule that enables
                // this button. Rows whose data is not a column are ignored.
                if (selectedItems.length == 1) {
                    Object selectedItemData = selectedItems[0].getData();
                    if (selectedItemData instanceof IResourceColumn) {
                        IResourceColumn column = (IResourceColumn) selectedItemData;
                        IModel model = notebookPage.getResourceModel();
                        IResourceTable resourceTable = column.getOwningTable();
                        List primaryKeys = Arrays.asList(resourceTable.getResourcePrimaryKeyColumns());

                        // Membership is decided by equals on the owning table's current key
                        // columns. Arrays.asList is used only to get contains.
                        if (primaryKeys.contains(column)) {
                            // The column is already a primary key: remove it.
                            resourceTable.removeResourcePrimaryKeyColumn(column);
                        } else {
                            // The column is NOT yet primary key: add it (we allow just one for now)
                            resourceTable.removeAllPrimaryKeyColumns();
                            resourceTable.addResourcePrimaryKeyColumn(column);
                        }
                        // Focus and scrolling happen before notify. The notify rebuilds the table
                        // and drops the selection.
                        columnViewer.getTable().setFocus();
                        columnViewer.getTable().showSelection();
                        // The selection is lost due to the modification: to restore it is not easy;
                        // and would deffer a lot the full table refresh. If the user wants
                        // again to remove it, he will be able by clicking it back in the view.
                        model.notify(null);
                    }
                }
            }
        });
    }

    /**
     * Ignores the tree selection and adds every domain column of every table in the model.
     */
    void addAllColumns() {
        WizardEnvironment.traceEntry(thisClass, "addAllColumns");
        IResourceTable[] resourceTables = notebookPage.getResourceModel().getResourceTables();
        for (int i = 0; i < resourceTables.length; i++) {
            IResourceColumn[] domainColumns = resourceTables[i].getDomainColumns();
            for (int j = 0; j < domainColumns.length; j++) {
                resourceTables[i].addResourceColumn(domainColumns[j]);
            }
        }
        // One notify after the whole loop, so listeners on the model refresh once instead of once
        // per column.
        notebookPage.getResourceModel().notify(null);
        enableDisablePushButtons();
        WizardEnvironment.traceExit(thisClass, "addAllColumns");
    }

    void addSelectedColumns() {
        WizardEnvironment.traceEntry(thisClass, "addSelectedColumns");

        TreeItem[] selectedItems = treeViewer.getTree().getSelection();
        for (int i = 0; i < selectedItems.length; i++) {
            Object selectedItemData = selectedItems[i].getData();
            if (selectedItemData != null) {
                // Table nodes and any other items in the tree are skipped. Only column nodes are
                // added, each to its own owning table.
                if (selectedItemData instanceof IResourceColumn) {
                    IResourceColumn resourceColumn = (IResourceColumn) selectedItemData;
                    resourceColumn.getOwningTable().addResourceColumn(resourceColumn);
                }
            }
        }
        // One notify for the whole selection. It runs even if no selected item was a column.
        notebookPage.getResourceModel().notify(null);
        enableDisablePushButtons();

        WizardEnvironment.traceExit(thisClass, "addSelectedColumns");
    }

    void enableDisablePushButtons() {
        WizardEnvironment.traceEntry(thisClass, "enableDisablePushButtons");

        // The + is enabled if any of the selected items in the treeViewer
        // is a IResourceColumn
        addColumnPB.setEnabled(false);
        TreeItem[] selectedItems = treeViewer.getTree().getSelection();
        for (int i = 0; i < selectedItems.length; i++) {
            if (selectedItems[i].getData() instanceof IResourceColumn) {
                addColumnPB.setEnabled(true);
                break;
            }
        }

        // The button 'create new column' is enabled only if a table
        // is selected.
        if (selectedItems.length == 1 && selectedItems[0].getData() instanceof IResourceTable)
            createColumnPB.setEnabled(true);
        else {
            createColumnPB.setEnabled(false);
        }

        // The ++ button is always enabled.
        addAllColumnsPB.setEnabled(true);

        // The - buttons is enabled if at least one row in the selected table is selected.
        int colItemCounts = columnViewer.getTable().getItemCount();
        int colSelectionCount = columnViewer.getTable().getSelectionCount();
        // "<" needs at least one selected row, and "<<" needs at least one row in the table. An
        // empty table disables both.
        removeColumnPB.setEnabled(colSelectionCount > 0);

        removeAllColumnsPB.setEnabled(colItemCounts > 0);

        // Handle the primary key button.
        enableDisablePrimaryKeyButton();
        WizardEnvironment.traceExit(thisClass, "enableDisablePushButtons");
    }

    /**
     * Change the state of the Primary Key button based on what is the current selection.
     */
    public void enableDisablePrimaryKeyButton() {
        WizardEnvironment.traceEntry(thisClass, "enableDisablePrimaryKeyButton");
        // Enabled only for exactly one selected row holding a column that allows being a primary
        // key. Zero rows, several rows, or a non-column row all disable it.
        if (columnViewer.getTable().getSelectionCount() == 1) {
            TableItem colItem = columnViewer.getTable().getSelection()[0];
            Object selectedItemData = colItem.getData();
            if (selectedItemData instanceof IResourceColumn) {
                IResourceColumn column = (IResourceColumn) selectedItemData;
                IResourceTable ownerTable = column.getOwningTable();
                // In the current implementation we can have only one primary key.
                // To support more, we should enable it for more columns, since the
                // selection could be more one.
                primaryKeyPB.setEnabled(column.isAllowedAsPrimaryKeyColumn());
            } else {
                primaryKeyPB.setEnabled(false);
            }
        } else {
            primaryKeyPB.setEnabled(false);
        }
        WizardEnvironment.traceExit(thisClass, "enableDisablePrimaryKeyButton");
    }

    /**
     * Init of the controls with data.
     */
    public void initialize() {
        WizardEnvironment.traceEntry(thisClass, "initialize");

        // All four views and controllers share the same resource model, so a change made through
        // one shows up in the others after the model's notify.
        treeViewer.setInput(notebookPage.getResourceModel());
        columnViewer.setInput(notebookPage.getResourceModel());
        columnsModelController.setInput(notebookPage.getResourceModel());
        columnEditModelController.setInput(notebookPage.getResourceModel());

        // Only if the domain support schema allow the qualify names.
        qualifyColumnsCB.setVisible(notebookPage.getResourceModel().getDomain().supportsSchemas());

        // Button states are computed only after the inputs are set. Before that, the tree and the
        // table have no rows to judge by.
        enableDisablePushButtons();
        WizardEnvironment.traceExit(thisClass, "initialize");
    }

    /**
     * Refreshes the viewers without notifying the model. Buttons are re-evaluated because a
     * refresh can change the rows and the selection.
     */
    public void refreshResourceView() {
        treeViewer.refresh();
        columnViewer.refresh();
        enableDisablePushButtons();
    }

    /**
     * Remove all the existing columns.
     */
    void removeAllColumns() {
        WizardEnvironment.traceEntry(thisClass, "removeAllColumns");
        IResourceTable[] resourceTables = notebookPage.getResourceModel().getResourceTables();
        for (int i = 0; i < resourceTables.length; i++) {
            // Remove all existing columns for this table.
            IResourceColumn[] resourceColumns = resourceTables[i].getResourceColumns();
            for (int j = 0; j < resourceColumns.length; j++) {
                // Each column goes through removeColumn rather than being dropped from the table
                // directly, so it also leaves the primary table's key list.
                removeColumn(resourceColumns[j]);
            }
        }
        // Button states are recomputed after the notify, so they reflect the emptied table.
        notebookPage.getResourceModel().notify(null);
        enableDisablePushButtons();
        WizardEnvironment.traceExit(thisClass, "removeAllColumns");
    }

    /**
     * Remove the specified column, also from the primary key columns
     * of the primary table, if there is one.
     */
    private void removeColumn(IResourceColumn resourceColumn) {
        WizardEnvironment.traceEntry(thisClass, "removeColumn");
        WizardEnvironment.trace("resourceColumn=" + resourceColumn, (short) 1);
        IResourceTable resourceTable = resourceColumn.getOwningTable();
        resourceTable.removeResourceColumn(resourceColumn);
        // Only the model's primary table has its key list cleaned. Key entries on other tables are
        // left as they are. If the model has no primary table, only the owning table is changed.
        IResourceTable primaryTable = notebookPage.getResourceModel().getPrimaryTable();
        if (primaryTable != null) {
         primaryTable.removeResourcePrimaryKeyColumn(resourceColumn);       
        }
        WizardEnvironment.traceExit(thisClass, "removeColumn");
    }

    /**
     * The selected columns must be removed.
     */
    void removeSelectedColumns() {
        WizardEnvironment.traceEntry(thisClass, "removeSelectedColumns");
        TableItem[] selectedItems = columnViewer.getTable().getSelection();
        // A set, so a column is removed only once. For example, selecting a table row and one of
        // that table's column rows collects that column twice, and the set keeps one entry.
        HashSet columnsToRemove = new HashSet();
        for (int i = 0; i < selectedItems.length; i++) {
            // Row data can be a column or a table. Anything else is ignored.
            Object selectedItem = selectedItems[i].getData();
            if (selectedItem instanceof IResourceColumn) {
                columnsToRemove.add((IResourceColumn) selectedItem);
            } else if (selectedItem instanceof IResourceTable) {
                // A table row stands for all of its selected columns, so every one of them is
                // removed.
                columnsToRemove.addAll(Arrays.asList(((IResourceTable) selectedItem).getResourceColumns()));
            }
        }
        // Columns are collected first and removed afterwards, so no table's column list changes
        // while the selection is still being read.
        Iterator iter = columnsToRemove.iterator();
        while (iter.hasNext()) {
            IResourceColumn oneColumnToRemove = (IResourceColumn) iter.next();
            removeColumn(oneColumnToRemove);
        }
        notebookPage.getResourceModel().notify(null);
        enableDisablePushButtons();
        WizardEnvironment.traceExit(thisClass, "removeSelectedColumns");
    }

    // **********************************************************************************************
    // *   Tracing support                                                                          *
    // **********************************************************************************************
    static Class thisClass = PersWizardNBColumns.class;
};
