package com.ibm.portal.navigation.runtime;

import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.runtime.InvalidatableRuntimeTreeModel;
import com.ibm.portal.runtime.SearchableRuntimeTreeModel;

/**
 * Model interface for a navigation model of the portal representing the runtime 
 * context.
 * <p>
 * The navigation model is the portals model allowing navigation over 
 * content node instances('pages').
 * </p>
 * 
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface RuntimeNavigationModel<E extends Object & NavigationNode> 
 extends InvalidatableRuntimeTreeModel<E>, SearchableRuntimeTreeModel<E> {
    // Combined interface for searchable invalidatable runtime tree model
}
