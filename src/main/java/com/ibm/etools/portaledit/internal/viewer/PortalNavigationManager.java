package com.ibm.etools.portaledit.internal.viewer;

import com.ibm.etools.portaledit.internal.actions.ActionUtil;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.range.PortalVCTNodeAdapterUtil;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;

/**
 * Manages tab navigation in the Portal Viewer.
 */
public class PortalNavigationManager {
	
	/** The target viewer */
	private HTMLGraphicalViewer viewer;
	
	/** Viewer Selection Manager */
	private PortalViewerSelectionManager viewerSelectionManager;

	/**
	 * Creates a navigation manager.
	 * @param viewer			the HTMLGraphicalViewer to navigate
	 * @param viewerSelectionManager
	 * 							Viewer Selection Manager
	 */
	public PortalNavigationManager(HTMLGraphicalViewer viewer,
			PortalViewerSelectionManager viewerSelectionManager) {
		super();
		this.viewer = viewer;
		this.viewerSelectionManager = viewerSelectionManager;
	}

	/**
	 * Moves to the next tab stop.
	 */
	public void moveNext() {
		// When the walk runs past the last tab stop, the focus is cleared and the topology
		// selected, so the next Tab wraps to the first stop from the root.
		EditPart focus = viewerSelectionManager.getFocus();
		// no focus: start from the beginning
		if (focus == null) {
			// The first Tab with no focus only selects the topology. The walk from the root starts
			// on the next Tab, while the topology is still the active selection.
			if (ActionUtil.getActivePortalSelectionManager().getSelection() instanceof IbmPortalTopology) {
				// start from the root shown in the viewer
				moveNext(getRoot());
			}
			else {
				viewerSelectionManager.setSelection(TopologyModelUtil.getIbmPortalTopologyForActiveEditor(), true);
			}
		}
		else {
			// focus exists: continue from it
			if (!moveNext(focus)) {
				// nothing left: clear the focus
				viewerSelectionManager.setFocus(null, false);
				// and select the topology
				viewerSelectionManager.setSelection(TopologyModelUtil.getIbmPortalTopologyForActiveEditor(), true);
			}
		}
	}
	
	/**
	 * Moves to the previous tab stop.
	 */
	public void movePrev() {
		EditPart focus = viewerSelectionManager.getFocus();
		// no focus: start from the beginning
		if (focus == null) {
			if (ActionUtil.getActivePortalSelectionManager().getSelection() instanceof IbmPortalTopology) {
				// start from the root shown in the viewer
				movePrev(getRoot());
			}
			else {
				viewerSelectionManager.setSelection(TopologyModelUtil.getIbmPortalTopologyForActiveEditor(), true);
			}
		}
		else {
			// focus exists: continue from it
			if (!movePrev(focus)) {
				// nothing left: clear the focus
				viewerSelectionManager.setFocus(null, false);
				// and select the topology
				viewerSelectionManager.setSelection(TopologyModelUtil.getIbmPortalTopologyForActiveEditor(), true);
			}
		}
	}
	
	/**
	 * Returns the root shown in the viewer.
	 * @return	the contents of the viewer's root edit part
	 */
	private EditPart getRoot() {
		return viewer.getRootEditPart().getContents();
	}

	/**
	 * Moves to the next tab stop after the given part.
	 * @param node EditPart
	 * @return true if moved
	 */
	private boolean moveNext(EditPart node) {
		
		// From the root only its descendants are searched, never its siblings or ancestors.
		if (isRoot(node)) {
			return moveToNextChild(node);
		}
		
		// try the children and the following siblings first
		EditPart next = node;
		// Pre-order walk: the descendants of the current part come first, then the following
		// sibling itself, then that sibling's descendants on the next pass.
		while (next != null) {
			if (moveToNextChild(next)) {
				return true;
			}
			next = getNextSibiling(next);
			if (next != null && stop(next)) {
				return true;
			}
		}

		if (isRoot(node)) {
			return false;
		}

		// then the siblings of the ancestors
		EditPart parent = node.getParent();
		// For each ancestor below the root, its next sibling and everything after it are tried.
		// Climbing stops at the root, so the walk never leaves it.
		while (parent != null && !isRoot(parent)) {
			EditPart next1 = getNextSibiling(parent);
			if (next1 != null) {
				if (stop(next1)) {
					return true;
				}
				if (moveNext(next1)) {
					return true;
				}
			}
			parent = parent.getParent();
		}
		return false;
	}
	
	/**
	 * Returns the next sibling.
	 * @param node EditPart
	 * @return the next sibling, or null if there is none
	 */
	private EditPart getNextSibiling(EditPart node) {
		if (node == null || node.getParent() == null) {
			return null;
		}
		
		List l = node.getParent().getChildren();
		Iterator i = l.iterator();
		while (i.hasNext()) {
			EditPart n = (EditPart) i.next();
			// Parts are matched by identity, not equals. A part missing from its parent's children
			// yields null.
			if (n == node) {
				return i.hasNext() ? (EditPart) i.next() : null;
			}
		}
		return null;
	}
	
	/**
	 * Moves to the next tab stop among the descendants.
	 * @param node EditPart
	 * @return true if moved
	 */
	private boolean moveToNextChild(EditPart node) {
		List l = node.getChildren();
		Iterator i = l.iterator();
		while (i.hasNext()) {
			EditPart child = (EditPart) i.next();
			// A child is tried before its own descendants, which keeps the order pre-order.
			if (stop(child)) {
				return true;
			}
			if (moveToNextChild(child)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Checks whether the part is the root.
	 * @param node EditPart
	 * @return true if root
	 */
	private boolean isRoot(EditPart node) {
		if (node == null) {
			return false;
		}
		// A top-level document part and its direct children both count as root. An embedded
		// document is walked like any other part.
		if (node instanceof DocumentEditPart) {
			return !((DocumentEditPart)node).isEmbeddedDocument();
		}
		EditPart parent = node.getParent();
		if (parent instanceof DocumentEditPart) {
			return !((DocumentEditPart)parent).isEmbeddedDocument();
		}
		return false;
	}
	
	/**
	 * Moves to the previous tab stop before the given part.
	 * @param node EditPart
	 * @return true if moved
	 */
	private boolean movePrev(EditPart node) {
		
		if (isRoot(node)) {
			return moveToPrevChild(node);
		}

		// preceding siblings first
		EditPart next = node;
		// Reverse order: for each preceding sibling, its descendants, last first, are tried before
		// the sibling itself.
		while (next != null) {
			next = getPrevSibiling(next);
			if (next == null) {
				break;
			}
			if (moveToPrevChild(next)) {
				return true;
			}
			if (stop(next)) {
				return true;
			}
		}

		// then go up to the parent
		EditPart parent = node.getParent();
		// With no stop among the preceding siblings, the parent itself is tried, then the walk
		// continues from the parent's position.
		if (stop(parent)) {
			return true;
		}
		if (isRoot(parent)) {
			return false;
		}
		return movePrev(parent);
	}
	
	/**
	 * Returns the previous sibling.
	 * @param node EditPart
	 * @return the previous sibling, or null if there is none
	 */
	private EditPart getPrevSibiling(EditPart node) {
		if (node == null || node.getParent() == null) {
			return null;
		}

		List l = node.getParent().getChildren();
		for (int i = l.size() - 1; i >= 0; i--) {
			EditPart n = (EditPart) l.get(i);
			if (n == node) {
				return i > 0 ? (EditPart) l.get(i - 1) : null;
			}
		}
		return null;
	}
	
	/**
	 * Moves to the previous tab stop among the descendants.
	 * @param node EditPart
	 * @return true if moved
	 */
	private boolean moveToPrevChild(EditPart node) {
		List l = node.getChildren();
		for (int i = l.size() - 1; i >= 0; i--) {
			EditPart n = (EditPart) l.get(i);
			if (moveToPrevChild(n)) {
				return true;
			}
			// The part's descendants come before the part itself, the mirror of moveToNextChild.
			if (stop(n)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Stops at the part if it is a tab stop.
	 * @param ed EditPart
	 * @return true if the selection or focus was moved
	 */
	private boolean stop(EditPart ed) {
		if (!(ed instanceof NodeEditPart)) {
			return false;
		}
		NodeEditPart en = (NodeEditPart) ed;
		XMLNode n = (XMLNode) en.getNode();
		// Returns true only when the selection or focus actually changed. A stop that is already
		// selected or focused returns false, so the walk moves past it instead of staying put.
		if (PortalVCTNodeAdapterUtil.tabStopNode(n)) {
			EObject model = PortalVCTNodeAdapterUtil.getModel(n);
			if (model != null) {
				// Several parts can map to the same model, so once that model is selected its
				// parts are skipped. The walk stops on such a part only if the focus sits on a
				// marker whose model is null; then the selection manager updates the selection.
				if (model != ActionUtil.getActivePortalSelectionManager().getSelection()) {
					viewerSelectionManager.setSelection(model, true);
				}
				else {
					EditPart focus = viewerSelectionManager.getFocus();
					if (focus != null) {
						XMLNode markerNode = PortalVCTNodeAdapterUtil.findMarkerNode(focus, true);
						if (markerNode != null && PortalVCTNodeAdapterUtil.getModel(markerNode) == null) {
							viewerSelectionManager.updateSelection(true);
						}
						else {
							return false;
						}
					}
					else {
						return false;
					}
				}
			}
			else {
				// A tab stop without a model takes the focus on its edit part instead of a model
				// selection.
				EditPart editPart = ViewerSelectionUtil.getEditPartFor(viewer, n);
				if (editPart != viewerSelectionManager.getFocus()) {
					viewerSelectionManager.setFocus(editPart, true);
				}
				else {
					return false;
				}
			}
			return true;
		}
		return false;
	}

}
