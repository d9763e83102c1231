package com.ibm.portal.resolver.webdav.tree;

/**
 * How to create the copy of a node: the node class and the creation context to hand to the tree
 * model controller's <code>create</code>.
 */
public interface WebdavCopyContext<T> extends WebdavCreationContext<T> {
}
