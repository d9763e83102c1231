package com.ibm.wps.scripting.model;

import com.ibm.wps.scripting.wire.ModelIDWrapper;

import java.util.Iterator;

/**
 * Inner interface to support client-side model trees. 
 * Implemented by all of the client-side model object nodes that support tree navigation.
 * @see ClientTree
 */
interface ClientTreeNode
{
	/**
	 * Return the object presenting the parent node.
	 *
	 */
	 Object getParent( ModelIDWrapper model_id);

	/**
	 * Return true iff this node has any children.
	 *
	 */
	 boolean hasChildren();

	/**
	 * Return an iterator for all the children of this node.
	 *
	 */
   Iterator getChildren( ModelIDWrapper model_id);
}
