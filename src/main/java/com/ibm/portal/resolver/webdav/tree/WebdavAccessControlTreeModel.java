package com.ibm.portal.resolver.webdav.tree;

import java.io.IOException;
import java.net.URI;

/**
 * An extension of the <code>WebdavTreeModel</code> used to provide the
 * Access Control List for a resource.
 *
 * @param <T> The type of the items in the model.
 */
public interface WebdavAccessControlTreeModel<T> extends WebdavTreeModel<T> {
    /**
     * Restrictions on the types of access controls permitted
     * on resources. These are published as an option to the client.
     */
    enum AclRestriction {
        /**
         * Indicates that every access control entry must set grant to <code>true</code>.
         */
        GRANT_ONLY,

        /**
         * Indicates that ACE inversion should be disabled.
         */
        NO_INVERT,

        /**
         * Indicates that a deny ACE may preceed a grant ACE.
         */
        DENY_BEFORE_GRANT,

        /**
         * Indicates that there should be some principal indicator in the ACE.
         */
        REQUIRED_PRINCIPALS
    }

    /**
     * Gets the URI for the owner.
     *
     * @param item The resource being accessed.
     * @return The URI of the owner.
     *
     * @throws IOException Miscellaneous error.
     */
    URI getOwner(T item) throws IOException;

    /**
     * Enumerates the supported privileges.
     *
     * @param handler The handler for the supported privileges.
     * @param item The resource for which the privileges are requested.
     *
     * @throws IOException Marshalling or IO error in handler.
     */
    void visitSupportedPrivileges(WebdavSupportedPrivilegeHandler handler, T item)
            throws IOException;

    /**
     * Enumerates the privileges applying to the resource for the current user.
     *
     * @param handler The handler for the current user's privileges.
     * @param item The resource for which the privileges are requested.
     *
     * @throws IOException Marshalling or IO error in handler.
     */
    void visitCurrentUserPrivileges(WebdavPrivilegeHandler handler, T item)
            throws IOException;

    /**
     * Enumerates the access control list.
     *
     * @param handler The handler for the access control entries.
     * @param item The resource for which the access control list is requested.
     * @throws IOException Marshalling or IO error in handler.
     */
    void visitAccessControlList(WebdavAccessControlEntryHandler handler, T item)
            throws IOException;

    /**
     * This method registers its restrictions to enable basic feature recognition
     * and enforcement by the client.
     *
     * @param handler The handler for the access control list restrictions.
     * @throws IOException Marshalling or IO error in handler.
     */
    void visitAclRestrictions(WebdavAclRestrictionHandler handler)
            throws IOException;

}
