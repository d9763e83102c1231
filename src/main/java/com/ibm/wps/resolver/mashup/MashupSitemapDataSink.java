package com.ibm.wps.resolver.mashup;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.XmlDataSink;
import com.ibm.portal.resolver.mashup.MashupXMLReaderFactory;
import com.ibm.portal.resolver.mashup.uri.MashupURI;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.helper.xml.SAXResult;
import com.ibm.wps.resolver.servlet.exceptions.ObjectInstantiationIOException;
import com.ibm.wps.resolver.servlet.exceptions.StateIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

/**
 * Implements a Mashup sitemap data sink, which converts any Mashup sitemap
 * {@link Source} input into a Mashup URI and returns an Atom entry data
 * source for it.
 */
public class MashupSitemapDataSink implements XmlDataSink, Constants, com.ibm.portal.resolver.Constants, com.ibm.portal.resolver.atom.Constants {
	//
	// Public
	// ----------------------------------------------------------------------------------
	//

	/**
	 * The interface defining the services this class needs as part of its
	 * dependency injection (DI).
	 */
	public interface Dependencies extends MashupSitemapAtomEntryDataSource.Dependencies {

		/**
		 * Supplies the writer that receives the generated URI text.
		 */
		ObjectPool<CharWriter> getCharWriterPool();
		/**
		 * Identity templates that turn any Source into SAX events.
		 */
		PooledTemplates getIdentityTemplates();
		/**
		 * Builds the mashup content handler placed in front of the writer handler.
		 */
		MashupXMLReaderFactory getMashupXMLReaderFactory();

	}


	//
	// Protected
	// ----------------------------------------------------------------------------------
	//

	/** The copyright notice for this file. */
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved."; //$NON-NLS-1$


	//
	// Private
	// ----------------------------------------------------------------------------------
	//

	private static final String COMPRESSED_PREFIX = "cxml/"; //$NON-NLS-1$

	/** The qualified name of this class. */
	private static final String LOG_CLASS = MashupSitemapDataSink.class.getName();
	/** The log level which MUST be used for tracing entry and exit of this class. */
	private static final Level LOG_LEVEL = Level.FINER;

	/** This classes Logger instance. */
	private static final Logger LOGGER = Logger.getLogger(MashupSitemapDataSink.LOG_CLASS);



	/**
	 * One map shared by every data source this class creates; it asks for Atom output.
	 */
	private static final Map<String, String[]> ATOM_PARAMS = getAtomParams();


	private static final Map<String, String[]> getAtomParams() {
		Map<String, String[]> aux = Collections.newHashMap();
		MapHelper.setParameter("mime-type", "application/atom+xml", aux); //$NON-NLS-1$ //$NON-NLS-2$

		return aux;
	}

	private final ObjectPool<CharWriter> charWriterPool;
	/** The Mashup sitemap content handler used to parse up the Mashup sitemap information. */
	private final MashupSitemapContentHandlerOnWriter handler;
	/**
	 * The services the data source outsources.
	 */
	private final MashupSitemapDataSink.Dependencies dependencies;
	/**
	 * The context used by this source.
	 */
	private Context ctx;
	/** The default expiration handed to the created data sources. */
	private final long defaultExpiration;
	private final PooledTemplates identityTemplates;
	/**
	 * Built once per sink, so parse calls on the same sink share the handler and its writer
	 * target.
	 */
	private final Result sitemapParser;


	public MashupSitemapDataSink(final long aDefaultExpiration, final MashupSitemapDataSink.Dependencies someDependencies) throws IOException, SAXException {
		defaultExpiration = aDefaultExpiration;
		dependencies = someDependencies;

		identityTemplates = dependencies.getIdentityTemplates();

		handler = new MashupSitemapContentHandlerOnWriter();
		charWriterPool = someDependencies.getCharWriterPool();


		MashupXMLReaderFactory readerFactory = someDependencies.getMashupXMLReaderFactory();
		// Events pass through the mashup handler into the writer handler, which encodes them.
		sitemapParser = new SAXResult(readerFactory.createContentHandler(handler));
	}


	//
	// Interface
	// ----------------------------------------------------------------------------------
	//

	/*
	 * (non-Javadoc)
	 * @see com.ibm.portal.resolver.data.DataSink#dispose()
	 */
	public void dispose() {
		// Only drops the context. parse needs reset(Context) again, because the context goes to
		// each created data source.
		ctx = null;
	}


	/**
	 * Parses the given Mashup sitemap Source and returns a data source instance
	 * through which the output can be obtained.
	 *
	 * @param aSource the source to parse.
	 * @param aMimeType the mime type of the <em>source</em>.
	 * @exception TransformerException if parsing the data failed.
	 */
	public DataSource parse(final Source aSource, final String aMimeType) throws TransformerException, SAXException, IOException {

		// log on entry
		boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			LOGGER.entering(LOG_CLASS, "parse(src, mimeType)", new Object[] { aSource, aMimeType }); //$NON-NLS-1$
		}

		MashupSitemapAtomEntryDataSource rv;
		try {
			// Borrowed per parse and returned in the finally, even when the transform fails.
			CharWriter writer = charWriterPool.get();
			try {
				//
				// Convert the Mashup sitemap to a URI which is used for
				// creating the Atom entry.
				writer.reset();
				// The handler only records the writer here; startDocument during the transform
				// binds the encoder to it.
				handler.reset(writer);
				// Written directly before the transform, so the prefix stays plain text: "cxml/"
				// followed by the encoded sitemap.
				writer.write(COMPRESSED_PREFIX);

				// Runs the whole document, including endDocument, which closes the encoder. The
				// writer holds the complete URI only after this returns.
				transform(aSource);

				final URI anURI = MashupURI.newInstance(writer.toString());
				if (isLoggable) {
					LOGGER.log(LOG_LEVEL, "URI [{0}]", anURI); //$NON-NLS-1$
				}


				//
				// Now the data source resolvable by the URI can be constructed.
				MashupSitemapAtomEntryDataSource sitemapAtomDS = new MashupSitemapAtomEntryDataSource(defaultExpiration, dependencies);
				// A new data source is made per parse, so each result gets its own PocService from
				// the current context.
				sitemapAtomDS.reset(anURI, ATOM_PARAMS, ctx);

				rv = sitemapAtomDS;


			} finally {
				charWriterPool.put(writer);
			}


		} catch (ObjectInstantiationException e) {
			// Checked exceptions are wrapped in IOException types, matching the declared
			// exceptions.
			throw new ObjectInstantiationIOException(e);
		} catch (URISyntaxException e) {
			throw new URISyntaxIOException(e);
		} catch (StateException e) {
			throw new StateIOException(e);
		}

		// log on exit
		if (isLoggable) {
			LOGGER.exiting(LOG_CLASS, "parse(src, mimeType)", rv); //$NON-NLS-1$
		}

		return rv;
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.portal.resolver.data.DataSink#reset(com.ibm.content.operations.registry.api.Context)
	 */
	public void reset(Context ctx) {
		this.ctx = ctx;
	}


	//
	// Private
	// ----------------------------------------------------------------------------------
	//

	/**
	 * Transforms the Mashups sitemap into the given Mashups sitemap handler.
	 *
	 * @param aSrc the sitemap to transform.
	 * @throws TransformerException if transforming failed.
	 */
	private void transform(final Source aSrc) throws TransformerException {
		// The identity transform accepts any Source type and replays it as SAX events into
		// sitemapParser.
		DisposableTransformer identityTransformer = identityTemplates.newDisposableTransformer();
		try {
			identityTransformer.transform(aSrc, sitemapParser);
		} finally {
			// The transformer is released even when the transform fails.
			identityTransformer.dispose();
		}
	}
}
