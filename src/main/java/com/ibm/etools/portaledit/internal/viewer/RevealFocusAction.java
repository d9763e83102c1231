/*
 * Brings a navigation element into view before the navigation bars are redrawn.
 * updateNavigationBars first expands every collapsed ancestor in the active selection manager. It
 * then finds the element's position in the paged navigation data for its level and slides that
 * data's visible page window until the position falls inside it. getNavigationData picks the data
 * whose level range holds the level, and getCurrentNavigationId turns the element into a position
 * counted across levels. A true result makes the inherited run redraw the matching edit parts;
 * false leads to a focus update only.
 */
package com.ibm.etools.portaledit.internal.viewer;

import com.ibm.etools.portaledit.internal.actions.ActionUtil;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.navigation.NavigationTagManager;
import com.ibm.etools.portaledit.internal.navigation.NavigationTagManagerData;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;
import com.ibm.etools.portaledit.internal.selection.PortalSelectionManagerImpl;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class RevealFocusAction extends UpdateNavigationElementAction{

	RevealFocusAction(NavigationElement ne) {
		super(ne);
	}

	
	protected boolean updateNavigationBars(final NavigationElement ne){
		if (ne == null) return false;
		boolean needRedraws = false;
		
		boolean needUpdate = false;
		PortalSelectionManagerImpl portalSelectionManager =
			(PortalSelectionManagerImpl)ActionUtil.getActivePortalSelectionManager();
		// Walks from the element up through each containing navigation element, itself included,
		// and marks every collapsed one as expanded; the walk stops at the first container that is
		// not a navigation element.
		for (EObject item = ne; item instanceof NavigationElement; item = item.eContainer()) {
			NavigationElement elm = (NavigationElement) item;
			String key = elm.getUniqueName();
			boolean expansion = portalSelectionManager.getExpansionState(key);
			if (!expansion) {
				portalSelectionManager.setExpansionState(key, true);
				if (!needUpdate) needUpdate = true;
			}
		}
		// Expanding any ancestor changes the tree itself, so a redraw is requested at once and the
		// page window is not adjusted.
		if (needUpdate) return true;
		
		int level = TopologyModelUtil.getLevel(ne);
		// Below the navigation root, an element that is not a child of the active element one
		// level up is not shown, so nothing is redrawn for it.
		if (level > ProjectUtil.getNavigationRootLevel(ne)) {
			NavigationElement anchor = portalSelectionManager.getActiveNavigationElement(level - 1);
			if (anchor != null) {
				if (!anchor.getNavigationElement().contains(ne)) {
					return false;
				}
			}
		}
		NavigationTagManagerData data = getNavigationData(level);
		if (data != null) {
			// Items are numbered from the data's start level; a level below it is raised to it.
			if (level < data.startLevel) {
				level = data.startLevel;
			}
			int naviId = getCurrentNavigationId(data, level, ne);
			int dispStartId = data.getDispStartId();
			int dispEndId = data.getDispEndId();
			// Page window example: startId 0, endId 11, maxPages 5, window 0..4, byNext 5, naviId
			// 11. The loop moves the window to 5..9 and then to 10..14; remainPages is then 2, so
			// the start is pulled back by 3 to 7, and the end is capped at 11, giving 7..11.
			if (naviId < dispStartId && data.getByPrevious() < 0) {
				while (naviId < dispStartId) {
					dispStartId+=data.getByPrevious();
				}
			} else if (naviId > dispEndId && data.getByNext() > 0) {
				while (naviId > dispEndId) {
					dispStartId+=data.getByNext();
					dispEndId+=data.getByNext();
				}
			}
			// When fewer than maxPages items remain from the new start, the start is moved back so
			// that a full window shows, then clamped to startId.
			int remainPages = data.getEndId() - dispStartId + 1;
			if (remainPages < data.getMaxPages()) {
				int correctionValue = data.getMaxPages() - remainPages;
				dispStartId -= correctionValue;
			}
			if (dispStartId < data.getStartId()) {
				dispStartId = data.getStartId();
			}
			if (dispStartId != data.getDispStartId()) {
				needRedraws = true;
				data.setDispStartId(dispStartId);
			}
			// The end is recomputed from the final start, so the end values moved in the loops
			// above serve only as the loop bound.
			dispEndId = dispStartId + data.getMaxPages() - 1;
			if (dispEndId > data.getEndId()) {
				dispEndId = data.getEndId();
			}
			if (dispEndId != data.getDispEndId()) {
				needRedraws = true;
				data.setDispEndId(dispEndId);
			}
		}
		return needRedraws;
	}
	
	
	/**
	 * Returns the first navigation data, in key-list order, whose start and stop levels both bound
	 * the given level, or null when none does or there is no key list.
	 */
	private NavigationTagManagerData getNavigationData(int level) {
		NavigationTagManager mgr = NavigationTagManager.getActiveNavigationTagManager();
		List keys = mgr.getKeyList();
		if (keys != null) {
			for(Iterator it = keys.iterator(); it.hasNext(); ) {
				XMLNode key = (XMLNode) it.next();
				NavigationTagManagerData item = mgr.getNavigationInfo(key);
				if (item.getStartLevel() <= level && level <= item.getStopLevel()) {
					return item;
				}
			}
		}
		return null;
	}
	
	/**
	 * For each level from the data's start level up to the one before level, adds the size of the
	 * sibling list of the active element there, skipping levels that have none, then adds the
	 * element's own index among its siblings. With start level 1, level 3, sibling lists of 4 and
	 * 3 and an index of 2, the result is 9.
	 */
	private int getCurrentNavigationId(NavigationTagManagerData data, int level, NavigationElement ne) {
		int naviId = 0;
		PortalSelectionManagerImpl portalSelectionManager =
			(PortalSelectionManagerImpl)ActionUtil.getActivePortalSelectionManager();
		for (int checkLevel = data.getStartLevel(); checkLevel < level; checkLevel++) {
			NavigationElement anchor = portalSelectionManager.getActiveNavigationElement(checkLevel);
			if (anchor != null) {
				List naviList = TopologyModelUtil.getSiblingList(anchor);
				naviId += naviList.size();
			}
		}
		List naviList = TopologyModelUtil.getSiblingList(ne);
		naviId += naviList.indexOf(ne);
		return naviId;
	}
	
}
