/*
 * Maps portal model objects and their marker nodes to the edit parts that display them, and
 * adjusts a model object to the one that should take focus. The model-object overload goes through
 * the topology node mapper to a node. Each node is looked up as a marker comment whose parent is a
 * scriptlet edit part. The result is then chosen among the edit parts that follow that scriptlet
 * under the same parent: a navigationLoopItem marker resolves to the part holding the navigation
 * label, and any other marker resolves to the next element.
 */
package com.ibm.etools.portaledit.internal.viewer;

import com.ibm.etools.portaledit.internal.map.TopologyNodeMapperUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.portaledit.internal.range.PortalVCTNodeAdapterUtil;
import com.ibm.etools.portaledit.internal.selection.PortalSelectionUtil;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.w3c.dom.Node;

public class ViewerSelectionUtil {
	
	public static EditPart getEditPartFor(HTMLGraphicalViewer viewer, Node node) {
		if (node == null) return null;
		
		if (PortalVCTNodeAdapterUtil.isMakerNodeFor((XMLNode)node, "navigationLoopItem")) {
			return getNavigationLabelEditPartFor(viewer, node);
		} else {
		    return getGeneralEditPartFor(viewer, node);
		}
	}
	
	public static EditPart getEditPartFor(HTMLGraphicalViewer viewer, EObject eobj) {
		if (eobj == null) return null;
		
		Node node = TopologyNodeMapperUtil.getTopologyNodeMapper().getNodeFor(eobj);
		return getEditPartFor(viewer, node);
	}
	
	/**
	 * Returns the first element edit part after the marker's scriptlet, among the body's children,
	 * that is not itself a jsp:scriptlet; returns null if the chain of parents breaks or no such
	 * sibling exists.
	 */
	private static EditPart getGeneralEditPartFor(HTMLGraphicalViewer viewer, Node node) {
		
		EditPart commentEditPart = getMarkerEditPartFor(viewer, node);
		if (commentEditPart == null) return null;
		
		EditPart ibmScriptletEditPart = commentEditPart.getParent();
		if (ibmScriptletEditPart == null) return null;
		
		EditPart bodyEditPart = ibmScriptletEditPart.getParent();
		if (bodyEditPart == null) return null;
		
		boolean foundParent = false;
		Iterator it = bodyEditPart.getChildren().iterator();
		EditPart editpart = null;
		while(it.hasNext()) {
			editpart = (EditPart)it.next();
			if (foundParent) {
				if (editpart instanceof NodeEditPart) {
					Node n = ((NodeEditPart)editpart).getNode();
					if (n.getNodeType()==Node.ELEMENT_NODE && !n.getNodeName().equalsIgnoreCase("jsp:scriptlet")) {
						return editpart;
					}
				}
			} else if (editpart == ibmScriptletEditPart) {
				foundParent = true;
			}
		}
		return null;
	}
	
	/**
	 * Searches the siblings after the scriptlet for the first subtree holding a navigationLabel
	 * marker, then climbs from that marker to the part that is a direct child of the body. If no
	 * label is found, the climb starts from the marker comment itself and so returns the scriptlet
	 * part.
	 */
	private static EditPart getNavigationLabelEditPartFor(HTMLGraphicalViewer viewer, Node node) {
		
		EditPart commentEditPart = getMarkerEditPartFor(viewer, node);
		if (commentEditPart == null) return null;
		
		EditPart ibmScriptletEditPart = commentEditPart.getParent();
		
		boolean foundParent = false;
		Iterator it = ibmScriptletEditPart.getParent().getChildren().iterator();
		EditPart editpart = null;
		while(it.hasNext()) {
			editpart = (EditPart)it.next();
			if (foundParent) {
				EditPart tmp = getNavigationLabelEditPart(editpart);
				if (tmp != null) {
					commentEditPart = tmp;
					break;
				} 
			} else if (editpart == ibmScriptletEditPart) {
				foundParent = true;
			}
		}
		
		EditPart body = ibmScriptletEditPart.getParent();
		
		EditPart child = commentEditPart;
		while (commentEditPart != null) {
			if (commentEditPart == body) return child;
			child = commentEditPart;
			commentEditPart = commentEditPart.getParent();
		}
		
		return null;
	}
	
	/**
	 * Depth-first search that returns the first navigationLabel marker comment in the subtree;
	 * every part visited is treated as a node edit part.
	 */
	private static EditPart getNavigationLabelEditPart(EditPart part) {
		if (part == null) return null;
		Node node = ((NodeEditPart)part).getNode();
		if (node.getNodeType() == Node.COMMENT_NODE
				&& PortalVCTNodeAdapterUtil.isMakerNodeFor((XMLNode)node, "navigationLabel")) return part;
		Iterator it = part.getChildren().iterator();
		while(it.hasNext()) {
			EditPart ret = getNavigationLabelEditPart((EditPart) it.next());
			if (ret != null) return ret;
		}
		return null;
	}
	
	/**
	 * Prefers the viewer's active edit part for the node and falls back to the first of all its
	 * edit parts, or null.
	 */
	private static EditPart getMarkerEditPartFor(HTMLGraphicalViewer viewer, Node node) {
		EditPart editpart = viewer.getActiveEditPartFor(node);
		if (editpart == null) {
			List editparts = viewer.getEditPartsFor(node);
			if (editparts != null && !editparts.isEmpty()) editpart = (EditPart) editparts.get(0);
		}
		return editpart;	
	}
	
	/**
	 * An application element of any other type, or whose lookup finds nothing, is returned
	 * unchanged, and so is any object that is neither an application nor a layout element.
	 */
	public static EObject validateFocusSelection(EObject input) {
		EObject eobj = input;
		if (eobj instanceof ApplicationElement) {
			ApplicationElement aeo = (ApplicationElement)eobj; 
			if (aeo != null) {
				switch(aeo.getType().getValue()) {
					// portlet entity: focus its window
					case 1: {
						Window window = TopologyModelUtil.getWindowForPortletEntity(aeo);
						if (window != null) eobj = window;
						break;
					}
					// navigation-type entities: focus their navigation element
					case 7:
					case 8: {
						NavigationElement ne = TopologyModelUtil.getNavigationElement(aeo);
						if (ne != null) eobj = ne;
						break;
					}
					default:
						break;
				}
			}
		} else if (eobj instanceof LayoutElement) {
			// The layout element currently shown keeps the focus; any other layout element is
			// replaced by its navigation element when it has one.
			if (eobj != PortalSelectionUtil.getActivePortalSelectionManager().getCurrentLayoutElement()) {
				NavigationElement ne = TopologyModelUtil.getNavigationElement(eobj);
				if (ne != null) eobj = ne;
			}
		}
		return eobj;
	}
}
