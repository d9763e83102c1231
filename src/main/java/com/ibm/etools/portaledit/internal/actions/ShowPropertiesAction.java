/*
 * Opens the workbench's standard Properties view for the active page; with no active window or
 * page it does nothing, and a PartInitException from opening the view is swallowed so the action
 * fails silently.
 */
package com.ibm.etools.portaledit.internal.actions;

import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ShowPropertiesAction extends AbstractUpdateAction {

    public ShowPropertiesAction() {
        setId("properties"); //$NON-NLS-1$
        setActionDefinitionId(getClass().getName());
        setDescription(Messages.getString("_UI_ShowPropertiesViewAction.0")); //$NON-NLS-1$
        setText(Messages.getString("_UI_ShowPropertiesViewAction.1")); //$NON-NLS-1$
        setToolTipText(Messages.getString("_UI_ShowPropertiesViewAction.2")); //$NON-NLS-1$
    }

    /**
     * Id of the Eclipse Properties view that run opens.
     */
    private static final String viewID = "org.eclipse.ui.views.PropertySheet"; //$NON-NLS-1$
    
    public void run() {
        IWorkbench workbench = PlatformUI.getWorkbench();

        IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
        if (window == null)
            return;

        IWorkbenchPage page = window.getActivePage();
        if (page == null)
            return;
        try {
            // showView opens the view or, if it is already open, brings it to the front and
            // activates it.
            page.showView(viewID);
        }
        catch (PartInitException ex) {
        }
    }
}
