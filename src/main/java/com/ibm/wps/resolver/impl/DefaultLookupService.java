package com.ibm.wps.resolver.impl;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.Lookup;
import com.ibm.portal.resolver.LookupService;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * An implementation of <code>LookupService</code>. Its purpose is to select the content model
 * used by this lookup out of several ones provided by the perspectives assigned
 * to a URL model. This selection is done based on the <code>resolverMode</code>
 * parameter value included in the URL.
 * <p>
 *
 * This default behavior put into place decides between the content model provided 
 * by the client perspective (view model) or the default one provided by the
 * "default" perspective.
 */
public class DefaultLookupService implements LookupService, com.ibm.portal.resolver.Constants, DebugParser {
    
    /** Logging stuff. */
    private static final String LOG_CLASS = DefaultLookupService.class.getName();
    /**
     * All logging in this class is gated on FINER.
     */
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /** Converts a string rendered in a mixed cases into a string rendered in upper case. */
    private static final String box(final String aStr) {
        
        // Locale.ENGLISH keeps the key independent of the default locale; under a Turkish locale,
        // for example, "i" would not upper-case to "I". A null mode stays null.
        return aStr != null ? aStr.toUpperCase(Locale.ENGLISH) : aStr;
    }
    
    /** Maps resolver modes to content services. MODE(uppercase) - LookupService */
    private final Map<String, LookupService> mode2service;
    
    /** The used default lookup service by default. */
    private final LookupService defaultService;
    
    /** Constructor. No service specific mode override defined. */
    public DefaultLookupService(final LookupService aDefaultService) {
        // Starts empty; entries are added only through put.
        this.mode2service = Collections.<String, LookupService>newHashMap();
        defaultService = aDefaultService;
        
    }
    
    /** Constructor. Set view and default service. 
     * @param aViewService the view service. 
     * @param aDefaultService the default service. */
    public DefaultLookupService(final LookupService aViewService, final LookupService aDefaultService) {
        // Stored under the key "VIEW", so any casing of "view" selects the view service.
        this(aDefaultService);
        put("view", aViewService);
    }

    /** Constructor. */
    public DefaultLookupService(final String persistentName, final ServerContextFactory contentModelProvider,
        final ServerContextFactory aServerContextFactory, final Parameters aParams) {
        
        // The view service is built from contentModelProvider, the default one from
        // aServerContextFactory; both receive the same aParams.
        this(new ViewLookupService(contentModelProvider, aParams), 
            new DownloadLookupService(aServerContextFactory, aParams));
    }
    
    /**
     * Looks up a <code>LookupService</code> responsible for delivering the content for
     * a mode. If no mode specific service is registered for the passed mode, the default
     * service is taken.
     * @param aMode the mode. 
     * @return the lookup.
     */
    protected LookupService findLookupService(final String aMode) {
        
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "findLookupService(mode)", "finding lookup service for mode = [{0}].", aMode);
        }
        // The lookup is case-insensitive because keys and the queried mode are both upper-cased. A
        // null or unregistered mode falls back to the default, which may itself be null.
        final LookupService result = mode2service.get(box(aMode));
        return result != null ? result :  defaultService;
    }    
    
    /** XMLReader for incremental state dump.  Only called by the debugger  */
    public XMLReader getDumpReader(final Map aResponse) {
        // Dumps the mode map and the default service, the two fields that decide which service is
        // selected.
        return new DebugParserBase(this, aResponse) {
            public void dump(final Object anObject) throws SAXException, IOException {
                dumpObject("modes", mode2service);
                dumpObject("default", defaultService);
            }
        };
    }
    
    /**
     * Creates and returns a new instance of <code>Lookup</code> based on the parameters passed.
     * This implementation calls <code>LookupService</code>s associated with a mode. This enables
     * implementations which create <code>Lookup</code>s based on different models.
     *
     * @param aURI the request URI for which we want the <code>LookupService</code>.
     * @param aMode the resolver mode defined on the model layer, for example <code>view</code>.
     * @param aParams the application's parameter map.
     * @param bIsProtected true for the initial request, false when aParams are modified.
     * @param bIsWithoutPermissionRequest true if no permissions are requested.
     * @param aCtx aCtx context holding the resolver mode. Used to look up the content model.
     * @return a newly created <code>Lookup</code>
     * @throws TransformerException
     */
    public Lookup newLookup(final URI aURI, final String aMode, final Map<String, String[]> aParams,
        final boolean bIsProtected, final boolean bIsWithoutPermissionRequest, final Context aCtx)
        throws TransformerException, IOException {
        
        final boolean check = LOGGER.isLoggable(LOG_LEVEL);
        
        if (check) {
            LOGGER.entering(LOG_CLASS, "newLookup(uri, mode, params, bIsProtected, bIsSecure, ctx)", 
                new Object[] { aURI, aMode, StringUtils.printMap(aParams),
                    Boolean.valueOf(bIsProtected), Boolean.valueOf(bIsWithoutPermissionRequest), 
                    Helper.getClass(aCtx) });
        }
        final LookupService lookupService = findLookupService(aMode);
        if (check) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS,
                "newLookup(uri, mode, params, bIsProtected, bIsSecure, ctx)",
                "Lookup service for mode = [{0}] is [{1}].", new Object[] { aMode, lookupService });
        }
        // The chosen service receives the original aMode, not the upper-cased key.
        final Lookup result = lookupService.newLookup(aURI, aMode, aParams, bIsProtected,
            bIsWithoutPermissionRequest, aCtx);
        if (check) {
            LOGGER.exiting(LOG_CLASS, "newLookup(uri, mode, params, bIsProtected, bIsSecure, ctx)",
                Helper.getClass(result));
        }
        return result;
    }

    /**
     * Make the content service delivering content for a mode in a content model known to the resolver.
     * @param aMode the mode.
     * @param aService the model entry point.
     */
    public void put(final String aMode, final LookupService aService) {
        assert aMode != null;
        assert aService != null;
        // Putting a mode again in any casing replaces the service registered earlier.
        mode2service.put(box(aMode), aService);
    }

    /** Interface for the props to be passed on construction time. */
    public static interface Parameters extends ViewLookupService.Parameters,
        DownloadLookupService.Parameters {
    }
    
    /** 
     * 
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return Helper.toString(this);
    }
}
