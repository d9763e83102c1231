/*
 * Refreshes the document edit part that encloses the first pageRender or compositionRender element
 * found in the viewer, and does nothing when there is none.
 */
package com.ibm.etools.portaledit.internal.viewer;

import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.ElementEditPart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;

public class UpdateScreenAction extends AbstractPortalViewerAction{

	public void run() {
		EditPart ep = getScreenEditPart(getRootEditPart());
		if (ep != null) {
			List list = new ArrayList(1);
			list.add(ep);
			updateEditParts(list);
		}
	}

	/**
	 * Depth-first search. A render element with no document ancestor yields null, so its children
	 * are skipped and the search goes on with its following siblings.
	 */
	private EditPart getScreenEditPart(EditPart part) {
		if (part instanceof ElementEditPart) {
			if (isScreenEditPart(part)) return getParentDocumentEditPart(part);
		}
		List list = part.getChildren();
		for (Iterator it = list.iterator(); it.hasNext(); ) {
			EditPart ret = getScreenEditPart((EditPart) it.next());
			if (ret != null) return ret;
		}
		return null;
	}
	
	private boolean isScreenEditPart(EditPart part) {
		String nodeName = ((ElementEditPart)part).getNode().getNodeName();
		if (nodeName != null && (nodeName.equals("wps:pageRender") || nodeName.equals("wps:compositionRender"))) {
			return true;
		}
		return false;
	}
		
	/**
	 * Starts above the given part, so the part itself is never returned even when it is a document
	 * edit part.
	 */
	private EditPart getParentDocumentEditPart(EditPart part) {
		EditPart parent = part.getParent();
		while (parent != null) {
			if (parent instanceof DocumentEditPart)
				return parent;
			else
				parent = parent.getParent();
		}
		return null;
	}
}
