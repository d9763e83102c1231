package com.ibm.portal.resolver.webdav.tree;

import com.ibm.portal.Localized;

/**
 * A supported privilege describes the features of a given privilege.
 */
public interface WebdavSupportedPrivilege extends Localized {
    /**
     * Determine if this supported privilege is abstract.
     *
     * @return <code>true</code> if this is an abstract privilege.
     */
    boolean isAbstract();

    /**
     * Passes the privilege described by this supported privilege
     * to the given handler.
     *
     * @param handler The handler for the privilege.
     */
    void visitPrivilege(WebdavPrivilegeHandler handler);

    /**
     * Visits all privileges contained in this privilege.
     * @param handler The handler for contained privileges which must be notified
     * of the privileges in this privilege.
     */
    void visitContainedPrivileges(WebdavSupportedPrivilegeHandler handler);
}
