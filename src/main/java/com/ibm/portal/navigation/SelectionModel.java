package com.ibm.portal.navigation;

import com.ibm.portal.InvalidatableListModel;
import com.ibm.portal.SearchableListModel;

/**
 * A SelectionModel describes the selection in a NavigationModel.
 * 
 * @see NavigationModel
 */
public interface SelectionModel<T> extends SearchableListModel<T>, InvalidatableListModel<T> {

	String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * @return true if the given node is selected.
	 */
	public boolean isNodeSelected(T node);
		
	/**
	 * @return true if the given node is a selected node or a parent of one.
	 */
	public boolean isNodeInSelectionPath(T node);

	/**
	 * Returns the currently selected <code>NavigationNode</code>.
	 */
	public T getSelectedNode();

}
