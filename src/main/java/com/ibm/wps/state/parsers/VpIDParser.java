/*
 * Determines the virtual portal of an incoming request and passes it to the state engine without
 * decoding the rest of the navigational state. The constructor picks one of two inner parsers
 * based on the mapping-URL setting. parse runs that parser, which first sets the virtual portal
 * from the host name, then reads the request URL, decoding only the virtual portal codec segment
 * and stepping over every other one. The outer class also acts as the parsers' context, forwarding
 * lookups to the supplied Context, except getVpMapper, which returns whatever setHandler last
 * stored.
 */
package com.ibm.wps.state.parsers;

import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.mappingurl.MappingURLTreeModel;
import com.ibm.portal.mappingurl.PortalURL;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.exceptions.CannotDecodeStateException;
import com.ibm.portal.state.exceptions.CannotRetrieveUrlException;
import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.HostnameFromVPHelper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.controller.util.ExceptionHelper;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingService;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.inputmediators.CodecInputMediator;
import com.ibm.wps.state.inputmediators.CodecMapper;
import com.ibm.wps.state.inputmediators.UrlInputFactory;
import com.ibm.wps.state.inputmediators.WPMappingInputMediator;
import com.ibm.wps.state.inputmediators.exceptions.UnknownCodecException;
import com.ibm.wps.state.keymanager.KeyManagerFactory;
import com.ibm.wps.state.nls.exceptions.NlsStateIOException;
import com.ibm.wps.state.parsers.factories.VpIDFactory;
import com.ibm.wps.state.parsers.misc.VirtualPortalIDParser;
import com.ibm.wps.state.xml.Factory;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class VpIDParser implements VirtualPortalIDParser, WPMappingInputMediator.Context, Constants,
		com.ibm.wps.engine.state.Constants {
	/**
	 * This constant holds the IBM copyright string.
	 */
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, "
			+ "5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Document input mediator that does no parsing: its SAX callbacks are the no-op ones of
	 * DefaultHandler, and it only holds the document controller handed to it.
	 */
	protected static class EmptyMediator extends DefaultHandler implements DocumentInputMediator {

		/**
		 * Set by setDocument and returned unchanged by getDocument; null until the first
		 * setDocument call.
		 */
		protected DocumentController ctrl;

		//----- DocumentInputMediator

		public void dispose() {
		}

		/**
		 * @see com.ibm.portal.state.dom.DocumentInputMediator#getDocument()
		 */
		public DocumentController getDocument() {
			return ctrl;
		}

		/**
		 * @see com.ibm.portal.state.dom.DocumentInputMediator#setDocument(com.ibm.portal.state.dom.DocumentController)
		 */
		public void setDocument(DocumentController ctrl) {
			this.ctrl = ctrl;
		}
	}

	/**
	 * Parser used when mapping URLs are enabled, which is the configured default. For the virtual
	 * portal codec it swaps in a factory whose XML reader comes from vpIdFactory; every other
	 * codec keeps the superclass factory.
	 */
	protected static class NoVpCodecAllowedParser extends Parser {
		/*
		 * Factory providing the XML reader used for the virtual portal codec.
		 */
		protected final Factory vpIdFactory = new VpIDFactory(vpCodecID);

		/**
		 * Wraps another codec factory, forwarding dispose, getObjectID and getToken to it and
		 * overriding only the reader.
		 */
		protected class UrlInputFactoryImpl implements UrlInputFactory {
			protected final UrlInputFactory delegate;

			public UrlInputFactoryImpl(UrlInputFactory delegate) {
				this.delegate = delegate;
			}

			//----- UrlInputFactory

			/*
			 * @see com.ibm.wps.state.inputmediators.UrlInputFactory#dispose()
			 */
			public void dispose() {
				delegate.dispose();
			}

			/*
			 * @see com.ibm.wps.state.inputmediators.UrlInputFactory#getObjectID()
			 */
			public ObjectID getObjectID() {
				return delegate.getObjectID();
			}

			/**
			 * Ignores the delegate's reader, so the virtual portal segment is always parsed with a
			 * reader from vpIdFactory.
			 */
			public XMLReader getReader() throws IOException {
				return vpIdFactory.newXMLReader();
			}

			/*
			 * @see com.ibm.wps.state.inputmediators.UrlInputFactory#getToken(com.ibm.wps.state.inputmediators.UrlInputFactory.Token, java.lang.String, int, int)
			 */
			public void getToken(Token token, String uri, int off, int len) throws IOException {
				delegate.getToken(token, uri, off, len);
			}
		}

		public NoVpCodecAllowedParser(MappingURLTreeModel model, VirtualPortalMappingService service,
				WPMappingInputMediator.Context ctx) throws InvalidStringRepresentationException {
			super(model, service, ctx);
		}

		protected UrlInputFactory newCodec(String name) throws UnknownCodecException, InvalidStringRepresentationException,
				ObjectInstantiationException {
			UrlInputFactory rc = super.newCodec(name);
			// The codec name is mapped to an object id through the context's codec mapper, and
			// only a match with the virtual portal codec id is wrapped. The delegate still
			// supplies the tokens and the id.
			if (vpCodecID.equals(ctx.getCodecMapper().getMapper().get(name))) {
				rc = new UrlInputFactoryImpl(rc);
			}
			return rc;
		}
	}

	/**
	 * Mapping input mediator that sets the virtual portal from the host name before reading. It
	 * writes the virtual portal segment back when a mapping URL is processed and decodes no codec
	 * but the virtual portal one.
	 */
	protected static class Parser extends WPMappingInputMediator {

		protected final HostnameFromVPHelper hostnameFromVPHelper;

		/**
		 * URL segment that introduces the virtual portal codec, computed once in each constructor
		 * from the codec mapper.
		 */
		protected final String vpPrefix;

		/**
		 * Wraps the mapped name of the codec id in slashes; for example, a mapped name "abc"
		 * yields "/abc/".
		 */
		protected static String getPrefix(ObjectID id, WPMappingInputMediator.Context ctx) {
			return "/" + ctx.getCodecMapper().getMapper().get(id) + "/";
		}

		public Parser(WPMappingInputMediator.Context ctx, VirtualPortalMappingService service)
				throws InvalidStringRepresentationException, ModelException {
			super(ctx);
			vpPrefix = getPrefix(vpCodecID, ctx);
			// The helper captures whatever getVpMapper returns at construction time; afterwards it
			// is used only by parseVPFromHostName.
			hostnameFromVPHelper = new HostnameFromVPHelper(getVpMapper(), service);
		}

		public Parser(MappingURLTreeModel model, VirtualPortalMappingService service, WPMappingInputMediator.Context ctx)
				throws InvalidStringRepresentationException {
			super(model, ctx);
			vpPrefix = getPrefix(vpCodecID, ctx);
			hostnameFromVPHelper = new HostnameFromVPHelper(getVpMapper(), service);
		}

		/**
		 * @see com.ibm.wps.state.inputmediators.WPMappingInputMediator#getInfo(javax.servlet.http.HttpServletRequest)
		 */
		protected String getInfo(HttpServletRequest req) throws CannotRetrieveUrlException, IOException {
			assert (req != null);
			final boolean logging = LOGGER.isLogging(LOG_LEVEL);
			if (logging) {
				LOGGER.entry(LOG_LEVEL, "getInfo(req)", new Object[] { req.getClass() });
			}
			// Combines the mediator's own prefix with the request path info, which getPathInfo
			// never returns as null or empty.
			String rc = getInfo(getPrefix(), getPathInfo(req));
			assert (rc != null);
			if (logging) {
				LOGGER.exit(LOG_LEVEL, "getInfo(req)", rc);
			}
			return rc;
		}

		private String getPathInfo(HttpServletRequest req) {
			assert (req != null);
			final boolean logging = LOGGER.isLogging(LOG_LEVEL);
			if (logging) {
				LOGGER.entry(LOG_LEVEL, "getPathInfo(req)", new Object[] { req.getClass() });
			}
			String pathInfo = req.getPathInfo();
			String rc;
			// A null path info and an empty one both become "/"; any other value, for example
			// "/x/y", is returned unchanged.
			if ((pathInfo != null) && (pathInfo.length() > 0))
				rc = pathInfo;
			else
				rc = "/";
			if (logging) {
				LOGGER.exit(LOG_LEVEL, "getPathInfo(req)", rc);
			}
			return rc;
		}

		private void parseVPFromHostName(HttpServletRequest req) throws IOException {
			boolean doTracing = LOGGER.isLogging(112);

			if (doTracing) {
				LOGGER.entry(112, "parseVPFromHostName\n", new Object[] { req });
			}

			ObjectID result = null;
			try {
				// The helper records the virtual portal found for the request host; the returned
				// id is used here only for the exit trace.
				result = hostnameFromVPHelper.setVpID(req);
			} catch (VirtualPortalMappingException e) {
				// A mapping failure becomes an NlsStateIOException, so read reports it as an
				// IOException; the message arguments are the literal "null" and the request's
				// string form.
				Localized nlsDetailMessage = ExceptionHelper.getInstance().toLocalized(
						EngineMessages.ERROR_SET_VIRTUAL_PORTAL_2, new String[] { "null", req.toString() });
				throw new NlsStateIOException(e, nlsDetailMessage);
			}

			if (doTracing) {
				LOGGER.exit(112, "parseVPFromHostName\n", result);
			}
		}

		protected Writer processMapping(Writer dst, PortalURL url, String orgURL, int begIndex, int endIndex)
				throws IOException {
			// A URL without a virtual portal id gets no prefix. Otherwise vpPrefix and the mapped
			// id, for example "/abc/" then the id string, are written ahead of the superclass
			// output.
			ObjectID vpID = url.getVirtualPortalObjectID();
			if (vpID != null) {
				dst.write(vpPrefix);
				dst.write(ctx.getIDMapper().get(vpID));
			}
			return super.processMapping(dst, url, orgURL, begIndex, endIndex);
		}

		public void read(HttpServletRequest src, StateHolderController parent) throws InputMediatorException,
				IOException {
			// before read the VP is determined from the host name
			parseVPFromHostName(src);
			// Reached only if the host-name step did not throw; a mapping failure there aborts
			// before any of the URL is read.
			super.read(src, parent);
		}

		protected int read(String uri, int begIndex, int endIndex, UrlInputFactory factory,
				CodecInputMediator.TokenResult tokenResult, CodecInputMediator.DecodeResult decodeResult,
				StateHolderController parent) throws IOException, SAXException {
			// skipping codecs at all except for vp codec
			if (vpCodecID.equals(factory.getObjectID())) {
				// Only the virtual portal segment reaches the superclass decoder, and its return
				// value is discarded.
				super.read(uri, begIndex, endIndex, factory, tokenResult, decodeResult, parent);
			}

			// Returning endIndex marks the whole segment as consumed whether or not it was
			// decoded, so reading continues after it.
			return endIndex;
		}
	}

	/**
	 * One instance shared by every VpIDParser: newInputMediator hands out this same object, so a
	 * document set through setDocument is seen by all callers.
	 */
	protected static final DocumentInputMediator EMPTY_MEDIATOR = new EmptyMediator();
	/**
	 * This constant determines the log level.
	 */
	protected static final int LOG_LEVEL = 111;
	/**
	 * This constant holds the instance of the logger for the class.
	 */
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(VpIDParser.class);

	/**
	 * Static cache of the wps.mappingurl.enabled setting, read on the first isVPCodecAllowed call
	 * and kept for the life of the class, so later changes to that setting are not picked up.
	 */
	protected static Boolean mappingURLEnabled = null;

	protected static final ObjectType VIRTUAL_PORTAL_DEFINITION = ObjectTypeConstants.VIRTUAL_PORTAL_DEFINITION
			.getType();

	/**
	 * Source of the services this object forwards when acting as the mediator's
	 * WPMappingInputMediator.Context.
	 */
	protected final Context ctx;

	/**
	 * Identification service set by setHandler and returned by getVpMapper; null until setHandler
	 * runs.
	 */
	protected VirtualPortalIdentificationService mapper;

	/**
	 * Either a Parser or a NoVpCodecAllowedParser, chosen once in the constructor; getPathInfo
	 * relies on it being a Parser.
	 */
	protected final InputMediator mediator;

	public VpIDParser(Context ctx) throws InvalidStringRepresentationException {
		this.ctx = ctx;
		VirtualPortalMappingService vpm = ctx.getVirtualPortalMappingService();
		// This object, not ctx, is passed as the mediator's context, so its own getVpMapper is
		// what the mediator sees. With mapping URLs enabled, the default, isVPCodecAllowed is
		// false and NoVpCodecAllowedParser is chosen.
		if (isVPCodecAllowed())
			this.mediator = new Parser(ctx.getMappingURLTreeModel(), vpm, this);
		else
			this.mediator = new NoVpCodecAllowedParser(ctx.getMappingURLTreeModel(), vpm, this);
	}

	//----- WPMappingInputMediator.Context

	/*
	 * @see com.ibm.wps.state.inputmediators.WPMappingInputMediator.Context#getCodecMapper()
	 */
	public CodecMapper getCodecMapper() {
		return ctx.getCodecMapper();
	}

	public ConfigService getConfigService() {
		return ctx.getConfigService();
	}

	/*
	 * @see com.ibm.wps.state.inputmediators.WPMappingInputMediator.Context#getIDMapper()
	 */
	public ObjectIDMapper getIDMapper() {
		return ctx.getIDMapper();
	}

	public KeyManagerFactory getKeyManagerFactory() {
		return ctx.getKeyManagerFacory();
	}

	/*
	 * @see com.ibm.wps.state.inputmediators.WPMappingInputMediator.Context#getVpMapper()
	 */
	public VirtualPortalIdentificationService getVpMapper() {
		// Answers from the field set by setHandler, because Context offers no such lookup.
		return mapper;
	}

	/**
	 * The path info of the request as the parser reads the virtual portal context from it: "/"
	 * when the request has none.
	 */
	public String getPathInfo(HttpServletRequest req) {
		// The cast holds for either mediator type, since NoVpCodecAllowedParser extends Parser.
		return ((Parser) mediator).getPathInfo(req);
	}

	protected final boolean isVPCodecAllowed() {
		if (mappingURLEnabled == null) {
			// Defaults to true when the parameter is absent, so the virtual portal codec is
			// allowed only when the setting is explicitly false.
			mappingURLEnabled = ctx.getConfigService().getParameters().getBoolean(
					"wps.mappingurl.enabled", new Boolean(true));
		}
		// Inverted: enabled mapping URLs mean the virtual portal codec is not allowed.
		return !mappingURLEnabled.booleanValue();
	}

	public DocumentInputMediator newInputMediator() {
		return EMPTY_MEDIATOR;
	}

	/*
	 * @see com.ibm.wps.state.parsers.misc.VirtualPortalIDParser#parse(javax.servlet.http.HttpServletRequest)
	 */
	public void parse(HttpServletRequest src) throws InputMediatorException, IOException {
		// Passes reportErrors as false, so every CannotDecodeStateException from reading is
		// swallowed.
		parse(src, false);
	}

	/*
	 * @see
	 * com.ibm.wps.state.parsers.misc.VirtualPortalIDParser#parse(javax.servlet.http.HttpServletRequest, boolean)
	 */
	public void parse(HttpServletRequest src, boolean reportErrors) throws InputMediatorException,
			IOException {
		try {
			mediator.read(src, null);
		} catch (CannotDecodeStateException e) {
			// Decode failures are rethrown only when reportErrors is true, and a
			// CannotRetrieveUrlException is dropped even then. Exceptions that are not
			// CannotDecodeStateExceptions always propagate.
			if (reportErrors && !(e instanceof CannotRetrieveUrlException)) {
				throw e;
			}
		}
	}

	/**
	 * @see com.ibm.wps.state.parsers.misc.VirtualPortalIDParser#setHandler(com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService)
	 */
	public void setHandler(VirtualPortalIdentificationService mapper) {
		// Until this is called, getVpMapper returns null.
		this.mapper = mapper;
	}

	///////////////////////////////////////////////////////////////////////////
	//
	//    Context Sub-Interface
	//
	///////////////////////////////////////////////////////////////////////////

	public interface Context {

		public CodecMapper getCodecMapper();

		public ConfigService getConfigService();

		public ObjectIDMapper getIDMapper();

		public KeyManagerFactory getKeyManagerFacory();

		/**
		 * Tree model handed to whichever parser the constructor creates.
		 */
		public MappingURLTreeModel getMappingURLTreeModel();

		/**
		 * Passed to the chosen parser, which builds its host-name helper from it.
		 */
		public VirtualPortalMappingService getVirtualPortalMappingService();
	}
}
