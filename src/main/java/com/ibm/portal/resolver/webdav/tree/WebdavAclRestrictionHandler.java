package com.ibm.portal.resolver.webdav.tree;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * Specifies the restrictions on the types of access controls permitted on resources.
 * These are published as an option to the client. This allows a client to check
 * the capabilities of the model's access control features prior to construction
 * of the WebDAV request document.
 *
 * <p>
 * An implementation of this method should handle ALL possible <code>AclRestriction</code>
 * values.
 * </p>
 */
public interface WebdavAclRestrictionHandler {
    /**
     * Handles a restriction on the types of access controls permitted
     * on resources.
     *
     * @param restriction A restriction of the model.
     * @throws SAXException The implementation should propagate any SAXException
     * from the handler.
     * @throws IOException The implementation should propagate any IOException
     * from the handler.
     */
    void handleAclRestriction(WebdavAccessControlTreeModel.AclRestriction restriction)
            throws SAXException, IOException;
}
