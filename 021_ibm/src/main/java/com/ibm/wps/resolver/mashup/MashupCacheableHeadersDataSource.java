package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * The <code>MashupCacheableHeadersDataSource</code> class is a caching DataSource instance for the processing of HTTP 
 * header parameters for a given content type.</p>
 * 
 */
public class MashupCacheableHeadersDataSource extends AbstractMashupCacheableDataSource implements DebugParser {
    /**
     * Define the class Dependency Injection interface.
     */
    public interface Dependencies extends AbstractMashupCacheableDataSource.Dependencies {
    }

    // Define the class source file copyright.
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Declare the class's Logger and logging level. */
    private static final String LOG_CLASS = MashupCacheableHeadersDataSource.class.getName();
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    private static final Level LOG_LEVEL = Level.FINER;
    
    /** Declare the class instance logging enablement. */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /** Declare the parameters associated with the window content. */
    private Map<String,String[]> params = EMPTY_PARAMETERS;

    /** Declare the user logged on state for the current content. */
    private boolean bIsUserLoggedOn;
    
    /**
     * Create an instance.
     * @param aDeps - The Dependency Injection instance.
     * @throws IOException
     *             If an error occurs.
     */
    public MashupCacheableHeadersDataSource(Dependencies aDeps) throws IOException {
        super(aDeps);
    }//end MashupCacheableHeadersDataSource

    /**
     * @see com.ibm.wps.state.utils.Disposable#dispose()
     */
    @Override
    public void dispose() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }
        //
        // Reset the parameters to the default value.
        //
        params = EMPTY_PARAMETERS;
        //
        // Reset the logged on state to logged off.
        //
        bIsUserLoggedOn = false;
        //
        // And dispose of the superclass.
        //
        super.dispose();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }//if
    }//end dispose

    /**
     * @see AbstractMashupCacheableDataSource#endDataSource(com.ibm.portal.resolver.data.DataSource)
     */
    @Override
    public void endDataSource(DataSource aDS) throws IOException {
        // Each nested source is disposed right after the superclass has seen it; because record
        // keeps nothing, no other reference to it is held here.
        assert aDS != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endDataSource(ds)", new Object[]{aDS.getClass()});
        }
        //
        // Simply call the superclass to do whatever it needs to do.
        //
        super.endDataSource(aDS);
        //
        // And dispose of the data source.
        //
        aDS.dispose();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "endDataSource(ds)");
        }//if
    }//end endDataSource
    
    /**
     * @see AbstractMashupCacheableDataSource#endDocument()
     */
    @Override
    public void endDocument() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endDocument()");
        }
        // Since record stores no data sources, nothing should have been recorded by the end of the
        // document.
        assert isEmpty();
        super.endDocument();
        if (bIsLogging) {
            // The emptiness check is logged as the exit result.
            LOGGER.exiting(LOG_CLASS, "endDocument()", isEmpty());
        }
    }//end endDocument

    /**
     * Returns null since there is no requested mime type for these headers.
     * 
     * @see com.ibm.portal.resolver.data.DataSource#getContentType()
     */
    @Override
    public String getContentType() {
        //
        // There is no requested mime type.
        //
        return null;
    }//end getContentType

    /**
     * Return a reader that dumps the state of this data source.
     */
    @Override
    public XMLReader getDumpReader(final Map aArgs) {
        return new DebugParserBase(MashupCacheableHeadersDataSource.this, aArgs, super.getDumpReader(aArgs)) {
            public void dump(Object aDoc) throws SAXException, IOException {
                dumpBoolean("isUserLoggedIn", MashupCacheableHeadersDataSource.this.bIsUserLoggedOn);
                dumpMap("parameters", MashupCacheableHeadersDataSource.this.params);
            }//end dump
        };
    }//end getDumpReader

    /**
     * @see AbstractMashupCacheableDataSource#getParameters()
     */
    @Override
    public Map<String,String[]> getParameters() {
        return params;
    }//end getParameters

    /**
     * @see AbstractMashupCacheableDataSource#isUserLoggedOn()
     */
    @Override
    public boolean isUserLoggedOn() {
        return bIsUserLoggedOn;
    }//end isUserLoggedOn

    /**
     * Override the recording so that no data source is recorded.
     */
    @Override
    protected void record(DataSource aDS) throws IOException {
        //
        // Do nothing; the data source is disposed in endDataSource.
        //
    }//end record
    
    /**
     * Override the <code>setParameters</code> method to assign the parameters map.
     */
    @Override
    public void setParameters(Map<String,String[]> aParams) {
        // The map is stored as given and not copied, so passing null makes getParameters return
        // null until the next set or dispose.
        this.params = aParams;
    }//end setParameters

    /**
     * Set the user logged on state.
     */
    public void setUserLoggedOn(boolean isLoggedIn) {
        this.bIsUserLoggedOn = isLoggedIn;
    }//end setUserLoggedOn
    
    /**
     * @see AbstractMashupCacheableDataSource#startDocument()
     */
    @Override
    public void startDocument() throws IOException {
        // The logging flag is re-read at the start of each document so that a reused instance
        // follows the current log level.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startDocument()");
        }
        super.startDocument();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startDocument()");
        }
    }//end startDocument

}//end class MashupCacheableHeadersDataSource
