/*
 * Builds a single-selection, two-column table viewer that lists selected resource columns with
 * their SQL type, where a combo box chooses how each is shown as a user preference: list, radio or
 * text. The viewer registers itself as listener on its combo cell editor. When an edit is applied,
 * applyEditorValue writes the chosen type back to the selected IResourceColumn and notifies the
 * notebook page's resource model. The combo uses zero-based indexes while columns store types 1 to
 * 3, so the cell editor subtracts one when loading and applyEditorValue adds one when saving.
 * ColumnsLabelProvider renders those types as labels and marks primary-key columns of the primary
 * table.
 */
package com.ibm.wcm.resource.wizards.viewers;

import com.ibm.etools.sqlmodel.providers.ProvidersPlugin;
import com.ibm.wcm.resource.wizards.PersWizardNotebookPage;
import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.plugin.PluginMessages;
import com.ibm.wcm.resource.wizards.provider.UserPrefContentProvider;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Columns to Display in the User Preference.
 *
 */
public class SelectedUserPrefColumnsViewer
    extends TableViewer
    implements ICellEditorListener {

    private final static String copyright =
        "Licensed Materials - Property of IBM\n" +
        "\n" +
        "5724-B88\n" +
        "\n" +
        "\u00a9 Copyright IBM Corp.  2001, 2002";
    private ColumnsLabelProvider columnsLabelProvider;
    private TableColumn c1;
    private TableColumn c2;
    private Table table;
    private PersWizardNotebookPage notebookPage;
    private UserPrefDisplayTypeCellEditor comboCellEditor;
    /**
     * Read directly by ColumnsLabelProvider to choose qualified or plain column names; changed
     * through setColumnsQualified.
     */
    private boolean qualifiedColumns = false;
    protected static final int NAME_COLUMN = 0;
    protected static final int TYPE_COLUMN = 1;

    /**
     * Combo labels in index order; positions 0, 1 and 2 correspond to user preference types 1, 2
     * and 3.
     */
    protected static final String LIST_LABEL = PluginMessages.getString("SelectedUserPrefColumnsViewer.list"); //$NON-NLS-1$
    protected static final String RADIO_LABEL = PluginMessages.getString("SelectedUserPrefColumnsViewer.radio"); //$NON-NLS-1$
    protected static final String TEXT_LABEL = PluginMessages.getString("SelectedUserPrefColumnsViewer.text"); //$NON-NLS-1$

    /**
     * Creates the viewer with a column and display type column.
     * @param parent org.eclipse.swt.widgets.Composite
     */
    public SelectedUserPrefColumnsViewer(Composite parent, PersWizardNotebookPage page) {
        // SWT.SINGLE limits selection to one row, which applyEditorValue relies on when it reads
        // the selection.
        super(new Table(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER));
        // Entry and exit tracing is keyed by this class, resolved once through class$ and cached
        // in the static field at the bottom.
        WizardEnvironment.traceEntry(class$com$ibm$wcm$resource$wizards$viewers$SelectedUserPrefColumnsViewer == null ? (class$com$ibm$wcm$resource$wizards$viewers$SelectedUserPrefColumnsViewer = class$("com.ibm.wcm.resource.wizards.viewers.SelectedUserPrefColumnsViewer")) : class$com$ibm$wcm$resource$wizards$viewers$SelectedUserPrefColumnsViewer, "SelectedUserPrefColumnsViewer"); //$NON-NLS-1$
        notebookPage = page;
        table = getTable();
        table.setLinesVisible(false);
        table.setHeaderVisible(true);

        c1 = new TableColumn(table, SWT.NONE);
        c1.setText(PluginMessages.getString("SelectedUserPrefColumnsViewer.column")); //$NON-NLS-1$
        c2 = new TableColumn(table, SWT.NONE);
        c2.setText(PluginMessages.getString("SelectedUserPrefColumnsViewer.displayType1")); //$NON-NLS-1$

        TableLayout tableLayout = new TableLayout();
        tableLayout.addColumnData(new ColumnWeightData(100, true));
        tableLayout.addColumnData(new ColumnWeightData(100, true));
        table.setLayout(tableLayout);

        GridData tableData =
            new GridData(GridData.FILL_BOTH);
        tableData.widthHint = 200;
        tableData.heightHint = 50;

        table.setLayoutData(tableData);

        // Assign the Modifier

        setColumnProperties(new String[] { PluginMessages.getString("SelectedUserPrefColumnsViewer.columnname"), PluginMessages.getString("SelectedUserPrefColumnsViewer.displayType2")}); //$NON-NLS-1$ //$NON-NLS-2$
        comboCellEditor =
            new UserPrefDisplayTypeCellEditor(
                this,
                table,
                new String[] { LIST_LABEL, RADIO_LABEL, TEXT_LABEL });
        // Registering the viewer as listener routes the editor's apply event to applyEditorValue.
        comboCellEditor.addListener(this);

        setCellEditors(new CellEditor[] { null, comboCellEditor });
        setCellModifier(new Modifier());

        setContentProvider(new UserPrefContentProvider(true));
        columnsLabelProvider = new ColumnsLabelProvider(this);
        setLabelProvider(columnsLabelProvider);
        WizardEnvironment.traceExit(class$com$ibm$wcm$resource$wizards$viewers$SelectedUserPrefColumnsViewer == null ? (class$com$ibm$wcm$resource$wizards$viewers$SelectedUserPrefColumnsViewer = class$("com.ibm.wcm.resource.wizards.viewers.SelectedUserPrefColumnsViewer")) : class$com$ibm$wcm$resource$wizards$viewers$SelectedUserPrefColumnsViewer, "SelectedUserPrefColumnsViewer"); //$NON-NLS-1$
    }

    /**
     * Runs when the combo editor applies its value, and acts only when exactly one row is
     * selected. It turns the combo index into a preference type and stores it on the selected
     * column. For example, choosing the radio entry gives index 1 and type 2. A value that is not
     * an Integer leaves the type at 0, which the label provider shows as an empty cell. The
     * resource model's notify is then called with null.
     */
    public void applyEditorValue() {
        TableItem[] selectedTableItems = table.getSelection();
        if (selectedTableItems.length == 1) {
            Object selection = selectedTableItems[0].getData();
            Object value = comboCellEditor.getValue();
            int userPrefType = 0;
            if (value instanceof Integer) {
                // combo index is zero based, preference types start at 1
                userPrefType = ((Integer) value).intValue();
                userPrefType += 1;
            }
            if (selection instanceof IResourceColumn) {
                ((IResourceColumn) selection).setUserPreferenceType(userPrefType);
                notebookPage.getResourceModel().notify(null);
            }
        }
    }

    /**
     * Cancelling leaves the column's stored type untouched, since nothing is written until
     * applyEditorValue.
     */
    public void cancelEditor() {
    }

    public void editorValueChanged(boolean oldValid, boolean newValid) {
    }

    /**
     * The refresh makes the label provider re-render every name with the new qualification
     * setting.
     */
    public void setColumnsQualified(boolean qualify) {
        qualifiedColumns = qualify;
        refresh();
    }
    /**
     * Table label provider
     **/

    static class ColumnsLabelProvider
        extends LabelProvider
        implements ITableLabelProvider {
        private final SelectedUserPrefColumnsViewer viewer;

        ColumnsLabelProvider(SelectedUserPrefColumnsViewer v) {
            viewer = v;
        }

        public String getColumnText(Object element, int columnNumber) {
            if (element instanceof IResourceColumn) {
                IResourceColumn column = (IResourceColumn) element;
                if (columnNumber == NAME_COLUMN) {
                    // The same flag is passed as both getName arguments, and the SQL type is
                    // appended in parentheses, giving text of the form name (type).
                    return column.getName(viewer.qualifiedColumns, viewer.qualifiedColumns)
                        + " ("
                        + ((IResourceColumn) element).getSQLTypeString()
                        + ")";
                }
                // Types 1, 2 and 3 map to the list, radio and text labels; any other value,
                // including 0 for an unset type, yields the empty string at the end.
                if (column.getUserPreferenceType() == 1) {
                    return LIST_LABEL;
                }
                if (column.getUserPreferenceType() == 2) {
                    return RADIO_LABEL;
                }
                if (column.getUserPreferenceType() == 3) {
                    return TEXT_LABEL;
                }
            }
            return "";
        }

        /**
         * Marks primary key columns of the primary table.
         */
        public Image getColumnImage(Object element, int columnNumber) {
            Image img = null;

            if ((columnNumber == NAME_COLUMN) && (element instanceof IResourceColumn)) {
                IResourceColumn column = (IResourceColumn) element;
                // Only columns owned by the primary table can get the key icon, and only when the
                // column is among that table's primary key columns, tested with List.contains and
                // so by equals.
                IResourceTable table = column.getOwningTable();
                if (table.isPrimaryTable()) {
                    List pk = Arrays.asList(table.getResourcePrimaryKeyColumns());
                    if (pk.contains(element)) {
                        // The image key is a relative path built with the platform's file
                        // separator and looked up through the SQL model providers plugin.
                        img = ProvidersPlugin.instance().getImage(new StringBuffer().append("rdbschema").append(File.separator).append("static").append(File.separator).append("PK_RDBColumn").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    }
                }
            }
            return img;
        }
    }

    /**
     * ComboBoxCellEditor based Cell Editor for the user preference display type
     **/
    static class UserPrefDisplayTypeCellEditor extends ComboBoxCellEditor {
        private final SelectedUserPrefColumnsViewer viewer;

        /**
         * UserPrefDisplayTypeCellEditor constructor.
         * @param parent org.eclipse.swt.widgets.Composite
         */
        public UserPrefDisplayTypeCellEditor(SelectedUserPrefColumnsViewer v, Composite parent, String[] items) {
            super(parent, items);
            viewer = v;
        }
        /**
         * @see org.eclipse.jface.viewers.CellEditor#doSetValue(Object)
         */
        protected void doSetValue(Object value) {
            // Converts the stored one-based type into a zero-based combo index: type 3 becomes
            // index 2, while 0 stays 0, so an unset column opens with the first entry selected.
            // Values that are not IResourceColumn are ignored.
            if (value instanceof IResourceColumn) {
                int userPreferenceType = ((IResourceColumn)value).getUserPreferenceType();
                if (userPreferenceType > 0) {
                    userPreferenceType -= 1;
                }
                super.doSetValue(new Integer(userPreferenceType));
           }
        }
    }

    /**
     * Internal function for finding specified class
     * @param className java.lang.String
     * @return java.lang.Class
     */
    static Class class$(java.lang.String className) {
        // Resolves a class by name and turns a ClassNotFoundException into NoClassDefFoundError,
        // so callers need no checked exception handling.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e1) {
            throw new NoClassDefFoundError(e1.getMessage());
        }
    }
    /**
     * Cache for the Class object used in tracing; it stays null until the constructor's first
     * trace call fills it.
     */
    static Class class$com$ibm$wcm$resource$wizards$viewers$SelectedUserPrefColumnsViewer;
}
