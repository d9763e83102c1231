package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.helper.AbstractDataSource;
import com.ibm.utilities.streams.LeafWriter;
import com.ibm.utilities.streams.ResettableOutputStream;
import com.ibm.utilities.streams.charset.CharsetHandler;
import com.ibm.utilities.streams.charset.Charsets;
import com.ibm.utilities.streams.charset.ResettableByteOrderMarkOutputStream;
import com.ibm.utilities.streams.charset.ResettableCharsetHandlerOutputStream;
import com.ibm.utilities.streams.util.Utils;
import com.ibm.wps.resolver.css.ResettableCssCharsetOutputStream;
import com.ibm.wps.resolver.helper.ResolverUtil;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

/**
 * Exposes a byte data source as a character data source.  The bytes of the source are
 * decoded into the destination writer.
 * <p>
 * There are the following wrappings depending on the type of data:</p>
 * <dl>
 *   <dt><strong>Default</strong></dt>
 *   <dd>The bytes pass a byte order mark stream (see {@link ResettableByteOrderMarkOutputStream})
 *       and a character set handling stream (see {@link ResettableCharsetHandlerOutputStream}).</dd>
 *   <dt><strong>CSS</strong></dt>
 *   <dd>An additional stream handles the CSS <code>@charset</code> directive
 *       (see {@link ResettableCssCharsetOutputStream}).</dd>
 * </dl>
 */
public class CharByteDataSource extends AbstractDataSource implements CharDataSource, CharsetHandler {

    /**
     */
    protected static final String COPYRIGHT =
          "Licensed Materials - Property of IBM, 5724-E76, 5655-R17,"
        + " and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved."
        + " US Government Users Restricted Rights - Use, duplication or disclosure"
        + " restricted by GSA ADP Schedule Contract with IBM Corp.";

    /*
     * Determines if the media type is a CSS type.
     * 
     * @param aContentType The content type which may be null.
     */
    private static final boolean isCss(ContentType aContentType) {

        // The result decides which stream chain getOutputStream builds. CSS content gets the extra
        // @charset handling.
        return ResolverUtil.isCss(aContentType);

    }

    /*
     * Sets the character set.
     * 
     * @param aContentType The content type cannot be null.  It will be modified.
     * @param aEncoding The encoding which may be null.  If null then it will be replaced with 
     *                  {@link #DEFAULT_CHARSET}.
     */
    private static final void setCharset(Charset aEncoding, ContentType aContentType) {

        //
        // Ensure the we always include the setting of the charset parameter.
        assert aContentType != null;
        // Null means no charset was parsed or set. The default is then written into the type, so
        // the composed type always carries a charset parameter, e.g. text/css becomes text/css;
        // charset=UTF-8.
        if (aEncoding == null) {
            
            //
            // 1.  Default to UTF-8.
            aEncoding = DEFAULT_CHARSET;
        }

        //
        // 2.  Set or reset.
        aContentType.setParameter("charset", aEncoding.name());
    }

    //
    // Logging constants.
    //
    private static final String LOG_CLASS = CharByteDataSource.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    //
    // Cached logging flag, refreshed on reset.
    //
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    //
    // The content type including the charset parameter, set in
    // reset(ByteDataSource).
    private String contentType;

    
    /**
     * The bytes to decode. Set by reset and required by write.
     */
    private ByteDataSource byteDataSource;

    /**
     * The default encoding, applied only when no character set is known.
     */
    private static final Charset DEFAULT_CHARSET = Charsets.UTF8;
    
    //
    // The character set parsed or set.
    private Charset charset;
    
    //
    // Stream for handling the character set.
    private ResettableCharsetHandlerOutputStream<? super Writer> charsetStream;
    
    //
    // Stream for handling the byte order mark.
    private ResettableByteOrderMarkOutputStream<? super Writer> bomStream;
    
    //
    // Stream handling the byte order mark for the
    // CSS @charset directive.
    //
    private ResettableByteOrderMarkOutputStream<? super Writer> cssStream;
    
    //
    // The content type - this is composed in {@link #reset(ByteDataSource)}
    // and used in {@link #getOutputStream(Writer)}.
    private ContentType ct;
    
    /**
     * Overrides the inherited method to release the delegate and clean up the content type
     * side effect from {@link #reset(ByteDataSource)}.
     * 
     * @see com.ibm.portal.resolver.Disposable#dispose()
     */
    @Override
    public void dispose() {
        
        //
        // 1.  Trace.
        if (bIsLogging) {
            
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }

        //
        // 2.  Clean up.
        byteDataSource = null;
        // Clearing this matters because reset keeps the previous value when a new content type
        // names no charset.
        charset = null;
        contentType = null;

        // Without ct, getOutputStream fails its precondition until the next reset.
        ct = null;
        
        //
        // 3.  Dispose the parent.
        super.dispose();
        
        if (bIsLogging) {
            
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    /**
     * Returns the current character set used by this data source to encode the data.
     * 
     * @return The character set, may be a null reference if none is known.
     */
    public Charset getCharset() {
        
        return charset;
    }

    /**
     * Returns the content type represented by this resource, including the
     * charset parameter.
     * 
     * @return The content type of this resource.
     */
    @Override
    public String getContentType() {

        return contentType;
    }
    
    /*
     * Obtains a new or resets an inner setup.
     *
     * @param aWriter The destination writer, must not be <code>null<code> and
     *                becoming current.
     */
    private final OutputStream getOutputStream(Writer aWriter) throws IOException {

        assert aWriter != null;
        // ct is composed only by reset, so a write before reset stops here when assertions are
        // enabled.
        assert ct != null;
        
        if (bIsLogging) {
            
            LOGGER.entering(LOG_CLASS, "getOutputStream(out)");
        }

        //
        // 1.  The setup for capturing the character set.
        if (charsetStream == null) {
            
            // Allocated on first use and reused by later writes. Both the CSS and the non-CSS
            // chain end in this stream.
            charsetStream = 
                new ResettableCharsetHandlerOutputStream<Writer>(new LeafWriter(),DEFAULT_CHARSET); 
            
        }
        
        ResettableOutputStream<? super Writer> rOut;
        
        CharsetHandler rCharsetHandler;

        //
        // 2.  Hand over the stream to a specific wraparound for style representation
        //     of the byte order marks.
        if (isCss(ct)) {
            
            // Built once: the byte order mark stream feeds the @charset stream, which feeds the
            // shared charset stream.
            if (cssStream == null) {
                
                //
                // 2.1.  Allocate and setup the stream for CSS.
                ResettableCssCharsetOutputStream<Writer> rCssOut = new ResettableCssCharsetOutputStream<Writer>(charsetStream, charsetStream);
                // The outer stream handles the byte order mark before the @charset directive is
                // examined.
                cssStream = new ResettableByteOrderMarkOutputStream<Writer>(rCssOut, rCssOut);
            }
            
            rOut = cssStream;
            rCharsetHandler = cssStream;
            
        } else {
            
            // Built once and reused. It wraps the same charset stream as the CSS chain.
            if (bomStream == null) {
                
                //
                // 3.  Allocate and setup the stream for a non-style.
                bomStream = new ResettableByteOrderMarkOutputStream<Writer>(charsetStream, charsetStream);
            }
            
            rOut = bomStream;
            rCharsetHandler = bomStream;
            
        }
        
        //
        // 4.  Reset the output.
            rOut.reset(aWriter);
        
        //
        // 5.  Set the character set on the handler if we have a non null value.
        
        //
        // Note the order:
        // 
        // 1. Reset the output.
        // 2. Set the charset.
        // 
        // By having the character set set last, a character set given by
        // {#link #setCharset(Charset)} overrides the default of the stream.

            
            if (charset != null) {
                
                // Skipped when charset is null, leaving the chain's own default in place.
                rCharsetHandler.setCharset(charset);
            }
        
        //
        // 6.  Return the target implementation.
        if (bIsLogging) {
            
            LOGGER.exiting(LOG_CLASS, "getOutputStream(out)");
        }
        
        // The chain is reset to aWriter on every call, so reusing it across writes is allowed as
        // long as writes do not overlap.
        return rOut;
    }
    
    /**
     * Sets the byte data source to read from and composes the content type.
     * 
     * @param aDelegate The delegate used in the writing operation.  Must not be a null reference.
     * @throws ParseException Thrown when the parsing of the content type fails.
     */
    public void reset(ByteDataSource aDelegate) throws ParseException {

        //
        // 1.  Pre.
        assert aDelegate != null;

        // Refreshed so that a logging level change reaches a reused instance.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {

            LOGGER.entering(LOG_CLASS, "reset(aDelegate)", new Object[] { Helper.getClass(aDelegate) });
        }
        //
        // 2.  Allow descendants.
        super.reset(aDelegate);

        //
        // 3.  Set the content type and byte data source.
        byteDataSource = aDelegate;
        
        // Read from the parent after super.reset, so it reflects the new delegate.
        String rContentType = super.getContentType();
        
        //
        // 4.  If we have a content type then we try to parse it.
        if (StringUtils.isStringNonEmpty(rContentType)) {
            
            // A malformed value makes the ContentType constructor throw ParseException, which
            // leaves reset.
            ct = new ContentType(rContentType);
        } else {
            
            // A missing or empty type is treated as text/plain, so the charset parameter can still
            // be added.
            ct = new ContentType("text/plain");
        }
        
        //
        // 5 Extract the character set from the parsed.
        String rCharsetName = ct.getParameter("charset");
        
        // When the type names no charset, the field keeps its previous value from setCharset or an
        // earlier reset.
        if (StringUtils.isStringNonEmpty(rCharsetName)) {
            
            // An unknown or illegal name throws the unchecked IllegalCharsetNameException or
            // UnsupportedCharsetException, not ParseException. For example, text/css;
            // charset=ISO-8859-1 yields ISO-8859-1.
            charset = Charset.forName(rCharsetName);
            if (bIsLogging) {

                LOGGER.log(LOG_LEVEL,"Using the characterset [{0}] from the parent type [{1}].",new Object[] { charset,rContentType });
            }
        }
        
        //
        // 6.  Set the charset parameter, falling back to the default if none is known.
        setCharset(charset,ct);
        
        // 7.  Capture the new content type.
        
        //
        // Round trip the parsed content type to a string.
        contentType = ct.toString();
        
        if (bIsLogging) {

            LOGGER.log(LOG_LEVEL,"New content type [{0}].",contentType);
        }

        if (bIsLogging) {

            LOGGER.exiting(LOG_CLASS, "reset(aDelegate)");
        }
    }
    
    /**
     * Sets the current character set to use in the encode information for this data source.
     * <p>
     * The character set parameter aCharset allows either setting or unsetting the value used.  
     * If it is null, then the default of the streams is used.</p>
     * 
     * This method returns the value previously set.  This method should be called before {@link #write(Writer)}
     * 
     * @param aCharset The new value for the character set that will replace the old value; 
     *                 may be <code>null<code>. 
     * @return The previous setting, may be a null reference.
     *          
     * @see com.ibm.utilities.streams.charset.CharsetHandler#setCharset(java.nio.charset.Charset)
     */
    @Override
    public Charset setCharset(Charset aCharset) {
        
        //
        // 1.  Trace.

        if (bIsLogging) {

            // The new value is applied when the next write builds its stream. The contentType
            // string composed by reset is not recomputed.
            LOGGER.entering(LOG_CLASS, "setCharset(aCharset)", new Object[] { aCharset });
        }
        
        //
        // 2.  Capture the old value.
        Charset rOldValue = charset;
        
        //
        // 3.  Replace the value.
        charset = aCharset;

        if (bIsLogging) {

            LOGGER.exiting(LOG_CLASS, "setCharset(aCharset)",rOldValue);
        }
        
        //
        // 4.  Returns the old value.

        return rOldValue;
    }

    /**
     * Writes the bytes of the source into the specified destination aOut.
     * 
     * @param aOut The destination writer; <B>must not <I>null<B></I>
     * @return The writer passed in.
     * @throws IOException Thrown when an I/O processing error occurs.
     */
    @Override
    public Writer write(Writer aOut) throws IOException {

        //
        // 1.  Pre.
        assert aOut != null;

        //
        // 2.  Trace.
        if (bIsLogging) {

            LOGGER.entering(LOG_CLASS, "write(out)", new Object[] { Helper.getClass(aOut) });
        }

        //
        // 3.  Wrap the writer in a byte stream.
        OutputStream rOut = getOutputStream(aOut);
        
        // The stream chain is closed even when the source write throws. aOut itself is only handed
        // back, not closed here.
        try {
            
            //
            // 4.  Write the buffer into the destination.
            byteDataSource.write(rOut);
            
        } finally {
            
            //
            // 5.  Always close.
            Utils.finallyClose(rOut);
        }
        
        //
        // 6.  Dismiss.
        if (bIsLogging) {
            
            LOGGER.exiting(LOG_CLASS, "write(out)");
            
        }
        
        //
        // 7.  Return the writer.
        
        return aOut;
    }
}
