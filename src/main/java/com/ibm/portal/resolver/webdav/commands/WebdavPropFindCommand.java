package com.ibm.portal.resolver.webdav.commands;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * The WebDAV PROPFIND command; its two forms ask for properties or for property names.
 */
public interface WebdavPropFindCommand extends WebdavCommand {

    /**
     * The request of a PROPFIND: its Depth header.
     */
    interface Request extends WebdavCommand.Request {

        int getDepth();

        boolean isInfiniteDepth();
    }

    /**
     * A resource in the multistatus answer.
     */
    interface Resource extends WebdavCommand.Resource {
    }

    /**
     * The properties of a resource; they declare their namespace prefixes on the output.
     */
    interface Property {

        void startPrefixMappings(ContentHandler handler) throws SAXException;

        void endPrefixMappings(ContentHandler handler) throws SAXException;
    }
}
