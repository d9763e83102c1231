/*
 * Builds a two-column JFace table viewer that lists selected resource tables. The first column
 * shows each table's name, with a star image on primary tables, and the second shows its display
 * name, which can be edited in place. TablesContentProvider supplies the rows, and
 * SelectedTablesLabelProvider turns each IResourceTable into cell text and images. Edits to the
 * second column go through AliasCellEditor and Modifier. Column headers come from the plugin's
 * resource bundle.
 */
package com.ibm.wcm.resource.wizards.viewers;

import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;
import com.ibm.wcm.resource.wizards.provider.TablesContentProvider;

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
 * Tables/Aliases viewer
 **/
public class SelectedTablesViewer extends TableViewer {
    private final static String copyright = "Licensed Materials - Property of IBM\n\n5724-B88\n\n\u00a9 Copyright IBM Corp.  2001, 2002";

    /**
     * Header text is looked up here by key, so the bundle must hold TABLE and DISPLAY_NAME, or
     * getString throws MissingResourceException.
     */
    private final ResourceBundle messages = WCMPlugin.getDefault().getDescriptor().getResourceBundle();
    private TableColumn c1;
    private TableColumn c2;
    /**
     * Field initializers run after the super constructor returns, so getTable() here already
     * yields the Table passed to super, and the constructor body can use this field.
     */
    private Table table = getTable();

    /**
     * Column indexes used by the label provider; they follow the order in which the constructor
     * creates the TableColumns.
     */
    protected static final int NAME_COLUMN = 0;
    protected static final int ALIAS_COLUMN = 1;

    /**
     * Creates the viewer with a table and alias column.
     * @param parent Composite
     */
    public SelectedTablesViewer(Composite parent) {
        super(new Table(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER));

        table.setLinesVisible(false);
        table.setHeaderVisible(true);

        c1 = new TableColumn(table, SWT.NONE);
        c1.setText(messages.getString("TABLE"));
        c2 = new TableColumn(table, SWT.NONE);
        c2.setText(messages.getString("DISPLAY_NAME"));

        TableLayout tableLayout = new TableLayout();
        // Equal weights of 100 split the table width evenly between the two columns, and true lets
        // the user resize each one.
        tableLayout.addColumnData(new ColumnWeightData(100, true));
        tableLayout.addColumnData(new ColumnWeightData(100, true));
        table.setLayout(tableLayout);

        GridData tableData = new GridData(GridData.FILL_BOTH);
        tableData.widthHint = 200;
        tableData.heightHint = 50;

        table.setLayoutData(tableData);

        // Assign the Modifier
        setColumnProperties(new String[]{"TableName", "Alias"});
        // Cell editors are indexed like the columns; null at index 0 leaves the name column
        // read-only, so only the alias column opens an editor.
        setCellEditors(new CellEditor[] {
                null, new AliasCellEditor(this, table)
        });
        setCellModifier(new Modifier());

        setContentProvider(new TablesContentProvider(true));
        setLabelProvider(new SelectedTablesLabelProvider(this));
    }

    /**
     * Table label provider
     **/
    static class SelectedTablesLabelProvider
        extends LabelProvider
        implements ITableLabelProvider {

        private final SelectedTablesViewer viewer;

        SelectedTablesLabelProvider(SelectedTablesViewer v) {
            viewer = v;
        }

        /**
         * Any column other than NAME_COLUMN falls through to the display name, and elements that
         * are not IResourceTable show an empty string.
         */
        public String getColumnText(Object element, int columnNumber) {
            if (element instanceof IResourceTable) {
                if (columnNumber == NAME_COLUMN)
                    return ((IResourceTable) element).getName();
                return ((IResourceTable) element).getDisplayName();
            }
            return "";
        }

        /**
         * Marks primary tables with a star in the name column.
         */
        public Image getColumnImage(Object element, int columnNumber) {
            Image img = null;

            if ((columnNumber == NAME_COLUMN) && (element != null)) {
                if (element instanceof IResourceTable && ((IResourceTable) element).isPrimaryTable())
                    img = WCMPlugin.getDefault().getImage("star.gif");
            }
            return img;
        }
    }

    /**
     * TextCellEditor based Cell Editor for Aliases Table
     **/
    static class AliasCellEditor extends TextCellEditor {
        private final SelectedTablesViewer viewer;

        /**
         * AliasCellEditor constructor.
         * @param parent org.eclipse.swt.widgets.Composite
         */
        public AliasCellEditor(SelectedTablesViewer v,
        Composite parent) {
            super(parent);
            viewer = v;
        }

        /**
         * @see org.eclipse.jface.viewers.CellEditor#doSetValue(Object)
         */
        protected void doSetValue(Object value) {
            // Values that are not IResourceTable are ignored, so the text field keeps whatever it
            // held before; for a table, the field is filled with its current display name.
            if (value instanceof IResourceTable) {
                super.doSetValue(((IResourceTable) value).getDisplayName());
            }
        }
    }
}
