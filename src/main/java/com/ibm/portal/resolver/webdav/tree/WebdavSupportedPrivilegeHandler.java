package com.ibm.portal.resolver.webdav.tree;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * This interface declares method for
 * {@link WebdavAccessControlTreeModel#visitSupportedPrivileges
 * WebdavAccessControlTreeModel.visitSupportedPrivileges()}.
 * A <code>WebdavSupportedPrivilegeHandler</code> is invoked once for each
 * supported privilege.
 */
public interface WebdavSupportedPrivilegeHandler {
    /**
     * A method to visit the supported privilege and process any nested privileges.
     *
     * @param privilege The supported privilege value.
     * @throws SAXException thrown by the implementation when the
     * WebdavSupportedPrivilegeHandler must not handle any further instances. The
     * exception is passed as is to the caller of
     * <code>WebdavAccessControlTreeModel.visitSupportedPrivileges()</code>.
     * @throws IOException Chained from SAXException.
     */
    void supportedPrivilege(WebdavSupportedPrivilege privilege)
            throws SAXException, IOException;
}
