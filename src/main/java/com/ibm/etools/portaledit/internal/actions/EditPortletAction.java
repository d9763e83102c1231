/*
 * Finds the initial file of the portlet behind the selected element so the inherited edit-file
 * logic can open it. getSelected narrows the selection to a window or to an application element
 * whose type value is 1. validateSelection resolves a window to its referenced application
 * element, then finds the portlet project for that element's unique name within the active
 * designer's portal project. It stores the initial file's location in editFilePath and returns
 * true only when that file exists.
 */
package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.editor.PortalDesigner;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.portaledit.internal.project.PortletUtil;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;
import com.ibm.etools.portaledit.ui.UiPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IFileEditorInput;

/**
 * Action to open the initial file of a portlet for editing.
 */
public class EditPortletAction extends EditFileAction  {

	protected EditPortletAction() {
		setId("editportlet"); //$NON-NLS-1$
		// The action definition id is the fully qualified class name, for example
		// com.ibm.etools.portaledit.internal.actions.EditPortletAction.
		setActionDefinitionId(getClass().getName());
		setDescription(Messages.getString("_UI_EditPortletAction.3")); //$NON-NLS-1$
		setText(Messages.getString("_UI_EditPortletAction.4")); //$NON-NLS-1$
		setToolTipText(Messages.getString("_UI_EditPortletAction.5")); //$NON-NLS-1$
		setImageDescriptor(UiPlugin.getDefault()
				.getImageDescriptor("/ctool16/editportlet_menu"));
	}

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.portaledit.actions.AbstractUpdateAction#validateSelection()
     */
    protected boolean validateSelection() {
        Object o = getSelected();
        ApplicationElement application = null;
        if (o != null) {
            if (o instanceof Window) {
                String refid = ((Window)o).getApplicationElementRef();
                // A window with a null or empty application element reference yields no
                // application, and so the selection is rejected.
                if (refid != null && refid.length() > 0) {
                    application = ModelUtil.getApplicationElement((Window)o, refid);
                }
            } else if (o instanceof ApplicationElement) {
                application = (ApplicationElement)o;
            }
            if (application != null) {
                IProject portalProject = null;
                IProject portletProject = null;
                PortalDesigner activeDesigner = ActionUtil.getActivePortalDesigner();
                if (activeDesigner != null) {
                    IFile file = ((IFileEditorInput)activeDesigner.getEditorInput()).getFile();
                    portalProject = file.getProject();
                }
                if (portalProject != null) {
                    // The portlet project is looked up by the application element's unique name;
                    // without an active designer there is no portal project and no lookup happens.
                    portletProject = ProjectUtil.getPortletProject(portalProject, application.getUniqueName());
                }
                if (portletProject != null) {
                    IFile file = PortletUtil.getInstance().getInitialFile(portletProject, application);
                    if (file != null && file.exists()) {
                        // getLocation gives the file's local filesystem path; editFilePath is only
                        // written when the file exists, so a false result leaves it unchanged.
                        editFilePath = file.getLocation().toString();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Windows are returned whatever their reference; validateSelection resolves that reference
     * later.
     */
    protected Object getSelected() {
        EObject o = getSelection();
        if (o instanceof Window) {
            return (Window)o;
        } else if (o instanceof ApplicationElement) {
            ApplicationElement e = ((ApplicationElement)o);
            // only application elements of type value 1 are accepted
            if (e.getType().getValue() == 1) {
                return e;
            }
        }
        // Any other selection, including none, yields null, which makes validateSelection return
        // false.
        return null;
    }

}
