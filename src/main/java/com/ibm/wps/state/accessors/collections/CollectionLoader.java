package com.ibm.wps.state.accessors.collections;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.state.accessors.collections.exceptions.InvalidNodeException;

import java.util.List;

/**
 * Reads a collection out of the DOM. getChildren finds the nodes under a root, and getValue turns
 * each node into a domain object.
 */
public interface CollectionLoader {

	/**
	 * Get the root node of the Collection.
	 * @return the root node
	 */
	public Node getRoot();

	/**
     * Get the document model associated with the collection.
     */
    public DocumentModel getModel();
	
	/**
	 * Get the nodes forming this collection. The
	 * method should append the new nodes to the list before returning it.
	 * @param buffer the list to append the found nodes.
	 * @param root the root node
	 * @return the list of nodes
	 */
	public List getChildren(List buffer, Node root);

	/**
	 * Construct an instance of a domain object given the node this object was
	 * constructed from.
	 * @param node the node this object is constructed from
	 */
	public Object getValue(Node node) throws InvalidNodeException;

}
