/*
 * Refreshes the part that getCompositionRenderer returns for the root, but only when the window
 * lies inside the layout element currently shown; needUpdate makes that decision before run hands
 * the part to the inherited update.
 */
package com.ibm.etools.portaledit.internal.viewer;

import com.ibm.etools.portaledit.internal.actions.ActionUtil;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.portaledit.internal.selection.PortalSelectionManagerImpl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;

public class UpdatePortletTitleAction extends AbstractPortalViewerAction{

	Window window;
	
	public UpdatePortletTitleAction(Window window) {
		this.window = window;
	}

	public void run() {
		if (!needUpdate()) return;
		EditPart ep = getCompositionRenderer(getRootEditPart());
		if (ep != null) {
			List editparts = new ArrayList(1);
			editparts.add(ep);
			updateEditParts(editparts);
		}
	}

	/**
	 * Walks the containment chain upward from the window and returns true on reaching the current
	 * layout element; it returns false when the chain ends or when there is no current layout or
	 * window.
	 */
	protected boolean needUpdate() {
		PortalSelectionManagerImpl portalSelectionManager =
			(PortalSelectionManagerImpl)ActionUtil.getActivePortalSelectionManager();
		LayoutElement root = portalSelectionManager.getCurrentLayoutElement();
		if (root == null) return false;
		EObject obj = window;
		for (;;) {
			if (obj == null) return false;
			if (obj == root) return true;							
			obj = obj.eContainer();
		}
	}

}
