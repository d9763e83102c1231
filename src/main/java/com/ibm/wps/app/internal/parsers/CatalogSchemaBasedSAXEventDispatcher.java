package com.ibm.wps.app.internal.parsers;

import com.ibm.wps.app.catalog.CompositeApplicationCatalogService;

import java.net.URL;

import javax.xml.parsers.SAXParser;

import org.eclipse.core.runtime.IProgressMonitor;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Lets catalog parsing pick its own set of content handlers and carries the catalog service that
 * the handlers read in startDocument.
 */
public class CatalogSchemaBasedSAXEventDispatcher extends SchemaBasedSAXEventDispatcher {    

    private CompositeApplicationCatalogService caCatalogService;
    private String content_handlers_extension;
    
    /**
     * The dispatcher for application catalog and composite applications.
     */
    public CatalogSchemaBasedSAXEventDispatcher(URL baseURL, CompositeApplicationCatalogService caCatalogService, IProgressMonitor progressReporter, SAXParser parser, InputSource inputSource, String contentHandlersExt) {
        super(baseURL, progressReporter, parser, inputSource,true);
        this.caCatalogService=caCatalogService;
        //set up the factory
        this.content_handlers_extension=contentHandlersExt;        
    }
    
    protected void createHandlersForUri(String uri) throws SAXException {
        
        //CONTENT_HANDLERS_EXT is shared; set it to this dispatcher's extension
        // so that the matching set of handlers is located.
        CONTENT_HANDLERS_EXT=content_handlers_extension;
        // The extension must be assigned before this call, because handler lookup in the
        // superclass reads it.
        super.createHandlersForUri(uri);
    }

    public CompositeApplicationCatalogService getCaCatalogService() {
        return caCatalogService;
    }

}
