package com.ibm.wps.resolver.httpclient;

import com.ibm.portal.resolver.http.HttpContentHandler;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.utils.CharacterUtils;
import com.ibm.wps.state.utils.LeafOutputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class HttpContentHandlerFilter
implements HttpContentHandler, DebugParser
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
    private static final String LOG_CLASS = HttpContentHandlerFilter.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Null is used to detach leafOut from the delegate's stream once a body has ended.
     */
    public static final OutputStream NULL_OUTPUT_STREAM = null;
    public static final Writer NULL_WRITER = null;
    
    protected static final boolean isContained( 
        char[] sub, char[] str, int off, int len )
    {
        // A pattern longer than the searched range cannot occur in it, so the search is skipped.
        boolean bRet = sub.length <= len;
        if( bRet ) {
            int left = 0;
            int right = sub.length;
            bRet = CharacterUtils.strstr( sub, left, right, str, off, len ) >= 0;
        }
        return bRet;
    }

    protected static final boolean isEqual( 
        char[] strA, char[] strB, int off, int len )
    {
        // Lengths are compared first, so "Host" never matches "Hostname" even though it is a
        // prefix.
        return ( strA.length == len ) && CharacterUtils.strcmp( strA, 0, strB, off, len );
    }

    private int availableHeaders;
    private HttpContentHandler delegate;
    /**
     * Created without a target; startBody attaches the delegate's body stream to it.
     */
    private final LeafOutputStream leafOut = new LeafOutputStream( null );
    private ResettableOutputStream outFilter;

    public HttpContentHandlerFilter()
    {
        // Without a delegate every event throws NullPointerException until setDelegate is called.
        this( null );
    }

    public HttpContentHandlerFilter( HttpContentHandler delegate )
    {
        this.delegate = delegate;
    }

    /**
     * Hook for subclasses that allocate filters per body. It is called after the filter is closed
     * and before the delegate sees endBody; the default does nothing.
     */
    protected void disposeOutputStreamFilter( ResettableOutputStream outFilter )
    throws IOException
    {
    }

    /** 
     * {@inheritDoc}
     */
    public void endBody()
    throws IOException
    {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if( isLoggable ) LOGGER.entering(LOG_CLASS,"endBody()");
        // The order matters. The filter is closed while leafOut still points at the delegate's
        // stream, so any bytes it still holds reach that stream. Only then is leafOut detached,
        // the filter disposed and the delegate told the body ended.
        outFilter.close();
        leafOut.setOutputStream(NULL_OUTPUT_STREAM);
        disposeOutputStreamFilter(outFilter);
        outFilter = null;
        delegate.endBody();
        if( isLoggable ) LOGGER.exiting(LOG_CLASS,"endBody()");
    }

    /**
     * {@inheritDoc}
     */
    public void endHeaders()
    throws IOException
    {
        delegate.endHeaders();
    }

    /** 
     * {@inheritDoc}
     */
    public void endMessage()
    throws IOException
    {
        delegate.endMessage();
        // No filter survives past the end of a message, even when endBody was not called.
        outFilter = null;
    }

    /**
     * {@inheritDoc}
     */
    public void endTrailers()
    throws IOException
    {
        delegate.endTrailers();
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
                dumpObject( "delegate", HttpContentHandlerFilter.this.delegate );
                dumpObject( "outFilter", outFilter );
                dumpInt( "availableHeaders", availableHeaders );
            }
        };
    }

    /**
     * Returns an output filter for use in the processing of the body
     * prior to passing it to the delegate handler.  The filter returned
     * by this method can be reused if it has an appropriate reset(Writer)
     * method.
     * <p/>
     * <p>The return value can never be <code>null</code>.  The returned
     * <code>OutputStream</code> is reset before it is used.</p>
     * <p/>
     * <p>If no filters are to be used, this method should return 
     * the default <code>OutputStream</code> instance, otherwise it should
     * return the <code>OutputStream</code> instance that represents the first
     * filter in the chain.</p>
     *
     * @return a valid OutputStream, never <code>null</code>.
     * @throws IOException if an error occurs while processing the OutputStream.
     *
     * @see HttpContentHandlerFilter#disposeOutputStreamFilter(ResettableOutputStream) disposeOutputStreamFilter
     *
     */
    protected ResettableOutputStream getOutputStreamFilter()
    throws IOException
    {
        // The default is leafOut itself, so body bytes pass unchanged to the delegate's stream.
        return leafOut;
    }

    /**
     * Called for every header; passes the header on to the delegate.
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
     * @throws IOException if an error occurs during the processing
     *
     * @see HttpContentHandler#header( char[],int,int,int,int) header
     */
    public void header(
        char[] buffer,
        int nameOffset,
        int nameLength,
        int valOffset,
        int valLength )
    throws IOException
    {
        delegate.header(buffer,nameOffset,nameLength,valOffset,valLength);
    }

    /**
     * Returns the state of the availability of the indicated
     * header.
     *
     * @param flag value to interpret as the header to be queried.
     * @return <code>boolean</code> <code>true</code> if the 
     *    header has been previously recorded.
     */
    protected final boolean isHeaderAvailable( int flag )
    {
        // True only when every bit in flag has been recorded.
        return (availableHeaders & flag) == flag;
    }

    /**
     * Records a particular header as being available, if it matches
     * and has not been recorded before.
     *
     * @param headerStr to take part in matching
     * @param flag to associate metadata with the found header
     * @param buffer to compare with the header string
     * @param offKey to begin the comparison
     * @param lenKey to limit the comparison
     * @return <code>true</code> if the header was found, 
     *    <code>false</code> otherwise.
     */
    protected final boolean recordHeader(
        char[] headerStr, int flag, char[] buffer, int offKey, int lenKey )
    {
        // Returns true only for the first match of a flag since the last startHeaders.
        boolean bRet = !isHeaderAvailable(flag) && isEqual( headerStr, buffer, offKey, lenKey );

        if( bRet )
            availableHeaders |= flag;
        
        return bRet;
    }

    /**
     * Sets the content handler delegate.
     *
     * @param delegate the content handler delegate.
     *
     * @return <code>HttpContentHandler</code> the content handler delegate replaced by 
     *     this method, or <code>null</code> if no delegate was set.
     */
    public HttpContentHandler setDelegate( HttpContentHandler delegate )
    {
        HttpContentHandler tmp = this.delegate;
        this.delegate = delegate;
        return tmp;
    }

    /**
     * Starts the processing of the body of the request.  The stream of the
     * delegate is wrapped by the filter returned from getOutputStreamFilter,
     * which is reset and returned.
     *
     * @return OutputStream to use during the processing of the HTTP method's body 
     * @throws IOException if an error occurs while the body is accessed
     * @see HttpContentHandlerFilter#getOutputStreamFilter() getOutputStreamFilter
     */
    public OutputStream startBody()
    throws IOException
    {
        // The delegate's stream is attached before the filter is fetched and reset, because the
        // filter chain ends in leafOut.
        leafOut.setOutputStream( delegate.startBody() );
        outFilter = getOutputStreamFilter();
        outFilter.reset(NULL_WRITER);
        return outFilter;
    }

    /**
     * Starts the processing of the headers of an HTTP request.  The recorded
     * headers are cleared and the call is passed on to the delegate.
     *
     * @param buffer 
     * <p>The char buffer that contains the entire header and metadata
     * offsets for the various components that have been recognized.
     * <br />
     * The caller is not allowed to modify the array or to interpret more of
     * the buffer than is indicated by the offset-length fields.
     * </p>
     * @param offMethod 
     * <p>The offset into buffer for the start of the method
     * portion of the header.  This position is inclusive.
     * </p>
     * @param lenMethod 
     * <p>The length from offMethod, to include in the
     * method portion of the header.
     * </p>
     * @param offLoc 
     * <p>The offset into buffer for the start of the location
     * portion of the header.  This position is inclusive.
     * </p>
     * @param lenLoc 
     * <p>The length from offLoc, to include in the 
     * location portion of the header.
     * </p>
     * @throws IOException if any error occurs while the headers are started
     */
    public void startHeaders(
        char[] buffer, int offMethod, int lenMethod, int offLoc, int lenLoc )
    throws IOException
    {
        // Recorded headers are per request, so flags are cleared before the new headers arrive.
        availableHeaders = 0;
        delegate.startHeaders(buffer,offMethod,lenMethod,offLoc,lenLoc);
    }

    /** 
     * {@inheritDoc}
     */
    public void startMessage()
    throws IOException
    {
        // Drops any filter left from an earlier message before the next one begins.
        outFilter = null;
        delegate.startMessage();
    }

    /**
     * {@inheritDoc}
     */
    public void startTrailers()
    throws IOException
    {
        delegate.startTrailers();
    }

    /** 
     * {@inheritDoc}
     */
    public String toString() 
    {
        return Helper.toString( this );
    }

    /**
     * {@inheritDoc}
     */
    public void trailer(
        char[] cbuf,
        int offKey,
        int lenKey,
        int offValue,
        int lenValue )
    throws IOException
    {
        delegate.trailer(cbuf,offKey,lenKey,offValue,lenValue);
    }
}
