/*
 * Supplies parser-side services by forwarding each getter to the Context given at construction,
 * and serves as the VpIDParser context when it creates virtual portal ID parsers. The constructor
 * builds one server context factory from the context's config service, and newRequest reuses it
 * each time it wraps a URL in a RequestForParserWrapper. Checked exceptions from these
 * constructions are rethrown as unchecked ones, except MalformedURLException, which reaches the
 * caller as is.
 */
package com.ibm.wps.state.accessors.parsers;

import com.ibm.portal.mappingurl.MappingURLTreeModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingService;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.accessors.url.ServerContextOnConfigFactory;
import com.ibm.wps.state.inputmediators.CodecMapper;
import com.ibm.wps.state.keymanager.KeyManagerFactory;
import com.ibm.wps.state.nls.exceptions.NlsStateRuntimeException;
import com.ibm.wps.state.parsers.VpIDParser;
import com.ibm.wps.state.parsers.misc.VirtualPortalIDParser;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.state.utils.exceptions.RuntimeInvalidStringRepresentationException;

import java.io.IOException;
import java.net.MalformedURLException;

import javax.servlet.http.HttpServletRequest;

public class ParserAccessorFactoryImpl implements ParserAccessorFactory, VpIDParser.Context {

	protected final Context ctx;
	protected final ServerContextFactory svrCtxFct;
	
	
	/**
	 * ctx must not be null, because its config service is read at once; the server context factory
	 * built here is shared by every later newRequest call.
	 */
	public ParserAccessorFactoryImpl(Context ctx) {
		this.ctx = ctx;
		svrCtxFct = new ServerContextOnConfigFactory(ctx.getConfigService());
	}

	
	/**
	 * Each call makes a new VpIDParser and passes this factory as its context, so the parser
	 * reaches the codec mapper, ID mapper and other services through ctx; the checked
	 * InvalidStringRepresentationException is wrapped so callers need not declare it.
	 */
	public VirtualPortalIDParser newVirtualPortalIDParser() {
		try {
			return new VpIDParser(this);
		} catch (InvalidStringRepresentationException e) {
			throw new RuntimeInvalidStringRepresentationException(e);
		}
	}

	public CodecMapper getCodecMapper() {
		return ctx.getCodecMapper();
	}


	public ObjectIDMapper getIDMapper() {
		return ctx.getIDMapper();
	}


	/**
	 * This factory pools nothing, so there is nothing to shrink.
	 */
	public void compact() {}


	/**
	 * Forwards to ctx.getKeyManagerFactory under this spelling of the name.
	 */
	public KeyManagerFactory getKeyManagerFacory() {
		return ctx.getKeyManagerFactory();
	}

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(
			ParserAccessorFactoryImpl.class);

	public ConfigService getConfigService() {
		return ctx.getConfigService();
	}
	    
    public MappingURLTreeModel getMappingURLTreeModel()
    {
    	return ctx.getMappingURLTreeModel();
    }

    /**
     * Wraps url, resolved against request2's URL, so a parser can treat it as a request.
     * A URL the wrapper rejects surfaces as MalformedURLException; any other IOException
     * surfaces as IllegalStateException.
     */
    public HttpServletRequest newRequest(String url, HttpServletRequest request2)
			throws MalformedURLException {
    	// The wrapper resolves url against request2's URL, then requires its path to begin with
    	// the server context's context path and to have a non-empty servlet path, or it throws
    	// MalformedURLException.
    	try {
			return new RequestForParserWrapper(url, request2, svrCtxFct);
		} catch (ServerContextException e) {
			throw new NlsStateRuntimeException(e, e);
		} catch (MalformedURLException e) {
			// MalformedURLException is a subclass of IOException, so this catch must come before
			// the IOException one, or the caller would get an IllegalStateException instead.
			throw e;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

    public VirtualPortalMappingService getVirtualPortalMappingService()
    {
        return ctx.getVirtualPortalMappingService();
    }
    
	/**
	 * Services the factory forwards unchanged, one getter each.
	 */
	public interface Context {

		ConfigService getConfigService();

		CodecMapper getCodecMapper();

		ObjectIDMapper getIDMapper();

		KeyManagerFactory getKeyManagerFactory();
		
		MappingURLTreeModel getMappingURLTreeModel();
		
		/**
		 * Returns the virtual portal mapping service
		 */
		VirtualPortalMappingService getVirtualPortalMappingService();
	}
}
