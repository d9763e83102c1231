package com.ibm.portal.resolver.webdav.commands;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.webdav.DefaultWebdavContentHandler;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Set;

import javax.xml.transform.Source;

import org.xml.sax.SAXException;

/**
 * A WebDAV command on a resource. Each WebDAV method has its own command interface that extends
 * this one with its request, its response and its <code>parse</code> method.
 */
public interface WebdavCommand extends Disposable {

    /**
     * Returns the URI of the resource that the command works on.
     * 
     * @return the URI of the resource
     */
    URI getURI();

    /**
     * Returns <code>true</code> if the command addresses an existing resource.
     * 
     * @return <code>true</code> if the command addresses an existing resource
     */
    boolean isValid();

    /**
     * The request of a command.
     */
    interface Request {

        /**
         * @deprecated the base URI belongs to the response.
         * @return the base URI
         */
        @Deprecated
        String getBaseURI();

        Context getContext();

        /**
         * Evaluates the If header of the request.
         * 
         * @param handler answers the conditions of the header
         * @return <code>true</code> if the header is missing or its conditions hold
         * @throws IOException if a condition could not be evaluated
         */
        boolean matchesIfHeader(IfHandler handler) throws IOException;
    }

    /**
     * The response of a command; it writes the WebDAV elements of the answer.
     */
    interface Response {

        DefaultWebdavContentHandler getContentHandler();

        void webdavActiveLock(Lock lock) throws SAXException;

        void webdavPrivilege(Source privilege) throws SAXException;
    }

    /**
     * A resource named in a response.
     */
    interface Resource {

        String getURI();
    }

    /**
     * A lock held on a resource.
     */
    interface Lock {

        DefaultWebdavContentHandler.LockScope getLockScope();

        URI getLockToken();

        DefaultWebdavContentHandler.LockType getLockType();

        Source getOwner();

        long getTimeout();

        boolean isInfiniteDepth();
    }

    /**
     * Answers the conditions of an If header for the resources of a model.
     */
    interface IfHandler {

        boolean containsETags(URI uri, List<String> eTags) throws IOException;

        boolean containsLockTokens(URI uri, List<URI> lockTokens) throws IOException;

        boolean hasLocks(URI uri) throws IOException, SAXException;

        /**
         * Adds to <code>dst</code> the resources of <code>src</code> that the handler knows.
         * 
         * @param dst receives the resources
         * @param src the resources to filter
         * @throws IOException if a resource could not be looked up
         */
        void filterResources(Set<URI> dst, Set<URI> src) throws IOException;
    }
}
