package com.ibm.portal.resolver.webdav.commands;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * The WebDAV COPY command.
 */
public interface WebdavCopyCommand extends WebdavTargetCommand {

    /**
     * Copies the resource to the target of the request.
     * 
     * @param request the request
     * @param response the response
     * @return whether the target was created or overwritten
     * @throws SAXException if the response could not be written
     * @throws IOException if the copy failed
     */
    STATUS parse(WebdavTargetCommand.Request request, WebdavCommand.Response response)
            throws SAXException, IOException;
}
