package com.ibm.portal.resolver.webdav.tree;

/**
 * A WebDAV tree model whose items carry properties of their own beside the WebDAV ones.
 */
public interface WebdavPropertiesTreeModel<T> extends WebdavTreeModel<T> {
}
