/*
 * Narrows SelectionModel to elements that implement NavigationNode, so isNodeSelected,
 * isNodeInSelectionPath and getSelectedNode take and return navigation nodes; no methods are
 * added.
 */
package com.ibm.portal.navigation;

/**
 * A NavigationSelectionModel describes the selection in a NavigationModel.
 * 
 */
public interface NavigationSelectionModel<E extends Object & NavigationNode> extends SelectionModel<E> {

	String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
