package com.ibm.wps.resolver.webdav.commands;

import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.webdav.helper.WebdavURIResolver;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is the implementation of the {@link WebdavIfHeaderContentHandler} interface.
 * It fills a {@link WebdavIfHeader} with the lists reported by the parser.
 */
public class WebdavIfHeaderContentHandlerImpl implements
        WebdavIfHeaderContentHandler {

    private static final String LOG_CLASS = WebdavIfHeaderContentHandlerImpl.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Must be set through setWebdavIfHeader before startDocument, because every callback writes
     * into it.
     */
    private WebdavIfHeader handler;
    private WebdavListProduction production;
    private URI resourceURI;
    private final WebdavURIResolver resolver;
    
    /**
     * Instantiates the handler. The {@link WebdavURIResolver} is supplied
     * to this object, to ensure that the implementation is able to return
     * fully resolved URIs.
     * @param resolver  {@link WebdavURIResolver} to use, must not be null.
     */
    public WebdavIfHeaderContentHandlerImpl(WebdavURIResolver resolver) {
        assert resolver != null;
        
        this.resolver = resolver;
    }
    
    public void endDocument() throws IOException {
    }
    
    public void endEntityTag() throws IOException {
    }

    /**
     * A list inside a tagged list is stored under the resolved resource; otherwise it goes to the
     * untagged lists.
     */
    public void endList() throws IOException {
        if (resourceURI != null)
            handler.add(resourceURI, production);
        else
            handler.add(production);
        
        // Reset so that the next startList finds no open list, as its assertion requires.
        this.production = null;
    }
    
    public void endStateToken() throws IOException {
    }

    public void endTaggedList() throws IOException {
        final boolean logging = LOGGER.isLoggable(LOG_LEVEL);
        
        if (logging)
            LOGGER.entering(LOG_CLASS, "endTaggedList()");
        
        // Later lists are stored untagged, and the next startTaggedList finds no open tag.
        this.resourceURI = null;
        
        if (logging)
            LOGGER.exiting(LOG_CLASS, "endTaggedList()");
    }

    /**
     * Gets the {@link WebdavURIResolver} which is being used to
     * resolve the URIs to fully resolved {@link URI}s.
     * @return 
     *      {@link WebdavURIResolver} being used to 
     *      resolve URIs.
     */
    public WebdavURIResolver getWebdavURIResolver() {
        return resolver;
    }
    
    /**
     * Resolves the URI using the {@link WebdavURIResolver}.
     * @param anURI the URI to be resolved
     * @return    the fully resolved URI
     */
    protected URI resolve(URI anURI) throws URISyntaxException {
        return resolver.resolve(anURI);
    }

    public void setWebdavIfHeader(WebdavIfHeader h) {
        assert h != null;
        
        handler = h;
    }

    public void startDocument() throws IOException {
        final boolean logging = LOGGER.isLoggable(LOG_LEVEL);
        
        if (logging)
            LOGGER.entering(LOG_CLASS, "startDocument()");
        
        // Clearing the header lets one header be reused across documents.
        handler.clear();
        production = null;
        resourceURI = null;
        
        if (logging)
            LOGGER.exiting(LOG_CLASS, "startDocument()");
    }

    public void startEntityTag(String eTag) throws IOException {
        assert eTag != null;
        
        final boolean logging = LOGGER.isLoggable(LOG_LEVEL);
        
        if (logging)
            LOGGER.entering(LOG_CLASS, "startEntityTag(eTag)", new Object[] { eTag });

        // Tokens reported outside a list are ignored.
        if (production != null)
            production.add(eTag);
        
        if (logging)
            LOGGER.exiting(LOG_CLASS, "startEntityTag(eTag)");
    }

    public void startList() throws IOException {
        assert production == null;
        
        final boolean logging = LOGGER.isLoggable(LOG_LEVEL);
        
        if (logging)
            LOGGER.entering(LOG_CLASS, "startList()");
        
        this.production = new WebdavListProduction();
        
        if (logging)
            LOGGER.exiting(LOG_CLASS, "startList()");
    }

    public void startStateToken(URI aState) throws IOException {
        assert aState != null;
        
        final boolean logging = LOGGER.isLoggable(LOG_LEVEL);
        
        if (logging)
            LOGGER.entering(LOG_CLASS, "startStateToken(aState)", new Object[] { aState });

        if (production != null)
            production.add(aState);
        
        if (logging)
            LOGGER.exiting(LOG_CLASS, "startStateToken(aState)");
    }

    public void startTaggedList(URI aResource) throws IOException {
        assert aResource != null;
        assert resourceURI == null;
        
        final boolean logging = LOGGER.isLoggable(LOG_LEVEL);

        if (logging)
            LOGGER.entering(LOG_CLASS, "startTaggedList(aResource)", new Object[] { aResource });
        
        try {
            // The tag is resolved so that it can be compared with the resolved resources that
            // WebdavIfHeader.matches checks.
            this.resourceURI = resolve(aResource);
            assert this.resourceURI != null;
            
            if (logging)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "startTaggedList(aResource)", "Resolved [{0}] to [{1}].", new Object[] { aResource, resourceURI });
            
        } catch (URISyntaxException e) {
            // Wrapped because the callbacks may throw only IOException.
            throw new URISyntaxIOException(e);
        }
        
        if (logging)
            LOGGER.exiting(LOG_CLASS, "startTaggedList(aResource)");
    }

}
