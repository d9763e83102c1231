package com.ibm.portal.resolver.webdav.tree;

import com.ibm.portal.resolver.webdav.commands.WebdavCommand;

/**
 * A lock on an item of a {@link WebdavTreeModel}.
 */
public interface WebdavLock extends WebdavCommand.Lock {
}
