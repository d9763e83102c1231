package com.ibm.portal.resolver.webdav.commands;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * The WebDAV DELETE command.
 */
public interface WebdavDeleteCommand extends WebdavCommand {

    interface Request extends WebdavCommand.Request {
    }

    /**
     * A resource that could not be deleted, with its HTTP status.
     */
    interface Resource extends WebdavCommand.Resource {

        int getStatus();
    }

    /**
     * Deletes the resource.
     * 
     * @param request the request
     * @param response the response
     * @return <code>true</code> if the resource was deleted
     * @throws SAXException if the response could not be written
     * @throws IOException if the deletion failed
     */
    boolean parse(Request request, WebdavCommand.Response response) throws SAXException, IOException;
}
