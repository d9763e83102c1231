/*
 * Refreshes the whole viewer by handing only the root edit part to the inherited update; with no
 * root it does nothing.
 */
package com.ibm.etools.portaledit.internal.viewer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.EditPart;

public class UpdateAllPageAction extends AbstractPortalViewerAction{

	public UpdateAllPageAction() {
	}

	public void run() {
		EditPart root = getRootEditPart();
		if (root == null) return;
		List editparts = new ArrayList(1);
		editparts.add(root);
		updateEditParts(editparts);
	}
}
