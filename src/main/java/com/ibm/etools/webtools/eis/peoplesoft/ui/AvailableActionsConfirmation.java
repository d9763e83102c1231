/*
 * Shows an information-style dialog that lists three actions (create, find and get) in a
 * two-column table. Each row has a supported or unsupported icon chosen from the flags passed to
 * the constructor, and the dialog offers only an OK button. createDialogArea lays out an info
 * icon, a wrapped message naming the given item, and the table. The content provider always
 * supplies the three localized action labels. The label provider reads the dialog's flags to put
 * the label in column 0 and an icon in column 1.
 */
package com.ibm.etools.webtools.eis.peoplesoft.ui;

import com.ibm.etools.webtools.eis.peoplesoft.PeoplesoftPlugin;
import com.ibm.etools.webtools.eis.peoplesoft.nls.UIResourceHandler;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class AvailableActionsConfirmation extends Dialog {

    /**
     * ciName is substituted into the message text; the three flags are read by the label provider
     * each time a row's icon is requested.
     */
    private String ciName;
    private boolean canCreate, canFind, canGet;
    
    /**
     * These labels serve both as the table rows and as the keys the label provider compares rows
     * against with equals, so two identical translations would both take the first matching
     * branch's flag.
     */
    private static final String ACTION_CREATE = UIResourceHandler.getString("AvailableActionsConfirmation.UI_action_Create"); //$NON-NLS-1$
    private static final String ACTION_FIND = UIResourceHandler.getString("AvailableActionsConfirmation.UI_action_Find"); //$NON-NLS-1$
    private static final String ACTION_GET = UIResourceHandler.getString("AvailableActionsConfirmation.UI_action_Get"); //$NON-NLS-1$
    
    private class AvailableActionsContentProvider implements IStructuredContentProvider {
        
        public void dispose() {
            // do nothing
        }
        
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            // do nothing
        }
        
        
        /**
         * Ignores the input and returns a new array in the fixed order create, find, get, so the
         * table always has three rows.
         */
        public Object[] getElements(Object inputElement) {
            return new String[] { ACTION_CREATE, ACTION_FIND, ACTION_GET };
        }
    }

    private class AvailableActionsLabelProvider implements ITableLabelProvider {
        
        /**
         * Only column 1 gets an image. Column 0, and any element matching none of the three
         * labels, gets null.
         */
        public Image getColumnImage(Object element, int columnIndex) {
            if( columnIndex == 1 ) {
                if( element.equals(ACTION_CREATE) ) {
                    if( canCreate)
                        return PeoplesoftPlugin.getDefault().getImage("obj16/actsupported"); //$NON-NLS-1$
                    else
                        return PeoplesoftPlugin.getDefault().getImage("obj16/actunsupported"); //$NON-NLS-1$
                } else if( element.equals(ACTION_FIND) ) {
                    if( canFind )
                        return PeoplesoftPlugin.getDefault().getImage("obj16/actsupported"); //$NON-NLS-1$
                    else
                        return PeoplesoftPlugin.getDefault().getImage("obj16/actunsupported"); //$NON-NLS-1$
                } else if( element.equals(ACTION_GET) ) {
                    if( canGet )
                        return PeoplesoftPlugin.getDefault().getImage("obj16/actsupported"); //$NON-NLS-1$
                    else
                        return PeoplesoftPlugin.getDefault().getImage("obj16/actunsupported"); //$NON-NLS-1$
                }
            }
            return null;
        }
        
        /**
         * Column 0 shows the row label itself; the cast holds because getElements supplies only
         * Strings. Column 1 gets empty text so that only its icon shows.
         */
        public String getColumnText(Object element, int columnIndex) {
            return ( columnIndex == 0 ? (String) element : "" ); //$NON-NLS-1$
        }
        
        public void addListener(ILabelProviderListener listener) {
            // do nothing
        }
        
        public void dispose() {
            // do nothing
        }
        
        /**
         * Returning false means property-based viewer updates never trigger a relabel; the labels
         * change only when the viewer refreshes.
         */
        public boolean isLabelProperty(Object element, String property) {
            
            return false;
        }
        
        public void removeListener(ILabelProviderListener listener) {
            // do nothing
        }
    }
    
    /**
     * Constructor for AvailableActionsConfirmation.
     * @param shell
     */
    public AvailableActionsConfirmation(Shell shell, String ciName, boolean canCreate, boolean canFind, boolean canGet) {
        // Only stores the values; JFace builds the widgets later, when the dialog is opened and
        // createDialogArea runs.
        super(shell);
        this.ciName = ciName;
        this.canCreate = canCreate;
        this.canFind = canFind;
        this.canGet = canGet;
    }

    protected Control createDialogArea(Composite parent) {
        // The default dialog-area layout is replaced by a two-column grid: icon on the left,
        // message on the right, and the table below spanning both columns.
        Composite parentComp = (Composite) super.createDialogArea(parent);
        GridLayout layout = new GridLayout(2, false);
        layout.verticalSpacing = 10;
        layout.marginHeight = 10;
        layout.marginWidth = 10;
        parentComp.setLayout(layout);
        
        Label image = new Label(parentComp, SWT.NONE);
        image.setImage(JFaceResources.getImage(DLG_IMG_MESSAGE_INFO));
        GridData gdata = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        image.setLayoutData(gdata);
        
        Label descr = new Label(parentComp, SWT.WRAP);
        // ciName fills the message's placeholder.
        descr.setText(UIResourceHandler.getString("AvailableActionsConfirmation.UI_msg", new String[] { ciName })); //$NON-NLS-1$
        gdata = new GridData(GridData.GRAB_HORIZONTAL);
        // The 50-character width hint gives the SWT.WRAP label a bounded width, so long messages
        // wrap instead of widening the dialog.
        gdata.widthHint = convertWidthInCharsToPixels(50);
        descr.setLayoutData(gdata);
        
        Table asTable = createTable(parentComp);
        TableViewer asTableViewer = new TableViewer(asTable);
        // Providers are set before setInput, because setInput is what makes the viewer ask the
        // content provider for rows.
        asTableViewer.setUseHashlookup(true);
        asTableViewer.setContentProvider(new AvailableActionsContentProvider());
        asTableViewer.setLabelProvider(new AvailableActionsLabelProvider());
        // A plain Object is enough as input, because the content provider ignores it.
        asTableViewer.setInput(new Object());
        
        getShell().setText( UIResourceHandler.getString("AvailableActionsConfirmation.UI_title") ); //$NON-NLS-1$
        
        return parentComp;
    }
    
    private Table createTable(Composite parent) {
        // HIDE_SELECTION keeps selected rows from being highlighted, since the table only displays
        // status.
        Table table = new Table(parent, SWT.HIDE_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL 
                | GridData.HORIZONTAL_ALIGN_FILL
                | GridData.GRAB_VERTICAL 
                | GridData.FILL_HORIZONTAL 
                | GridData.VERTICAL_ALIGN_FILL);
        data.grabExcessVerticalSpace = true;
        data.horizontalSpan = 2;
        // Sizes the table to about 5 character rows high and 20 characters wide before the layout
        // grows it.
        data.heightHint = convertHeightInCharsToPixels(5);
        data.widthHint = convertWidthInCharsToPixels(20);
        table.setLayoutData(data);
        table.setLinesVisible(true);
        table.setHeaderVisible(true);
        
        ColumnWeightData cd;
        TableLayout layout = new TableLayout();
        
        TableColumn column = new TableColumn(table, SWT.CENTER);
        column.setText( UIResourceHandler.getString("AvailableActionsConfirmation.UI_header_Action") ); //$NON-NLS-1$
        // Weights 5 and 2 split the table width in a 5:2 ratio; for example, 140 pixels gives 100
        // to the action column and 40 to the supported column.
        cd = new ColumnWeightData(5, true);
        layout.addColumnData(cd);
        
        column = new TableColumn(table, SWT.CENTER);
        column.setText( UIResourceHandler.getString("AvailableActionsConfirmation.UI_header_Supported") ); //$NON-NLS-1$
        cd = new ColumnWeightData(2, true);
        layout.addColumnData(cd);
        
        // The TableLayout applies these weights whenever the table is laid out, so the columns
        // keep their ratio on resize.
        table.setLayout(layout);
        return table;
    }
    
    protected void createButtonsForButtonBar(Composite parent) {
        // create OK button
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
        // do NOT create cancel button
    }
}
