package com.ibm.portal.resolver.webdav.commands;

import com.ibm.portal.resolver.webdav.DefaultWebdavContentHandler;

import java.io.IOException;
import java.net.URI;

import javax.xml.transform.Source;

import org.xml.sax.SAXException;

/**
 * This <code>WebdavCommand</code> performs a lock WebDAV request.
 */
public interface WebdavLockCommand extends WebdavCommand {
    /**
     * Parameter interface to provide the lock command with details of
     * of the requested lock command.
     */
    public interface Request extends WebdavCommand.Request {
        /**
         * Gets the timeouts requested by the client. When refreshing a lock,
         * this member is <code>empty</code> (<code>array.length == 0</code>).
         *
         * @return The array of requested client timeouts (in seconds).
         */
        long[] getTimeouts();

        /**
         * Determines if the lock is an infinite depth lock.
         *
         * @return <code>true</code> if the lock is an infinite depth lock.
         */
        boolean isInfiniteDepth();

        /**
         * Determines what should be locked.
         *
         * @return The lock scope.
         */
        DefaultWebdavContentHandler.LockScope getLockScope();

        /**
         * Determine what kind of lock the client request.
         *
         * @return The lock type.
         */
        DefaultWebdavContentHandler.LockType getLockType();

        /**
         * Gets the owner of the created lock or <code>null</code>  if the
         * command refreshes a lock.
         *
         * @return The owner.
         */
        Source getOwner();

        /**
         * Determines if the lock request is empty and therefore refreshes an
         * existing lock request.
         *
         * @return <code>true</code> if the request contains no lock information.
         */
        boolean isEmpty();
    }

    /**
     * The response which must be written to the client once URI resolution
     * is complete.
     */
    public interface Response extends WebdavCommand.Response {
        /**
         * Sets the lock token of the lock.
         *
         * @param uri The URI for the lock token.
         */
        void setLockToken(URI uri);
    }

    /**
     * Handles the given request and writes the response using the given response handler.
     * @param request The request holding client information.
     * @param response The response handler, processes <code>Response</code>
     * object.
     * @return <code>true</code> if the command successfully locked the resource or
     * refreshed the lock.
     * @throws SAXException the implementation may throw an exception when the command
     * cannot be written to the client.
     * @throws IOException at the implementations discretion.
     */
    boolean parse(Request request, Response response)
            throws SAXException, IOException;
}
