/*
 * Builds the viewer actions for one HTML view pane and wires each action to the pane's viewer, the
 * shared viewer selection manager and the marker node found from the current focus. createAction
 * picks an action from the kind of marker node under focus, and falls back to a page update when a
 * navigation element is selected. The other create methods each build one fixed kind of action.
 * The selection manager must be set through setSelectionManager before any create method runs,
 * because every path reads the focus through it. The active flag is only stored here; the
 * controller reads it to choose which factory serves the active pane.
 */
package com.ibm.etools.portaledit.internal.viewer;

import com.ibm.etools.portaledit.internal.actions.ActionUtil;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.portaledit.internal.range.PortalVCTNodeAdapterUtil;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.viewer.HTMLViewPane;
import com.ibm.sse.model.xml.document.XMLNode;

import org.eclipse.emf.ecore.EObject;

public class PortalViewerActionFactory {

	/**
	 * Viewer of the pane this factory was made for; isFactoryFor matches panes against it by
	 * identity.
	 */
	private HTMLGraphicalViewer viewer;
	private PortalViewerSelectionManager selectionManager;
	
	private boolean isActive;
	
	public PortalViewerActionFactory(HTMLViewPane pane) {
		viewer = pane.getViewer();
	}
		
	void setSelectionManager(PortalViewerSelectionManager manager) {
		selectionManager = manager;
	}
	
	boolean isActive() {
		return isActive;
	}
	
	void setActive(boolean active) {
		isActive = active;
	}
	
	boolean isFactoryFor(HTMLViewPane pane) {
		if (viewer == pane.getViewer())
			return true;
		return false;
	}
	
	/**
	 * Returns null when the focus marker is neither kind and the shared portal selection is not a
	 * navigation element.
	 */
	public PortalViewerAction createAction() {
		PortalViewerAction action = null;
		XMLNode markerNode = getMarkerNode();
		
		// A "navigationShift" marker is checked before "expandIcon", so a node that passes both
		// checks yields a shift action.
		if (markerNode != null && PortalVCTNodeAdapterUtil.isMakerNodeFor(markerNode, "navigationShift")) {
			action = new NavigationShiftAction();
		}
		else if (markerNode != null && PortalVCTNodeAdapterUtil.isMakerNodeFor(markerNode, "expandIcon")) {
			action = new NavigationExpandAction();
		}
		else {
			EObject ref = ActionUtil.getActivePortalSelectionManager().getSelection();
			if (ref instanceof NavigationElement) {
				// Returns at once because createUpdatePageAction wires the action itself, so the
				// common wiring below is skipped for this case.
				return createUpdatePageAction((NavigationElement)ref);
			}
		}

		if (action != null) {
			action.setHTMLGraphicalViewer(viewer);
			action.setPortalViewerSelectionManager(selectionManager);
			action.setMarkerNode(markerNode);
		}
		
		return action;
	}

	public PortalViewerAction createUpdatePageAction(NavigationElement ref) {
		
		PortalViewerAction action = new UpdatePageAction(ref);
		action.setHTMLGraphicalViewer(viewer);
		action.setPortalViewerSelectionManager(selectionManager);
		action.setMarkerNode(getMarkerNode());

		return action;
	}

	public PortalViewerAction createRevealFocusAction(NavigationElement ref) {
		PortalViewerAction action = new RevealFocusAction(ref);
		action.setHTMLGraphicalViewer(viewer);
		action.setPortalViewerSelectionManager(selectionManager);
		action.setMarkerNode(getMarkerNode());

		return action;
	}

	public PortalViewerAction createUpdateAllAction() {
		PortalViewerAction action = new UpdateAllPageAction();
		action.setHTMLGraphicalViewer(viewer);
		action.setPortalViewerSelectionManager(selectionManager);
		action.setMarkerNode(getMarkerNode());
		
		return action;
	}

	public PortalViewerAction createUpdateScreenAction() {
		PortalViewerAction action = new UpdateScreenAction();
		action.setHTMLGraphicalViewer(viewer);
		action.setPortalViewerSelectionManager(selectionManager);
		action.setMarkerNode(getMarkerNode());
		
		return action;
	}

	/**
	 * Returns null for a null title, for a title with no container, or for a container that is
	 * neither an application element nor a layout element.
	 */
	public PortalViewerAction createUpdateTitleAction(Title title) {
		if (title == null) return null;
		
		EObject parent = title.eContainer();
		if (parent == null) return null;

		PortalViewerAction action = null;
		if (parent instanceof ApplicationElement) {
			ApplicationElement application = (ApplicationElement) parent;
			// application type values
			switch (application.getType().getValue()) {
				// Type value 1 leads to the portlet window of the application, values 7 and 8 lead
				// to its navigation element, and any other value leaves the action null.
				case 1:
    				Window window = TopologyModelUtil.getWindowForPortletEntity(application);
    				if (window != null) action = new UpdatePortletTitleAction(window);
					break;
				case 7:
				case 8:
					NavigationElement navigationElement = TopologyModelUtil.getNavigationElement(parent);
					if (navigationElement != null) action = new UpdateNavigationElementAction(navigationElement);
					break;
			}
		}
		else if (parent instanceof LayoutElement) {
			NavigationElement navigationElement = TopologyModelUtil.getNavigationElement(parent);
			if (navigationElement != null) action = new UpdateNavigationElementAction(navigationElement);
		}
		if (action != null) {
			action.setHTMLGraphicalViewer(viewer);
			action.setPortalViewerSelectionManager(selectionManager);
			action.setMarkerNode(getMarkerNode());
		}
		
		return action;
	}
	
	/**
	 * Returns null when nothing has focus; otherwise the focus is cast to NodeEditPart, so a focus
	 * of another edit part type fails here.
	 */
	private XMLNode getMarkerNode() {
		NodeEditPart focus = (NodeEditPart) selectionManager.getFocus();
		return focus != null ? PortalVCTNodeAdapterUtil.findMarkerNode(focus, true) : null;
	}
}
