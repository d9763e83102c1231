package com.ibm.portal.resolver.webdav.commands;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.SAXException;

/**
 * The WebDAV MKCOL command: creates a collection.
 */
public interface WebdavMkColCommand extends WebdavCommand {

    /**
     * The request of a MKCOL: the name of the new collection and the request body.
     */
    interface Request extends WebdavCommand.Request {

        String getName();

        InputStream getInputStream();
    }

    boolean parse(Request request, WebdavCommand.Response response) throws SAXException, IOException;
}
