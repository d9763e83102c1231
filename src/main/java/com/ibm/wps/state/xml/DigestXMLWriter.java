/*
 * Takes a SAX document, computes its CRC digest and writes a short ID in its place to the output.
 * Events pass from this reader to crcFilter, which hashes them and forwards them to copyFilter,
 * whose clones act as Source generators for the document. At endDocument the digest and this
 * object go to the DigestController, and the returned ID is written to the delegate writer before
 * it is closed. setWriter must be called before reset or endDocument, since both use the delegate.
 */
package com.ibm.wps.state.xml;

import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.wps.state.nls.xml.exceptions.NlsSAXIOException;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;

import org.xml.sax.SAXException;

public class DigestXMLWriter extends XMLReaderBase
		implements XMLWriter, Functional.Generator<Functional.Generator<Source>> {

	/* ************************************************************************************ */
	/* ********************************** C O N S T A N T S ******************************* */
	/* ************************************************************************************ */

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
			"(C) Copyright Example Vendor 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private static final String LOG_CLASS = DigestXMLWriter.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/* ************************************************************************************ */
	/* ***************************** I N S T A N C E  F I E L D S ************************* */
	/* ************************************************************************************ */

	private ResettableWriter delegate;
	/**
	 * Head of the handler chain; getDigest reads the finished value from it.
	 */
	private final DigestXMLFilterImpl crcFilter;
	/**
	 * Receives events after they are hashed; generate hands out its clones.
	 */
	private final DigestContentHandlerImpl copyFilter;
	private final DigestController digestController;
	/**
	 * Refreshed in reset, so a logging level change takes effect per document.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	/* ************************************************************************************ */
	/* *************************** C O N S T R U C T O R  M E T H O D ********************** */
	/* ************************************************************************************ */

	/**
	 * Constructor
	 * 
	 * @param digestController
	 *            a {@code DigestController} who will replace the output data with a digest ID
	 */
	public DigestXMLWriter(DigestController digestController) {
		this.digestController = digestController;
		this.copyFilter = new DigestContentHandlerImpl();
		this.crcFilter = new DigestXMLFilterImpl(this.copyFilter);
		setContentHandler(this.crcFilter);
	}

	/* ************************************************************************************ */
	/* ******************************* I N S T A N C E   M E T H O D S ******************** */
	/* ************************************************************************************ */

	@Override
	public void endDocument() throws SAXException {

		if (this.bIsLogging) {
			DigestXMLWriter.LOGGER.entering(DigestXMLWriter.LOG_CLASS, "endDocument()");
		}

		try {

			// Forwarding first lets crcFilter finish its digest, so getDigest below reads the
			// value for this document and not the previous one.
			super.endDocument();

			{
				long digest = getDigest();
				// Passes this object as the generator so the controller can get the document
				// through generate; a null ID means nothing is written before the close.
				String id = this.digestController.put(digest, this);

				if (id!=null) {

					if (this.bIsLogging) {
						DigestXMLWriter.LOGGER.logp(LOG_LEVEL, DigestXMLWriter.LOG_CLASS, "endDocument()", "ID [{0}] for digest [{1}].", new Object[] { id, digest });
					}
					this.delegate.write(id);

				} else if (this.bIsLogging) {
					DigestXMLWriter.LOGGER.logp(LOG_LEVEL, DigestXMLWriter.LOG_CLASS, "endDocument()", "Unable to create ");
				}

			}

			// The delegate is closed whether or not an ID was written.
			this.delegate.close();

		} catch (IOException ex) {
			throw new NlsSAXIOException(ex);
		}

		if (this.bIsLogging) {
			DigestXMLWriter.LOGGER.exiting(DigestXMLWriter.LOG_CLASS, "endDocument()");
		}
	}

	@Override
	public Functional.Generator<Source> generate() throws StlException {
		// Each call returns a new clone of copyFilter, so callers do not share a single copy
		// handler.
		return this.copyFilter.clone();
	}

	/**
	 * Returns the digest of the XML document that has been modelled.
	 *
	 * @return the digest
	 */
	protected long getDigest() {
		return this.crcFilter.getValue();
	}

	@Override
	public Writer reset(Writer out) throws IOException {
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (this.bIsLogging) {
			DigestXMLWriter.LOGGER.entering(DigestXMLWriter.LOG_CLASS, "reset(out)", new Object[] { out });
		}

		// Re-binds the delegate to the new output and reinstalls crcFilter as content handler, so
		// the next document is hashed even if another handler was set in between.
		Writer w = this.delegate.reset(out);
		setContentHandler(this.crcFilter);

		if (this.bIsLogging) {
			DigestXMLWriter.LOGGER.exiting(DigestXMLWriter.LOG_CLASS, "reset(out)");
		}

		return w;
	}

	@Override
	public ResettableWriter setWriter(ResettableWriter delegate) throws IOException {
		// Returns the previous delegate, null on the first call, so callers can restore it.
		ResettableWriter old = this.delegate;
		this.delegate = delegate;
		return old;
	}
}
