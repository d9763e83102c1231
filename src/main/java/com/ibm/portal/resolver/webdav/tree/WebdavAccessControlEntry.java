package com.ibm.portal.resolver.webdav.tree;

import java.io.IOException;
import java.net.URI;

import org.xml.sax.SAXException;

/**
 * The <code>WebdavAccessControlEntry</code> maintains the details
 * of a access control entry. It provides methods to determine who the
 * ACE applies to and what privileges it allows.
 * @see WebdavAccessControlTreeModel
 * @see WebdavAclRestrictionHandler
 */
public interface WebdavAccessControlEntry {
    /**
     * Determines if the access control entry must not be changed by a subsequent
     * ACL command.
     *
     * @return <code>true</code> if the access control entry is protected.
     */
    boolean isProtected();

    /**
     * Gets the principal to whom the access control entry applies.
     *
     * @return The URI for the principal.
     *
     * @throws IOException when the URI cannot be returned to the client.
     */
    URI getPrincipal() throws IOException;

    /**
     * Gets the URI for the resource the access control entry is inherited from.
     * @return The <code>URI</code> of the resource from which the ACL was
     * inherited or <code>null</code> if the ACL is not inherited.
     */
    URI getInherited();

    /**
     * Invokes the given <code>PrivilegeHandler</code>s for each privilege granted by this
     * access control entry.
     *
     * @param handler The <code>PrivilegeHandler</code>.
     * @throws SAXException the exception must not be caught. It may be thrown by
     * the <code>PrivilegeHandler</code> to prevent further invocation of the
     * callback and is passed as is to the client.
     * @throws IOException chained IOException.
     */
    void visitPrivileges(WebdavPrivilegeHandler handler)
            throws SAXException, IOException;
}
