package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.mashup.MashupSitemapContentHandler;
import com.ibm.portal.resolver.mashup.helper.EmptyMashupSitemapContentHandler;
import com.ibm.wps.resolver.servlet.exceptions.IOSAXException;
import com.ibm.wps.state.streams.ResettableOutput;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.base64.Base64OutputStream;
import com.ibm.wps.state.streams.charset.CharsetWriter;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.compression.ResettableDeflaterStream;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// -----------------------------------------------------------------------
// Class
// -----------------------------------------------------------------------

/**
 * This class converts a Mashup sitemap SAX stream into a character stream.
 * <p />
 * {@link #endDocument()} closes the internal encoding writer.
 * <p />
 * A call to {@link #startDocument()} will reset the internal handler
 * state onto the writer given by {@link #reset(Writer)} and MUST be called so.
 */
public class MashupSitemapContentHandlerOnWriter extends EmptyMashupSitemapContentHandler implements MashupSitemapContentHandler, ResettableOutput, com.ibm.portal.resolver.Constants, com.ibm.wps.state.parsers.codecs.Constants {
	//
	// Public
	// -------------------------------------------------------------------
	//

	/** The copyright notice for this file. */
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved."; //$NON-NLS-1$


	/** The default mode */
	public static final String DEFAULT_MODE = "download"; //$NON-NLS-1$

	// Escaping
	public static final char END_CHAR = '-';

	/**
	 * Closes both a parameter and an entry. For entry "a", no mode, parameter "p" with value "x",
	 * the plain text is "a||p|x--".
	 */
	public static final String END_TOKEN = String.valueOf(END_CHAR);

	/**
	 * A '-' inside data is written as "%2", so it is never read as an END_TOKEN.
	 */
	public static final char ESCAPED_END_TOKEN = '2';

	public static final char SEPARATOR_CHAR = '|';
	public static final String SEPARATOR_TOKEN = String.valueOf(SEPARATOR_CHAR);

	//
	// Private
	// -------------------------------------------------------------------
	//

	/** The string to escape the end token with. */
	private static final char[] ESCAPED_END_STR = new char[]{'%', ESCAPED_END_TOKEN};

	/** The qualified name of this class. */
	private static final String LOG_CLASS = MashupSitemapContentHandlerOnWriter.class.getName();
	/** The log level which MUST be used for tracing entry and exit of this class. */
	private static final Level LOG_LEVEL = Level.FINER;

	/** This classes Logger instance. */
	private static final Logger LOGGER = Logger.getLogger(MashupSitemapContentHandlerOnWriter.LOG_CLASS);
	/**
	 * Collects the characters of one value so it can be escaped as a whole.
	 */
	private final CharWriter buffer;
	/** This is the writer used to encode the data into. */
	private final ResettableWriter delegate;

	/** This is the current underlying writer used to parse up data into. */
	private Writer data;
	/** This is the current underlying writer used to write encoded data into. */
	private Writer out;

	/**
	 * Constructor for the MashupSitemapContentHandlerOnWriter
	 *
	 * @exception IOException
	 */
	public MashupSitemapContentHandlerOnWriter() throws IOException {
		// Characters go through UTF-8, then deflate, then Base64 with the URL alphabet. The end
		// target is bound by startDocument.
		this(CharsetWriter.newInstance(
				new ResettableDeflaterStream(
						new Base64OutputStream(
								new LeafWriter(),
								Base64Alphabet.URL)),
						Charsets.UTF8,
				1024));
	}


	/**
	 * This creates an instance which encodes the content into the given
	 * internal character writer.
	 *
	 * @param anEncoder the character writer chain used to encode the
	 *          mashup sitemap url.
	 */
	public MashupSitemapContentHandlerOnWriter(final ResettableWriter anEncoder) {
		super();

		buffer = new CharWriter();
		delegate = anEncoder;
	}


	//
	// Interface ContentHandler
	// --------------------------------------------------------------------------------------------------
	//

	/**
	 * This just delegates all input to the current data writer. This is
	 * only possible between a call to {@link #startValue(Attributes)} and
	 * {@link #endValue()}.
	 */
	public void characters(final char[] someData, final int aStart, final int aLen) throws SAXException {
		// Characters outside startValue and endValue are dropped.
		if (data != null) {
			try {
				data.write(someData, aStart, aLen);
			} catch (IOException e) {
				throw new IOSAXException(e);
			}
		}
	}



	/**
	 * {@inheritDoc}
	 */
	public void endDocument() throws SAXException {
		try {
			// Closing the encoder chain ends the encoded output, so the target is complete only
			// after endDocument.
			delegate.close();
			data = null;
		} catch (IOException e) {
			throw new IOSAXException(e);
		}
	}



	public void endEntry() throws SAXException {
		try {
			delegate.write(END_TOKEN);
		} catch (IOException e) {
			throw new IOSAXException(e);
		}
	}



	public void endParameter() throws SAXException {
		try {
			delegate.write(END_TOKEN);
		} catch (IOException e) {
			throw new IOSAXException(e);
		}
	}


	public void endSiteMap() throws SAXException {
		// NOOP
	}


	public void endValue() throws SAXException {
		try {
			// Cleared first, so text after the value is ignored. Escaping the buffer as a whole
			// covers values split over several characters calls.
			data = null;

			// encode the value
			final String aux = buffer.toString();
			escape(aux);
		} catch (IOException e) {
			throw new IOSAXException(e);
		}
	}



	/**
	 * @see com.ibm.wps.state.streams.ResettableOutput#reset(java.io.Writer)
	 */
	public Writer reset(final Writer aWriter) throws IOException {
		// Only records the target. It takes effect at the next startDocument, and the previous
		// target is returned.
		final Writer aux = out;
		out = aWriter;

		return aux;
	}



	public void startDocument() throws SAXException {
		// reset(Writer) must be called before each document.
		assert out != null;

		try {
			delegate.reset(out);
			data = null;
		} catch (IOException e) {
			throw new IOSAXException(e);
		}
	}


	public void startEntry(final String anURIPath, final String aMode, final Attributes someAtts) throws SAXException {
		assert anURIPath != null;
		// Entry attributes are not encoded, so none may be given.
		assert someAtts.getLength() == 0;

		//
		// Main URI component
		// ------------------------------------------------------------------------------------------
		//
		try {
			escape(anURIPath);
			// Always written, so the mode field keeps its place: "a|" without mode, "a|edit" with
			// one.
			delegate.write(SEPARATOR_TOKEN);

			// Null, empty and DEFAULT_MODE all produce an empty mode field.
			if (StringUtils.isStringNonEmpty(aMode) && !DEFAULT_MODE.equals(aMode)) {
				escape(aMode);
			}
		} catch (IOException e) {
			throw new IOSAXException(e);
		}
	}


	public void startParameter(final String aName, final Attributes someAtts) throws SAXException {
		assert aName != null;

		try {
			// Each parameter and each value begins with a separator.
			delegate.write(SEPARATOR_TOKEN);
			escape(aName);
		} catch (IOException e) {
			throw new IOSAXException(e);
		}
	}


	public void startSiteMap(final Attributes someAtts) throws SAXException {
		// NOOP
	}


	public void startValue(final Attributes someAtts) throws SAXException {
		assert someAtts.getLength() == 0;
		assert data == null;

		try {
			delegate.write(SEPARATOR_TOKEN);

			// reset the buffer
			buffer.reset();
			// Routes the characters calls into the buffer until endValue.
			data = buffer;

		} catch (IOException e) {
			throw new IOSAXException(e);
		}
	}


	//
	// Private
	// ----------------------------------------------------------------------------------
	//

	private void escape(final String aPlain) throws IOException {
		// '%' is escaped as well, so escape sequences cannot be confused with plain text. For
		// example "a-b" becomes "a%2b".
		final int len = aPlain.length();
		for (int i = 0; i < len; i++) {
			final char aux = aPlain.charAt(i);
			switch (aux) {
				case '%': {
					delegate.write(ESCAPED_TOKEN_STR);
					break;
				}
				case '|': {
					delegate.write(ESCAPED_SEPARATOR_STR);
					break;
				}
				case '-': {
					delegate.write(ESCAPED_END_STR);
					break;
				}
				default:{
					delegate.write(aux);
				}
			}
		}
	}
}
