package com.ibm.portal.resolver.webdav.tree;

import java.io.IOException;

import javax.xml.namespace.QName;
import javax.xml.transform.Source;

import org.xml.sax.SAXException;

/**
 * This interface is invoked for each privilege value.
 */
public interface WebdavPrivilegeHandler {
    /**
     * Processes the given privilege value.
     *
     * @param privilege The privilege value to process.
     * @throws SAXException thrown by the implementation when the PrivilegeHandler
     * must not handle any further instances. The exception is passed as is to
     * the caller of <code>AccessControlEntry.visitPrivileges</code>.
     * @throws IOException Chained from SAXException.
     */
    void handlePrivilege(QName privilege) throws SAXException, IOException ;

    /**
     * Processes the given privilege value.
     *
     * @param privilege The privilege value to process and passed as an XML document.
     * @throws SAXException thrown by the implementation when the PrivilegeHandler
     * must not handle any further instances. The exception is passed as is to
     * the caller of <code>AccessControlEntry.visitPrivileges</code>.
     * @throws IOException Chained from SAXException.
     */
    void handlePrivilege(Source privilege) throws SAXException, IOException ;
}
