package com.ibm.wps.resolver.httpclient;

import com.ibm.portal.resolver.http.HttpContentHandler;
import com.ibm.portal.resolver.http.HttpOutput;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableIdentityOutputStream;
import com.ibm.wps.state.streams.ResettableOutputStreamAdapter;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.charset.CharsetWriter;
import com.ibm.wps.state.streams.misc.ResettableByteArrayOutputStream;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.LeafOutputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.channels.spi.SelectorProvider;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Simple HTTP client that writes requests to the socket address
 * specified to the constructor.
 * <p/>
 * After DEFAULT_MAX_REQUESTS requests the pending responses are joined
 * and the socket is reopened.  The limit can be disabled by resetting
 * the feature.
 */
public class HttpClientSocket
implements HttpOutput, DebugParser, Constants
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
    private static final int DEFAULT_MAX_REQUESTS = 50;
    private static final int FLAG_CONTENT_LENGTH_HEADER = 4;
    private static final int FLAG_CONTENT_TYPE_HEADER = 2;
    private static final int FLAG_HOST_HEADER = 1;
    private static final String HEADER_SEPARATOR = ": ";
    private static final String KEY_BASE = HttpClientSocket.class.getName();
    public static final String KEY_MAX_REQUESTS = KEY_BASE+".requests.max";
    private static final String LOCALHOST = "localhost";
    private static final String LOG_CLASS = HttpClientSocket.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    private static final String LOOPBACK_DEVICE = "127.0.0.1";

    private static final boolean canHaveBody( char[] buf, int off, int len )
    {
        return Utilities.isEntityBodyAllowed( buf, off, len );
    }

    protected static final boolean isContained( 
        char[] sub, char[] str, int off, int len )
    {
        return Utilities.isContained( sub, str, off, len );
    }

    protected static final boolean isEqual( 
        char[] strA, char[] strB, int off, int len )
    {
        return Utilities.isEqual( strA, strB, off, len );
    }
    
    private int availableHeaders;
    private boolean bCanHaveBody;
    private boolean bProhibitChunkedTransfer;
    private final CharWriter buffer = new CharWriter();
    private final ResettableWriter charsetWriter;
    private final ResettableOutputStreamAdapter chunkedOutput;
    private final ClientSocket client;
    private OutputStream delegateRequest;
    private String host;
    private final HttpOutputStream httpStream;
    private final ResettableIdentityOutputStream identityOutput;
    private final ResettableOutputStreamAdapter invalidOutput;
    private final LeafOutputStream leafOut;
    private final ResettableByteArrayOutputStream lengthOutput;
    private int maxRequests=DEFAULT_MAX_REQUESTS;
    private final int port;
    private int requestCount;
    private String requestURI;
    private ResettableOutputStreamAdapter transferEncodingAdapter;

    private HttpClientSocket( 
        int capacity, HttpOutputStream out, InetSocketAddress addr, SelectorProvider prov )
    throws IOException
    {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if( isLoggable ) LOGGER.entering(LOG_CLASS,"HttpClientSocket(bufferSize, out, addr, provider)", new Object[]{new Integer(capacity), addr});
        
        httpStream = out;
        client = new ClientSocket( capacity, httpStream.getOutputStream(), addr, prov );
        // Header bytes and every body adapter write to the socket through this one stream.
        leafOut = new LeafOutputStream( client );
        chunkedOutput = new ResettableChunkOutputStream();
        lengthOutput = new ResettableByteArrayOutputStream();
        invalidOutput = new ResettableInvalidOutputStream();
        identityOutput = new ResettableIdentityOutputStream();
        charsetWriter = CharsetWriter.newInstance(leafOut,HEADER_CHARSET,256);
        
        // getHostName may return the literal address. A loopback literal is replaced by
        // "localhost", which becomes the default Host header for relative request URIs.
        host = addr.getAddress().getHostName();
        if( LOOPBACK_DEVICE.equals( host ) )
            host = LOCALHOST;
        
        port = addr.getPort();
        // The first rollover comes after maxRequests messages; see startMessage.
        requestCount = maxRequests;

        if( isLoggable ) LOGGER.logp(LOG_LEVEL,LOG_CLASS,"HttpClientSocket(bufferSize, out, addr, provider)", "Hostname [{0}] and port [{1}].", new Object[]{host, new Integer(port)} );
        if( isLoggable ) LOGGER.exiting(LOG_CLASS,"HttpClientSocket(bufferSize, out, addr, provider)");
    }

    /**
     * Create a new instance of an HttpClientSocket for the indicated address using the capacity 
     *
     * @param capacity of the internal stream filter buffers
     * @param addr to communicate with
     * @param prov provider instance
     * @throws IOException if an error occurs attempting to allocate a socket
     */
    public HttpClientSocket( int capacity, InetSocketAddress addr, SelectorProvider prov )
    throws IOException
    {
        this( capacity, new HttpOutputStream(), addr, prov );
    }
    
    /** 
     * {@inheritDoc}
     */
    public void close()
    throws IOException
    {
        // Pending responses are awaited before the socket is closed.
        try {
            client.wait( httpStream.getNotification() );
        } finally {
            client.close();
        }
    }

    /**
     * {@inheritDoc}
     */
    public void endBody()
    throws IOException
    {
        // With a form-encoded body, lengthOutput has buffered the whole body, so its size is only
        // known now. endHeaders left the header block open without its blank line. The
        // Content-Length header and the blank line are written here, before the body stream is
        // closed.
        if( requiresContentLength() ) {
            // The header writer was closed at the end of endHeaders, so it is reset before more
            // headers are written.
            charsetWriter.reset(null);
            writeHeader( "Content-Length", Integer.toString( lengthOutput.size() ) );
            charsetWriter.write("\r\n");
            charsetWriter.close();
        }
        delegateRequest.close();
        // Cleared so that a later dump shows no active body stream.
        delegateRequest = null;
    }

    /** 
     * {@inheritDoc}
     */
    public void endHeaders()
    throws IOException
    {
        // Default headers must be written while transferEncodingAdapter is still null for a
        // body-capable request without Content-Length or form Content-Type. That state is what
        // makes writeDefaultHeaders emit "Transfer-Encoding: chunked", which matches the
        // chunkedOutput default chosen next.
        writeDefaultHeaders();
        if( transferEncodingAdapter == null )
            transferEncodingAdapter = chunkedOutput;
        // When a Content-Length still has to be computed, the terminating blank line is postponed
        // to endBody.
        if( !requiresContentLength() )
            charsetWriter.write("\r\n");
        // Closing the writer pushes the header bytes out through leafOut ahead of any body bytes.
        charsetWriter.close();
    }

    /** 
     * {@inheritDoc}
     */
    public void endMessage()
    throws IOException
    {
        internalEndRequest( false );
    }

    /** 
     * {@inheritDoc}
     */
    public void endMessage( boolean bAsync )
    throws IOException
    {
        internalEndRequest( !bAsync );
    }

    /**
     * {@inheritDoc}
     */
    public void endTrailers()
    throws IOException
    {
    }

    /**
     * Gets the content handler.
     *
     * @return the content handler, or <code>null</code> if a content 
     *    handler is not set.
     */
    public HttpContentHandler getContentHandler()
    {
        return httpStream.getContentHandler();
    }

    /**
     * {@inheritDoc}
     */
    public XMLReader getDumpReader( Map prop )
    {
        return new DebugParserBase( this, prop ) {
            public void dump( Object obj ) 
            throws SAXException, IOException
            {
                dumpObject( "delegate", delegateRequest );
                dumpObject( "httpStream", httpStream );
            }
        };
    }

    /** 
     * {@inheritDoc}
     */
    public boolean getFeature( String name )
    throws IOException
    {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if( isLoggable ) LOGGER.entering(LOG_CLASS, "getFeature(name)", new Object[]{name} );

        boolean bFeature = false;
        
        if( KEY_MAX_REQUESTS.equals( name ) )
            bFeature = maxRequests > 0;
        
        if( isLoggable ) LOGGER.exiting(LOG_CLASS,"getFeature(name)", Boolean.valueOf(bFeature));
        return bFeature;
    }

    /**
     * {@inheritDoc}
     */
    public String getHost() 
    {
        return host;
    }

    /**
     * {@inheritDoc}
     */
    public int getPort() 
    {
        return port;
    }

    /**
     * {@inheritDoc}
     */
    public Object getProperty( String name )
    throws IOException
    {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if( isLoggable ) LOGGER.entering(LOG_CLASS, "getProperty(name)", new Object[]{name} );

        Integer ret = null;
        
        if( KEY_MAX_REQUESTS.equals( name ) ) {
            ret = new Integer( maxRequests );
        }

        if( isLoggable ) LOGGER.exiting(LOG_CLASS,"getProperty(name)", ret );
        return ret;
    }

    /**
     * Called while processing a single header.
     * <p/>
     * <p>The Transfer-Encoding header, and the Content-Type header of a
     * request that cannot have a body, are ignored.  Every other header
     * is recorded and written to the request.</p>
     *
     * @param buffer 
     * <p>The char buffer that contains the entire header and metadata
     * offsets for the various components that have been recognized.
     * <br />
     * The caller is not allowed to modify the array or to interpret more of
     * the buffer than is indicated by the offset-length fields.
     * </p>
     * @param nameOffset 
     * <p>The offset into buffer for the start of the name
     * portion of the header.  This position is inclusive.
     * </p>
     * @param nameLength 
     * <p>The length from nameOffset, to include in the
     * name portion of the header.
     * </p>
     * @param valOffset 
     * <p>The offset into buffer for the start of the value
     * portion of the header.  This position is inclusive.
     * </p>
     * @param valLength 
     * <p>The length from valOffset, to include in the 
     * value portion of the header.
     * </p>
     * @throws IOException 
     * <p>If an error occurs while writing the header.
     * </p>
     */
    public void header(
        char[] buffer, int nameOffset, int nameLength, int valOffset, int valLength )
    throws IOException
    {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if( isLoggable ) LOGGER.entering(LOG_CLASS,"onHeader(cbuf, offKey, lenKey, offValue, lenValue)", new Object[]{new String(buffer, nameOffset, nameLength), new String(buffer, valOffset, valLength)} );
        
        if( isHeaderIgnored( buffer, nameOffset, nameLength ) ) {
            if( isLoggable ) LOGGER.logp(LOG_LEVEL,LOG_CLASS,"onHeader(cbuf, offKey, lenKey, offValue, lenValue)", "ignoring the header [{0}]", new Object[]{ new String( buffer, nameOffset, nameLength )} );
        } else {
            // Marks a Host header as present so writeDefaultHeaders does not add its own.
            recordHeader( buffer, nameOffset, nameLength );
            // Each flag is recorded only once per request, so a repeated Content-Type or
            // Content-Length header does not switch the adapter again.
            if( recordHeader( HTTP_CONTENT_TYPE_CHAR, FLAG_CONTENT_TYPE_HEADER, buffer, nameOffset, nameLength ) && 
                isContained( 
                    HTTP_CONTENT_TYPE_FORM_ENCODING_CHAR, buffer, valOffset, valLength ) ) {
                // Content-Type reaches this point only when bCanHaveBody is true, because
                // isHeaderIgnored drops it otherwise. invalidOutput is only chosen for requests
                // that cannot have a body.
                assert bCanHaveBody;
                assert transferEncodingAdapter != invalidOutput;
            
                // Form-encoded bodies are buffered so that a Content-Length can be sent.
                transferEncodingAdapter = lengthOutput;
                bProhibitChunkedTransfer = true;
            }
            // A caller-supplied Content-Length means the body is written as is, and no chunked
            // encoding header may be added.
            if( recordHeader(HTTP_CONTENT_LENGTH_CHAR, FLAG_CONTENT_LENGTH_HEADER, buffer, nameOffset, nameLength) ) {
                transferEncodingAdapter = identityOutput;
                bProhibitChunkedTransfer = true;
            }
            writeHeader( buffer, nameOffset, nameLength, valOffset, valLength );
        }

        if( isLoggable ) LOGGER.exiting(LOG_CLASS,"onHeader(cbuf, offKey, lenKey, offValue, lenValue)");
    }

    /**
     * Called while processing a single header.
     * <p/>
     * <p>This method can be more expensive than the underlying 
     * header(char[],int,int,int,int), as it copies the name and value
     * into an internal buffer.</p>
     *
     * @param name the name of the header
     * @param value of the associated name
     * @throws IOException if the header cannot be processed
     *
     * @see #header( char[], int, int, int, int )
     *
     */
    public void header( String name, String value )
    throws IOException
    {
        buffer.reset();
        buffer.write( name );
        buffer.write( value );

        // The name and value are packed back to back. For "Host" and "h:80" with begin 0, the name
        // spans 0 to 3 and the value starts at 4 with length 4.
        header( buffer.getData(), buffer.getBegin(), name.length(), buffer.getBegin() + name.length(), value.length() );
    }

    private void internalEndRequest( boolean join  )
    throws IOException
    {
        // Without join the call returns at once. Pending responses are collected later by join,
        // close or a rollover in startMessage.
        if( join )
            client.wait( httpStream.getNotification() );
    }

    private boolean isHeaderAvailable( int header )
    {
        // The header flags are distinct bits (1, 2, 4), so several can be held in availableHeaders
        // at once.
        return (availableHeaders & header) == header;
    }

    private boolean isHeaderIgnored( char[] buf, int off, int len )
    {
        // Transfer-Encoding is always dropped because this class chooses the body encoding itself.
        // Content-Type is dropped for methods that cannot carry a body.
        return  isEqual( HTTP_TRANSFER_ENCODING_CHAR, buf, off, len ) ||
                ( !bCanHaveBody && isEqual( HTTP_CONTENT_TYPE_CHAR, buf, off, len ) );
    }

    /**
     * {@inheritDoc}
     */
    public void join()
    throws IOException
    {
        internalEndRequest( true );
    }
    
    private boolean recordHeader( char[] header, int flag, char[] buf, int off, int len )
    {
        // Returns true only for the first matching header per flag since the last startHeaders.
        boolean bRet = !isHeaderAvailable(flag) && isEqual( header, buf, off, len );

        if( bRet )
            availableHeaders |= flag;
        
        return bRet;
    }

    private void recordHeader( char[] buf, int off, int len )
    {
        recordHeader( HTTP_HOST_CHAR, FLAG_HOST_HEADER, buf, off, len );
    }

    private boolean reOpen()
    throws IOException
    {
        return client.open();
    }

    private boolean requiresContentLength()
    {
        return transferEncodingAdapter == lengthOutput;
    }

    /**
     * Assigns the content handler for the responses.
     *
     * @param handler to activate for this request
     * @return the previously set content handler
     */
    public HttpContentHandler setContentHandler( HttpContentHandler handler )
    {
        return httpStream.setContentHandler(handler);
    }

    /** 
     * {@inheritDoc}
     */
    public boolean setFeature( String name, boolean value )
    throws IOException
    {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if( isLoggable ) LOGGER.entering(LOG_CLASS, "setFeature(name, value)", new Object[]{name, Boolean.valueOf(value)} );

        boolean ret = false;
        
        // Re-enabling restores the default of 50, not a value set earlier through setProperty.
        // Disabling stores -1, which startMessage treats as no limit.
        if( KEY_MAX_REQUESTS.equals( name ) ) {
            if( value ) {
                maxRequests = DEFAULT_MAX_REQUESTS;
            } else {
                maxRequests = -1;
            }
        }

        if( isLoggable ) LOGGER.exiting(LOG_CLASS,"setFeature(name, value)");
        return ret;
    }

    /** 
     * {@inheritDoc}
     */
    public Object setProperty( String name, Object obj )
    throws IOException
    {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if( isLoggable ) LOGGER.entering(LOG_CLASS, "setProperty(name, value)", new Object[]{name, obj} );

        Object objRet = null;
        
        if( KEY_MAX_REQUESTS.equals( name ) ) {
            // Any value of 0 or less disables the rollover; getFeature then reports false.
            maxRequests = Utilities.getInteger( obj );
        }

        if( isLoggable ) LOGGER.exiting(LOG_CLASS,"setProperty(name, value)");
        return objRet;
    }

    /** 
     * {@inheritDoc}
     */
    public OutputStream startBody()
    throws IOException
    {
        // endHeaders must run first, because it replaces a null adapter with chunkedOutput.
        // Methods without a body get invalidOutput here.
        assert transferEncodingAdapter != null;
        transferEncodingAdapter.setDelegate( leafOut );
        transferEncodingAdapter.reset(null);
        delegateRequest = transferEncodingAdapter;
        return delegateRequest;
    }

    /**
     * {@inheritDoc}
     */
    public void startHeaders(
        char[] buf,
        int methodOff,
        int methodLen,
        int uriOff,
        int uriLen )
    throws IOException
    {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if( isLoggable ) LOGGER.entering(LOG_CLASS,"startHeaders(cbuf, offKey, lenKey, offValue, lenValue)\n", new Object[]{new String(buf,methodOff,methodLen), new String(buf,uriOff,uriLen)} );

        charsetWriter.reset(null);
        charsetWriter.write( buf, methodOff, methodLen );
        charsetWriter.write(" ");
        charsetWriter.write( buf, uriOff, uriLen );
        charsetWriter.write(" ");
        charsetWriter.write("HTTP/1.1");
        charsetWriter.write("\r\n");
        // Header flags are per request; they are cleared with each new request line.
        availableHeaders = 0;
        
        bCanHaveBody = canHaveBody( buf, methodOff, methodLen );
        // A null adapter lets the headers decide the encoding. The chunked prohibition left over
        // from a previous request is cleared only here. For body-less methods a stale value does
        // no harm, since writeDefaultHeaders checks bCanHaveBody first.
        if( bCanHaveBody ) {
            transferEncodingAdapter = null;
            bProhibitChunkedTransfer = false;
        } else {
            if( isLoggable ) LOGGER.logp(LOG_LEVEL,LOG_CLASS,"startHeaders(cbuf, offKey, lenKey, offValue, lenValue)\n", "Disabling the writing of a body for this request of method [{0}].", new Object[]{new String(buf,methodOff,methodLen)} );
            transferEncodingAdapter = invalidOutput;
        }

        // Get the requestURI, so that if Host header does not exist, we can get the host port from here.
        requestURI = new String( buf, uriOff, uriLen );
        
        if( isLoggable ) LOGGER.exiting(LOG_CLASS,"startHeaders(cbuf, offKey, lenKey, offValue, lenValue)\n");
    }
    
    /**
     * {@inheritDoc}
     */
    public void startHeaders( String method, String uri )
    throws IOException
    {
        this.requestURI = uri;
        
        buffer.reset();
        buffer.write(method);
        buffer.write(uri);
        int begin = buffer.getBegin();
        int methodLen = method.length();
        int uriLen = uri.length();
        
        startHeaders( buffer.getData(), begin, methodLen, begin + methodLen, uriLen );
    }

    /**
     * {@inheritDoc}
     */
    public void startMessage()
    throws IOException
    {
        // The counter is tested before it is decremented. With the default of 50, requestCount
        // starts at 50, so calls one to fifty see 50 down to 1 and pass straight through. The
        // fifty-first call sees 0, waits for the pending responses and reopens the socket before
        // it is sent. When maxRequests is 0 or negative, the short-circuit leaves requestCount
        // untouched and no rollover happens.
        if( maxRequests > 0 && requestCount-- <= 0 ) {
            join();
            reOpen();
            requestCount = maxRequests - 1;
        }

        // Independent of the rollover, the socket is opened again whenever the response stream
        // reports a closed connection or the client is no longer open.
        if( httpStream.clearConnectionClosed() || !client.isOpen() ) {
            client.open();
        }

        // The request is counted on the response stream only after the socket is known to be open.
        httpStream.incRequests();
    }

    /**
     * {@inheritDoc}
     */
    public void startTrailers()
    throws IOException
    {
    }

    /** 
     * {@inheritDoc}
     */
    public String toString() 
    {
        return Helper.toString( this );
    }

    /**
     * Handle a trailer header.  Trailer headers are currently not written.
     *
     * @param cbuf 
     * <p>The char buffer that contains the entire header and metadata
     * offsets for the various components that have been recognized.
     * <br />
     * The caller is not allowed to modify the array or to interpret more of
     * the buffer than is indicated by the offset-length fields.
     * </p>
     * @param offKey 
     * <p>The offset into buffer for the start of the key
     * portion of the header.  This position is inclusive.
     * </p>
     * @param lenKey 
     * <p>The length from offKey, to include in the
     * key portion of the header.
     * </p>
     * @param offValue 
     * <p>The offset into buffer for the start of the value
     * portion of the header.  This position is inclusive.
     * </p>
     * @param lenValue 
     * <p>The length from offValue, to include in the 
     * value portion of the header.
     * </p>
     * @throws IOException may be generated
     */
    public void trailer(
        char[] cbuf,
        int offKey,
        int lenKey,
        int offValue,
        int lenValue )
    throws IOException
    {
    }

    /**
     * Called while processing a single trailer header.
     * <p>This method can be more expensive than the underlying 
     * trailer(char[],int,int,int,int), as it copies the name and value
     * into an internal buffer.</p>
     *
     * @param name the name of the header
     * @param value of the associated name
     * @throws IOException while processing the trailer headers
     *
     * @see #trailer( char[], int, int, int, int )
     * 
     */
    public void trailer( String name, String value )
    throws IOException
    {
        buffer.reset();
        buffer.write( name );
        buffer.write( value );

        trailer( buffer.getData(), buffer.getBegin(), name.length(), buffer.getBegin() + name.length(), value.length() );
    }

    private void writeDefaultHeaders()
    throws IOException
    {
        if( !requiresContentLength() && bCanHaveBody && !bProhibitChunkedTransfer )
            writeHeader( "Transfer-Encoding", "chunked" );

        if( !isHeaderAvailable( FLAG_HOST_HEADER ) ) {
            // An absolute URI in the request line supplies the host and port.
            if( requestURI.indexOf("://") != -1 ) {
                URL url = new URL(requestURI);
                int uriPort = -1;

                if( url.getPort() != -1 )
                    uriPort = url.getPort();
                else uriPort = url.getDefaultPort();

                writeHeader("Host", url.getHost() + ":" + uriPort);

                // Cleared so that the next request line supplies its own URI.
                requestURI = null;
            }
            else {
                // For a relative URI the address given to the constructor is used, for example
                // "localhost:8080".
                writeHeader( "Host", host + ":" + port );
            }
        }
    }

    private void writeHeader( 
        char[] hdr, int off, int len, int valOff, int valLen )
    throws IOException
    {
        charsetWriter.write( hdr, off, len );
        charsetWriter.write(HEADER_SEPARATOR);
        charsetWriter.write( hdr, valOff, valLen );
        charsetWriter.write("\r\n");
    }

    private void writeHeader( String header, String value )
    throws IOException
    {
        charsetWriter.write(header);
        charsetWriter.write(HEADER_SEPARATOR);
        charsetWriter.write(value);
        charsetWriter.write("\r\n");
    }
}
