package com.ibm.portal.resolver.webdav.tree;

import org.xml.sax.SAXException;

/**
 * Visits the locks held on an item of a lockable tree model.
 */
public interface WebdavLockHandler {

    void activeLock(WebdavLock lock) throws SAXException;
}
