/*
 * Turns the character output of subclasses into bytes. reset derives a charset and a normalized
 * content type from the delegate's content type. write then points a charset writer at the target
 * stream, lets the subclass write characters into it, and closes it. The CharsetWriter is created
 * lazily and reused across writes while the charset stays the same. A LeafOutputStream sits
 * between them and is re-pointed at each new target, so the writer itself never needs a new
 * stream. reset or setCharset must run before write, which asserts that a charset is set.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.helper.AbstractDataSource;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.charset.CharsetWriter;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.utils.LeafOutputStream;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Abstract base class for byte data sources whose content is written as
 * characters through a charset writer onto the target output stream.
 */
public abstract class AbstractByteCharDataSource extends AbstractDataSource
        implements ByteDataSource, DebugParser {

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Charset DEFAULT_CHARSET = Charsets.UTF8;
    private static final String LOG_CLASS = AbstractByteCharDataSource.class.getName();
    private static final Level LOG_LEVEL =  Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    private        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * Char buffer size passed to CharsetWriter.newInstance whenever the writer is rebuilt.
     */
    private final int bufferSize;
	private Charset charset;
    /**
     * Cached writer; setCharset nulls it on a real charset change, so the next write rebuilds it
     * for the new encoding.
     */
    private ResettableWriter charsetWriter;
    
    /**
     * Intermediate stream that is reset to each target stream while the
     * charset writer is reused.
     */
    private final LeafOutputStream leafStream;

    /**
     * Fallback value: if DEFAULT_CHARSET is UTF-8, it reads "application/octet-stream;
     * charset=UTF-8".
     */
    private final String DEFAULT_CONTENT_TYPE = "application/octet-stream; charset="+ DEFAULT_CHARSET.name();
    	
	private String contentType;
    
    /**
     * @param bufferSize is the size of the internal char buffer used by the 
     *   underlying writer.
     */
	protected AbstractByteCharDataSource( int bufferSize ) {
        this.bufferSize = bufferSize;
        this.leafStream = new LeafOutputStream();
    }

    public void dispose()
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        } 
        // Only the content type is cleared. The charset and cached writer survive, so a later
        // reset with the same charset reuses the writer.
        contentType = null;
        
    	super.dispose();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }
    
    
    public String getContentType() {
		// Null before the first reset and after dispose; otherwise it always carries an explicit
		// charset parameter.
		return contentType;
	}


	/* (non-Javadoc)
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader( final Map aHandlerMap )
    {
        return new DebugParserBase( this, aHandlerMap ) {
            public void dump( final Object aObject ) throws SAXException, IOException
            {
                // Only the charset is dumped; buffer size and writer state are not.
                dumpObject( "charset", charset );
            }
        };
    }


    public void reset( final DataSource aDelegate )
    {
        assert aDelegate != null;
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(aDelegate)", new Object[]{toString(aDelegate)});
        }   
        super.reset(aDelegate);
        
        // Example: "text/plain" without a charset keeps its media type and gains the parameter,
        // giving charset UTF-8 and a content type of text/plain with that charset appended.
        String contentType = aDelegate.getContentType();
        if (StringUtils.isStringNonEmpty(contentType)) {
        	try {
        	    ContentType cType = new ContentType(contentType);
        	    String charsetName = cType.getParameter("charset");
        	    if (StringUtils.isStringNonEmpty(charsetName)) {
        	        // An unknown or illegal charset parameter makes Charset.forName throw an
        	        // IllegalArgumentException, which is handled below like a parse failure.
        	        setCharset(Charset.forName(charsetName));
        	    } else {
        	    	setCharset(DEFAULT_CHARSET);
        	    }
        	    // Rewrites the parameter with the canonical name: a content type naming the alias
        	    // "latin1" ends up with "ISO-8859-1".
        	    cType.setParameter("charset", charset.name());
        	    this.contentType = cType.toString();
        	} catch (ParseException ex) {
        		// An unparseable content type loses its media type too, not just the charset, and
        		// falls back to the octet-stream default.
        		setCharset(DEFAULT_CHARSET);
        		this.contentType = DEFAULT_CONTENT_TYPE;
        	} catch (IllegalArgumentException ex) {
        		setCharset(DEFAULT_CHARSET);
        		this.contentType = DEFAULT_CONTENT_TYPE;
        	}
        } else {
    		// A null or empty delegate content type also falls back to both defaults.
    		setCharset(DEFAULT_CHARSET);
    		this.contentType = DEFAULT_CONTENT_TYPE;
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aDelegate)", charset);
        }
    }

    public void setCharset( final Charset charset ) {
        // Null means the default charset, so the charset field is never null after this call.
        final Charset aCharset = (charset != null) ? charset : DEFAULT_CHARSET;
        // Setting the same charset again keeps the cached writer; only a real change forces a
        // rebuild.
        if ((this.charset == null) || !this.charset.equals(aCharset)) {
            this.charset = aCharset;
            this.charsetWriter = null;
        }
    }


    public String toString() {
        return Helper.toDebugString( this );
    }

    /**
     * Shortcut method.
     */
    protected String toString(final DataSource aSink) {
        return Helper.toString(aSink);
    }

    /**
     * Shortcut method.
     */
    protected String toString(final OutputStream aSink) {
        return Helper.toString(aSink);
    }

    /**
     * Shortcut method.
     */
    protected String toString(final Writer aSink) {
        return Helper.toString(aSink);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.data.ByteDataSource#write(java.io.OutputStream)
     */
    public OutputStream write(final OutputStream aOutputStream) throws IOException {
        assert aOutputStream != null;
        assert charset != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "write(out)", new Object[] { toString(aOutputStream) });
        }   

        // reuse charsetStream
        if ( charsetWriter == null ) {
            // Built lazily, once per charset, on top of the leaf stream rather than the target, so
            // it can be reused.
            this.charsetWriter = CharsetWriter.newInstance( leafStream, charset, bufferSize );
        }

        // enforce a reset on the charsetStream
        leafStream.reset( aOutputStream );
        // No stream is passed: the target reaches the writer only through the leaf stream.
        charsetWriter.reset( null );

        // The subclass writes characters only; the charset writer encodes them into bytes.
        write( charsetWriter );

        // Closing after each write pushes the buffered characters out through the leaf stream; the
        // next write reuses the same writer after resetting it.
        charsetWriter.close();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "write(out)");
        }   
        // The caller gets back the target stream it passed in, not the leaf stream.
        return aOutputStream;
    }

    /**
     * Writes the data of this source as characters.
     * 
     * @param aDestinationWriter - stream that can only handle characters and no
     *  bytes
     */
    protected abstract Writer write( Writer aDestinationWriter ) throws IOException;
}
