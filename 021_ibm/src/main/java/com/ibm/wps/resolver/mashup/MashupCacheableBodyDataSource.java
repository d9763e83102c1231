package com.ibm.wps.resolver.mashup;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.model.CorLocalizedContextHome;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.resolver.data.MultipartDataSource;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.resolver.streams.MultipartContentHandler;
import com.ibm.portal.resolver.streams.MultipartOutputStream;
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.resolver.servlet.exceptions.ParseIOException;
import com.ibm.wps.resolver.servlet.exceptions.StateIOException;
import com.ibm.wps.resolver.streams.DataSourceContentHandlerOnService;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

/**
 * <p>
 * The <code>MashupCacheableBodyDataSource</code> class is a cacheable DataSource instance for MultipartDataSource sources.</p>
 * 
 */
public class MashupCacheableBodyDataSource extends AbstractMashupCacheableBodyDataSource implements MultipartDataSource {
    /**
     * Define the class Dependency Injection interface.
     */
    public interface Dependencies extends AbstractMashupCacheableBodyDataSource.Dependencies, DataSourceContentHandlerOnService.Dependencies {
        //
        // Define the factory access methods.
        //
        CorLocalizedContextHome getCorLocalizedContextHome();
        CorPocServiceHome getCorPocServiceHome();
        StreamFactory getStreamFactory();
    }

    // Define the class source file copyright.
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Declare the class's Logger and logging level. */
    private static final String LOG_CLASS = MashupCacheableBodyDataSource.class.getName();
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    private static final Level LOG_LEVEL = Level.FINER;

    /** Declare the class instance logging enablement. */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    
    /** Declare the handler for the multipart content from PocService. */
    private final DataSourceContentHandlerOnService bodyHandler;
    
    /** Declare the StreamFactory for creating the MultipartContentHandler. */
    private final StreamFactory streamFactory;

    /** Declare the CorPocServiceHome for getting PocService. */
    private final CorPocServiceHome pocServiceHome;
    /** Declare the PocService used by the content handler. */
    private PocService pocService;

    /** Declare the CorLocalizedContextHome for getting LocalizedContext. */
    private final CorLocalizedContextHome locCtxHome;
    /** Declare the LocalizedContext used by the content handler. */
    private LocalizedContext locCtx;
    
    /** Declare the mimeType associated with the data to be returned by this object. */
    private String mimeType;
    
    /**
     * Create an instance.
     * @param aDeps - The Dependency Injection instance.
     * @throws IOException
     *             If an error occurs.
     */
    public MashupCacheableBodyDataSource(Boolean bCached, Dependencies aDeps) throws IOException {
        super(bCached, aDeps);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "MashupCacheableBodyDataSource(bCached, aDeps)", new Object[]{bCached, aDeps});
        }
        //
        // Create the multipart content handler for the PocService.
        //
        bodyHandler = new DataSourceContentHandlerOnService(aDeps);
        //
        // Save the stream factory locally.
        //
        final StreamFactory streamFactory = aDeps.getStreamFactory(); {
            this.streamFactory = streamFactory;
        }
        //
        // Save the CorPocServiceHome locally.
        //
        final CorPocServiceHome corPocServiceHome = aDeps.getCorPocServiceHome(); {
            this.pocServiceHome = corPocServiceHome;
        }
        //
        // Save the CorLocalizedContextHome locally.
        //
        final CorLocalizedContextHome corLocCtxHome = aDeps.getCorLocalizedContextHome(); {
            this.locCtxHome = corLocCtxHome;
        }
        
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "MashupCacheableBodyDataSource(bCached, aDeps)");
        }//if
    }//end MashupCacheableBodyDataSource

    /**
     * @see com.ibm.wps.state.utils.Disposable#dispose()
     */
    @Override
    public void dispose() {
        // Dispose is only expected after a successful reset, since the service it releases is
        // obtained there; with assertions on, disposing an instance that was never reset fails
        // here.
        assert pocService != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }
        //
        // Actually release the state.
        //
        pocService = (PocService) Disposer.dispose(pocService);
        // The context and mime type are dropped so that getContentType returns null until the next
        // reset.
        locCtx = null;
        mimeType = null;
        //
        // Dispose of the superclass instance.
        //
        super.dispose();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }//end dispose

    /**
     * @see com.ibm.portal.resolver.data.DataSource#getContentType()
     */
    @Override
    public String getContentType() {
        return mimeType;
    }//end getContentType
    
    /**
     * @see AbstractMashupCacheableBodyDataSource#reset(com.ibm.content.operations.registry.api.Context)
     */
    @Override
    public void reset(Context aCtx) throws IOException {
        assert aCtx != null;
        assert pocService == null;
        // The logging flag is re-read on every reset so that a pooled instance follows the current
        // log level rather than the one in force when it was built.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(aCtx)", new Object[]{toString(aCtx)});
        }
        // ParseException and StateException are wrapped in IOException subclasses because reset
        // may only throw IOException.
        try {
            //
            // Reset the superclass.
            //
            super.reset(aCtx);
            //
            // Get the PocService from the CorPocServiceHome to use with the content handler.
            //
            final PocService pocSvc = pocServiceHome.getCorPocService(aCtx); {
                this.pocService = pocSvc;
            }
            assert pocSvc != null;
            //
            // Get the LocalizedContext from the CorLocalizedContextHome to use with the content handler.
            //
            final LocalizedContext locCtx = locCtxHome.getLocalizedContext(aCtx); {
                this.locCtx = locCtx;
            }
            assert locCtx != null;
            //
            // Set the mime type for this source, including the multipart boundary.
            //
            final ContentType mimeType = new ContentType("multipart/mixed");
            // A fresh boundary is created on every reset, so each reuse reports its own content
            // type.
            mimeType.setParameter("boundary", streamFactory.createMultipartBoundary(-1));
            // The result is a string of the form multipart/mixed; boundary=..., as formatted by
            // the JavaMail ContentType.
            this.mimeType = mimeType.toString();
        } catch (ParseException e) {
            throw new ParseIOException(e);
        } catch (StateException e) {
            throw new StateIOException(e);
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aCtx)");
        }
    }//end reset

    /**
     * Return a logging representation of the output stream.
     */
    protected String toString(MultipartOutputStream aOut) {
        return Helper.toString(aOut);
    }//end toString

    /**
     * @see com.ibm.portal.resolver.data.MultipartDataSource#write(com.ibm.portal.resolver.streams.MultipartOutputStream)
     */
    @Override
    public MultipartOutputStream write(MultipartOutputStream aOut) throws IOException {
        // Write needs a prior reset, because that is where the service and the localized context
        // are set.
        assert locCtx != null;
        assert pocService != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "write(out)", new Object[]{toString(aOut)});
        }
        //
        // Get a MultipartContentHandler for the specified output stream.
        //
        final MultipartContentHandler content = streamFactory.createMultipartContentHandler(aOut);
        assert content != null;
        //
        // Reset the bodyHandler for this use.
        //
        bodyHandler.reset(content, pocService, locCtx);
        // The handler is disposed in the finally block even when writing the cached content
        // throws, which leaves it ready to be reset by the next write.
        try {
            //
            // Write the cached content to the handler.
            //
            write(bodyHandler);
        } finally {
            //
            // And dispose of it.
            //
            bodyHandler.dispose();
        }//finally
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "write(out)");
        }
        // The same stream is returned so that the caller can chain further output onto it.
        return aOut;
    }//end write

}//end class
