package com.ibm.etools.portaledit.internal.viewer;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.actions.ActionUtil;
import com.ibm.etools.portaledit.internal.navigation.NavigationTagManager;
import com.ibm.etools.portaledit.internal.navigation.NavigationTagManagerData;
import com.ibm.etools.portaledit.internal.range.PortalVCTNodeAdapterUtil;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.EditPart;

public class NavigationShiftAction extends AbstractPortalViewerAction {

	public NavigationShiftAction() {
	}
	
	/**
	 * Moves the displayed page window by the marker's "by" value and clamps it to the navigation's
	 * id range. It then redraws from the navigationShift tag's grandparent.
	 */
	public void run() {
		//check position of current node
		EditPart updateRootPart = getUpdateRoot();
		if(updateRootPart == null) {
			return;
		}
		EditPart navigationEP = getNavigationPart(updateRootPart);
		if(navigationEP == null) {
			return;
		}
		NavigationTagManagerData navigationTagManagerData = getNavigationTagManagerData(navigationEP);
		if(navigationTagManagerData == null) {
			return;
		}
		// A start level of zero or below means the navigation is not shifted.
		if(navigationTagManagerData.getStartLevel() <= 0) {
			return;
		}
		
		//getBy
		int by = getBy();
		if(by == 0) {
			return;
		}
		// Example: display start 3, by 2, ids 1 to 10 gives a new start of 5. A start past the end
		// id becomes end id minus one.
		int newStart = navigationTagManagerData.getDispStartId() + by;
		
		if(newStart < navigationTagManagerData.getStartId()) {
			newStart = navigationTagManagerData.getStartId();
		}
		if(newStart > navigationTagManagerData.getEndId()) {
			newStart = navigationTagManagerData.getEndId() - 1;
		}

		IProject project = ActionUtil.getProjectForActiveEditor();
		// On isPortalVersion51xx projects the start is pulled back, but not below the start id, so
		// the window still holds up to maxPages items. Example: end 10, start 9, maxPages 5 gives a
		// count of 2, so the start moves back 3, to 6.
		if (project != null && PortalEditPlugin.getPortalProjectNature(project).isPortalVersion51xx()) {
			int displayCount = navigationTagManagerData.getEndId() - newStart + 1;
			if (displayCount < navigationTagManagerData.getMaxPages()) {
				newStart -= (navigationTagManagerData.getMaxPages() - displayCount);
				if (newStart < navigationTagManagerData.getStartId()) {
					newStart = navigationTagManagerData.getStartId();
				}
			}
		}
		navigationTagManagerData.setDispStartId(newStart);
		// With maxPages 0 or less the window holds one item. The end is capped at the end id, so
		// start 6 with maxPages 5 ends at 10.
		int newEnd = newStart + (navigationTagManagerData.getMaxPages() > 0 ? navigationTagManagerData.getMaxPages() - 1 : 0);
		if(newEnd > navigationTagManagerData.getEndId()) {
			newEnd = navigationTagManagerData.getEndId();
		}
		navigationTagManagerData.setDispEndId(newEnd);
		
		List updateEditParts = new ArrayList(1);
		updateEditParts.add(updateRootPart);
		updateEditParts(updateEditParts);		
	}

	private int getBy(){
		return getNavigationAttribute("by"); //$NON-NLS-1$
	}

	/**
	 * A missing marker node or attribute gives 0, which run treats as no shift. The attribute
	 * value must be an Integer.
	 */
	private int getNavigationAttribute(String attributeName){
		XMLNode markerNode = getMarkerNode();
		if (markerNode == null) {
			return 0;
		}
		Integer dispStart = (Integer) getMarkerAttribute(markerNode, attributeName);
		return dispStart != null ? dispStart.intValue() : 0;
	}
	

	/**
	 * Return the top of first navigationShift found
	 * @return EditPart
	 */
	private EditPart getUpdateRoot(){
		EditPart focusedPart = getFocusedPart();
		if(focusedPart == null) {
			return null;
		}
		// Walks up to the nearest ancestor whose tag ends with ":navigationShift" and returns that
		// ancestor's grandparent. Returns null if no such ancestor exists.
		EditPart ancestor = focusedPart.getParent();
		while(ancestor instanceof NodeEditPart){
			XMLNode node = (XMLNode)((NodeEditPart) ancestor).getNode();
			String tagName = node.getNodeName();
			if(tagName != null && tagName.endsWith(":navigationShift")){//$NON-NLS-1$
				return ancestor.getParent().getParent();
			}
			ancestor = ancestor.getParent();
		}
		return null;
	}
	
	/**
	 * Find first &lt;wps:navigation&gt; node in the part's children
	 * @param part - JSFemptyPart 
	 * @return EditPart - &lt;wps:navigation&gt;
	 */
	private EditPart getNavigationPart(EditPart part){
		// Depth-first, with part checked first. The part and every descendant visited must be a
		// NodeEditPart.
		XMLNode node = (XMLNode)((NodeEditPart) part).getNode();
		if(node != null && PortalVCTNodeAdapterUtil.isMakerNodeFor(node, "navigation")){ //$NON-NLS-1$
			return part;
		}
		for (Iterator it = part.getChildren().iterator(); it.hasNext();) {
			EditPart ep = (EditPart) it.next();
			EditPart foundEP = getNavigationPart(ep);
			if(foundEP != null){
				return foundEP;
			}
		}
		return null;
	}
	
	/**
	 * Get data object for navigation's affecting EP. This is non null if opened command is properly executed.
	 * @param part
	 * @return navigationTagManagerData - data object used by navigation attributefo checker
	 */
	private NavigationTagManagerData getNavigationTagManagerData(EditPart part){
		// Walks up from part to the nearest tag ending with ":navigation" and returns the active
		// NavigationTagManager's data for it. Returns null if no such tag is found.
		NavigationTagManager navigationTagManager = NavigationTagManager.getActiveNavigationTagManager();
		while(part instanceof NodeEditPart){
			XMLNode node = (XMLNode)((NodeEditPart) part).getNode();
			String tagName = node.getNodeName();
			if(tagName != null && tagName.endsWith(":navigation")){//$NON-NLS-1$
				return navigationTagManager.getNavigationInfo(node);
			}
			part = part.getParent();
		}
		return null;
	}
}
