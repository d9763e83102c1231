package com.ibm.wps.resolver.mashup;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.atom.DefaultAtomContentHandler;
import com.ibm.portal.resolver.data.Addressable;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.resolver.servlet.exceptions.ObjectInstantiationIOException;
import com.ibm.wps.resolver.servlet.exceptions.StateIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

// -----------------------------------------------------------------------
// Class
// -----------------------------------------------------------------------

/**
 * This reader is used to generate the Atom entry XML document for a Mashups
 * sitemap URI.
 * <p />
 * This reader is special in the sense that
 * it obtains the parameters from a given <em>MashupSitemap EntryInputSource</em>
 * rather than using the SAX standard <em>systemId</em> attribute.
 * <p />
 * In order to parse the given input source one MUST use {@link #createInputSource(URI, Map, PocURLFactory)}.
 * This method will create an {@link InputSource} which carries along all the
 * parameters required to create the Atom entry.
 * <p />
 * To actually parse the entry one now uses the {@link InputSource} created,
 * together with this reader.
 */
public class MashupSitemapAtomEntryXmlReader extends XMLReaderBase implements com.ibm.portal.resolver.Constants, com.ibm.portal.resolver.atom.Constants, com.ibm.portal.resolver.xml.Constants, Constants {
	//
	// Interface
	// ----------------------------------------------------------------------------
	//

	/**
	 * The interface defining the services this class needs as part of its
	 * dependency injection.
	 */
	public interface Dependencies {

		/**
		 * Creates the Atom content handler that receives the events this reader generates.
		 */
		AtomXMLReaderFactory getAtomXMLReaderFactory();
		/**
		 * Pool of scratch writers used to render the link URLs of one entry.
		 */
		ObjectPool<CharWriter> getCharWriterPool();

	}


	//
	// Protected
	// ----------------------------------------------------------------------------
	//

	/** The copyright notice for this file. */
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved."; //$NON-NLS-1$

	//
	// Private
	// ----------------------------------------------------------------------------
	//

	/** The qualified name of this class. */
	private static final String LOG_CLASS = MashupSitemapAtomEntryXmlReader.class.getName();
	/** The log level which MUST be used for tracing entry and exit of this class. */
	private static final Level LOG_LEVEL = Level.FINER;
	/** This classes Logger instance. */
	private static final Logger LOGGER = Logger.getLogger(MashupSitemapAtomEntryXmlReader.LOG_CLASS);


	/**
	 * Creates the {@link InputSource} to use for creating a Sitemap entry.
	 *
	 * @param anURI the Mashup sitemap URI.
	 * @param someParams the parameters to use.
	 * @param aPocURLFactory the factory to use for creating a PURL.
	 * @return the input source.
	 */
	public static final InputSource createInputSource(URI anURI,
			Map<String, String[]> someParams,
			PocURLFactory aPocURLFactory) {
		// parse only accepts sources made here. Any other InputSource fails its cast.
		return new EntryInputSource(anURI, someParams, aPocURLFactory);
	}



	private final ObjectPool<CharWriter> charWriterPool;
	/**
	 * Created once per reader, so every parse on this instance sends its events to the same
	 * handler.
	 */
	private final DefaultAtomContentHandler handler;


	public MashupSitemapAtomEntryXmlReader(final Dependencies someDependencies) throws SAXException {
		super();

		AtomXMLReaderFactory atomXMLReaderFactory = someDependencies.getAtomXMLReaderFactory();
		// The handler is bound to this reader; the factory decides where its events go.
		handler = atomXMLReaderFactory.createAtomContentHandler(this);
		charWriterPool = someDependencies.getCharWriterPool();

	}


	///////////////////////////////////////////////////////////////////////
	// Interface XMLReader
	///////////////////////////////////////////////////////////////////////

	/**
	 * Parses the given input source and sends the result to the {@code handler}
	 * given prior to invoking this method.
	 *
	 * @param anInputSrc the input source to process without any postprocessors.
	 *          See class documentation for details.
	 * @exception SAXException if parsing the data failed.
	 */
	@Override
	public void parse(final InputSource anInputSrc) throws SAXException, IOException {
		// log on entry
		boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			LOGGER.entering(LOG_CLASS, "parse(is)", new Object[] { anInputSrc }); //$NON-NLS-1$
		}

		try {
			// Throws ClassCastException for a plain InputSource. The data comes from the source's
			// fields, not from its systemId.
			EntryInputSource is = (EntryInputSource) anInputSrc;

			//
			// Set up.
			// --------------------------------------------------------
			//
			handler.startDocument();
			handler.startEntry();
			// The Atom id of the entry is the sitemap URI itself.
			handler.atomId(is.getURI());


			PocURLFactory factory = is.getPocURLFactory();
			// Set from the PocService in the data source's reset, so reset must run before
			// getSource.
			assert factory != null;

			// The writer is borrowed once and reused for all three links. The finally below
			// returns it even when URL creation throws.
			CharWriter aux = charWriterPool.get();
			try {
				PocURL purl;
				String val;


				//
				// Alternate representation
				// --------------------------------------------------------
				//
				// Alternate representation is the download of the Mashups
				// sitemap, as XML.
				purl = factory.newURL(Boolean.TRUE);
				purl.setURI(is.getURI());
				purl.setMode("download"); //$NON-NLS-1$
				// Clears text left in the pooled writer. Without it the URLs would run together.
				aux.reset();
				// A fresh URL is created for each link rather than reusing this one.
				purl.writeDispose(aux);

				val = aux.toString();
				// The same download URL is both the content src and the alternate link.
				handler.startContent("application/xml", val); //$NON-NLS-1$
				handler.endContent();
				handler.atomLink(val, "alternate", "application/xml"); //$NON-NLS-1$ //$NON-NLS-2$


				//
				// Self reference
				// --------------------------------------------------------
				//
				// Self reference is the atom entry Mashups sitemap
				// representation of the addressable input source.
				purl = factory.newURL(Boolean.TRUE);
				// Addresses the input source itself, so its URI and its parameters both go into
				// the self link.
				purl.setAddressable(is);
				purl.setMode("download"); //$NON-NLS-1$
				aux.reset();
				purl.writeDispose(aux);

				handler.atomLink(aux.toString(), "self", "application/atom+xml"); //$NON-NLS-1$ //$NON-NLS-2$


				//
				// Edit Media
				// --------------------------------------------------------
				//
				// Edit media points to the sitemap edit URI.
				purl = factory.newURL(Boolean.FALSE);
				// Points at a fixed edit URI that does not depend on the input URI.
				purl.setURI(SITEMAP_EDIT_URI);
				purl.setMode("download"); //$NON-NLS-1$
				aux.reset();
				purl.writeDispose(aux);

				// Unlike the other links, this one carries no type.
				handler.atomLink(aux.toString(), "edit-media"); //$NON-NLS-1$

			} finally {
				charWriterPool.put(aux);
			}


			//
			// Clean up.
			// --------------------------------------------------------
			//
			handler.endEntry();
			// Only reached on success. After an exception the entry and document stay open in the
			// handler.
			handler.endDocument();


		} catch (ObjectInstantiationException e) {
			// Checked exceptions are wrapped in IOException types, so parse keeps the XMLReader
			// signature.
			throw new ObjectInstantiationIOException(e);
		} catch (URISyntaxException e) {
			throw new URISyntaxIOException(e);
		} catch (StateException e) {
			throw new StateIOException(e);
		}

		// log on exit
		if (isLoggable) {
			// Not logged when an exception leaves the method.
			LOGGER.exiting(LOG_CLASS, "parse(is)"); //$NON-NLS-1$
		}
	}


	/**
	 * An SAX Input Source carrying the data required to process a
	 * MashupSitemap URI to an Atom entry.
	 * <p />
	 * This encapsulates both the URI of the Mashup sitemap document and it's
	 * parameters.
	 */
	private static final class EntryInputSource extends InputSource implements Addressable {
		//
		// Interface
		//
		/*
		 * (non-Javadoc)
		 * @see com.ibm.portal.resolver.data.Addressable#getParameters()
		 */
		@Override
		public Map<String, String[]> getParameters() {
			// Returns the map given to the constructor.
			return params;
		}


		/*
		 * (non-Javadoc)
		 * @see com.ibm.portal.resolver.data.Addressable#getURI()
		 */
		@Override
		public URI getURI() {
			return uri;
		}

		//
		// Public
		// ------------------------------------------------------------------------
		//

		/**
		 * Construct an instance of this entry input source with the given
		 * URI, parameters and PURL factory.
		 *
		 * @param aURI the URI of this input source.
		 * @param someParams the parameters to use.
		 * @param aPocURLFactory the PURL factory to use for generating the
		 *          Atom entries.
		 */
		public EntryInputSource(final URI aURI, final Map<String, String[]> someParams, final PocURLFactory aPocURLFactory) {
			super();

			uri = aURI;
			params = someParams;
			// The factory travels with the source, so the reader needs no service of its own.
			pocURLFactory = aPocURLFactory;
		}


		//
		// Protected
		// ------------------------------------------------------------------------
		//

		/**
		 * @return the pocURLFactory to use.
		 */
		protected PocURLFactory getPocURLFactory() {
			return pocURLFactory;
		}

		//
		// Private
		// ------------------------------------------------------------------------
		//

		private final Map<String, String[]> params;
		private final PocURLFactory pocURLFactory;
		private final URI uri;

	}
}
