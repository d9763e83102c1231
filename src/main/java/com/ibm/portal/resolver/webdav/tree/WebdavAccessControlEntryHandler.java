package com.ibm.portal.resolver.webdav.tree;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * Invoked for each access control entry in the list of access
 * control bindings. The implementation may gather all information
 * for the response document or directly write the response.
 */
public interface WebdavAccessControlEntryHandler {
    /**
     * Called one or more times when there are active access control entries
     * for the bindable resource.
     *
     * @param accessControlEntry The access control entry.
     *
     * @throws SAXException thrown by the implementation when the ACL
     * handler must not handle any further instances.
     * @throws IOException <code>IOException</code> thrown while printing the
     * list to the response object (usually when the client is disconnected).
     */
    void activeAccessControlEntry(WebdavAccessControlEntry accessControlEntry)
            throws SAXException, IOException;
}
