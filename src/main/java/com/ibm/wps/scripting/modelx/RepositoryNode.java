package com.ibm.wps.scripting.modelx;

import com.ibm.portal.Identifiable;

/**
 * RepositoryNode defines the common interface shared by
 * all objects representing an item stored in the Portlet
 * Repository.
 */

public interface RepositoryNode
    extends Identifiable, Named
{
    /**
     * Gets the type of this node.
     * 
     * @return     an object representing the type of the node. 
     */
    public RepositoryNodeType getType();
    
}
