package com.ibm.portal.resolver.webdav.tree;

import com.ibm.portal.CreationContext;
import com.ibm.portal.Modifiable;

/**
 * What a WebDAV request needs to create a child of a node of type <code>T</code>: the class of the
 * node to create and the tree model controller's creation context for it.
 *
 * @param <T> the type of the tree model's nodes
 */
public interface WebdavCreationContext<T> {

	/** Returns the class of the node to create, or <code>null</code> if it cannot be told. */
	Class<? extends Modifiable> getNodeClass();

	/** Returns the creation context that the tree model controller creates the node with. */
	CreationContext getCreationContext();
}
