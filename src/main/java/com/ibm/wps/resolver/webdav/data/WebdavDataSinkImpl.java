/*
 * Turns a posted XML body into a WebDAV data source. parse asks the subclass hook
 * newWebdavDataSource for a delegate built from the sink's inherited URI, mode, parameters,
 * context and factory. It then binds a fresh WebdavDataSourceImpl to both the incoming Source and
 * that delegate. Subclasses supply only the hook, and the Parameters given at construction are
 * passed unchanged to each new source. When the hook finds nothing, parse returns null rather than
 * failing.
 */
package com.ibm.wps.resolver.webdav.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.XmlDataSink;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.webdav.data.WebDavDataFactory;
import com.ibm.portal.resolver.webdav.data.WebdavDataSource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.exceptions.ResolutionIOException;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public abstract class WebdavDataSinkImpl extends AbstractDataSinkImpl implements XmlDataSink
{
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government "
        + "Users Restricted Rights - Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with IBM Corp.";
    
    protected static final int LOG_LEVEL = 111;
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(WebdavDataSinkImpl.class);

    /**
     * Adds nothing to the source parameters, so a sink's init parameters can be handed straight to
     * the WebdavDataSourceImpl constructor.
     */
    public static interface Parameters extends WebdavDataSourceImpl.Parameters
    {
    }

    /**
     * Kept only to construct the result source in parse; the same object is used by every parse
     * call on this sink.
     */
    private final Parameters initParams;

    public WebdavDataSinkImpl(Parameters initParams)
    {
        this.initParams = initParams;
    }

    /**
     * Hook that resolves the delegate for a request; it may return null, which parse treats as "no
     * data source" rather than as an error.
     */
    protected abstract WebdavDataSource newWebdavDataSource( final URI uri,
                                                                                 final String method,
                                                                                 final Map<String, String[]> parameters,
                                                                                 final String accept,
                                                                                 final Context ctx,
                                                                                 final WebDavDataFactory webDavDataFactory )
        throws IOException, SAXException, ResolutionException;

    /**
     * @see com.ibm.portal.resolver.data.XmlDataSink#parse(Source, String)
     */
    public DataSource parse( Source src, String mimeType )
        throws TransformerException, SAXException, IOException
    {
        assert src != null;        
        final boolean logging = LOGGER.isLogging( LOG_LEVEL );
        
        if ( logging )
        {
            LOGGER.entry( LOG_LEVEL,
                          "parse(src, mimeType)",
                          new Object[] { src,
                                         mimeType } );
        }

        // Stays null when no delegate is found, so null is what gets logged and returned in that
        // case.
        WebdavDataSourceImpl dataSource = null;
        
        try
        {
            // The sink's mode is passed in the method position and the MIME type in the accept
            // position of the hook.
            WebdavDataSource tmpDataSource = newWebdavDataSource( getURI(),
                                                                  getMode(),
                                                                  getParameters(),
                                                                  mimeType,
                                                                  getContext(),
                                                                  getWebDavDataFactory() );
            if ( tmpDataSource != null )
            {
                // A new source per call, so separate parse results never share filter, error
                // handler or Source state.
                dataSource = new WebdavDataSourceImpl( initParams );
                // Must run before the source is handed out, because reset stores the filter and
                // error handler that getSource later needs.
                dataSource.reset( src, tmpDataSource );

            }
            else
            {
                if ( logging )
                {
                    LOGGER.text( LOG_LEVEL,
                                 "parse(src, mimeType)",
                                 "Could not find a data source for URI [{0}] and "
                                 + "mime type [{1}], webdav factory is [{2}].",
                                 new Object[] { getURI(),
                                                mimeType,
                                                 getWebDavDataFactory() } );
                }
            }
        }
        catch ( ResolutionException e )
        {
            // parse does not declare ResolutionException, so the lookup failure is wrapped in a
            // ResolutionIOException and rethrown.
            throw new ResolutionIOException( e );
        }

        if ( logging )
        {
            LOGGER.exit( LOG_LEVEL,
                         "parse(src, mimeType)",
                         dataSource );
        }
                
        return dataSource;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return Helper.toString(this);
    }

}
