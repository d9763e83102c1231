package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.DataURI;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.base64.Base64Writer;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Simple read only data source to expose data URI data.
 * 
 */
public class DataURIDataSource
    implements ByteDataSource, DebugParser
{

    /**
     * C O P Y R I G H T
     */
    protected static final String  COPYRIGHT           = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * The earliest possible date.
     */
    private final static Date      EARLIEST_DATE       = new Date( 0L);

    /**
     * The <code>LOG_CLASS</code>.
     */
    private static final String    LOG_CLASS           = DataURIDataSource.class.getName();

    /**
     * The <code>LOG_LEVEL</code>.
     */
    private static final Level     LOG_LEVEL           = Level.FINER;

    /**
     * The <code>LOGGER</code>.
     */
    private static final Logger    LOGGER              = Logger.getLogger( LOG_CLASS);

    /**
     * The default expiry when the source does not have a well known default -
     * one year in future is taken as infinity!
     */
    private static final long      DEFAULT_EXPIRY      = 365L * 24 * 60 * 60 * 1000;

    /**
     * The <code>ContentType</code>.
     */
    private String                 contentType;

    /**
     * The <code>DataURI</code>.
     */
    private DataURI                dataURI;

    /**
     * The <code>URI</code>.
     */
    private URI                    uri;

    /**
     * The data source expiry.
     */
    private Date                   expiry;

    /**
     * Construct a <code>DataURIDataSource</code> instance.
     */
    public DataURIDataSource()
    {
        super();
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#dispose()
     */
    @Override
    public void dispose()
    {
        this.uri = null;
        this.dataURI = null;
        this.contentType = null;
        this.expiry = null;
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#getContentType()
     */
    @Override
    public String getContentType()
    {
        return this.contentType;
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#getCreated()
     */
    @Override
    public Date getCreated()
    {
        // Created and last-modified are always the epoch (time 0), no matter when reset was
        // called.
        return EARLIEST_DATE;
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    @SuppressWarnings("unchecked")
    public XMLReader getDumpReader( final Map aContext)
    {
        // Dumping requires a prior reset and no dispose since, as dataURI is read without a null
        // check.
        return new DebugParserBase( this, aContext)
        {

            /**
             * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
             */
            @Override
            public void dump( @SuppressWarnings("unused") final Object aParent) throws SAXException, IOException
            {
                this.dumpObject( "uri", DataURIDataSource.this.uri);
                this.dumpString( "content-type", DataURIDataSource.this.contentType);
                this.dumpString( "data", DataURIDataSource.this.dataURI.getData());
            }
        };
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#getExpiration()
     */
    @Override
    public Date getExpiration()
    {
        // Null before the first reset and after dispose; otherwise the value fixed at reset time.
        return this.expiry;
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#getLastModified()
     */
    @Override
    public Date getLastModified()
    {
        return EARLIEST_DATE;
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#getParameters()
     */
    @Override
    public Map<String, String[]> getParameters()
    {
        /*
         * Not implemented as yet!
         */
        @SuppressWarnings("unchecked")
        final Map<String, String[]> result = Collections.emptyMap();
        // The empty map is immutable, so callers must not try to add to it.
        return result;
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#getURI()
     */
    @Override
    public URI getURI()
        throws URISyntaxException
    {
        return this.uri;
    }

    /**
     * Reset the instance to use the data URI provided.
     * @param aURI The data URI.
     * @throws ParseException If there is a parse problem.
     * @throws URISyntaxException If the URL does not follow data URI syntax.
     */
    public void reset( final URI aURI)
        throws ParseException, URISyntaxException
    {
        final boolean log = LOGGER.isLoggable( LOG_LEVEL);
        if (log)
        {
            LOGGER.entering( LOG_CLASS, "reset(aURI)", new Object[] { aURI });
        }
        // Parsing comes first, so a malformed URI throws before any field changes and the previous
        // state is kept.
        this.dataURI = new DataURI( aURI);
        this.uri = aURI;
        // A data URI without a media type leaves contentType null rather than a default.
        final ContentType info = this.dataURI.getContentType();
        if (info != null)
        {
            this.contentType = info.toString();
        }
        else
        {
            this.contentType = null;
        }
        // Expiry is fixed at reset time: a reset at t ms gives t + 31,536,000,000 ms, which is 365
        // days later, and it does not move on later calls.
        this.expiry = new Date( System.currentTimeMillis() + DEFAULT_EXPIRY);
        if (log)
        {
            LOGGER.exiting( LOG_CLASS, "reset(aURI)");
        }
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return Helper.toDebugString( this);
    }

    /**
     * @see com.ibm.portal.resolver.data.ByteDataSource#write(java.io.OutputStream)
     */
    @Override
    public OutputStream write( final OutputStream aOut)
        throws IOException
    {
        final boolean log = LOGGER.isLoggable( LOG_LEVEL);
        if (log)
        {
            LOGGER.entering( LOG_CLASS, "write(out)", new Object[] { aOut });
        }
        // Requires a prior reset; null or empty data writes nothing and returns the stream
        // untouched.
        final String data = this.dataURI.getData();
        if (StringUtils.isStringNonEmpty( data))
        {
            if (!this.dataURI.isBase64())
            {
                /*
                 * Only base64 encoded data is supported.
                 */
                throw new IllegalStateException( "not implemented, yet");
            }
            // A fresh writer is bound to the caller's stream on every call, so separate writes
            // never share writer state.
            final Base64Writer out = new Base64Writer();
            out.reset( aOut);
            try
            {
                out.write( data);
            }
            finally
            {
                out.close();
            }
        }
        if (log)
        {
            LOGGER.exiting( LOG_CLASS, "write(out)");
        }
        // The caller's stream is returned for chaining, whether or not anything was written.
        return aOut;
    }

}
