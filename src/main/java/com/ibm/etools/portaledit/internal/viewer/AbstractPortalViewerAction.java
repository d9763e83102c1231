/*
 * Base for viewer actions: the owner injects the graphical viewer, the selection manager and the
 * marker node through the setters before a subclass runs. Subclasses find edit parts with the
 * search helpers, change portal state, then pass the parts to updateEditParts. That method redraws
 * them under a busy cursor and then calls updateFocus to put focus back on the matching edit part.
 * The updateFocus flag lets a caller skip that last step.
 */
package com.ibm.etools.portaledit.internal.viewer;

import com.ibm.etools.portaledit.internal.range.PortalVCTNodeAdapter;
import com.ibm.etools.portaledit.internal.range.PortalVCTNodeAdapterUtil;
import com.ibm.etools.portaledit.internal.selection.PortalSelectionUtil;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Node;

public abstract class AbstractPortalViewerAction implements PortalViewerAction {

	protected PortalViewerSelectionManager viewerSelectionManager;
	protected HTMLGraphicalViewer viewer;
	protected XMLNode markerNode;
	protected boolean updateFocus = true;
	
	AbstractPortalViewerAction() {
	}
	
	public void setHTMLGraphicalViewer(HTMLGraphicalViewer viewer){
		this.viewer = viewer;
	}
	
	public void setPortalViewerSelectionManager(PortalViewerSelectionManager viewerSelectionManager){
		this.viewerSelectionManager = viewerSelectionManager;
	}
	
	public void setMarkerNode(XMLNode node) {
		markerNode = node;
	}
	public XMLNode getMarkerNode() {
		return markerNode;
	}
	public void setUpdateFocus(boolean update) {
		updateFocus = update;
	}

	/**
	 * Returns null when the marker node carries no PortalVCTNodeAdapter.
	 */
	protected Object getMarkerAttribute(XMLNode markerNode, String name){
		PortalVCTNodeAdapter adapter = (PortalVCTNodeAdapter) markerNode.getAdapterFor(PortalVCTNodeAdapter.class);
		if(adapter == null) {
			return null;
		}else {
			return adapter.getAttribute(name);
		}
	}

	protected EditPart getFocusedPart(){
		return viewerSelectionManager.getFocus();
	}

	protected EditPart getRootEditPart(){
		return viewer.getContents();
	}
	
	/**
	 * Depth-first, first-match search for an element part whose comment node is the
	 * compositionRenderer marker. It returns that part's grandparent, or null when the part has no
	 * parent, and null when nothing in the subtree matches.
	 */
	protected EditPart getCompositionRenderer(EditPart part) {
		if (part instanceof ElementEditPart) { 
			Node node = ((ElementEditPart) part).getNode();
			if (node.getNodeType() == Node.COMMENT_NODE && PortalVCTNodeAdapterUtil.isMakerNodeFor((XMLNode) node, "compositionRenderer")) { //$NON-NLS-1$
				return part.getParent() != null ? part.getParent().getParent() : null;
			}
		}
		for (Iterator iterator = part.getChildren().iterator(); iterator.hasNext();) {
			EditPart editPart = getCompositionRenderer((EditPart) iterator.next());
			if (editPart != null) {
				return editPart;
			}
		}
		return null;
	}
	
	/**
	 * Same search as getCompositionRenderer, for the NavigationTree marker.
	 */
	protected EditPart getNavigationTree(EditPart part) {
		if (part instanceof ElementEditPart) { 
			Node node = ((ElementEditPart) part).getNode();
			if (node.getNodeType() == Node.COMMENT_NODE && PortalVCTNodeAdapterUtil.isMakerNodeFor((XMLNode) node, "NavigationTree")) { //$NON-NLS-1$
				return part.getParent() != null ? part.getParent().getParent() : null;
			}
		}
		for (Iterator iterator = part.getChildren().iterator(); iterator.hasNext();) {
			EditPart editPart = getNavigationTree((EditPart) iterator.next());
			if (editPart != null) {
				return editPart;
			}
		}
		return null;
	}

	protected Display getDisplay() {
		return viewer.getControl().getDisplay();
	}
	
	/**
	 * Each list entry must be a NodeEditPart. Focus is restored inside the same busy runnable,
	 * after every part is redrawn, so it sees the updated parts.
	 */
	protected void updateEditParts(final List list) {
		if (list != null) {
			BusyIndicator.showWhile(getDisplay(), new Runnable() {
				public void run() {
					for (Iterator iterator = list.iterator(); iterator.hasNext();) {
						NodeEditPart part = (NodeEditPart) iterator.next();
						part.updateVisual(true, true, true, true);
					}					
					updateFocus(); //update focus
				}	
			});
		}
	}
	
	/**
	 * The focus source depends on where keyboard focus is: with the viewer focused, it is the
	 * model behind the marker node; otherwise it is the active portal selection. A model that is
	 * not inside a portal topology falls back to the portal selection.
	 */
	protected void updateFocus() {
		if(updateFocus) {
			EObject focusObj = null;
			if(viewer.getControl().isFocusControl()) {
				focusObj = PortalVCTNodeAdapterUtil.getModel(markerNode);
			}else {
				focusObj = PortalSelectionUtil.getActivePortalSelectionManager().getSelection();
			}

			EditPart selectedEp = null;
			if(focusObj != null) {
				if(!isValid(focusObj)) {
					focusObj = PortalSelectionUtil.getActivePortalSelectionManager().getSelection();
				}
				EObject tmpObj = null;
				if(focusObj != null) {
					tmpObj = ViewerSelectionUtil.validateFocusSelection(focusObj);
					selectedEp = ViewerSelectionUtil.getEditPartFor(viewer, tmpObj);
				}
			}
			if(selectedEp != null) {
				viewerSelectionManager.setFocus(selectedEp, false);//update focus and no need to change rubber band
			}
		}
	}
	
	/**
	 * Depth-first search returning the first element part that PartAnalyzer reports as solid, the
	 * part itself if it qualifies, or null.
	 */
	protected EditPart getFocusKeyPart(EditPart ep) {
		//find the first solid
		if(ep instanceof ElementEditPart && PartAnalyzer.isSolid(ep)) {
			return ep;
		}else {
			for (Iterator iter = ep.getChildren().iterator(); iter.hasNext();) {
				EditPart child = (EditPart) iter.next();
				EditPart foundEP = getFocusKeyPart(child);
				if(foundEP != null) {
					return foundEP;
				}
			}
		}
		return null;
	}
	
	/**
	 * Prefers the viewer's active edit part for the node and falls back to the first of all parts
	 * mapped to it; null if there are none.
	 */
	protected EditPart getEditPartFor(XMLNode node) {
		EditPart result = viewer.getActiveEditPartFor(node);
		if (result == null) {
			List editParts = viewer.getEditPartsFor(node);
			if (editParts != null && !editParts.isEmpty())
				result = (EditPart) editParts.get(0);
		}
		return result;
	}

	/**
	 * A model object is valid only while it belongs to a portal topology.
	 */
	protected boolean isValid(EObject obj) {
		return TopologyModelUtil.getIbmPortalTopology(obj) != null;
	}


}
