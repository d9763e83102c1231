package com.ibm.portal.navigation;

/**
 * Model interface for the navigation selection model of the portal.
 * <p>
 * The selection model on the portal is a collection of 
 * {@link com.ibm.portal.navigation.NavigationNode}s that can be queried for 
 * information about the status of a possible navigation node as being in the 
 * selection path. Navigation nodes can be requested to find out if they represent
 * the actual <em>selected</em> node and/or are <em>on the path</em> of the
 * actual selected node.
 * </p>
 * <p>
 * The implementation of the ModelInterface itself is up 
 * to the implementation. 
 * </p>
 *
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface NavigationSelectionModel
 <E extends Object & NavigationNode> extends SelectionModel<E> {
    // tagging interface
}
