package com.ibm.portal.navigation.runtime;

import com.ibm.portal.navigation.NavigationNode;

/**
 * Runtime selection model interface representing the runtime context.
 * 
 * @see com.ibm.portal.navigation.NavigationSelectionModel
 *
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface RuntimeNavigationSelectionModel
 <E extends Object & NavigationNode> extends RuntimeSelectionModel<E> {
    // tagging interface
}
