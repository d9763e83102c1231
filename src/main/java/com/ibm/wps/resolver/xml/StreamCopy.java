/*
 * Captures an XML source once as serialized bytes in memory and hands out fresh sources over those
 * bytes on demand. The constructor runs the given transformer from the source into a byte buffer,
 * passing the output through a resettable GZIP compressing stream when gzip is on. createSource
 * reads the buffer back, decompressing through the matching resettable GZIP input stream when the
 * same flag is set, and can be called repeatedly because the buffer itself is never consumed.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.LeafInputStream;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.compression.ResettableGZIPCompressOutputStream;
import com.ibm.wps.state.streams.compression.ResettableGZIPInputStream;
import com.ibm.wps.state.utils.LeafOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * XML copy implementation that stores the XML in a byte buffer, optionally
 * GZIP compressed. This object assumes the GZIP streams are resettable.
 */
public class StreamCopy implements XmlCopy, Serializable, DebugParser {
	protected static final String COPYRIGHT = //
	"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + //
	"(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users " + //
	"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + //
	"Schedule Contract with IBM Corp.";

	private static final String LOG_CLASS = StreamCopy.class.getCanonicalName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	private static final long serialVersionUID = 1L;

	/**
	 * Set once, so createSource always decodes the buffer the same way the constructor encoded it.
	 */
	private final boolean bGzip;
	/**
	 * Holds the complete serialized output, compressed or plain; it is filled only by the
	 * constructor and then only read by createSource and the dump reader.
	 */
	private byte[] buffer;

	/**
	 * @param aTransformer
	 * @param aSource
	 * @param aGzip
	 * @throws IOException
	 * @throws TransformerException
	 */
	public StreamCopy(Transformer aTransformer, Source aSource, boolean aGzip) throws IOException,
			TransformerException {
		super();
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "StreamCopy(trfrm, src, aGzip)", new Object[] { aSource,
					Boolean.valueOf(aGzip) });

		this.bGzip = aGzip;
		// Output in both modes ends up in this in-memory stream, whose bytes become the buffer.
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		OutputStream os;
		if (bGzip) {
			final ResettableGZIPCompressOutputStream gzos = new ResettableGZIPCompressOutputStream(
					new LeafOutputStream(baos));
			((ResettableOutputStream) gzos).reset(null);
			os = gzos;
		} else
			os = baos;
		aTransformer.transform(aSource, new StreamResult(os));
		// Closing before the bytes are taken lets the compressing stream write out anything it
		// still holds; in the plain case closing a ByteArrayOutputStream has no effect.
		os.close();

		// Taken after close, so the buffer holds the finished output; with gzip on this is the
		// compressed form, not the XML text.
		buffer = baos.toByteArray();
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "StreamCopy(trfrm, src, aGzip)");
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.xml.XmlCopy#createSource()
	 */
	public Source createSource() throws TransformerException {
		Source rc;
		try {
			// Each call wraps the buffer in a new input stream, so every returned source starts at
			// the first byte regardless of earlier reads.
			final ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
			InputStream is;
			if (bGzip) {
				final ResettableInputStream gzis = new ResettableGZIPInputStream(new LeafInputStream(bais));
				gzis.reset(null);
				is = gzis;
			} else
				is = bais;
			rc = new StreamSource(is);
		} catch (IOException e) {
			// An IOException from setting up the decompressing stream is reported as a
			// TransformerException, the only checked exception this method declares.
			throw new TransformerException(e);
		}
		return rc;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.xml.XmlCopy#dispose()
	 */
	public void dispose() {
	}

	public XMLReader getDumpReader(final Map aVisitedMap) {
		return new DebugParserBase(this, aVisitedMap) {
			public void dump(Object aKey) throws SAXException, IOException {
				dumpObject("gzip", bGzip);
				// Dumps the bytes exactly as stored, so with gzip on the output shows compressed
				// data.
				dumpBytes("buffer", StreamCopy.this.buffer, 0, StreamCopy.this.buffer.length);
			}
		};
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return Helper.toString(this);
	}
}
