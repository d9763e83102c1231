package com.ibm.wps.composition.visitors;

import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.composition.Visitor;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.LayeredContainer;
import com.ibm.wps.composition.filters.CompositionFilter;

/**
 * This visitor searches for the first layered container whose content node is a
 * visible Composition.
 */
public class SelectableLCFinder extends Visitor {

	private LayeredContainer iInstance;

	private CompositionMap compositionMap;

	private CompositionFilter iFilter;

	public SelectableLCFinder(CompositionMap aCompositionMap, CompositionFilter aFilter) {
		// Pre-order traversal, so a container is tested before anything inside it.
		super(Visitor.PRE_ORDER);
		iFilter = aFilter;
		iInstance = null;
		compositionMap = aCompositionMap;
	}

	public boolean visit(Component aCandidate) {
		if (check(aCandidate)) {
			iInstance = (LayeredContainer) aCandidate;
			// Returning false ends the traversal, so iInstance holds only the first match.
			return false;
		}
		return true;
	}

	/**
	 * This method checks if the candidate node is a layered container
	 * whose content node is a visible composition.
	 * 
	 * @param aCandidate
	 *            to be checked to be a candidate
	 * @return true if the candidate is selectable
	 */
	protected boolean check(Component aCandidate) {
		if (aCandidate instanceof LayeredContainer) {
			LayeredContainer lc = (LayeredContainer) aCandidate;
			ContentNode cn = lc.getContentNode();
			// A null content node fails the check, and the type test runs before the cast, so only
			// compositions are cast.
			if (cn != null && cn.getContentNodeType() == ContentNodeType.COMPOSITION)
				if (((Composition) cn).isVisible())
					return true;
		}
		return false;
	}

	/**
	 * @return the first selectable LayeredContainer found, or null
	 */
	public LayeredContainer getInstance() {
		return iInstance;
	}

	/**
	 * Checking whether an instance could be found.
	 * 
	 * @return If no instance was found it returns false;
	 */
	public boolean hasInstance() {
		return iInstance != null;
	}

}
