package com.ibm.portal.runtime;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.navigation.NavigationNode;

/**
* Find those NavigationNode objects that have references to the provided
* Content Node.
*/
public interface RuntimeNavigationModelLocator<N extends NavigationNode, C extends ContentNode>
    extends RuntimeLocator<N>
{

    /**
     * Return a iterable list of all Navigation nodes which have references to the given ContentNode.
     * @param ctx optional for future use
     * @param content the ContentNode to be looked for
     *
     * @return list holding all Navigation Nodes referencing the content node.
     * @throws ModelException if something went wrong, provide a detailed exception.
     */
    IterableListModel<N> findNavigationNodesForContentNode(RuntimeContext ctx, C content)
        throws ModelException;

}
