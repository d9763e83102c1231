package com.ibm.portal.resolver.webdav.commands;

import java.net.URI;

/**
 * A WebDAV command that has a target besides its resource: COPY and MOVE.
 */
public interface WebdavTargetCommand extends WebdavCommand {

    /**
     * What a command did at its target.
     */
    enum STATUS {
        /** The target did not exist and was created. */
        CREATED,
        /** The target existed and was overwritten. */
        OVERWRITTEN
    }

    /**
     * The request of a COPY or MOVE: the Destination, Overwrite and Depth headers.
     */
    interface Request extends WebdavCommand.Request {

        URI getTarget();

        boolean isOverwrite();

        int getDepth();
    }
}
