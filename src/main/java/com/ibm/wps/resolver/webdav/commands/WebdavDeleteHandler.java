package com.ibm.wps.resolver.webdav.commands;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.webdav.DefaultWebdavContentHandler;
import com.ibm.portal.resolver.webdav.commands.WebdavCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavDeleteCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.webdav.helper.WebdavURIResolver;

import java.net.URI;
import java.net.URL;
import java.util.Iterator;
import java.util.Set;

import javax.xml.namespace.QName;

import org.xml.sax.SAXException;

/**
 * Handles the Webdav delete request.
 */
public class WebdavDeleteHandler extends WebdavHandler {

	/**
	 * CopyRight
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The logging level for this class.
	 */
	protected static final int LOG_LEVEL = 111;

	/**
	 * The logger for this class.
	 */
	protected static final Logger LOGGER =
		LogManager.getLogManager().getLogger(WebdavDeleteHandler.class);

	/**
	 * Implements the request for this command
	 */
	public static class RequestImpl extends WebdavHandler.RequestImpl implements WebdavDeleteCommand.Request{

		/**
		 * Creates a new object and initializes the internal fields.
		 * @param aIfHeader The If-Header of the request.
		 * @param aResolver The resolver used for the If-Header.
		 * @param ctx The context of the request.
		 * @param aParameters The parameters of this request.
		 */
		public RequestImpl(
			String aIfHeader,
			WebdavURIResolver aResolver,
			final Context ctx,
			Parameters aParameters) {
			// Nothing is added to the base request. The If-Header is decoded lazily by the
			// superclass, so constructing the request does no parsing.
			super(aIfHeader, aResolver, ctx, aParameters);
		}

	}

	/**
	 * Implements the response of this command
	 */
	public static class ResponseImpl extends WebdavHandler.ResponseImpl implements
			WebdavCommand.Response {

		/**
		 * Is logging enabled for this class at {@link #LOG_LEVEL}?
		 */
		private final boolean bIsLogging;

		/**
		 * Creates a new object and initializes the internal fields.
		 * @param aBaseURI see {@link WebdavHandler.ResponseImpl#WebdavHandler.ResponseImpl(URI, URL, boolean, DefaultWebdavContentHandler, PocURLFactory, Parameters)}
		 * @param aBaseURL see {@link WebdavHandler.ResponseImpl#WebdavHandler.ResponseImpl(URI, URL, boolean, DefaultWebdavContentHandler, PocURLFactory, Parameters)}
		 * @param aUseAbsoluteURLs see {@link WebdavHandler.ResponseImpl#WebdavHandler.ResponseImpl(URI, URL, boolean, DefaultWebdavContentHandler, PocURLFactory, Parameters)}
		 * @param aHandler see {@link WebdavHandler.ResponseImpl#WebdavHandler.ResponseImpl(URI, URL, boolean, DefaultWebdavContentHandler, PocURLFactory, Parameters)}
		 * @param aUrlFct see {@link WebdavHandler.ResponseImpl#WebdavHandler.ResponseImpl(URI, URL, boolean, DefaultWebdavContentHandler, PocURLFactory, Parameters)}
		 * @param aParameters see {@link WebdavHandler.ResponseImpl#WebdavHandler.ResponseImpl(URI, URL, boolean, DefaultWebdavContentHandler, PocURLFactory, Parameters)}
		 */
		public ResponseImpl(
			URI aBaseURI,
			URL aBaseURL,
			boolean aUseAbsoluteURLs,
			DefaultWebdavContentHandler aHandler,
			PocURLFactory aUrlFct,
			Parameters aParameters) {
			super(
				aBaseURI,
				aBaseURL,
				aUseAbsoluteURLs,
				aHandler,
				aUrlFct,
				aParameters);
			// The logging state is read once per response. Changing the level later does not
			// affect this instance. This class logs through the portal logger at level 111, while
			// the base class uses java.util.logging at FINER.
			bIsLogging = LOGGER.isLogging(LOG_LEVEL);
		}

		/**
		 * Writes a multistatus element containing one response per resource.
		 * @param aResources The resources to write.
		 * @param properties The properties requested.
		 * @throws SAXException if writing fails.
		 */
		public void webdavMultiStatus(final Iterator<WebdavDeleteCommand.Resource> aResources, final Set<QName> properties)
				throws SAXException {
			// log the call.
			if (bIsLogging) {
				// Only the iterator is logged, not its elements, so logging does not consume it.
				LOGGER.entry(LOG_LEVEL, "webdavMultiStatus(resources)", new Object[] { aResources });
			}
			// open the root element
			final DefaultWebdavContentHandler handler = getContentHandler();
			// An empty iterator still yields a multistatus element with no responses. The end
			// element is written only if every resource was written without an exception.
			handler.startMultiStatus();

			// write the responses for individual resources.
			while (aResources.hasNext()) {
				// Each resource becomes its own response element inside the multistatus. The
				// properties are passed on, but webdavResource writes only the href and the
				// status.
				webdavResource(aResources.next(), properties);
			}

			// close the root element
			handler.endMultiStatus();

			// log the behavior.
			if (bIsLogging) {
				// The exit is logged only on normal completion. A SAXException skips it.
				LOGGER.exit(LOG_LEVEL, "webdavMultiStatus(resources)");
			}
		}

		/**
		 * Writes the response element of a single resource with its href and status.
		 * @param aCurrent The resource to write.
		 * @param properties The properties requested.
		 * @throws SAXException if writing fails.
		 */
		public void webdavResource(final WebdavDeleteCommand.Resource aCurrent, final Set<QName> properties) throws SAXException {
			// log the call
			if (bIsLogging) {
				LOGGER.entry(LOG_LEVEL, "webdavResource(res)", new Object[] { aCurrent });
			}
			// start the response
			final DefaultWebdavContentHandler handler = getContentHandler();
			// The href has to be written before the status inside the response element. getURI()
			// returns a String, so the String overload of webdavHref is used, which resolves
			// against the base URL when there is one.
			handler.startResponse();

			// write the href of the resource
			webdavHref(aCurrent.getURI());

			// write the status.
			handler.webdavStatus(aCurrent.getStatus());

			// end the response.
			handler.endResponse();

			// log the behavior.
			if (bIsLogging) {
				LOGGER.exit(LOG_LEVEL, "webdavResource(res)");
			}
		}
	}
}
