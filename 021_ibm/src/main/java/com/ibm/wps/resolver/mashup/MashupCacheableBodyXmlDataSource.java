package com.ibm.wps.resolver.mashup;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.mashup.MashupXMLReaderFactory;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * <p>
 * The <code>MashupCacheableBodyXmlDataSource</code> class is a cacheable DataSource instance for XML sources.</p>
 * 
 */
public class MashupCacheableBodyXmlDataSource extends AbstractMashupCacheableBodyDataSource implements XmlDataSource {
    /**
     * Define the class Dependency Injection interface.
     */
    public interface Dependencies extends AbstractMashupCacheableBodyDataSource.Dependencies, DataSourceContentHandlerOnMashupContentHandler.Dependencies {
        //
        // Define the factory access methods.
        //
        @Override
        MashupXMLReaderFactory getMashupXMLReaderFactory();
    }

    // Define the class source file copyright.
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** The Class Logger. **/
    private static final String LOG_CLASS = MashupCacheableBodyXmlDataSource.class.getName();
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    private static final Level LOG_LEVEL = Level.FINER;

    /** Declare the class instance logging enablement. */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * <p>
     * The <code>DataSourceHandler</code> class is a specialized content handler for the specialized data source.</p>
     * 
     */
    private final class DataSourceHandler extends DataSourceContentHandlerOnMashupContentHandler {
        /**
         * Create an instance.
         * @param aDeps - The Dependency Injection instance.
         * @throws SAXException
         *             If an error occurs.
         */
        private DataSourceHandler(DataSourceContentHandlerOnMashupContentHandler.Dependencies aDeps) throws SAXException {
            super(aDeps);
        }//end DataSourceHandler

        /** Override the default behavior to return the enclosing instance logged on state. */
        @Override
        protected boolean isUserLoggedIn() throws IOException {
            // The flag is read from the enclosing instance at call time, so a seUserLoggedOn call
            // made after construction still applies to later parses.
            return MashupCacheableBodyXmlDataSource.this.bIsUserLoggedOn;
        }//end isUserLoggedIn
    }//end class

    /**
     * <p>
     * The <code>MashupXMLReader</code> class is a specialized XMLReader instance for the <code>MashupCacheableBodyXmlDataSource</code> class.</p>
     * 
     */
    private final class MashupXMLReader extends XMLReaderBase {
        /** Declare the MashupContentHandler associated with the enclosing data source. */
        private final DataSourceHandler handler;

        /**
         * Create an instance.
         * @param aDeps - The Dependency Injection instance.
         * @throws SAXException
         *             If an error occurs.
         */
        private MashupXMLReader(Dependencies aDeps) throws SAXException {
            super();
            //
            // Create the DataSourceHandler content handler.
            //
            final DataSourceHandler handler = new DataSourceHandler(aDeps); {
                // The handler field is assigned before the factory call, because the factory
                // receives this reader while the reader's constructor is still running.
                this.handler = handler;
            }//end handler
            //
            // Get the MashupXMLReaderFactory and set the mashup content handler for the content handler.
            //
            final MashupXMLReaderFactory factory = aDeps.getMashupXMLReaderFactory();
            handler.setMashupContentHandler(factory.createMashupContentHandler(this));
        }//end MashupXMLReader

        /**
         * @see org.xml.sax.XMLReader#parse(org.xml.sax.InputSource)
         */
        @Override
        public void parse(InputSource aIS) throws SAXException, IOException {
            if (MashupCacheableBodyXmlDataSource.this.bIsLogging) {
                MashupCacheableBodyXmlDataSource.LOGGER.entering(MashupCacheableBodyXmlDataSource.LOG_CLASS, "parse(is)", new Object[]{aIS});
            }
            //
            // Write the cached source.
            //
            MashupCacheableBodyXmlDataSource.this.write(handler);
            if (MashupCacheableBodyXmlDataSource.this.bIsLogging) {
                MashupCacheableBodyXmlDataSource.LOGGER.exiting(MashupCacheableBodyXmlDataSource.LOG_CLASS, "parse(is)");
            }//if
        }//end parse
    }//end class

    /** Declare the SAXSource associated with the data source. */
    private final Source source;

    /** Declare the mimeType for the cached stream. */
    private String mimeType;

    /** Declare the parameters associated with the cached stream. */
    private Map<String, String[]> params;

    /** Declare the logged on state of the enclosing user. */
    private boolean bIsUserLoggedOn;

    /**
     * Create an instance.
     * @param aDeps - The Dependency Injection instance.
     * @throws IOException
     *             If an error occurs.
     * @throws SAXException
     *             If an error occurs.
     */
    public MashupCacheableBodyXmlDataSource(Boolean bCached, Dependencies aDeps) throws IOException, SAXException {
        // One reader and one Source are built per instance and reused across resets, and getSource
        // always returns that same object.
        super(bCached, aDeps);
        //
        // Create the SAXSource for the source data.
        //
        final Source source = new SAXSource(new MashupXMLReader(aDeps), new InputSource()); {
            this.source = source;
        }//source
    }//end MashupCacheableBodyXmlDataSource

    /**
     * @see com.ibm.wps.utils.Disposable#dispose()
     */
    @Override
    public void dispose() {
        // Dispose clears the parameters and the mime type, so both getters return null until the
        // next reset.
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }//if
        //
        // Destroy the parameter instance.
        //
        params = null;
        //
        // And the mimeType.
        //
        mimeType = null;
        //
        // Dispose of the superclass instance.
        //
        super.dispose();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }//if
    }//end dispose

    /**
     * @see com.ibm.portal.resolver.data.DataSource#getContentType()
     */
    @Override
    public String getContentType() {
        return mimeType;
    }//end getContentType

    /**
     * @see com.ibm.portal.resolver.data.XmlDataSource#getParameters()
     */
    @Override
    public Map<String, String[]> getParameters() {
        return params;
    }//end getParameters

    /**
     * @see com.ibm.portal.resolver.data.XmlDataSource#getSource()
     */
    @Override
    public Source getSource() throws TransformerException, SAXException, IOException {
        return source;
    }//end getSource

    public final boolean isUserLoggedOn() {
        return bIsUserLoggedOn;
    }//end isUserLoggedOn

    /**
     * Use this resetter so the parameters can be set.
     */
    public void reset(Map<String, String[]> aParams, ContentType aMimeType, Context aCtx) throws IOException {
        assert aCtx != null;
        // The logging flag is re-read on each reset so that a reused instance follows the current
        // log level.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(aParams, aMimeType, aCtx)", new Object[]{toString(aParams), aMimeType, toString(aCtx)});
        }
        //
        // Reset the superclass.
        //
        super.reset(aCtx);
        //
        // The mime type either defaults to xml, or uses the one specified.
        //
        mimeType = aMimeType != null ? aMimeType.toString() : "application/xml";
        //
        // The parameters are opaquely implemented.
        //
        params = aParams;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aParams, aMimeType, aCtx)");
        }//if
    }//end reset

    /**
     * Set the logged on state of the enclosing user.
     */
    public final void seUserLoggedOn(boolean isLoggedIn) {
        // The handler reads this flag during parse, so it must be set before the Source is
        // consumed.
        bIsUserLoggedOn = isLoggedIn;
    }//end seUserLoggedOn

}//end MashupCacheableBodyXmlDataSource
