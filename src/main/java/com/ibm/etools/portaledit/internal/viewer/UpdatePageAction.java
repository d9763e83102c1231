/*
 * Redraws the page areas affected by a change of the selected navigation element. run takes the
 * element from the constructor or setNavigationElement, or else the model behind the current
 * marker node. It records that element as the navigation selection and asks the designer to update
 * the theme for the deepest active element. Only when that theme update returns false does run
 * collect the renderer and navigation marker ancestors through getUpdateTarget and refresh them.
 */
package com.ibm.etools.portaledit.internal.viewer;

import com.ibm.etools.portaledit.internal.actions.ActionUtil;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.range.PortalVCTNodeAdapterUtil;
import com.ibm.etools.portaledit.internal.selection.PortalSelectionManagerImpl;
import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.w3c.dom.Node;

public class UpdatePageAction extends AbstractPortalViewerAction {

	private NavigationElement navigationElement;

	UpdatePageAction(NavigationElement ne) {
		this.navigationElement = ne;
	}

	public void run() {
		if (navigationElement == null) {
			
			XMLNode node = getMarkerNode();
			if (node != null) {
				EObject obj = PortalVCTNodeAdapterUtil.getModel(node);
				if (obj instanceof NavigationElement) {
					navigationElement = (NavigationElement)obj;
				}
			}
		}
		if (navigationElement != null) {
			PortalSelectionManagerImpl portalSelectionManager =
				(PortalSelectionManagerImpl)ActionUtil.getActivePortalSelectionManager();
			
			// A first level to redraw of zero ends the action before the selection is touched.
			int startLevel = portalSelectionManager.getLevelShouldBeRedrawn();
			if (startLevel == 0) {
				return;
			}
			
			portalSelectionManager.updateNavigationSelection(navigationElement);
			
			NavigationElement target = portalSelectionManager.getActiveNavigationElementLeaf();
			// With no active leaf, the element itself is handed to the theme update.
			if (target == null) target = navigationElement;
			if (ActionUtil.getActivePortalDesigner().updateTheme(target)) return; 
			
			List editparts = new ArrayList(5);
			getUpdateTarget(getRootEditPart(), startLevel, editparts);
			if (!editparts.isEmpty()) updateEditParts(editparts);
		}
	}
	
	public void setNavigationElement(NavigationElement ne) {
		this.navigationElement = ne;
	}
	
	/**
	 * Every compositionRenderer and NavigationTree marker adds its comment's grandparent. A
	 * navigation marker adds the comment's great-grandparent, but only when its endLevel is at
	 * least level; its startLevel is not checked. Children are searched after each part.
	 */
	private void getUpdateTarget(EditPart part, int level, List target) {
		if (part instanceof ElementEditPart) {
			XMLNode node = (XMLNode)((ElementEditPart)part).getNode();
			if (node.getNodeType() == Node.COMMENT_NODE) {
				if (PortalVCTNodeAdapterUtil.isMakerNodeFor(node, "compositionRenderer")) {
					EditPart root = part.getParent();
					if (root != null) target.add(root.getParent());
				} else if (PortalVCTNodeAdapterUtil.isMakerNodeFor(node, "NavigationTree")){
					EditPart root = part.getParent();
					if (root != null) target.add(root.getParent());
				} else if (PortalVCTNodeAdapterUtil.isMakerNodeFor(node, "navigation")) {
					Integer endLevel = (Integer)getMarkerAttribute(node,"endLevel"); 
					if (endLevel != null && endLevel.intValue() >= level) {
						EditPart parentPart = part.getParent();
						if (parentPart != null) {
							EditPart ancestorPart = parentPart.getParent();
							if (ancestorPart != null) {
								target.add(ancestorPart.getParent());
							}
						}
					}
				}
			}
		}
		List list = part.getChildren();
		for (Iterator it = list.iterator(); it.hasNext(); ) {
			getUpdateTarget((EditPart) it.next(), level, target);
		}
	}
}
