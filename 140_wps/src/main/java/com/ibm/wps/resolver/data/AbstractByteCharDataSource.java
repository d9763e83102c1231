package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.helper.AbstractDataSource;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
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
 * Handles character encoding and mimetype
 */
public abstract class AbstractByteCharDataSource extends AbstractDataSource
	implements ByteDataSource, DebugParser {
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, "
	+ "5655-R17, and 5655-M44, "
	+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Used when the delegate's content type is empty, cannot be parsed, or has no charset
     * parameter.
     */
    private final static Charset DEFAULT_CHARSET = Charsets.UTF8;

    /* Logging & Debugging */
    private final static String LOG_CLASS = AbstractByteCharDataSource.class
	    .getName();

    private final static Level LOG_LEVEL = Level.FINER;

    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private boolean bIsLogging;

    private Charset charset;

    private ResettableWriter charsetWriter;

    private final int bufferSize;

    /**
     * One leaf stream per instance, pointed at each target in write. The cached writer writes
     * through it, so the writer can be reused.
     */
    private final LeafOutputStream leafStream = new LeafOutputStream();

    protected AbstractByteCharDataSource(final int bufferSize) {
	super();
	bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	this.bufferSize = bufferSize;
    }

    /**
     * 
     * @param theFilter
     * @return the dump reader
     */
    public XMLReader getDumpReader(final Map theFilter) {
	return new DebugParserBase(this, theFilter) {
	    public void dump(final Object that) throws SAXException, IOException {
		dumpObject("charset", AbstractByteCharDataSource.this.charset);
	    }
	};
    }

    /**
     * Link to another DataSource.
     * @see com.ibm.portal.resolver.data.DataSource#reset(com.ibm.portal.resolver.data.DataSource)
     */
    @Override
    public void reset(final DataSource aDelegate) {
	// The logging level is read again on every reset, so a reused instance picks up level changes.
	bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	if (bIsLogging) {
	    LOGGER.entering(LOG_CLASS, "reset(aDelegate)",
		    new Object[] { toString(aDelegate) });
	}
	
	// aDelegate must not be null: it is passed to the superclass and its content type decides the
	// charset.
	super.reset(aDelegate);

	/*
	 * Get charset parameter from mimetype, falling back to the default charset.
	 */
	final String mimetype = aDelegate.getContentType();
	// Example: "text/html; charset=UTF-16" selects UTF-16, while "text/html" or an unparseable
	// value selects the default.
	if (StringUtils.isStringNonEmpty(mimetype)) {
	    try {
		final ContentType contentType = new ContentType(mimetype);
		final String charsetName = contentType
			.getParameter("charset");
		if (StringUtils.isStringNonEmpty(charsetName)) {
		    // An unknown or illegal charset name makes Charset.forName throw an
		    // IllegalArgumentException, which falls back to the default charset below.
		    setCharset(Charset.forName(charsetName));
		} else {
		    setCharset(DEFAULT_CHARSET);
		}

	    } catch (final ParseException e) {
		setCharset(DEFAULT_CHARSET);
	    } catch (final IllegalArgumentException e) {
		setCharset(DEFAULT_CHARSET);
	    }
	} else {
	    setCharset(DEFAULT_CHARSET);
	}

	if (bIsLogging) {
	    LOGGER.exiting(LOG_CLASS, "reset(aDelegate)", charset);
	}
    }

    /**
     * Set character set of string based data. Null selects the default charset.
     * 
     * @param aCharset
     * 
     */
    public void setCharset(final Charset aCharset) {
	// Null selects the default charset. Setting the charset that is already in use keeps the
	// cached writer, and a different one discards it.
	final Charset charset = aCharset != null ? aCharset : DEFAULT_CHARSET;
	if (this.charset == null || !this.charset.equals(charset)) {
	    this.charset = charset;
	    charsetWriter = null;
	}
    }

    /**
     * Print all members
     * 
     * @return this
     */
    @Override
    public String toString() {
	return Helper.toDebugString(this);
    }

    protected String toString(final DataSource aDataSource) {
	return Helper.toString(aDataSource);
    }

    protected String toString(final Writer aWriter) {
	return Helper.toString(aWriter);
    }

    protected String toString(final OutputStream out) {
	return Helper.toString(out);
    }

    /**
     * Will write the out to bytes using the content type characterset. Calls the
     * protected write(final Writer) method. This method will take care of closing
     * the charset writer.
     * 
     * @param out
     *            that will get the bytes written to after calling write(final Writer)
     * @return the same out
     * 
     * @see com.ibm.portal.resolver.data.ByteDataSource#write(java.io.OutputStream)
     */
    public OutputStream write(final OutputStream out) throws IOException {
	// The charset is set only by reset or setCharset, so one of them must run before write.
	assert out != null;
	assert charset != null;

	if (bIsLogging) {
	    LOGGER.entering(LOG_CLASS, "write(out)",
		    new Object[] { toString(out) });
	}

	/*
	 * Get or created cached charset writer.
	 */
	if (charsetWriter == null) {
	    charsetWriter = CharsetWriter.newInstance(leafStream, charset,
		    bufferSize);
	}

	// The leaf stream is pointed at out before the writer is reset, since the writer writes
	// through it.
	leafStream.reset(out);
	charsetWriter.reset(null);

	/*
	 * Write to stream.
	 */
	write(charsetWriter);

	/*
	 * Flush and close the charset writer.
	 */
	charsetWriter.close();

	if (bIsLogging) {
	    LOGGER.exiting(LOG_CLASS, "write(out)");
	}

	return out;
    }

    /**
     * Will writer the content to charsetWriter. The charset has already been
     * set.
     * 
     * @param charsetWriter
     * @throws IOException
     */
    protected abstract Writer write(final Writer charsetWriter)
	    throws IOException;
}
