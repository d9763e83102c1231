/*
 * Action that opens a theme JSP, or failing that the page in the design pane, in the editor.
 * validateSelection first looks up the theme named like the selected ApplicationElement and
 * resolves its JSP path in the editor's project. If no path results, or the inherited
 * EditFileAction check refuses it, the path of the design pane's current page is tried. The chosen
 * path goes into the inherited editFilePath before each inherited check.
 */
package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.editor.PortalDesigner;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;
import com.ibm.etools.portaledit.ui.UiPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IFileEditorInput;

public class EditThemeAction extends EditFileAction {

	protected EditThemeAction() {
		super();
		setId("edittheme"); //$NON-NLS-1$
		setActionDefinitionId(getClass().getName());
		setDescription(Messages.getString("_UI_EditThemeAction.6")); //$NON-NLS-1$
		setText(Messages.getString("_UI_EditThemeAction.7")); //$NON-NLS-1$
		setToolTipText(Messages.getString("_UI_EditThemeAction.8")); //$NON-NLS-1$
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/ctool16/edittheme_menu")); //$NON-NLS-1$
	}

	protected boolean validateSelection() {
		PortalDesigner designer = ActionUtil.getActivePortalDesigner();
		if (designer != null) {
			// Check ApplicationElement
			EObject eSelection = getSelection();
			if (eSelection instanceof ApplicationElement) {
				IProject project = ((IFileEditorInput) designer.getEditorInput()).getFile().getProject();
				ApplicationElement eAppElem = ModelUtil.getThemeByUniqueName(ModelUtil.getRoot(eSelection), ((ApplicationElement) eSelection).getUniqueName());

				// Theme
				if (project != null && eAppElem != null) {
					IPath themePath = ProjectUtil.getThemeJSPPath(project, eAppElem);
					if (themePath != null) {
						editFilePath = themePath.toString();
						// Only a success returns here. After a refusal, editFilePath keeps the
						// theme path until the page branch overwrites it, and it stays that way if
						// there is no page path.
						if (super.validateSelection()) {
							return true;
						}
					}
				}
			}
			// Check currently selected page
			IPath pagePath = designer.getDesignPane().getPath();
			if (pagePath != null) {
				editFilePath = pagePath.toString();
				return super.validateSelection();
			}
		}
		return false;
	}
}
