package com.ibm.wps.state.xml;

import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.exception.TransformerSAXException;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;

import java.io.IOException;
import java.io.Reader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXResult;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * Takes an input whose character stream holds a digest ID, and replays the document that ID stands
 * for as SAX events through this filter.
 */
public class DigestXMLReader extends XMLFilterImpl {

	/**
	 * <p>
	 * Defines an object that can provide any dependencies needed by objects of this type.
	 * </p>
	 */
	public interface Dependencies {

		/**
		 * Returns the templates used for the identity transformation.
		 */
		PooledTemplates getIdentityTemplates();

	}

	/**
	 * At most this many characters are taken as the ID; longer input is cut off.
	 */
	private static final int MAX_CHARS = 11;
	private final DigestModel digestModel;
	private final char[] buffer = new char[MAX_CHARS];
	
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
			"(C) Copyright Example Vendor 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private static final String LOG_CLASS = DigestXMLReader.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	private final PooledTemplates identityTemplates;

	private final Result result;


	/**
	 * Constructor
	 * 
	 * @param digestModel
	 *            the digest model needed by this object
	 * @param dependencies
	 *            the dependencies needed by this object
	 */
	public DigestXMLReader(DigestModel digestModel, Dependencies dependencies) {
		this.digestModel = digestModel;
		this.identityTemplates = dependencies.getIdentityTemplates();
		// The transform targets this filter, so replayed events reach whatever content handler is
		// set on it.
		this.result = new SAXResult(this);
	}
			
	/**
	 * Returns the source that will be used for XML parsing.
	 * 
	 * @param digest
	 *            the digest of the document that will be processed
	 * 
	 * @return a generator that returns the document's content or null
	 */
	private final Functional.Generator<? extends Source> getSource(String digest) throws StlException {
		return this.digestModel.unFct(digest);
	}

	/**
	 * Reads the ID from the input and replays the document it stands for to this filter.
	 *
	 * @param input
	 *            the input source that holds the ID
	 */
	@Override
	public void parse(InputSource input) throws SAXException, IOException {
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (this.bIsLogging) {
			LOGGER.entering(LOG_CLASS, "parse(is)");
		}

		try {
			// The input must provide a character stream; its byte stream is not consulted.
			String id = read(input.getCharacterStream());
			Functional.Generator<? extends Source> source = getSource(id);

			// An unknown ID emits no events and throws nothing; it is only logged.
			if(source != null)
			{
	            DisposableTransformer t = this.identityTemplates.newTransformer();
				try {
		            t.transform(source.generate(), result);
				} finally {
					// Disposed even when the transform fails.
					t.dispose();
				}
			}
			else if (this.bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parse(is)", "Unable to decode ID [{0}].", new Object[] { id });
			}

		} catch (TransformerException e) {
			throw new TransformerSAXException(e);
		}

		if (this.bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "parse(is)");
		}

	}

	/**
	 * Use the provided reader to read the ID from the input source.
	 * 
	 * @param reader
	 *            reader to read the ID from the input source
	 * 
	 * @return the ID
	 */
	private final String read(Reader reader) throws IOException {

		if (this.bIsLogging) {
			LOGGER.entering(LOG_CLASS, "read(rdr)");
		}

		// Reads until MAX_CHARS characters are taken or the stream ends.
		// An empty stream yields an empty ID.
		int len = 0;
		int n;
		while (len < MAX_CHARS && (n = reader.read(this.buffer, len, MAX_CHARS - len)) != -1) {
			len += n;
		}
		String id = String.copyValueOf(buffer, 0, len);

		if (this.bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "read(rdr)", id);
		}

		return id;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

}
