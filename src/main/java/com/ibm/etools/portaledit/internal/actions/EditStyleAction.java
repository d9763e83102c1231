/*
 * Action that opens a Styles.css style sheet for the portal designer. validateSelection picks a
 * path and stores it in the inherited editFilePath, and the inherited EditFileAction check then
 * decides whether the action is available. A theme selected in the model is tried first, through
 * its theme JSP. If that gives no path, or the inherited check refuses it, the page shown in the
 * design pane is used instead. getStyleCssPath turns either JSP location into the sheet path.
 */
package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.css.PortalCSSExtension;
import com.ibm.etools.portaledit.internal.editor.PortalDesigner;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;
import com.ibm.etools.portaledit.ui.UiPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IFileEditorInput;

public class EditStyleAction extends EditFileAction {

	/**
	 * File name given to PortalCSSExtension when it resolves the default sheet.
	 */
	public static final String STYLE_CSS = "Styles.css";

	protected EditStyleAction() {
		super();
		setId("editstyle"); //$NON-NLS-1$
		setActionDefinitionId(getClass().getName());
		setDescription(Messages.getString("_UI_EditStyleAction.3")); //$NON-NLS-1$
		setText(Messages.getString("_UI_EditStyleAction.4")); //$NON-NLS-1$
		setToolTipText(Messages.getString("_UI_EditStyleAction.5")); //$NON-NLS-1$
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/ctool16/editstyle_menu")); //$NON-NLS-1$
	}

	protected boolean validateSelection() {
		PortalDesigner designer = ActionUtil.getActivePortalDesigner();
		if (designer != null) {
			// Check ApplicationElement
			EObject eSelection = getSelection();
			if (eSelection instanceof ApplicationElement) {
				IProject project = ((IFileEditorInput) designer.getEditorInput()).getFile().getProject();
				// The selection is matched to a theme by its unique name, searched from the model
				// root. An ApplicationElement whose name matches no theme gives null and skips to
				// the page check.
				ApplicationElement eAppElem = ModelUtil.getThemeByUniqueName(ModelUtil.getRoot(eSelection), ((ApplicationElement) eSelection).getUniqueName());

				// Theme
				if (project != null && eAppElem != null) {
					IPath themeJSPPath = ProjectUtil.getThemeJSPPath(project, eAppElem);
					if (themeJSPPath != null) {
						IPath stylePath = getStyleCssPath(themeJSPPath);
						if (stylePath != null) {
							// This is assigned before the inherited check, so that check runs with
							// the theme's sheet already chosen. A refusal falls through to the
							// page branch rather than returning false.
							editFilePath = stylePath .toString();
							if (super.validateSelection()) {
								return true;
							}
						}
					}
				}
			}
			// Check currently selected page
			IPath pagePath = designer.getDesignPane().getPath();
			if (pagePath != null) {
				IPath stylePath = getStyleCssPath(pagePath);
				if (stylePath != null) {
					editFilePath = stylePath.toString();
					return super.validateSelection();
				}
			}
		}
		return false;
	}

	/*
	 *	Returns the default style sheet that PortalCSSExtension resolves for the given JSP file.
	 */
	IPath getStyleCssPath(IPath themeJspPath) {
		if (themeJspPath == null)
			return null;

		// getFileForLocation maps the file-system location to a workspace file and returns null
		// when the location lies outside the workspace.
		IFile jspFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(themeJspPath.toString()));
		PortalCSSExtension cssExtension = new PortalCSSExtension(jspFile, STYLE_CSS);
		return cssExtension.getDefaultStyleSheet();
	}

}
