package com.ibm.wps.state.accessors.collections;

import com.ibm.portal.state.dom.Node;
import com.ibm.wps.state.accessors.collections.exceptions.InvalidNodeException;

/**
 * A loader for key-value collections. getKey gives the key stored on a node.
 */
public interface MapLoader extends CollectionLoader {

    /**
     * Return the key given a node.
     * 
     * @param aNode
     *            a Node of the Map
     * @return the key of the node.
     */
    public Object getKey(Node aNode) throws InvalidNodeException;

}
