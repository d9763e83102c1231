package com.ibm.wps.resolver.xml.cache;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.Identifiable;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.UserContextDataSource;
import com.ibm.portal.resolver.data.VaryDataSource;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.exceptions.LocalizedSAXException;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.ac.AccessControlEnforcement;
import com.ibm.wps.resolver.ac.AccessControlEnforcementFactory;
import com.ibm.wps.resolver.ac.exceptions.NlsAccessControlFailedException;
import com.ibm.wps.resolver.servlet.exceptions.ResolutionSAXException;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.util.StringUtils;
import com.ibm.ws.cache.Cache;
import com.ibm.ws.cache.ServerCache;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Map;

import javax.naming.InitialContext;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Stream an Atom feed describing the content of a DistMap cache.
 * 
 */
public class DistmapXmlDataSource implements CacheControlDataSource,
        UserContextDataSource, VaryDataSource, XmlDataSource,
        com.ibm.portal.resolver.atom.Constants {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 "
            + "- All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Corp.";


    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().
            getLogger(DistmapXmlDataSource.class);

    /**
     * The parameters and dependencies of a DistMap cache data source.
     * 
     * @see AccessControlEnforcement
     */
    public interface Parameters extends DistmapXmlReader.Parameters {

        /**
         * Get the factory for fetching the access control enforcement services
         * for a DistMap cache.
         * 
         * @return The access control enforcement service factory.
         */
        AccessControlEnforcementFactory getAccessControlEnforcementFactory();

        /**
         * Get the TimeService to establish times for caches
         * since they lack modification dates.
         *
         * @return The time service.
         */
        TimeService getTimeService();

    }

    /*
     * Disposable state.
     */

    /**
     * Contains the InputSource that is generated on Reset.
     * 
     * @see {@link #reset(String, URI, Map, Context)}
     */
    private DistmapXmlInputSource data;

    /**
     * Pool this instance returns to.
     * 
     * @see #dispose()
     */
    private final ObjectPool<? super DistmapXmlDataSource> pool;

    /*
     * Start-up state.
     */

    /**
     * Factory to produce {@link AccessControlEnforcement} objects.
     */
    private final AccessControlEnforcementFactory acFct;

    /**
     * Manage access to distMap caches.
     */
    private AccessControlEnforcement acEnforcement;

    /**
     * Process the caches.
     */
    private final XMLReader xmlReader;
    /**
     * Used only through getCurrentTime, which supplies the created and last-modified dates.
     */
    private final TimeService timeService;

	/**
	 * Minimal Constructor.
	 * 
	 * @param aPool
	 *            The pool this instance returns to after it is disposed.
	 * @param aParams
	 *            The parameters and dependencies needed by this instance.
	 *            
	 * @throws IOException
	 * @throws SAXException
	 */
	public DistmapXmlDataSource(ObjectPool<? super DistmapXmlDataSource> aPool, Parameters aParams) throws SAXException, IOException {

		// The reader is created once per instance and reused across every pool cycle.
		super();

		/*
		 * Store reference to the pool this instance returns to.
		 */
		pool = aPool;

		/*
		 * Get the Parser with any dependencies injected into it and remember it for as long
		 * as this instance lasts.
		 */
		xmlReader = new DistmapXmlReader(aParams);

		/*
		 * Initialize the Factory for Access Control Permission Accessors.
		 */
		acFct = aParams.getAccessControlEnforcementFactory();
		timeService = aParams.getTimeService();

	}

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.resolver.xml.XmlDataSource#dispose()
     */
    public void dispose() {
        
        /*
         * Release the Access Control Enforcement and allow the 
         * factory to handle any dispose operations.
         */
        acEnforcement.dispose();
        // dispose is valid only after reset; otherwise acEnforcement is null here. Calling it
        // twice in a row is therefore not allowed. The instance goes back to the pool only after
        // its per-request state is cleared.
        acEnforcement = null;

        /*
         * Release any reference to the Distmap data source.
         */
        data = null;

        /*
         * Return to the pool.
         */
        pool.put(this);

    }

    /**
     * No custom cache control extensions.
     * 
     * @return CACHE_CONTROL_EXTENSIONS_UNDEFINED
     */
    public Map<String, String> getCacheControlExtensions() {

        // No cache control extensions are defined for this feed.
        return CACHE_CONTROL_EXTENSIONS_UNDEFINED;

    }

    /**
     * Cache policy of an DistMap cache.
     * 
     * @see
     * com.ibm.portal.resolver.data.CacheControlDataSource#getCachePolicy()
     */
    public CACHE_POLICY getCachePolicy() {

        return CACHE_POLICY.UNDEFINED;

    }

    /**
     * Cache scope of an DistMap.
     * 
     * @see
     * com.ibm.portal.resolver.data.CacheControlDataSource#getCacheScope()
     */
    public CACHE_SCOPE getCacheScope() {

        // The feed may only be stored in private caches.
        return CACHE_SCOPE.PRIVATE;

    }

    /**
     * Get the content type of the feed.
     * 
     * @return "application/atom+xml"
     */
    public String getContentType() {

        return "application/atom+xml";

    }

    /**
     * The creation date.
     * 
     * @see com.ibm.portal.resolver.xml.XmlDataSource#getCreated()
     */
    public Date getCreated() {

        // data and its delegates are valid only between reset and dispose.
        return data.getCreated();

    }

    /**
     * All dates come from the time service rather than the system clock.
     */
    protected long getCurrentTime() {
        return timeService.getCurrentTime();
    }

    /**
     * No expiration date.
     * 
     * @return null
     */
    public Date getExpiration() {

        return null;

    }

    /**
     * The last modified date of the input source.
     * 
     * @see com.ibm.portal.resolver.xml.XmlDataSource#getLastModified()
     */
    public Date getLastModified() {

        return data.getLastModified();

    }

    /**
     * Get the minimum time for when the set of entries changed.
     *
     * Since the lastModified attribute has not been implemented,
     * this method assumes that all caches have been changed just now.
     *
     * @return the current time.
     */
    protected long getMinTime(Cache aCache) {
        // The cache argument is not consulted. Every reset therefore moves the created and
        // last-modified dates to the current time.
        return getCurrentTime();
    }

    /**
     * @see com.ibm.portal.resolver.DataSource#getParameters()
     */
    public Map<String, String[]> getParameters() {

        return data.getParameters();

    }

    /**
     * Get the source to Parse a Distmap cache identified by the URI of
     * this instance.
     * 
     * @return The SAX source for the cache.
     * 
     * @see com.ibm.portal.resolver.xml.XmlDataSource#getSource()
     */
    public Source getSource() throws TransformerException, SAXException,
            IOException {

        // This permission check runs on every getSource call. It looks up the current user at that
        // moment and is independent of the enforcement object handed to data.
        try {

            AccessControl aclService =
                    ACManager.getAccessControl();

            final PermissionCollection pc =
                    aclService.getPortalSettingsPermissionFactory(
                            ).getExecuteXMLAccessPermissions();

            final PumaHome puma =
                (PumaHome) new InitialContext().lookup("portal:service/usermanagement/Puma");

            final Identifiable user =
                    puma.getProfile().getCurrentUser();

            final ACPrincipal acUser;

            // Without a logged-in user, the permission is checked for the anonymous principal.
            if (user != null) {

                acUser = aclService.createPrincipal(user.getObjectID());

            } else {

                acUser = aclService.getAnonymousUser();

            }

            /*
             * Verify if the current user is allowed to access the
             * Distmap cache.
             */
            if (!aclService.hasPermission(acUser, pc)) {

                // Unless ResolutionSAXException is a RuntimeException, the catch below wraps it
                // again in a LocalizedSAXException.
                throw new
                        ResolutionSAXException(
                                
                                new NlsAccessControlFailedException(
                                        
                                        acUser,pc,
                                        DistmapXmlDataSource.class.getName()));

            }

            // Parsing happens only when the caller consumes this source. The instance must not be
            // disposed before then, or data is gone.
            return new SAXSource(xmlReader, data);

        } catch (RuntimeException e) {

            // Runtime exceptions pass through unchanged. Checked ones such as naming, user
            // management or authorization failures are wrapped as LocalizedSAXException.
            throw e;

        } catch (Exception e) {

            throw new LocalizedSAXException(e);

        }

    }

    /**
     * Get the URI for the Distmap cache.
     * 
     * @return The value of the distmap:// resource identifier.
     * 
     * @see com.ibm.portal.resolver.xml.XmlDataSource#getURI()
     */
    public URI getURI() throws URISyntaxException {

        return data.getURI();

    }

    public String[] getVaryHeaders() {

        return NO_VARY_HEADERS;

    }

    public Boolean isPrivate() {

        // Not marked as user-private, even though the cache scope is private.
        return Boolean.FALSE;

    }

    /**
     * Reset this instance so it is ready for the next usage of this resolver.
     * 
     * @param aCacheName
     *            The name of the distMap cache.
     * @param aPocURI
     *            The PoCURI to retrieve the cache.
     * @param aParams
     *            The AL parameters of the retrieval.
     * @param aPrincipal
     *            The context of the request.
     * 
     * @throws AuthorizationDataException
     *             if authorization and permission data is unavailable or
     *             invalid.
     * @throws PumaException
     */
    public void reset(String aCacheName, URI aPocURI, Map<String, String[]> aParams, Context aPrincipal)
    throws AuthorizationDataException, PumaException {

        // The log level is checked once and reused for the entry and exit traces of this call.
        final boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);

        if (bIsLogging)
            LOGGER.entry(LOG_LEVEL, 
                    "reset(aCacheName, aPocURI, aParams)",
                    new Object[] {aCacheName, aPocURI,
                            StringUtils.printMap(aParams)
                            });

        /*
         * Start the Access Control Enforcement and leave it to the factory
         * to set up the permissions to interact with the DistMap cache.
         */
        acEnforcement = acFct.getAccessControlEnforcement();

        /*
         * Get the cache.
         */
        final Cache cache = getCache(aCacheName);

        /*
         * Use the current time, since caches do not provide
         * the timestamp for the last modification of a cache.
         */
        final Date time = new Date(getMinTime(cache));

        // cache is null when no cache is registered under the name. It is passed on as is, and the
        // time is fixed at reset rather than at parse.
        data = new DistmapXmlInputSource(aCacheName, cache, 
                aPocURI, aParams, acEnforcement, 
                aPrincipal, time);

        if (bIsLogging)
            LOGGER.exit(LOG_LEVEL, 
                    "reset(aCacheName, aPocURI, aParams)");

    }

    /**
     * Get an Distmap cache identified by the specified name.
     * 
     * @param aName The name of the cache.
     * 
     * @return The named Distmap cache.
     */
    protected Cache getCache(String aName) {

        // Returns null when no cache is registered under the name.
        return (Cache) ServerCache.getCacheInstances().get(aName);

    }

}
