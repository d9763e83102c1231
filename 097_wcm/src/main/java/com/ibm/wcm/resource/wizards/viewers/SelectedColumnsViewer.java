package com.ibm.wcm.resource.wizards.viewers;

import com.ibm.etools.sqlmodel.providers.ProvidersPlugin;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceProperty;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;
import com.ibm.wcm.resource.wizards.provider.ColumnsContentProvider;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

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
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * This is the viewer class for selected column info.
 *    This viewer gets only the columns and tables you have chosen, and lets you 
 *    edit the display name (alias) of these IResourceColumns.
 */
public class SelectedColumnsViewer extends TableViewer {
	private static final String copyright =
		"Licensed Materials - Property of Example Vendor\n\n"
			+ "5724-B88\n\n"
			+ "\u00a9 Copyright Example Vendor Inc.  2001, 2002";

    private final ResourceBundle messages = WCMPlugin.getDefault().getDescriptor().getResourceBundle();

    /**
     * These indices match the order of the columns built in the constructor.
     */
    protected static final int NAME_COLUMN    = 0;
    protected static final int ALIAS_COLUMN   = 1;
	private TableColumn c1;
	private TableColumn c2;
	private Table table;

	private boolean qualifiedColumns = true;
	private ColumnsLabelProvider columnsLabelProvider;

	/**
	 * @param parent Must be the composite for the viewer
	 */
	
    public SelectedColumnsViewer(Composite parent) {
		// MULTI lets several rows be selected at once, unlike the single-selection viewers in this
		// package.
		super(new Table(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION));
		table = this.getTable();
		table.setLinesVisible(false);
		table.setHeaderVisible(true);

		// Set up column names
		c1 = new TableColumn(table, SWT.NONE);
		c1.setText(messages.getString("COLUMN"));
		c2 = new TableColumn(table, SWT.NONE);
		c2.setText(messages.getString("DISPLAY_NAME"));

		// Set column widths
		TableLayout layout = new TableLayout();
		// No setWidth is given, so these equal weights alone set both column widths.
		layout.addColumnData(new ColumnWeightData(100, true));
		layout.addColumnData(new ColumnWeightData(100, true));
		table.setLayout(layout);

		// Set layout for composite
		GridData data =
			new GridData(
				GridData.FILL_BOTH
					| GridData.GRAB_HORIZONTAL
					| GridData.GRAB_VERTICAL);
		data.widthHint = 200;
		data.heightHint = 50;
		table.setLayoutData(data);


		// Property names pair with editors by index: "Alias" gets the AliasCellEditor, and
		// "ColumnName" has none, so it stays read-only.
		setColumnProperties(new String[]{"ColumnName","Alias"});
		// Associate editors with columns
		CellEditor[] editors = {null, new AliasCellEditor(this, table)};
		this.setCellEditors(editors);
		
        // So the alias will be MODIFIED
		this.setCellModifier(new Modifier());

		
        this.setContentProvider(new ColumnsContentProvider());
		columnsLabelProvider = new ColumnsLabelProvider(this);
		this.setLabelProvider(columnsLabelProvider);
	}

    
	/**
	 * Set the qualified names flag, for displaying the columns composing this
	 * table, and refresh the viewer.
	 * 
	 * @param qualified <code>true</code> if fully qualified names are to be used
	 */
	public void setColumnsQualified(boolean qualified) {
		qualifiedColumns = qualified;
		this.refresh();
	}
	
	////////////////////////////////////////////////////////////////////////////
	//                                                                        //
    //  INNER CLASSES BELOW
    //
    ////////////////////////////////////////////////////////////////////////////
	

	/**
	 * Editor for the display name (alias) of a column or table.
	 */
	static class AliasCellEditor extends TextCellEditor {
		private final SelectedColumnsViewer owner;
		public AliasCellEditor(SelectedColumnsViewer owner, Composite composite) {
			super(composite);
			this.owner = owner;
		}
		/**
		 * Columns and tables both show their display name for editing. Values of any other type
		 * are ignored.
		 */
		protected void doSetValue(Object value) {
			if (value instanceof IResourceProperty) {
				super.doSetValue(((IResourceProperty)value).getDisplayName());
			} else if (value instanceof IResourceTable) {
				super.doSetValue(((IResourceTable)value).getDisplayName());
            }
		}
	}
	

    /**
     * Label provider for displaying the column or alias names.  Needs to be
     * able to output the name as selected (fully-qualified or unqualified), 
     * and be able to show the key image next to key columns.
     */
	static class ColumnsLabelProvider
		extends LabelProvider
		implements ITableLabelProvider {
		private final SelectedColumnsViewer owner;

		ColumnsLabelProvider(SelectedColumnsViewer owner) {
			this.owner = owner;
		}

		/**
		 * For a column, index 0 shows the name followed by its SQL type. For example, a column ID
		 * of type INTEGER shows "ID (INTEGER)". The qualified flag is passed for both getName
		 * arguments. Tables show only their name, and any other element gives "".
		 */
		public String getColumnText(Object element, int index) {
			if (element instanceof IResourceColumn) {

				if (index == 0)
					return 	     new StringBuffer()
										.append(((IResourceColumn) element).getName(owner.qualifiedColumns, owner.qualifiedColumns))
										.append(" (")
										.append(((IResourceColumn)element).getSQLTypeString())
										.append(")")
										.toString();
				else
					return ((IResourceColumn) element).getDisplayName();
			} else if (element instanceof IResourceTable) {
				if (index == 0)
					return ((IResourceTable)element).getName(owner.qualifiedColumns);
				else
					return ((IResourceTable) element).getDisplayName();
			} else {
				return "";
			}
		}
		/**
		 * Only column 0 carries an image, and the result is null when nothing applies.
		 */
		public Image getColumnImage(Object element, int index) {
            Image key = null;
            if (index == 0) {
                if (element instanceof IResourceColumn) {
                   IResourceColumn col = ((IResourceColumn)element);
                   // A column counts as a key when it appears in its owning table's primary key
                   // array, tested with contains.
                   List pk = Arrays.asList(col.getOwningTable().getResourcePrimaryKeyColumns());
				   if (pk.contains(col)) {
					  // a primary key image
                      key = ProvidersPlugin.instance().getImage("rdbschema" + File.separator + "static" + File.separator + "PK_RDBColumn");
                   }
                } else if (element instanceof IResourceTable) {
					// The primary table gets its own image from this plugin; every other table
					// uses the generic table image.
					if(((IResourceTable) element).isPrimaryTable()) {
                       // a primary table image
                       key = WCMPlugin.getDefault().getImage("primary_table.gif");
                    } else {
                       // a regular table image
                       key = ProvidersPlugin.instance().getImage("rdbschema" + File.separator + "static" + File.separator + "RDBTable");
					}
                }
            }
            return key;
        }
    }
}
