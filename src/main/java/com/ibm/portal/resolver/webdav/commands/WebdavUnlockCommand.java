package com.ibm.portal.resolver.webdav.commands;

import java.io.IOException;
import java.net.URI;

import org.xml.sax.SAXException;

/**
 * The WebDAV UNLOCK command.
 */
public interface WebdavUnlockCommand extends WebdavCommand {

    /**
     * The request of an UNLOCK: the Lock-Token header.
     */
    interface Request extends WebdavCommand.Request {

        URI getLockToken();
    }

    boolean parse(Request request, WebdavCommand.Response response) throws SAXException, IOException;
}
