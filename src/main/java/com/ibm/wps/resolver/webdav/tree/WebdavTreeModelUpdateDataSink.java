/*
 * Reads a request body into the tree model and returns a status-bearing DataSource describing the
 * outcome. For a collection, updateItems produces the data source directly. For a single resource,
 * the existing item is updated with status 200, or, when nothing exists yet, a new item is created
 * at the sink's URI with status 201. Checked model, URI, SAX and MIME parse failures are converted
 * into IOException types, so read declares only IOException. The reset override refreshes the
 * cached logging flag before passing all its state on to the base sink.
 */
package com.ibm.wps.resolver.webdav.tree;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.IOModelException;
import com.ibm.portal.ModelException;
import com.ibm.portal.Modifiable;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModelController;
import com.ibm.portal.resolver.xml.exception.IOSAXException;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.servlet.exceptions.ModelIOException;
import com.ibm.wps.resolver.servlet.exceptions.ParseIOException;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.webdav.helper.Helper;
import com.ibm.wps.resolver.webdav.helper.WebdavURIResolver;
import com.ibm.wps.state.logging.DisposableLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ParseException;

import org.xml.sax.SAXException;

/**
 * @param <T>
 *            the type of the item
 * @param <M>
 *            the type of the model controller
 */
public class WebdavTreeModelUpdateDataSink<T, M extends Modifiable> extends
		AbstractWebdavTreeModelCreateUpdateDataSink<T, M> implements Constants {
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String LOG_CLASS = com.ibm.wps.resolver.webdav.tree.WebdavTreeModelUpdateDataSink.class
			.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(com.ibm.wps.resolver.webdav.tree.WebdavTreeModelUpdateDataSink.LOG_CLASS);

	/**
	 * Cached logging flag used by dispose and read; refreshed on every reset.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	/**
	 * Constructs a new update data sink.
	 *
	 * @param sinkType
	 *            the sink type
	 * @param dependencies
	 *            the dependencies for this sink
	 * @throws IOException
	 */
	public WebdavTreeModelUpdateDataSink(final int sinkType,
										 final com.ibm.wps.resolver.webdav.tree.AbstractWebdavTreeModelCreateUpdateDataSink.Dependencies dependencies) throws IOException {
		super(sinkType, dependencies);
	}

	@Override
	public void dispose() {
		if (this.bIsLogging) {
			LOGGER.entering(LOG_CLASS, "dispose()");

			// The dispose trace is recorded only while logging is enabled.
			DisposableLogger.logDispose();
		}

		super.dispose();

		if (this.bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "dispose()");
		}
	}

	public DataSource read(final InputStream in, final String mimeType) throws IOException {
		assert (in != null);

		if (this.bIsLogging) {
			LOGGER.entering(LOG_CLASS, "read(in, mimeType)", new Object[]{in.getClass(), mimeType});
		}

		DataSource dataSource = null;

		try {
			// Collections skip the single-item status selection below, since updateItems builds
			// the whole data source.
			if (isCollection()) {
				dataSource = updateItems(in, mimeType);
			} else {
				final WebdavTreeModelController<T, M> ctrl = getWebdavTreeModelController();

				assert (ctrl != null);

				final T item = getItem();

				T newItem;
				final int statusCode;

				// A null item means no resource exists at the URI yet, so the else branch creates
				// one instead of updating.
				if (item != null) {
					// handle update of item

					if (this.bIsLogging) {
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "read(in, mimeType)", "Updating item [{0}].", item);
					}

					newItem = updateItem(in, mimeType, item, true, ctrl);
					statusCode = 200;
				} else {
					// handle the creation of a new item

					if (this.bIsLogging) {
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "read(in, mimeType)", "Creating new item [{0}].", item);
					}
					newItem = createItem(in, mimeType, getURI(), true,
							ctrl);
					// 201 Created distinguishes a new resource from the 200 OK of an update.
					statusCode = 201;
				}

				if (this.bIsLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "read(in, mimeType)", "New item is [{0}]", newItem);
				}

				// The chosen status and the resulting item are combined into the returned data
				// source.
				dataSource = createDataSource(statusCode, newItem, ctrl);

				Helper.assertDataSource(LOGGER, dataSource);
			}
		} catch (final IOModelException e) {
			// The wrapped IOException is rethrown unwrapped so callers see the original I/O
			// failure.
			throw e.getCause();
		} catch (final ModelException e) {
			// Other model failures are wrapped so they fit the declared IOException.
			throw new ModelIOException(e);
		} catch (final URISyntaxException e) {
			throw new URISyntaxIOException(e);
		} catch (final IOSAXException e) {
			// As with IOModelException, the underlying I/O cause is rethrown instead of being
			// wrapped again.
			throw e.getCause();
		} catch (final SAXException e) {
			throw new SAXIOException(e);
		} catch (final ParseException e) {
			// A MIME parse failure while handling the body is also wrapped into an IOException
			// subtype.
			throw new ParseIOException(e);
		}

		if (this.bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "read(in, mimeType)", dataSource);
		}

		return dataSource;
	}

	@Override
	public void reset(final URI uri, final String mimeType,
					  final Map<String, String[]> channelParams, final String charset,
					  final WebdavURIResolver uriResolver, final WebdavTreeModelController<T, M> ctrl, final Context context) throws IOException {
		// The flag is refreshed here because the sink can be reset and reused after construction.
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		super.reset(uri, mimeType, channelParams, charset, uriResolver, ctrl, context);
	}
}
