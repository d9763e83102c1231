/*
 * A resizable dialog that lists the project's screen names as checkable table rows and returns the
 * checked names when OK is pressed. The names come from ProjectUtil.getScreens when the dialog
 * area is built, and any name found in the initial selection starts checked. setInitialSelection
 * must therefore be called before the dialog opens, because the table is filled only once.
 * getScreen returns null until OK is pressed, and pressing Cancel leaves it unchanged.
 */
package com.ibm.etools.portaledit.internal.vctedit.dialogs;

import com.ibm.etools.portaledit.internal.vctedit.utils.ProjectUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Dialog to select screens of a project.
 *  
 */
public class WpsSelectScreenDialog extends Dialog {

    /**
     * Project whose screens fill the table. It is read only once, while the dialog area is being
     * built.
     */
    private IProject project;
    /**
     * Null until OK is pressed. After that it holds the checked names in table order.
     */
    private List screens;
    /**
     * Names to check at start. They are matched with List.contains, so equals on the screen
     * strings decides. Null means no row starts checked.
     */
    private List initialSelection;
    private Table table;

    /**
     * @param parent
     */
    public WpsSelectScreenDialog(Shell parent, IProject project) {
        super(parent);
        this.project = project;
        setShellStyle(getShellStyle() | SWT.RESIZE);
    }

    /**
     * Set initial selection.
     *  
     */
    public void setInitialSelection(List selection) {
        initialSelection = selection;
    }

    /**
     * Get selected screens.
     *  
     */
    public List getScreen() {
        return screens;
    }

    /**
     * @see Dialog#createDialogArea(Composite)
     */
    protected Control createDialogArea(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        WorkbenchHelp.setHelp((Control) composite, "com.ibm.etools.portaledit.vctedit.wpsselectscreenDlg");
        GridLayout layout = new GridLayout();
        composite.setLayout(layout);

        Label label = new Label(composite, SWT.NONE);
        label.setText(Messages.getString("_UI_WpsSelectScreenDialog.0"));

        table = new Table(composite, SWT.CHECK | SWT.BORDER);
        GridData data = new GridData();
        data.widthHint = 200;
        data.heightHint = 200;
        table.setLayoutData(data);
        init();
        return composite;
    }

    /**
     * @see Dialog#okPressed()
     */
    protected void okPressed() {
        // The checked rows are read before super.okPressed, because JFace closes the dialog there
        // and the table is disposed with it.
        screens = getSelected();
        super.okPressed();
    }

    /**
     * Configure the shell
     */
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(Messages.getString("_UI_WpsSelectScreenDialog.1")); //$NON-NLS-1$
    }

    private void init() {
        String[] scs = getExistScreens();
        for (int i = 0; i < scs.length; i++) {
            TableItem item = new TableItem(table, SWT.NONE);
            item.setText(scs[i]);

            // A name in the initial selection that the project no longer has gets no row, so it is
            // dropped from the result on OK.
            if (initialSelection != null && initialSelection.contains(scs[i]))
                item.setChecked(true);
        }
    }

    private String[] getExistScreens() {
        return ProjectUtil.getScreens(project);
    }

    private List getSelected() {
        List list = new ArrayList();
        // If the table was never created or is already disposed, an empty list is returned instead
        // of failing.
        if (table == null || table.isDisposed()) {
            return list;
        }

        for (int i = 0; i < table.getItemCount(); i++) {
            TableItem item = table.getItem(i);
            if (item.getChecked())
                list.add(item.getText());
        }
        return list;
    }
}
