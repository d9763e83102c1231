/*
 * Binds a tree model to navigation nodes. The bound on E requires every element type to implement
 * NavigationNode, and that same E parameterizes both the invalidatable and the searchable tree
 * contracts, which this type merges without adding methods.
 */
package com.ibm.portal.navigation;

import com.ibm.portal.InvalidatableTreeModel;
import com.ibm.portal.SearchableTreeModel;

/**
 * A NavigationModel provides access to NavigationNodes.
 * 
 * @see NavigationSelectionModel
 */
public interface NavigationModel<E extends Object & NavigationNode> extends InvalidatableTreeModel<E>, SearchableTreeModel<E> {

    String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
