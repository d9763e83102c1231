/*
 * Toggles the expansion of the navigation element behind the focused part and redraws the portal
 * parts that render navigation. The element comes from the model object at the focused part's
 * parent. The new state is stored in the page view state, then the affected edit parts are redrawn
 * through updateEditParts.
 */
package com.ibm.etools.portaledit.internal.viewer;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.actions.ActionUtil;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.range.PortalRangeTool;
import com.ibm.etools.portaledit.internal.selection.PageViewState;
import com.ibm.etools.portaledit.internal.selection.PortalSelectionManagerImpl;
import com.ibm.etools.portaledit.internal.selection.PortalSelectionUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;

public class NavigationExpandAction extends AbstractPortalViewerAction {

	public NavigationExpandAction() {
	}
	
	public void run() {
		NavigationElement ne = getNavigationElemrnt();
		if(ne == null || ne.getUniqueName() == null) {
			return;
		}
		//get unique name
		String uniqueName = ne.getUniqueName();
		PageViewState pvState = PortalSelectionUtil.getPageViewState();		
		// The state is changed only when the page view state is a PortalSelectionManagerImpl,
		// since the setter is on that class.
		if (pvState instanceof PortalSelectionManagerImpl) {
			boolean isExpanded = pvState.getExpansionState(uniqueName);
			((PortalSelectionManagerImpl) pvState).setExpansionState(uniqueName, !isExpanded);
			List updateEditParts = new ArrayList(1);
			IProject project = ActionUtil.getProjectForActiveEditor();
			if (project != null && PortalEditPlugin.getPortalProjectNature(project).isPortalVersion51xx()) {
				EditPart editPart = getNavigationTree(getRootEditPart());
				if (editPart != null) {
					updateEditParts.add(editPart);
				}
			}
			// updateEditParts runs only when a composition renderer is found, so without one
			// nothing is redrawn, including a navigation tree already added.
			EditPart editPart = getCompositionRenderer(getRootEditPart());
			if (editPart != null) {
				updateEditParts.add(editPart);
				updateEditParts(updateEditParts);
			}
		}
	}
	
	private NavigationElement getNavigationElemrnt() {
		EditPart selectionEP = getFocusedPart();		
		if(selectionEP == null) {
			return null;
		}
		EObject obj = PortalRangeTool.findEObjectAt(selectionEP.getParent());
		if(obj instanceof NavigationElement) {
			return (NavigationElement)obj;
		}
		return null;
	}

}
