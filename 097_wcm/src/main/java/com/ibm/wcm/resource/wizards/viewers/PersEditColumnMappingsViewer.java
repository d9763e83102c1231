package com.ibm.wcm.resource.wizards.viewers;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.dialogs.PersAddMappingDialog;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.OrderedHashtable;
import com.ibm.wcm.resource.wizards.plugin.PluginMessages;
import com.ibm.wcm.resource.wizards.provider.PersEditColumnMappingsContentProvider;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * This is the viewer class for column mappings, which is displayed for modifying
 * mappings on a column.
 */
public class PersEditColumnMappingsViewer extends TableViewer{
	private static final String copyright =
		"Licensed Materials - Property of Example Vendor\n\n"
			+ "5724-B88\n\n"
			+ "\u00a9 Copyright Example Vendor Inc.  2001, 2002";

	// Columns
	TableColumn descriptionColumn;
	TableColumn valueColumn;
	// Table this is for
	Table table;

	boolean qualifiedColumns = true;
	LabelProvider mappingsLabelProvider;
    IResourceColumn resourceColumn = null;

	Vector tableValues;

    // The actual mappings hashtable
    protected OrderedHashtable mappingsHashtable = null;

    // column indices
    protected static final int DESCRIPTION_COLUMN = 0;
    protected static final int VALUE_COLUMN       = 1;

    // names for the columns
    protected static final String DESCRIPTION = PluginMessages.getString("PersEditColumnMappingsViewer.description");
    protected static final String VALUE = PluginMessages.getString("PersEditColumnMappingsViewer.value");

    // the shell
    private Shell shell;
    // the composite
    private Composite parentComposite;

	// The modifier for this viewer
    protected MappingModifier mappingsModifier = null;

	/**
	 * @param parent Must be the composite for the viewer
	 */
	public PersEditColumnMappingsViewer(Shell shell, Composite parent, IResourceColumn resourceColumn) {
		// Unlike the other viewers, this passes only the parent, so TableViewer builds its own
		// Table with its default style.
		super(parent);
		WizardEnvironment.traceEntry(class$com$ibm$wcm$resource$wizards$viewers$PersEditColumnMappingsViewer == null ? (class$com$ibm$wcm$resource$wizards$viewers$PersEditColumnMappingsViewer = loadClass("com.ibm.wcm.resource.wizards.viewers.PersEditColumnMappingsViewer")) : class$com$ibm$wcm$resource$wizards$viewers$PersEditColumnMappingsViewer, "PersEditColumnMappingsViewer");
		this.parentComposite = parent;
        this.shell = shell;
        this.resourceColumn = resourceColumn;

        // Make a copy of the MAPPINGS so we can change them locally
        //    rather than the ACTUAL MAPPINGS for the resourceColumn
        //    changing too.
        mappingsHashtable = new OrderedHashtable();
		// The mappings are copied entry by entry into a new table, so add and delete here do not
		// change resourceColumn's own mappings. The casts require every key and value to be a
		// String; anything else throws ClassCastException.
		Enumeration mappingNames = resourceColumn.getMappings().keys();
		while (mappingNames.hasMoreElements()) {
			String name = (String) mappingNames.nextElement();
			String value = (String) resourceColumn.getMappings().get(name);
			mappingsHashtable.put(name, value);
		}

		table = this.getTable();
		table.setLinesVisible(false);
		table.setHeaderVisible(true);

		// Set up column names
		descriptionColumn = new TableColumn(table, SWT.NONE);
		descriptionColumn.setWidth(200);
		descriptionColumn.setText(DESCRIPTION);
		valueColumn = new TableColumn(table, SWT.NONE);
		valueColumn.setWidth(200);
		valueColumn.setText(VALUE);

		// Set column widths
		TableLayout layout = new TableLayout();
		// Equal weights split the width evenly between description and value.
		layout.addColumnData(new ColumnWeightData(50, true));
		layout.addColumnData(new ColumnWeightData(50, true));
		table.setLayout(layout);

		// Set layout for composite
		GridData data =
			new GridData(
				GridData.FILL_BOTH
					| GridData.GRAB_HORIZONTAL
					| GridData.GRAB_VERTICAL);
		// These hints ask for a 400 by 150 pixel table; FILL_BOTH and the grab flags let it grow
		// beyond that.
		data.widthHint = 400;
		data.heightHint = 150;
		table.setLayoutData(data);

		// Associate editors with columns
        setColumnProperties(new String[] {DESCRIPTION, VALUE});
		// Editors pair with columns by index: the description editor at DESCRIPTION_COLUMN and the
		// value editor at VALUE_COLUMN.
		CellEditor editors[] = new CellEditor[] { new MappingCellDescriptionEditor(this, table),
                                                  new MappingCellValueEditor(this, table)};
		this.setCellEditors(editors);

        // Set up modifier for updating hashtable
        mappingsModifier = new MappingModifier();
        mappingsModifier.setHashtable(mappingsHashtable);
        this.setCellModifier(mappingsModifier);

        // Set up content and label providers
		this.setContentProvider(new PersEditColumnMappingsContentProvider());
		mappingsLabelProvider = new MappingsLabelProvider(this);
		this.setLabelProvider(mappingsLabelProvider);
		WizardEnvironment.traceExit(class$com$ibm$wcm$resource$wizards$viewers$PersEditColumnMappingsViewer == null ? (class$com$ibm$wcm$resource$wizards$viewers$PersEditColumnMappingsViewer = loadClass("com.ibm.wcm.resource.wizards.viewers.PersEditColumnMappingsViewer")) : class$com$ibm$wcm$resource$wizards$viewers$PersEditColumnMappingsViewer, "PersEditColumnMappingsViewer");
	}

    /**
     * Refreshes the viewer when the event comes from the table.
     */
	public void handleEvent(Event event) {
		// Events from any other widget are ignored.
		if (event.widget==table) {
			this.refresh();
		}
	}

	/**
	 * Add is called upon pressing the Add button.  It opens a dialog for a new
     * mapping and adds the mapping when the dialog is confirmed.
	 */
	public void add() {
        PersAddMappingDialog dialog = new PersAddMappingDialog(shell);
        dialog.create();
        // The dialog receives the current mappings before it is opened.
        dialog.initialize(mappingsHashtable);

        dialog.open();
        // Focus goes back to the parent composite whether the dialog was confirmed or cancelled.
        parentComposite.setFocus();
        if (dialog.getReturnCode() == Dialog.OK) {
            String newValue = dialog.getValueString();
            String newDescription = dialog.getDescriptionString();
	        mappingsHashtable.put(newDescription, newValue);
	        this.refresh();
        }
	}


    /**
     * Delete removes the first selected item from the table.  This is done
     * by finding the selected item, getting its description, and removing that
     * from the mappingsHashtable.
     */
    public void delete() {
        // Get selected item from table
        TableItem[] selectedItems = table.getSelection();

        // With nothing selected this is a no-op.
        if (selectedItems.length < 1) {
           return;
        }

        // Only process the first item in the list
        TableItem firstItem = selectedItems[0];
        // Column 0 shows the mapping key, so its text is what gets removed. The row is disposed
        // directly instead of refreshing the viewer.
        String name = (String)firstItem.getText(0);
        mappingsHashtable.remove(name);
        firstItem.dispose();
    }


    /**
     * Delete all items from the table.
     */
    public void reset() { 
            // Only the table rows are removed; mappingsHashtable is not changed.
            table.removeAll();
    }

	/**
	 * Change the hashtable that is passed to the table when the new input is an
     * OrderedHashtable, then refresh the viewer.
	 */
	protected void inputChanged(Object input, Object oldInput) {
		// An OrderedHashtable input replaces the local copy outright, so later edits go into that
		// input object. The modifier is pointed at it too, so it does not keep using the old
		// table. Any other input keeps the current table.
		if (input instanceof OrderedHashtable) {
			mappingsHashtable = (OrderedHashtable)input;
            mappingsModifier.setHashtable(mappingsHashtable);
		}
		refresh();
	}

	/**
	 * Set the qualified names flag and refresh the viewer.
	 * 
	 * @param qualified <code>true</code> if fully qualified names are to be used
	 */
	public void setColumnsQualified(boolean qualified) {
		qualifiedColumns = qualified;
		this.refresh();
	}
	
	/**
	 * Helper for loading a class
	 * @param  requestedClass
	 * @return Class
	 * @exception NoClassDefFoundError
	 */
	static Class loadClass(String requestedClass) {
		try {
			return Class.forName(requestedClass);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Label provider showing the mapping description and its value.
	 */
	static class MappingsLabelProvider
		extends LabelProvider
		implements ITableLabelProvider {
		private final PersEditColumnMappingsViewer owner;

		MappingsLabelProvider(PersEditColumnMappingsViewer owner) {
			this.owner = owner;
		}

		/**
		 * Rows are the String keys. Column 1 looks up the owner's current hashtable on every call,
		 * so it follows any replacement made in inputChanged.
		 */
		public String getColumnText(Object element, int index) {
			if (element instanceof String) {
				String key = (String)element;
                final int NAME_COLUMN  = 0;
                final int VALUE_COLUMN = 1;
				switch (index) {
					case NAME_COLUMN :
                        return key;
					case VALUE_COLUMN :
                        return (String)owner.mappingsHashtable.get(key);
				}
			}
			return "";
		}
		public Image getColumnImage(Object element, int index) {
			return null;
		}
	}
	// Cached class object used for tracing
	static Class class$com$ibm$wcm$resource$wizards$viewers$PersEditColumnMappingsViewer =
		null;

	/**
	 * Editor for allowing editing of mapping descriptions in the mappings table.
	 */
	static class MappingCellDescriptionEditor extends TextCellEditor {
		private final PersEditColumnMappingsViewer owner;
		public MappingCellDescriptionEditor(PersEditColumnMappingsViewer owner, Composite composite) {
			super(composite);
			this.owner = owner;
		}
		/**
		 * Non-String values are ignored and the editor keeps its previous text.
		 */
		protected void doSetValue(Object value) {
			if (value instanceof String)
				super.doSetValue(value);
		}
	}

	/**
	 * Editor for the value column. A String passed in is used as a key into the owner's mappings,
	 * and the value stored under it is shown.
	 */
	static class MappingCellValueEditor extends TextCellEditor {
		private final PersEditColumnMappingsViewer owner;
		public MappingCellValueEditor(PersEditColumnMappingsViewer owner, Composite composite) {
			super(composite);
			this.owner = owner;
		}
		protected void doSetValue(Object value) {
			if (value instanceof String) {
                Object v = owner.mappingsHashtable.get(value);
				super.doSetValue(v);
            }
		}
	}

}
