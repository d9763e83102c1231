package com.ibm.portal.resolver.helper.streams;

import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.wps.model.impl.ListModelHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.Channel;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <code>UrlDataSource</code> adapts a {@link URL} to be a
 * <code>DataSource</code> for the purposes of presentation.
 *
 * <p>
 * This particular data source delegates most of the work to an
 * underlying instance of a {@link URLConnection}.
 * </p>
 *
 * <p>
 * This helper data source contains the following behaviours;
 * </p>
 *
 * <ul>
 * <li><code>close</code> is a no-op,
 * <li>headers and fields are presented using {@link MetaData}.
 * </ul>
 */
public class UrlDataSource
    implements
        DataSource,
        MetaData<List<String>, Map.Entry<String, List<String>>>,
        Channel
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Copies until read returns end of stream or 0; an empty aBuffer copies nothing. Neither
     * stream is closed.
     */
    protected static void copy( final OutputStream aOut, final InputStream aIn, final byte[] aBuffer ) throws IOException {
        assert aOut != null;
        assert aIn != null;

        int length = aIn.read( aBuffer );
        while ( length > 0 ) {
            aOut.write( aBuffer, 0, length );
            length = aIn.read( aBuffer );
        }

        return;
    }

    /**
     * URLConnection reports a missing date header as 0, mapped here to null; negative values also
     * map to null.
     */
    protected static Date getDate( final long aDate ) {
        return ( aDate > 0L ) ? new Date( aDate ) : null;
    }

    /**
     * aExpires is added to the creation date only when both are present; otherwise aLifetime
     * counts from now, e.g. 60000 gives one minute ahead; else null.
     */
    protected static Date getDate( final long aExpires, final Date aCreated, final long aLifetime ) {
        if ( ( aExpires > 0L ) && ( aCreated != null ) ) {
            return new Date( aCreated.getTime() + aExpires );
        } else if ( aLifetime > 0L ) {
            return new Date( System.currentTimeMillis() + aLifetime );
        } else {
            return null;
        }
    }

    private final URLConnection conn;

    private final Date created;

    private final Date expiration;

    private boolean isDisposed = false;

    private final String mimeType;

    private final Date modified;

    public UrlDataSource( final URL aURL ) throws IOException {
        // A lifetime of -1 disables the fallback, so expiration comes only from the headers.
        this( aURL, -1L );
    }

    public UrlDataSource( final URL aURL, final long aLifetime ) throws IOException {
        this( aURL.openConnection(), aLifetime );
    }

    public UrlDataSource( final URLConnection aConn, final long aLifetime ) throws IOException {
        super();

        this.conn = aConn;

        // These header reads open the connection implicitly, so the constructor already contacts
        // the source, and the dates and type stay fixed from then on.
        this.created = getDate( this.conn.getDate() );

        this.modified = getDate( this.conn.getLastModified() );

        this.expiration = getDate( this.conn.getExpiration(), this.created, aLifetime );

        this.mimeType = this.conn.getContentType();
    }

    /**
     * No-op for a <code>UrlDataSource</code>.
     *
     * @throws IOException
     *             not normally thrown.
     *
     * @see Channel#close()
     */
    @Override
    public void close() throws IOException {
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.data.HasContent#dispose()
     */
    @Override
    public void dispose() {
        // A second dispose() throws; close() has no effect on isOpen().
        if ( this.isDisposed ) {
            throw new IllegalStateException();
        }

        this.isDisposed = true;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.data.HasContent#getContentType()
     */
    @Override
    public String getContentType() {
        return this.mimeType;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.data.AuditTrail#getCreated()
     */
    @Override
    public Date getCreated() {
        return this.created;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getExpiration()
     */
    @Override
    public Date getExpiration() {
        return this.expiration;
    }

    /*
     * (non-Javadoc)
     * @see javax.activation.DataSource#getInputStream()
     */
    public InputStream getInputStream() throws IOException {
        return this.conn.getInputStream();
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.data.HasContent#getLastModified()
     */
    @Override
    public Date getLastModified() {
        return this.modified;
    }

    public ListModel<String> getNames() {
        // For HTTP connections the header map may hold a null key for the status line, so names
        // and entries can include null.
        return ListModelHelper.from( this.conn.getHeaderFields().keySet() );
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.data.UserContextDataSource#getParameters()
     */
    @Override
    public Map<String, String[]> getParameters() {
        return Collections.emptyMap();
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.data.HasContent#getURI()
     */
    @Override
    public URI getURI() {
        // Always null; the source URL is not exposed here.
        return null;
    }

    @Override
    public List<String> getValue( final String aName ) {
        // Null when the header is absent.
        return this.conn.getHeaderFields().get( aName );
    }

    /**
     * Return <code>true</code> if {@link #dispose()} has not been called.
     *
     * @return <code>true</code> if this <code>UrlDataSource</code> is open;
     *          <code>false</code> otherwise.
     *
     * @see Channel#isOpen()
     */
    @Override
    public boolean isOpen() {
        return !this.isDisposed;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.ModelBase#iterator()
     */
    public Iterator<Map.Entry<String, List<String>>> iterator() throws ModelException {
        return this.conn.getHeaderFields().entrySet().iterator();
    }

}
