package com.ibm.etools.portaledit.internal.actions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.IUpdate;

/**
 * Action which opens a file editor.
 */
public abstract class EditFileAction extends AbstractUpdateAction implements IUpdate {

    /**
     * Absolute file-system location of the file to open, not a workspace path. getFile maps it
     * into the workspace.
     */
    protected String editFilePath = null;

    /*
     * default constructor (constructor without parameter)
     */
    public EditFileAction() {
    }
    
    public EditFileAction(String filePath) {
        editFilePath = filePath;
    }

    public void setEditFilePath(String filePath) {
        editFilePath = filePath;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.portaledit.actions.AbstractUpdateAction#validateSelection()
     */
    protected boolean validateSelection() {
        if (getFile() != null) {
            return getFile().exists();
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.action.Action#run()
     */
    public void run() {
        openEditor();
    }

    protected void openEditor() {
        // A null or empty path does nothing.
        if (editFilePath != null && editFilePath.length() > 0) {
            IFile file = getFile();
            IWorkbench wb = PlatformUI.getWorkbench();
            IWorkbenchWindow window = wb.getActiveWorkbenchWindow();

            // A location outside the workspace gives a null file and is ignored silently. A
            // workspace file that does not exist produces a warning that names the path.
            if (file != null && file.exists()) {
                // open new editor
                IWorkbenchPage page = window.getActivePage();
                FileEditorInput editorInput = new FileEditorInput(file);
                String editorId = getEditorId(wb, file);
                try {
                    page.openEditor(editorInput, editorId);
                } catch (PartInitException e) {
                    // A failure to open the editor is only printed and never shown to the user.
                    e.printStackTrace();
                }
            } else if (file != null) {
                // issue message
                MessageDialog.openWarning(window.getShell(),
                        Messages.getString("_UI_EditFileAction.0"),
                        editFilePath);
            }
        }
    }

    protected IFile getFile() {
        // Returns null when the location does not lie inside the workspace.
        return ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(editFilePath));
    }

    private String getEditorId(IWorkbench wb, IFile file) {
        IEditorRegistry registry = wb.getEditorRegistry();
        IEditorDescriptor descriptor = registry.getDefaultEditor(file.getName());
        if (descriptor != null) {
            return descriptor.getId();
        }
        // Falls back to the plain text editor when no editor is registered for the file name.
        return "org.eclipse.ui.DefaultTextEditor";
    }

}
