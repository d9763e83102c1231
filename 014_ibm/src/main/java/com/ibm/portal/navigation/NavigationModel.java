package com.ibm.portal.navigation;

import com.ibm.portal.InvalidatableTreeModel;
import com.ibm.portal.SearchableTreeModel;

/**
 * Model interface for a navigation model of the portal based on nodes of type 
 * <code>{@link NavigationNode}</code>.
 * <p>
 * The navigation model is the portals model allowing navigation over 
 * content node instances('pages').
 * The implementation of the ModelInterface itself is up 
 * to the implementation. 
 * </p>
 * 
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface NavigationModel<E extends Object & NavigationNode> 
  extends InvalidatableTreeModel<E>, SearchableTreeModel<E> {
    // combined interface
}
