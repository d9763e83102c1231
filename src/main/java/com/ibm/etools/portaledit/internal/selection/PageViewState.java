package com.ibm.etools.portaledit.internal.selection;

import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;

/**
 * The only public interface to Page state information.
 *
 */

public interface PageViewState {

	/**
	 * Returns the currently selected portal page.
	 * 
	 * @return page that is currently active.
	 */
	public LayoutElement getCurrentLayoutElement();

	/**
	 * Returns the leaf NavigationElement of the active navigation path, i.e. the deepest
	 * selected NavigationElement.
	 * 
	 * @return NavigationElement.
	 */
	public NavigationElement getActiveNavigationElementLeaf();

	/**
	 * Returns the NavigationElement of the active navigation path at the given level.
	 * 
	 * @param levelIndex level for the NavigationElement to be returned
	 */

	public NavigationElement getActiveNavigationElement(int levelIndex);

	/**
	 * Return the current set expansion state for the tree
	 * 
	 * @param treePath
	 * @return the stored expansion state, or true if none is stored
	 */
	public boolean getExpansionState(String treePath);

}
