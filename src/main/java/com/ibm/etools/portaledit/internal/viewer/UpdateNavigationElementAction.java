/*
 * Redraws the navigation bars that show a given navigation element. run asks updateNavigationBars
 * whether the bars must change. If they must, run walks the edit part tree from the root with
 * getUpdateTarget, collects the ancestors of the marker comments whose level range covers the
 * element's level, and refreshes them; otherwise it only updates focus. The element comes from the
 * constructor or setNavigationElement, and subclasses override updateNavigationBars to change the
 * decision.
 */
package com.ibm.etools.portaledit.internal.viewer;

import com.ibm.etools.portaledit.internal.actions.ActionUtil;
import com.ibm.etools.portaledit.internal.map.TopologyNodeMapperUtil;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;
import com.ibm.etools.portaledit.internal.range.PortalVCTNodeAdapterUtil;
import com.ibm.etools.portaledit.internal.selection.PortalSelectionManagerImpl;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.w3c.dom.Node;

public class UpdateNavigationElementAction extends AbstractPortalViewerAction {

	private NavigationElement navigationElement;
	
	UpdateNavigationElementAction(NavigationElement ne) {
		this.navigationElement = ne;
	}

	public void run() {
		if (navigationElement != null) {
			if (updateNavigationBars(navigationElement)) {
				List editparts = new ArrayList(1);
				EditPart rootPart = getRootEditPart();
				if (rootPart != null) getUpdateTarget(rootPart, TopologyModelUtil.getLevel(navigationElement), editparts);
				if (!editparts.isEmpty()) updateEditParts(editparts);
			} else {
				updateFocus();
			}
		}
	}
	
	public void setNavigationElement(NavigationElement ne) {
		this.navigationElement = ne;
	}
	
	/**
	 * Recursively collects into target the part two levels above each matching marker part. A
	 * compositionRenderer marker comment is its own marker part, while a navigation marker comment
	 * uses its parent. Markers missing either level attribute, or whose range leaves out level,
	 * are skipped. Recursion goes on below matches, so nested markers add their own ancestors too.
	 */
	protected void getUpdateTarget(EditPart part, int level, List target) {
		if (part instanceof ElementEditPart) {
			EditPart markerPart = null;
			XMLNode node = (XMLNode)((ElementEditPart)part).getNode();
			if (node.getNodeType() == Node.COMMENT_NODE) {
				if (PortalVCTNodeAdapterUtil.isMakerNodeFor(node, "compositionRenderer")) {
					markerPart = part;
				} else if (PortalVCTNodeAdapterUtil.isMakerNodeFor(node, "navigation")) {
					markerPart = part.getParent();
				}
				if (markerPart != null) {
					Integer startLevel = (Integer)getMarkerAttribute(node,"startLevel"); 
					Integer endLevel = (Integer)getMarkerAttribute(node,"endLevel"); 
					if (startLevel == null || endLevel == null ||
							level < startLevel.intValue() || endLevel.intValue() < level) {
						markerPart = null; 
					}
				}
			}
			if (markerPart != null) {
				EditPart parentPart = markerPart.getParent();
				EditPart ancestorPart = null;
				if (parentPart != null) ancestorPart = parentPart.getParent();
				if (ancestorPart != null) target.add(ancestorPart);
			}
		}
		List list = part.getChildren();
		for (Iterator it = list.iterator(); it.hasNext(); ) {
			getUpdateTarget((EditPart) it.next(), level, target);
		}
	}

	protected boolean updateNavigationBars(final NavigationElement ne){
		IbmPortalTopology itm = TopologyModelUtil.getIbmPortalTopology(ne);
		if (itm == null) return false;
		List naviRoot = itm.getNavigationElement();
		// A top-level navigation element of the topology always needs a redraw.
		if (naviRoot.contains(ne)) {
			return true;
		}
		PortalSelectionManagerImpl portalSelectionManager =
			(PortalSelectionManagerImpl)ActionUtil.getActivePortalSelectionManager();
		int level = TopologyModelUtil.getLevel(ne);
		int naviLevel = ProjectUtil.getNavigationRootLevel(ne);
		// Elements at or above the navigation root level never trigger a redraw here.
		if (naviLevel >= level) {
			return false;
		}
		// For each level from the root level to the one above the element, a redraw is needed when
		// the active element there directly contains the element. It is also needed when any
		// sibling of that active element maps to a node that is not a navigationLoopItem marker.
		// Siblings with no mapped node are ignored.
		for (int levelpos = naviLevel; levelpos < level; levelpos++) {
			NavigationElement anchor = portalSelectionManager.getActiveNavigationElement(levelpos);
			if (anchor == null) continue;
			if (anchor.getNavigationElement().contains(ne)) return true;
			List list = TopologyModelUtil.getSiblingList(anchor);
			for (Iterator it = list.iterator(); it.hasNext(); ) {
				NavigationElement ho = (NavigationElement)it.next();
				XMLNode hoEp = (XMLNode)TopologyNodeMapperUtil.getTopologyNodeMapper().getNodeFor(ho);
				if (hoEp == null) continue;
				if (!PortalVCTNodeAdapterUtil.isMakerNodeFor(hoEp, "navigationLoopItem")) {
					return true;
				}
			}
		}
		return false;
	}
}
