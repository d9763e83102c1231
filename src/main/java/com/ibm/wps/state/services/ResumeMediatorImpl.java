package com.ibm.wps.state.services;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ResumeMediatorImpl
extends XMLReaderBase
implements
	ResumeMediator,
	ErrorListener {
	public static final String COPYRIGHT =
		"Licensed Materials - (C) Copyright Example Corp. - All Rights reserved.";
	/** Logging level. */
	protected static final int LOG_LEVEL=111;

	/**
	 * The source carries a key and a retrieval source instead of a byte or character stream.
	 * parse(InputSource) casts to this class, so any other InputSource fails with
	 * ClassCastException.
	 */
	public static class ResumeSource extends InputSource {
		protected final String key;
		protected final ResumeMediator.Source source;
		
		public ResumeSource(String key, ResumeMediator.Source sr) {
			source=sr;
			this.key = key;
		}
		
		/**
		 * Obtain retrieval source.
		 */
		protected ResumeMediator.Source getInput() {
			return source;
		}
		
		/**
		 * Key under which the state is read from the source.
		 */
		public String getKey() {
			return key;
		}
	}
	
	protected static final Logger LOGGER =
		LogManager.getLogManager()
			.getLogger(ResumeMediatorImpl.class);
	/**
	 * This filter is shared by every parse and is re-pointed at each new reader. Together with the
	 * shared transformer, this means an instance runs one parse at a time.
	 */
	private final ResettableReader inFilter;
	private final Transformer trfrm;
	private final XMLReader xmlParser;
	
	/**
	 * Creates the mediator with an identity transformer.
	 * 
	 * @param parser SAX parser
	 * @param rdr Filter on the input, reset for each parse.
	 * @throws TransformerConfigurationException
	 * @throws TransformerFactoryConfigurationError
	 */
	public ResumeMediatorImpl(
		XMLReader parser,
		ResettableReader rdr)
	throws
		TransformerConfigurationException,
		TransformerFactoryConfigurationError {
		// A transformer created without a stylesheet is the JAXP identity transform. It copies the
		// parsed SAX events unchanged to the content handler.
		this(parser, rdr, TransformerFactory.newInstance().newTransformer());
	}

	protected ResumeMediatorImpl(
		XMLReader parser,
		ResettableReader rdr,
		Transformer trfrm) {
		xmlParser=parser;
		inFilter=rdr;

		this.trfrm=trfrm;
	}

	/**
	 * Pass up exception.
	 * 
	 *  {@inheritDoc}
	 */
	@Override
	public void error(TransformerException tex)
	throws TransformerException {
		// Rethrowing aborts the transformation. parse(ResumeSource) then reports the failure as a
		// SAXException.
		throw tex;
	}

	/**
	 * Pass up exception.
	 * 
	 *  {@inheritDoc}
	 */
	@Override
	public void fatalError(TransformerException tex)
	throws TransformerException {
		throw tex;
	}
	
	/**
	 * Logs the warning and continues parsing.
	 * @see javax.xml.transform.ErrorListener#warning(javax.xml.transform.TransformerException)
	 */
	@Override
	public void warning(TransformerException tex)
	throws TransformerException {
		// Warnings are only logged, at level 101, and the transformation goes on.
		if (LOGGER.isLogging(101))
			LOGGER.text(
				101,
				"warning(ex)",
				"Transformer warning",
				tex);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.state.services.ResumeMediator#getInputSource(java.lang.String, Source)
	 */
	@Override
	public InputSource getInputSource(String key, ResumeMediator.Source sr) {
		return new ResumeSource(key, sr);
	}
	
	/**
	 * Expects a {@link ResumeSource}.
	 * 
	 * {@inheritDoc}
	 * @throws IOException 
	 */
	@Override
	public void parse(InputSource input)
	throws SAXException, IOException {
		final boolean isLog=LOGGER.isLogging(LOG_LEVEL);
		if (isLog) LOGGER.entry(LOG_LEVEL, "parse(input)", new Object[] {input});

		// Only a ResumeSource, for example one from getInputSource, is accepted here.
		parse((ResumeSource)input);

		if (isLog) LOGGER.exit(LOG_LEVEL, "parse(input)");
	}

	/**
	 * Setup and run the transformation of the input into the content handler.
	 *
	 * @param inReader Reader to load state from. 
	 * @throws IOException
	 * @throws SAXException
	 * @throws TransformerException
	 */
	protected void parse(Reader inReader)
	throws
		IOException,
		SAXException,
		TransformerException {
		// The reader must be non-null because the filter is reset onto it.
		assert inReader != null;

		final boolean isLog = LOGGER.isLogging(LOG_LEVEL);
		if (isLog)
			LOGGER.entry(
				LOG_LEVEL,
				"parse(inReader)",
				new Object[] { inReader.getClass()});

		// reset input filter on the new reader
		inFilter.reset(inReader);

		// setup for SAX run
		trfrm.setErrorListener(this);
			
		// The transformer reports its errors to this instance, set just above. Errors and fatal
		// errors therefore end transform with a TransformerException.
		if (isLog)
			LOGGER.text(
				LOG_LEVEL,
				"parse(inReader)",
				"Parsing using [{0}].",
				new Object[] { xmlParser.getClass()});
		// feed SAX run
		trfrm.transform(
			new SAXSource(
				xmlParser,
				new InputSource(inFilter)),
			new SAXResult(getContentHandler()));

		if (isLog) LOGGER.exit(LOG_LEVEL, "parse(inReader)");
	}

	/**
	 * Process resumable state: retrieve and transform.
	 * Nothing is parsed if no state is stored for the key.
	 *
	 * @param inSource
	 * @throws SAXException
	 * @throws IOException
	 */
	protected void parse(ResumeSource inSource)
	throws SAXException, IOException {
		final boolean isLog=LOGGER.isLogging(LOG_LEVEL);
		if (isLog) LOGGER.entry(LOG_LEVEL, "parse(inSource)", new Object[] {inSource});

		String xml=inSource.getInput().read(inSource.getKey());
		// A null read means no state is stored for the key. In that case the content handler
		// receives no events at all, not even startDocument.
		if (xml!=null)
			try {
				parse(new StringReader(xml));
			} catch (TransformerException te) {
				// The TransformerException is wrapped so it fits the SAXException contract of
				// parse, with te kept as the cause.
				SAXException e=new SAXException(te);
				Helper.assertCause(e, te);
				throw e;
			}
		
		if (isLog) LOGGER.exit(LOG_LEVEL, "parse(inSource)");
	}
	
}
