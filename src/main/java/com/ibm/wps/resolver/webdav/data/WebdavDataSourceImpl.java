/*
 * Presents a WebDAV delegate's content as an XML source. A new instance cannot produce content
 * until reset(Source, WebdavDataSource) stores the raw Source along with the delegate's
 * content-handler filter and error handler. getSource then builds a SAXSource from the instance's
 * own WebdavXMLReader, wrapping the raw Source and filter in a WebdavInputSource. dispose clears
 * this per-request state, and getDumpReader exposes src and filter for debug dumps.
 */
package com.ibm.wps.resolver.webdav.data;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.helper.AbstractDataSource;
import com.ibm.portal.resolver.webdav.WebdavContentHandlerFilter;
import com.ibm.portal.resolver.webdav.WebdavXMLReaderFactory;
import com.ibm.portal.resolver.webdav.data.WebdavDataSource;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class WebdavDataSourceImpl extends AbstractDataSource implements XmlDataSource, DebugParser
{
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government "
        + "Users Restricted Rights - Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Collaborators every instance needs: identity templates for the input source and the factory
     * behind its XML reader.
     */
    public static interface Parameters
    {
        public PooledTemplates getPooledIdentityTemplates();
        public WebdavXMLReaderFactory getWebdavXMLReaderFactory();
    }
    
    private final static String LOG_CLASS = WebdavDataSourceImpl.class.getName();
    private final static Level LOG_LEVEL = Level.FINER;
    private final static Logger LOGGER = Logger.getLogger( LOG_CLASS );
    
    private ErrorHandler errorHandler;
    private WebdavContentHandlerFilter filter;
    private final PooledTemplates idTemplates;
    private Source src;
    /**
     * One reader per instance, created in the constructor and reused by each getSource call.
     */
    private final WebdavXMLReader xmlReader;
    
    /**
     * Sampled at construction and again on every reset, so a change of logging level takes effect
     * from the next reset.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    public WebdavDataSourceImpl( Parameters params )
    throws SAXException
    {
        this.idTemplates = params.getPooledIdentityTemplates();
        this.xmlReader = new WebdavXMLReader( params.getWebdavXMLReaderFactory() );
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#dispose()
     */
    public void dispose()
    {
        // The asserts record that dispose expects a completed reset.
        assert src != null;
        assert filter != null;
        
        if ( bIsLogging )
        {
            LOGGER.entering( LOG_CLASS,
                             "dispose()" );
            DisposableLogger.logDispose();
        }
        
        // Cleared before super.dispose, so a disposed instance holds no request state and needs a
        // new reset before getSource.
        filter = null;
        src = null;
        errorHandler = null;
        
        super.dispose();

        if ( bIsLogging )
        {
            LOGGER.exiting( LOG_CLASS,
                            "dispose()" );
        }
    }

    /**
     * @see DebugParser#getDumpReader(Map)
     */
    public XMLReader getDumpReader( Map aArgs )
    {
        // Anonymous debug parser that dumps the src and filter fields as they are when dump runs,
        // not when the reader is made.
        return new DebugParserBase(this, aArgs) {
            public void dump( Object aArgs )
            throws SAXException, IOException
            {
                dumpObject( "src", src );
                dumpObject( "filter", WebdavDataSourceImpl.this.filter );
            }
        };
    }

    /**
     * @see com.ibm.portal.resolver.data.XmlDataSource#getErrorHandler()
     */
    public ErrorHandler getErrorHandler()
    {
        return errorHandler;
    }

    /**
     * @see com.ibm.portal.resolver.data.XmlDataSource#getSource()
     */
    public Source getSource() throws TransformerException, SAXException, IOException
    {
        assert src != null;
        
        if ( bIsLogging )
        {
            LOGGER.entering( LOG_CLASS,
                             "getSource()" );
        }
        
        Source aSrc;

        if ( filter != null )
        {
            // Set on each call because a reset may have replaced the error handler since the last
            // source was made.
            xmlReader.setErrorHandler( getErrorHandler() );
            aSrc = WebdavSource.createSource( xmlReader, src, filter, idTemplates);
        }
        else
        {
            if ( bIsLogging )
            {
                LOGGER.logp( LOG_LEVEL,
                             LOG_CLASS,
                             "getSource()",
                             "We could not produce a source, because there is no [{0}].",
                             WebdavContentHandlerFilter.class );
            }
            
            // Without a filter nothing is wrapped, and null is returned instead of the raw Source.
            aSrc = null;
        }

        if ( bIsLogging )
        {
            LOGGER.exiting( LOG_CLASS,
                            "getSource()",
                            Helper.getClass(aSrc) );
        }

        return aSrc;
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#reset(com.ibm.portal.resolver.data.DataSource)
     */
    public void reset( DataSource aDelegate )
    {
        // Only the two-argument reset can bind this source; the single-delegate form always fails.
        throw new UnsupportedOperationException();
    }
    
    /**
     * Binds this source to the given XML source and takes filter and error
     * handler from the delegate.
     */
    public void reset( Source aSrc, WebdavDataSource aDelegate )
        throws IOException, ResolutionException
    {
        assert aSrc != null;
        assert aDelegate != null;
            
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        
        if ( bIsLogging )
        {
            LOGGER.entering( LOG_CLASS,
                             "reset(aSrc, aDelegate)",
                             new Object[] { Helper.getClass(aSrc),
                                            Helper.getClass(aDelegate) });
        }

        // Taken from the delegate here. getSource depends on this filter: if it is null, getSource
        // returns null.
        this.filter = aDelegate.getWebdavContentHandlerFilter();
        this.src = aSrc;

        this.errorHandler = aDelegate.getErrorHandler();
        // The base-class reset runs last, after this class's own fields are set.
        super.reset( aDelegate );
        
        if ( bIsLogging )
        {
            LOGGER.exiting( LOG_CLASS,
                            "reset(aSrc, aDelegate)" );
        }
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return Helper.toDebugString(this);

    }
}
