package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.data.MultipartDataSource;
import com.ibm.portal.resolver.streams.MultipartContentHandler;
import com.ibm.portal.resolver.streams.MultipartOutputStream;
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.wps.resolver.servlet.exceptions.ParseIOException;
import com.ibm.wps.resolver.streams.DataSourceContentHandlerOnMultipart;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * The <code>MashupCacheableDataSource</code> class is a caching <code>MultipartDataSource</code> implementation class for  
 * the processing of mashup URL requests.</p>
 * 
 */
public class MashupCacheableDataSource extends AbstractMashupCacheableDataSource implements MultipartDataSource {
    /**
     * Define the class Dependency Injection interface.
     */
    public interface Dependencies extends DataSourceContentHandlerOnMultipart.Dependencies, AbstractMashupCacheableDataSource.Dependencies {
        //
        // Define the factory access methods.
        //
        StreamFactory getStreamFactory();
    }

    // Define the class source file copyright.
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** The Class Logger. **/
    private static final String LOG_CLASS = MashupCacheableDataSource.class.getName();
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    private static final Level LOG_LEVEL = Level.FINER;
    
    /** Declare the class instance logging enablement. */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /** Declare the typed content handler for the MultipartContentHandler associated with the source stream. */
    private final DataSourceContentHandlerOnMultipart handler;

    /** Declare the mime type associated with the data to be returned by this object. */
    private String mimeType;
    
    /** Declare the user logged on state for the current content. */
    private boolean bIsUserLoggedOn;
    
    /** Declare the stream factory for the multipart content handler processor. */
    private final StreamFactory streamFactory;

    /**
     * Create an instance.
     * @param aDeps - The Dependency Injection instance.
     * @throws IOException
     *             If an error occurs.
     */
    public MashupCacheableDataSource(Dependencies aDeps) throws IOException {
        super(aDeps);
        //
        // Construct the content handler.
        //
        final DataSourceContentHandlerOnMultipart handler = new DataSourceContentHandlerOnMultipart(aDeps);
        // One handler is kept for the life of the instance; each write resets it, and only dispose
        // releases it.
        this.handler = handler;        
        //
        // Save the stream factory for the multipart content handler instances.
        //
        final StreamFactory streamFactory = aDeps.getStreamFactory(); {
            this.streamFactory = streamFactory;
        }
    }//end MashupCacheableDataSource

    /**
     * Override the <code>clear</code> method to reinitialize the user logged state flag.
     * 
     * @see AbstractMashupCacheableDataSource#clear()
     */
    @Override
    protected void clear() {
        // The flag is cleared after the superclass state, so that a cleared instance reports a
        // logged-off user.
        super.clear();
        bIsUserLoggedOn = false;
    }//end clear

    /**
     * @see com.ibm.wps.utils.Disposable#dispose()
     */
    @Override
    public void dispose() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }
        // The flag is cleared and the handler released before the superclass dispose runs.
        bIsUserLoggedOn = false;
        handler.dispose();
        super.dispose();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }//end dispose

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.data.DataSource#getContentType()
     */
    @Override
    public String getContentType() {
        return mimeType;
    }//end getContentType


    /**
     * Return a reader that dumps the state of this data source.
     */
    @Override
    public XMLReader getDumpReader(final Map aArgs) {
        // The dump chains the superclass dump reader and adds this class's mime type, handler and
        // logged-on flag to it.
        return new DebugParserBase(MashupCacheableDataSource.this, aArgs, super.getDumpReader(aArgs)) {
            public void dump(Object aDoc) throws SAXException, IOException {
                dumpString("mimeType", MashupCacheableDataSource.this.mimeType);
                dumpObject("content", MashupCacheableDataSource.this.handler);
                dumpBoolean("isUserLoggedIn", MashupCacheableDataSource.this.bIsUserLoggedOn);
            }//end dump
        };
    }//end getDumpReader

    
    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.data.DataSource#isUserLoggedOn()
     */
    @Override
    public boolean isUserLoggedOn() {
        return bIsUserLoggedOn;
    }//end isUserLoggedOn


    /**
     * <p>
     * Method used to set the user logged on state as a known attribute by the implementing DataSource object.</p>
     * 
     * @param isLoggedIn -
     *            Flag indicating if the associated user is logged in.
     */
    public void setUserLoggedOn(boolean isLoggedIn) {
        bIsUserLoggedOn = isLoggedIn;
    }//end setUserLoggedOn
    
    /* (non-Javadoc)
     * @see AbstractMashupCacheableDataSource#startDocument()
     */
    @Override
    public void startDocument() throws IOException {
        // The logging flag is re-read at the start of each document, which is the entry point for
        // every reuse.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startDocument()");
        }//if
        //
        // Call the superclass to reset the state.
        //
        try {
            //
            // Reset the superclass.
            //
            super.startDocument();
            //
            // Get the mime type for the source.
            //
            final ContentType mimeType = new ContentType("multipart/mixed");
            //
            // Set the boundary for the type.
            //
            mimeType.setParameter("boundary", streamFactory.createMultipartBoundary(-1));
            // Each document gets a new boundary, so getContentType returns null before the first
            // startDocument call.
            this.mimeType = mimeType.toString();
        } catch (ParseException e) {
            // ParseException is wrapped because startDocument may only throw IOException.
            throw new ParseIOException(e);
        }//catch
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startDocument()");
        }//if
    }//end startDocument

    /**
     * Return a logging representation of the output stream.
     */
    protected String toString(MultipartOutputStream aOut) {
        return Helper.toString(aOut);
    }//end toString

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.data.MultipartDataSource#write(com.ibm.portal.resolver.streams.MultipartOutputStream)
     */
    @Override
    public MultipartOutputStream write(MultipartOutputStream aOut) throws IOException {
        assert aOut != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "write(out)", new Object[]{toString(aOut)});
        }//if
        //
        // Get the MultipartContentHandler from the stream factory.
        //
        final MultipartContentHandler content = streamFactory.createMultipartContentHandler(aOut);
        assert content != null;
        //
        // Reset the content handler on the new MultipartContentHandler instance.
        //
        this.handler.reset(content, isUserLoggedOn());
        //
        // Write the handler to the stream.
        //
        write(this.handler);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "write(out)");
        }//if
        // The same stream is returned so that the caller can chain further output onto it.
        return aOut;
    }//end write

}//end class MashupCacheableDataSource
