package com.ibm.portal.navigation;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentNode;

/**
 * Locator for a navigation model of the portal based on nodes of type 
 * <code>{@link NavigationNode}</code>, with content nodes of type <code>{@link ContentNode}</code>.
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
public interface NavigationModelLocator<N extends NavigationNode, C extends ContentNode> extends Locator<N> {
    
    /**
     * Search in the navigation model for nodes that are associated to the provided contentNode.
     * <br>
     * A typical example would be: Finding all navigation nodes that are linking
     * to the given contentNode.
     * @param contentNode to find associated navigationNodes.
     * @return iterableListModel object with navigation nodes according to the search criteria
     * @throws ModelException error case.
     * 
     */
    public IterableListModel<N> findNavigationNodesForContentNode(C contentNode) 
    throws ModelException;
}
