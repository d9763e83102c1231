package com.ibm.portal.resolver.webdav.commands;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * The WebDAV MOVE command.
 */
public interface WebdavMoveCommand extends WebdavTargetCommand {

    /**
     * Moves the resource to the target of the request.
     * 
     * @param request the request
     * @param response the response
     * @return <code>true</code> if the resource was moved
     * @throws SAXException if the response could not be written
     * @throws IOException if the move failed
     */
    boolean parse(WebdavTargetCommand.Request request, WebdavCommand.Response response)
            throws SAXException, IOException;
}
