package com.ibm.portal.navigation;

import com.ibm.portal.Identifiable;

/**
 * An identifiable navigation node is a <code>{@link NavigationNode}</code>
 * with an unique identifier.
 *
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface IdentifiableNavigationNode extends NavigationNode, Identifiable {
    // combination of interfaces
}
