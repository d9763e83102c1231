/*
 * Abstract base for a resolution service that is built once from a Context and then re-armed for
 * each request through reset, which stores the request digest and the secure/protected flags and
 * forwards the request state to its URL factory. Subclasses supply internalCreateContext. Its
 * DigestContext is created on the first getContext call and then shared by the URL factory, URI
 * parsers, XML readers and resolve. resolve wraps a state holder controller in a ResolvedBean and
 * passes it, the supported bindings and that context to the resolution service taken from Context.
 * dispose drops the per-request profile, digest and context and disposes the URL factory.
 */
package com.ibm.wps.resolver.service;

import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.Binding;
import com.ibm.portal.resolver.DigestContext;
import com.ibm.portal.resolver.LookupService;
import com.ibm.portal.resolver.ResolutionService;
import com.ibm.portal.resolver.accessors.ContextAccessor;
import com.ibm.portal.resolver.accessors.DigestProvider;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.data.URIParser;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.helper.CORResolutionService;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.resolver.service.PocURIFactory;
import com.ibm.portal.resolver.xml.ContentHandlerURIParser;
import com.ibm.portal.resolver.xml.ContentHandlerURIParserFactory;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.resolver.accessors.url.Constants;
import com.ibm.wps.resolver.accessors.url.PocURLFactoryImpl;
import com.ibm.wps.resolver.data.URIParserImpl;
import com.ibm.wps.resolver.helper.ResolvedBean;
import com.ibm.wps.resolver.impl.cache.URIBuilder;
import com.ibm.wps.resolver.impl.cache.URICache;
import com.ibm.wps.resolver.utils.DigestCacheValue;
import com.ibm.wps.resolver.utils.Helper;
import com.ibm.wps.resolver.utils.HttpServletRequestDigestCache;
import com.ibm.wps.resolver.xml.PooledCachingContentHandlerURIParserImpl;
import com.ibm.wps.resolver.xml.PooledContentHandlerURIParserImpl;
import com.ibm.wps.resolver.xml.PooledTemplatesImpl;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.xml.transform.Templates;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public abstract class PocServiceImpl implements PocService, DebugParser, DigestProvider, Constants, ContextAccessor
{
	/**
	 * Combines the dependency interfaces of the URL factory, the URI parser and both pooled parser
	 * implementations, and adds the getters the constructor reads; the same object is handed to
	 * PocURLFactoryImpl and to every URIParserImpl built by getURIParser.
	 */
	public interface Context extends PocURLFactoryImpl.Context, URIParserImpl.Dependencies, PooledCachingContentHandlerURIParserImpl.Dependencies, PooledContentHandlerURIParserImpl.Dependencies {
		//
		// register the interfaces as required.
		//
		URICache getURICache();
		ContentHandlerURIParserFactory getContentHandlerURIParserFactory();
		ProfileFactory getProfileFactory();
		HttpServletRequestDigestCache getHttpServletRequestDigestCache();
		ObjectPoolFactory getObjectPoolFactory();
		PooledTemplates getPooledIdentityTemplates();
		ResolutionService getResolutionService();
    }

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private final ContentHandlerURIParserFactory contentHandlerURIParserFactory;

    //
    // logging helper
    //
    private static final String LOG_CLASS = PocServiceImpl.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /**
     * Read once at construction for the constructor's own tracing and refreshed at every reset;
     * both resolve methods query the logger directly instead of using this flag.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * The COR context to be used.
     */
    private DigestContext corCtx;

    /**
     * the templates for identity transformations.
     */
    private final PooledTemplates identityTemplates;

    /**
     * Written only by reset; false until the first reset.
     */
    private boolean isProtected;

    /**
     * is the secure protocol to be used to build URIs.
     */
    private boolean isSecure;

    /**
     * The lookup service to be used.
     */
    private final LookupService lookupService;

    /**
     * The PocURLFactory to be used.
     */
    private final PocURLFactoryImpl pocFct;

    /**
     * Generic object pool factory.
     */
    private final ObjectPoolFactory poolFactory;

    /**
     * The profile to be used.
     */
    private Profile profile;

    /**
     * Used only by getProfile; unlike most collaborators it is not asserted non-null in the
     * constructor.
     */
    private final ProfileFactory profileFactory;

    /**
     * This instance from Context is the one resolve calls, not the value returned by
     * getResolutionService.
     */
    private final ResolutionService resolutionService;

    /**
     * the PocUri builder.
     */
    private final PocURIFactory uriBuilder;

    /**
     * the cache object for the request digest.
     */
    private final HttpServletRequestDigestCache digestCache;

    /**
     * the request digest value.
     */
    private DigestCacheValue reqDigest;

	/**
	 * Kept so that each getURIParser call can build a fresh parser wired to the same dependencies.
	 */
	private final Context context;

    /**
     * C'tor.
     */
    public PocServiceImpl(Context context) {
		if (bIsLogging) LOGGER.entering(LOG_CLASS, "PocServiceImpl");
		this.context = context;

		// Register the required dependencies.
        poolFactory                    = context.getObjectPoolFactory();
        identityTemplates              = context.getPooledIdentityTemplates();
        lookupService                  = context.getLookupService();
        // A single URL factory is created per service and reused across requests; reset
        // reconfigures it rather than replacing it.
        pocFct                         = new PocURLFactoryImpl(context);
        profileFactory                 = context.getProfileFactory();
        // The URI builder is constructed here around the cache from Context instead of being taken
        // ready-made from Context.
        uriBuilder                     = new URIBuilder(context.getURICache());
        resolutionService              = context.getResolutionService();
        digestCache                    = context.getHttpServletRequestDigestCache();
        contentHandlerURIParserFactory = context.getContentHandlerURIParserFactory();

        // These checks run only when assertions are enabled; pocFct and profileFactory are not
        // among them.
        assert poolFactory != null;
        assert identityTemplates != null;
        assert lookupService != null;
        assert uriBuilder != null;
        assert resolutionService != null;
        assert digestCache != null;
        assert contentHandlerURIParserFactory != null;
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, "PocServiceImpl");
    }

    /**
     * For compatibility reasons only, renamed method of getContext.
     * @deprecated implement getContext()
     */
    @Deprecated
    public final com.ibm.content.operations.registry.api.Context createContext() {
        // Delegates, so callers of the old name get the same lazily created context as getContext.
        return getContext();
    }

    public URI createURI(String uri) throws URISyntaxException, IOException {
        assert uri != null;
        // All three createURI overloads delegate to the URIBuilder built over the URI cache.
        return uriBuilder.createURI(uri);
    }

    public URI createURI(String name, String uri) throws URISyntaxException {
        assert name != null;
        assert uri != null;
        return uriBuilder.createURI(name, uri);
    }

    public URI createURI(URI uri) {
        assert uri != null;
        return uriBuilder.createURI(uri);
    }

    public ContentHandlerURIParser createXMLReader(Boolean isCachingRequired) throws SAXException {
        // Calling this forces creation of the COR context if none exists yet, because the reader
        // is bound to it.
        return contentHandlerURIParserFactory.createContentHandlerURIParser(isCachingRequired, getContext());
    }

    public void dispose() {
        // assert all required dependencies.
        assert pocFct != null;

        // dispose local dependencies.
        profile = null;
        // Clearing the digest makes getDigest return null until the next reset.
        reqDigest = null;
        // The old context is disposed before the reference is dropped, so the next getContext
        // builds a new one through internalCreateContext.
        Disposer.tryDispose(corCtx);
        corCtx = null;

        // dispose remote dependencies.
        pocFct.dispose();
    }

    /**
     * Returns the bindings supported by this Service.
     * Can be overwritten to update the default behavior.
     * @return a set of supported Bindings.
     */
    protected Set<Binding> getBindings() {
        // The returned set is passed to the resolution service on every resolve call; subclasses
        // override this to change which bindings are used.
        return ALL_BINDING_SET;
    }

    public DigestContext getContext() {
        // Lazy creation with an unsynchronized null check; the context stays cached until dispose
        // clears it.
        if (corCtx == null) {
        	
            corCtx = internalCreateContext();
            assert corCtx != null;
            if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getContext()", "Creating a new COR context [{0}].", toString(corCtx));
        }
        
        return corCtx;
    }

	public ContextAccessor getContextAccessor() {
		return this;
	}
    
    public final String getDigest() {
        // Null before the first reset, after dispose, or when reset was given a null digest value.
        return reqDigest != null ? reqDigest.getDigest() : null;
    }

    /*
    * (non-Javadoc)
    * 
    * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
    */
    public XMLReader getDumpReader(Map documentContext) {
        // The anonymous parser ignores its argument and always emits the same four collaborators,
        // each under a fixed element name.
        return new DebugParserBase(this, documentContext) {
            public void dump(Object arg0) throws SAXException, IOException {
                dumpObject("lookupService", PocServiceImpl.this.lookupService);
                dumpObject("pocUrlFct", PocServiceImpl.this.pocFct);
                dumpObject("identityTemplates", PocServiceImpl.this.identityTemplates);
                dumpObject("poolFactory", PocServiceImpl.this.poolFactory);
            }
        };
    }

    public PooledTemplates getIdentityTemplates() {
        assert identityTemplates != null;
        return identityTemplates;
    }

    @Deprecated
    public LookupService getLookupService() {
        assert lookupService != null;
        return lookupService;
    }

    /**
     * Returns the profile for the current request
     * @param request the server request.
     * @return the profile.
     */
    protected Profile getProfile(HttpServletRequest request) {
        assert request != null;
        // The profile from the first call is cached and reused for later requests regardless of
        // the request passed; reset does not clear it, only dispose does.
        if (profile == null) {
            profile = profileFactory.newProfile(request);
        }
        return profile;
    }
    
    public ResolutionService getResolutionService() {
        // Always returns the shared CORResolutionService instance, independent of the
        // resolutionService field supplied by Context.
        return CORResolutionService.SINGLETON;
    }

    /**
    * Can be overridden by inheriting services; returns null by default.
    * @throws StateException
    */
    protected StateHolderController getStateHolderController() throws StateException {
        // With this default the three-argument resolve finds no controller and returns false.
        return null;
    }

    public URIParser getURIParser(Boolean validate) {
		// A new parser is built on every call and reset with the caller's validate flag and the
		// shared context, so parsers are not shared between callers.
		URIParserImpl impl = new URIParserImpl(context);
        impl.reset(validate, getContext());
        return impl;
    }

    public PocURLFactory getURLFactory() {
        assert pocFct != null;
        return pocFct;
    }

    /**
     * Needs to be implemented by inheriting Service.
     * @return a new COR context.
     */
    protected abstract DigestContext internalCreateContext();

    /**
     * Checks whether creating a request digest is required.
     * @param request the server request.
     * @return true - if creating a request digest is required, false - otherwise. 
     */
    protected boolean isDigestRequired(HttpServletRequest request) {
        assert request != null;
        // The decision rests entirely on the cached profile, so it reflects the first request seen
        // since the last dispose.
        return Helper.isDigestRequired(getProfile(request));
    }

    public boolean isProtected() {
        return isProtected;
    }

    public boolean isSecure() {
        return isSecure;
    }


    public PooledTemplates newPooledTemplates(Templates templates, ObjectPoolFactory poolFactory) {
        assert templates != null;
        // A null pool factory falls back to the service's own factory from Context.
        return new PooledTemplatesImpl(templates, (poolFactory == null) ? this.poolFactory : poolFactory);
    }

    /**
     * @param isSecure
     * @param isProtected
     * @param currentURL
     * @param newStateHandle
     * @param oldStateHandle
     * @param writer
     * @param servicePrincipal
     * @throws StateException
     */
    public void reset(boolean isSecure, boolean isProtected, URL currentURL, ServerContext newStateHandle, ServerContext oldStateHandle, ServerContext servicePrincipal, ResettableWriter writer, DigestCacheValue reqDigest, StateManagerService stateMgrService)
            throws StateException {
        assert newStateHandle != null;
        assert oldStateHandle != null;
        assert servicePrincipal != null;
        assert stateMgrService != null;

        // Refreshed per request so that logging level changes take effect without recreating the
        // service.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset", 
                        new Object[] {
                            Boolean.valueOf(isSecure) , Boolean.valueOf(isProtected) , currentURL, reqDigest
                        });
            if (writer != null) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset", "encode URL writer availabe: [{0}]", writer.getClass().getName());
            } else {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset", "no encode URL writer availabe");
            }
        }

        // The digest is stored before the URL factory is reset because the same value is forwarded
        // to it; getContext in that call may create the context during reset.
        this.reqDigest = reqDigest;
        pocFct.reset(isSecure, isProtected, currentURL, newStateHandle, oldStateHandle, servicePrincipal, writer, stateMgrService, this.reqDigest, getContext());
        // The flags are assigned only after the URL factory reset; if that throws StateException,
        // isSecure and isProtected keep their previous values while reqDigest already holds the
        // new one.
        this.isProtected = isProtected;
        this.isSecure = isSecure;
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "reset");
    }

    public boolean resolve(StateHolderController ctrl, URI uri, String verb, Map<String, String[]> arguments) throws ResolutionException, StateException {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "resolve(ctrl, uri, verb, params)",
                        new Object[] {
                            ctrl, uri, verb, toString(arguments)
                        });
        }
		// A new bean per call binds the given controller, so concurrent resolutions do not share
		// resolution state.
		ResolvedBean bean = new ResolvedBean();
		bean.reset(ctrl);
        // The outcome is whatever the resolution service reports for this URI, verb and argument
        // map under the current bindings and context.
        boolean result = resolutionService.resolve(bean, uri, verb, arguments, getBindings(), getContext());
        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "resolve(ctrl, uri, verb, params)", Boolean.valueOf(result));
        }
        return result;
    }

    public boolean resolve(URI uri, String verb, Map<String, String[]> arguments) throws ResolutionException, StateException {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "resolve(uri, verb, params)",
                        new Object[] {
                            uri, verb, toString(arguments)
                        });
        }
        // In the base class this is null, so the call logs that resolution cannot run and returns
        // false; subclasses must supply a controller for this overload to do any work.
        StateHolderController ctrl = getStateHolderController();
        boolean result = false;
        if (ctrl != null) {
            result = resolve(ctrl, uri, verb, arguments);
        } else if (isLoggable) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "resolve(uri, verb, params)",
                        "Unable to execute the resolution on the current state.");
        }
        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "resolve(uri, verb, params)", Boolean.valueOf(result));
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Delegates to the logging helper so log messages show a consistent rendering of the
        // service.
        return com.ibm.wps.state.logging.Helper.toString(this);
    }

    /**
     * Used when logging the newly created context in getContext.
     */
    protected String toString(com.ibm.content.operations.registry.api.Context serviceCtx) {
        return com.ibm.wps.state.logging.Helper.toString(serviceCtx);
    }

    /**
     * Renders the String-to-array argument maps for the entering traces of both resolve methods.
     */
    protected String toString(Map<?,?> arguments) {
        return StringUtils.printMap(arguments);
    }

}
