/*
 * Receives WebDAV If header parse events as nested start/end pairs: a document holds lists,
 * optionally inside a tagged list naming a resource, and each list holds state tokens and entity
 * tags.
 */
package com.ibm.wps.resolver.webdav.commands;

import java.io.IOException;
import java.net.URI;

/**
 * This interface provides content handler functionality to the Webdav If:
 * header parser. 
 */
public interface WebdavIfHeaderContentHandler {

    public void startDocument() throws IOException;
    
    public void endDocument() throws IOException;

    /**
     * The implementation resolves this resource and files each list ended before endTaggedList
     * under it.
     */
    public void startTaggedList(URI aResource) throws IOException;
    
    public void endTaggedList() throws IOException;

    public void startList() throws IOException;
    
    public void endList() throws IOException;
    
    public void startStateToken(URI aState) throws IOException;
    
    public void endStateToken() throws IOException;

    public void startEntityTag(String eTag) throws IOException;

    public void endEntityTag() throws IOException;

}
