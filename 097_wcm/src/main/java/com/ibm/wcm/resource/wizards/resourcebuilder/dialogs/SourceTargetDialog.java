/*
 * A JFace dialog in which the user picks a source table and column and a target table and column
 * for a join, and which checks that choice before it closes. The constructor decides which table
 * is the source, and createDialogArea builds four combos and fills them through
 * initializeTableCombos. tableCache, allSrcColumn and allTgtColumn hold the objects behind each
 * combo entry in the same order, so a selection index maps straight back to a table or column.
 * Choosing a target table refills the target column combo. Pressing button id 0 runs
 * BuildJoinHelper.checkJoin, and the getters return the chosen values afterwards.
 */
package com.ibm.wcm.resource.wizards.resourcebuilder.dialogs;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.plugin.PluginMessages;
import com.ibm.wcm.resource.wizards.resourcebuilder.actions.BuildJoinHelper;
import com.ibm.wcm.resource.wizards.sort.ResourceColumnArrayComparator;
import com.ibm.wcm.resource.wizards.util.ViewUtility;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class SourceTargetDialog extends Dialog {

    // Columns listed in the Source Column combo
    Combo srcColumnField;

    // All the source columns
    IResourceColumn[] allSrcColumn;

    // Tables combo (Target Table)
    Combo tgtTableField;

    // Tables combo (Source Table)
    Combo srcTableField;

    // Target Tables
    Vector tableCache = new Vector();

    // Columns listed in the Target Column combo
    Combo tgtColumnField;

    // All target columns
    IResourceColumn[] allTgtColumn;
    // Results
    IResourceColumn sourceColumn, targetColumn;
    IResourceTable targetTable, sourceTable;
    // User provides:
    IResourceModel resourceModel;
    // Sorts the columns
    Comparator resourceColumnComparator = new ResourceColumnArrayComparator();
    // Instruction text
    String dialogInstr = "";
    /**
     * Created in the constructor and attached only to the target table combo, so only target table
     * changes trigger a refill.
     */
    ComboBoxSelectListener comboBoxListener;

    // Class passed to the trace calls
    static Class stc = SourceTargetDialog.class;

    /**
     * If the model has a primary table that differs from the passed table, the passed table
     * becomes the preselected target and the primary table becomes the source. With no primary
     * table it traces and calls close, and sourceTable keeps the passed table.
     */
    public SourceTargetDialog(Shell shell, IResourceModel resourceModel, IResourceTable sourceTable) {
        super(shell);
        WizardEnvironment.traceEntry(stc, "SourceTargetDialog");
        dialogInstr = PluginMessages.getString("SourceTargetDialog._UI_DIALOG_SOURCE_AND_TARGET_TEXT");
        comboBoxListener = new ComboBoxSelectListener();
        this.sourceTable = sourceTable;
        this.resourceModel = resourceModel;
        IResourceTable primaryTable = resourceModel.getPrimaryTable();
        if (primaryTable != null) {
            // When the passed table is the primary table, targetTable stays null and
            // initializeTableCombos falls back to the first target entry.
            if (!primaryTable.equals(this.sourceTable)) {
                targetTable = this.sourceTable;
                this.sourceTable = primaryTable;
            }
        } else {
            WizardEnvironment.trace("SourceTargetDialog: No primary table was specified. Exiting.");
            this.close();
        }

        WizardEnvironment.traceExit(stc, "SourceTargetDialog");
    }

    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        WizardEnvironment.traceEntry(stc, "configureShell");
        String title = PluginMessages.getString("SourceTargetDialog._UI_DIALOG_SOURCE_AND_TARGET_TITLE");
        shell.setText(title);
        WizardEnvironment.traceExit(stc, "configureShell");
    }

    /**
     * Must run after createDialogArea has created the four combos. The source combo gets a single
     * entry and is disabled, so the source table cannot be changed here.
     */
    public void initializeTableCombos() {
        WizardEnvironment.traceEntry(stc, "initializeTableCombos");
        IResourceTable table = sourceTable;
        allSrcColumn = table.getResourceColumns();
        // Sorting fixes the order of the column entries so that entry i in the combo is
        // allSrcColumn[i], which buttonPressed relies on.
        Arrays.sort(allSrcColumn, resourceColumnComparator);

        String displayName = sourceTable.getDisplayName();
        // The display name is added in parentheses only when it is non-empty; null adds nothing to
        // the name, and an empty string stays empty.
        if (displayName != null && !displayName.equals("")) {
            displayName = " (" + displayName + ")";
        }
        srcTableField.add(sourceTable.getName() + (displayName == null ? "" : displayName));
        srcTableField.select(0);
        srcTableField.setEnabled(false);
        int len = allSrcColumn.length;
        for (int i = 0; i < len; i++) {
            srcColumnField.add(allSrcColumn[i].getName());
        }
        IResourceTable[] tables = resourceModel.getResourceTables();

        len = tables.length;
        int index = 0;
        int offset = 0;
        for (int i = 0; i < len; i++) {
            // The source table is left out by reference, while the preselected target is matched
            // with equals.
            if (tables[i] != sourceTable) {
                IResourceTable tableToAdd = tables[i];
                tableCache.addElement(tableToAdd);
                if (targetTable != null && targetTable.equals(tableToAdd)) {
                    // Once the source table has been skipped, offset is 1, so i - offset gives the
                    // combo position. For tables [A, S, B, C] with source S and target C (i = 3),
                    // index is 2, which is C's place in the combo [A, B, C].
                    index = i - offset;
                }
                displayName = tableToAdd.getDisplayName();
                if (displayName != null && !displayName.equals("")) {
                    displayName = " (" + displayName + ")";
                }
                tgtTableField.add(tableToAdd.getName() + (displayName == null ? "" : displayName));
            } else {
                offset = 1;
            }
        }
        // With no source columns nothing is selected, and buttonPressed then reads index -1 and
        // passes a null sourceColumn.
        if (allSrcColumn.length > 0) {
            srcColumnField.select(0);
        }
        // Initialize the Target Table and Column combos if possible
        if (!tableCache.isEmpty()) {
            // If the target table was not found, index is still 0 and the first candidate is
            // chosen. populateTargetColumn is called directly because a programmatic select does
            // not fire the selection listener.
            tgtTableField.select(index);
            populateTargetColumn(index);
        }
        WizardEnvironment.traceExit(stc, "initializeTableCombos");
    }

    /**
     * Only button id 0 is validated, and the other buttons go straight to the base handling. Each
     * selection index is turned back into an object through the matching array or cache, and -1
     * gives null.
     */
    protected void buttonPressed(int buttonId) {
        WizardEnvironment.traceEntry(stc, "buttonPressed");
        // Double-check Join
        if (buttonId == 0) {
            int selectedIndex = tgtTableField.getSelectionIndex();
            if (selectedIndex < 0)
                targetTable = null;
            else
                targetTable = (IResourceTable) tableCache.elementAt(selectedIndex);
            selectedIndex = srcColumnField.getSelectionIndex();
            if (selectedIndex < 0)
                sourceColumn = null;
            else
                sourceColumn = allSrcColumn[selectedIndex];
            selectedIndex = tgtColumnField.getSelectionIndex();
            if (selectedIndex < 0)
                targetColumn = null;
            else
                targetColumn = allTgtColumn[selectedIndex];
            int rc = new BuildJoinHelper(resourceModel).checkJoin(sourceTable, targetTable, sourceColumn, targetColumn,
                    false);

            // A nonzero result shows an error box and returns before super.buttonPressed, which
            // keeps the dialog open for another try.
            if (rc != 0) {
                MessageBox mb = new MessageBox(getShell(), SWT.ICON_ERROR | SWT.OK);
                mb.setText(PluginMessages.getString("SourceTargetDialog._UI_MSG_INVALID_JOIN_TITLE"));
                String lineDelimiter = System.getProperties().getProperty("line.separator");
                String message = PluginMessages.getString("SourceTargetDialog._WARN_INVALID_JOIN");
                // Codes -2 and -5 share the "join exists" message. Any other nonzero code keeps
                // the generic invalid-join text.
                if (rc == -1)
                    message = PluginMessages.getString("SourceTargetDialog.IncompatibleTypesError");
                else if (rc == -2)
                    message = PluginMessages.getString("SourceTargetDialog.JoinExists");
                else if (rc == -3)
                    message = PluginMessages.getString("SourceTargetDialog._WARN_COLUMN_USED");
                else if (rc == -6)
                    message = PluginMessages.getString("SourceTargetDialog.PrimaryTableError");
                else if (rc == -5)
                    message = PluginMessages.getString("SourceTargetDialog.JoinExists");
                mb.setMessage(message);
                mb.open();
                WizardEnvironment.traceExit(stc, "buttonPressed 1");
                return;
            }
        }
        super.buttonPressed(buttonId);
        WizardEnvironment.traceExit(stc, "buttonPressed 2");
    }

    /**
     * sourceTable is set in the constructor. targetTable also changes each time a target table is
     * selected, so it can be non-null even when the dialog was not confirmed. The two column
     * results are set only when button 0 is pressed.
     */
    public IResourceTable getSourceTable() {
        WizardEnvironment.traceEntry(stc, "getSourceTable");
        WizardEnvironment.traceExit(stc, "getSourceTable");
        return sourceTable;
    }

    public IResourceTable getTargetTable() {
        WizardEnvironment.traceEntry(stc, "getTargetTable");
        WizardEnvironment.traceExit(stc, "getTargetTable");
        return targetTable;
    }

    public IResourceColumn getSourceColumn() {
        WizardEnvironment.traceEntry(stc, "getSourceColumn");
        WizardEnvironment.traceExit(stc, "getSourceColumn");
        return sourceColumn;
    }

    public IResourceColumn getTargetColumn() {
        WizardEnvironment.traceEntry(stc, "getTargetColumn");
        WizardEnvironment.traceExit(stc, "getTargetColumn");
        return targetColumn;
    }

    /**
     * A single-column grid holds two groups, source and target, each laid out in two columns as
     * label and combo pairs. The listener is attached before the combos are filled.
     */
    public Control createDialogArea(Composite parent) {
        WizardEnvironment.traceEntry(stc, "createDialogArea");

        Composite rootContainer = new Composite(parent, 0);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        layout.makeColumnsEqualWidth = true;
        rootContainer.setLayout(layout);

        Group source = ViewUtility.createGroup(rootContainer, 2,
                PluginMessages.getString("SourceTargetDialog._UI_GROUP_SOURCE"), false);
        ViewUtility.createLabel(source, PluginMessages.getString("SourceTargetDialog._UI_LABEL_TABLE"));
        srcTableField = ViewUtility.createComboBox(source);
        ViewUtility.createLabel(source, PluginMessages.getString("SourceTargetDialog._UI_LABEL_COLUMN"));
        srcColumnField = ViewUtility.createComboBox(source);

        Group target = ViewUtility.createGroup(rootContainer, 2,
                PluginMessages.getString("SourceTargetDialog._UI_GROUP_TARGET"), false);
        ViewUtility.createLabel(target, PluginMessages.getString("SourceTargetDialog._UI_LABEL_TARGET_TABLE"));
        tgtTableField = ViewUtility.createComboBox(target);
        ViewUtility.createLabel(target, PluginMessages.getString("SourceTargetDialog._UI_LABEL_TARGET_COLUMN"));
        tgtColumnField = ViewUtility.createComboBox(target);
        tgtTableField.addSelectionListener(comboBoxListener);
        initializeTableCombos();
        WizardEnvironment.traceExit(stc, "createDialogArea");
        return rootContainer;
    }

    /**
     * Only widgetSelected does anything here: it refills the target columns for the newly chosen
     * target table.
     */
    class ComboBoxSelectListener implements SelectionListener {

        public void widgetDoubleSelected(SelectionEvent event) {
        }

        public void widgetDefaultSelected(SelectionEvent event) {
        }

        public void widgetSelected(SelectionEvent event) {
            WizardEnvironment.traceEntry(stc, "widgetSelected");

            int selectedIndex = tgtTableField.getSelectionIndex();
            // An index of -1 means no table is selected, so the column combo is left unchanged.
            if (selectedIndex < 0) {
                WizardEnvironment.traceExit(stc, "widgetSelected 1");
                return;
            }

            populateTargetColumn(selectedIndex);
            WizardEnvironment.traceExit(stc, "widgetSelected 2");
        }

    }

    /**
     * Populates target combo with target columns for selected target table
     */
    void populateTargetColumn(int selectedIndex) {
        WizardEnvironment.traceEntry(stc, "populateTargetColumn");
        // selectedIndex is a position in the target table combo, which matches the same position
        // in tableCache.
        IResourceTable table = (IResourceTable) tableCache.elementAt(selectedIndex);
        // Setting targetTable here keeps it in step with the combo even before the user confirms.
        targetTable = table;
        // The previous table's entries are cleared so that combo positions line up with the new
        // allTgtColumn array.
        tgtColumnField.removeAll();
        // Target columns come from getDomainColumns, whereas source columns come from
        // getResourceColumns. They are sorted with the same comparator so that the index lookup in
        // buttonPressed stays aligned.
        allTgtColumn = table.getDomainColumns();
        Arrays.sort(allTgtColumn, resourceColumnComparator);
        int len = allTgtColumn.length;
        for (int i = 0; i < len; i++) {
            IResourceColumn column = allTgtColumn[i];
            tgtColumnField.add(column.getName());
        }
        // A table with no domain columns leaves the combo empty, so targetColumn becomes null when
        // button 0 is pressed.
        if (allTgtColumn.length > 0)
            tgtColumnField.select(0);
        WizardEnvironment.traceExit(stc, "populateTargetColumn");
    }
}
