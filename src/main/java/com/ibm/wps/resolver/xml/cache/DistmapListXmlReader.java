package com.ibm.wps.resolver.xml.cache;

import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.atom.DefaultAtomContentHandler;
import com.ibm.portal.resolver.exceptions.AccessControlFailedException;
import com.ibm.portal.resolver.exceptions.LocalizedSAXException;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.Version;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.resolver.accessors.ac.PermissionCollectionAccessor;
import com.ibm.wps.resolver.accessors.ac.PermissionCollectionAccessorFactory;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.xml.utils.XMLReaderBase;
import com.ibm.ws.cache.Cache;
import com.ibm.ws.cache.ServerCache;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Generate an Atom feed describing the Distmap caches that are available for
 * the current user.
 */
public class DistmapListXmlReader extends XMLReaderBase
implements Constants, com.ibm.wps.resolver.servlet.Constants, com.ibm.portal.resolver.atom.Constants {

    protected static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2010 " + "- All Rights reserved. US Government Users Restricted Rights - "
                    + "Use, duplication or disclosure restricted by GSA ADP Schedule "
                    + "Contract with Example Corp.";

    /*
     * Log and trace
     */
    private static final String LOG_CLASS = DistmapListXmlReader.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Collaborators for the reader. This extends the accessor factory's parameters so that one
     * object can build both the reader and its default permission factory.
     */
    public interface Dependencies  extends DistmapPermissionCollectionAccessorFactory.Parameters {
        AtomXMLReaderFactory getAtomXMLReaderFactory();
        CorPocServiceHome getCorPocServiceHome();
        PooledTemplates getIdentityTemplates();
    }

    private final PooledTemplates identityTemplates;
    private final AtomXMLReaderFactory atomFct;
    private final DefaultAtomContentHandler atomHandler;
    private final PermissionCollectionAccessorFactory permFct;
    /**
     * pocService and pocUrlFct are set only while parse(InputSource) runs and are cleared in its
     * finally block. createURL and the per-cache parse rely on both being set.
     */
    private PocService pocService;
    private PocURLFactory pocUrlFct;
    private final CorPocServiceHome pocServiceHome;

    /*
     * Disposable state.
     */
    private final CharWriter buffer = new CharWriter();
    /**
     * A transformer is taken from the pooled templates for each parse call and disposed in the
     * finally block of that call.
     */
    private DisposableTransformer trfrm;

    /**
     * Minimal constructor.
     * 
     * @param aDependencies
     *            Minimal set of collaborators and values to create a reusable
     *            instance.
     * 
     * @see Dependencies
     */
    public DistmapListXmlReader(Dependencies aDependencies) throws SAXException {
        // The default permission factory is built from the same dependencies object.
        this(new DistmapPermissionCollectionAccessorFactory(aDependencies), aDependencies);
    }

    /**
     * Full constructor.
     * 
     * @param aPermFct
     *            A factory for creating service objects to access permissions of the
     *            current user.
     * @param aDependencies
     *            Minimal set of collaborators and values to create a reusable
     *            instance.
     */
    public DistmapListXmlReader(PermissionCollectionAccessorFactory aPermFct,
            Dependencies aDependencies) throws SAXException {

        super();

        /*
         * Initialize static dependencies.
         */
        atomFct = aDependencies.getAtomXMLReaderFactory();
        pocServiceHome = aDependencies.getCorPocServiceHome();

        /*
         * Initialize reusable objects.
         */
        permFct = aPermFct;
        // The Atom handler is bound to this reader, so the feed events reach whatever content
        // handler is set on this XMLReader.
        atomHandler = atomFct.createAtomContentHandler(this);

        /*
         * Initialize pooled services.
         */
        identityTemplates = aDependencies.getIdentityTemplates();

        /*
         * Child services are not created here; they are created for each
         * parse call and disposed afterwards.
         */
    }

    /**
     * Check the access control for the user.
     * 
     * @param aInput
     *            The input data source.
     * 
     * @throws AuthorizationDataException
     * @throws AccessControlFailedException
     *             if the current user doesn't have permission to execute the
     *             request on the resource specified by the URL.
     */
    protected void accessControlEnforcement(DistmapListInputSource aInput)
            throws AuthorizationDataException, AccessControlFailedException {

        // The local name shadows the factory field but holds an accessor. The factory resets this
        // accessor on every call, so it carries the current permission data.
        final PermissionCollectionAccessor permFct =
                this.permFct.getPermissionCollectionAccessor();

        try {

            /*
             * Execute here all the access control.
             */
            aInput.getAccessControlEnforcement().enforcePermission(
                    permFct.getPermissionCollection());

        } finally {

            // Disposed in finally so the permission collection is released even when
            // enforcePermission throws.
            permFct.dispose();

        }

    }

    /**
     * @see #createURL(URI, Map)
     */
    private final String createURL(URI aURI)
    throws IOException, StateException {

        return createURL(aURI, DefaultDataSource.EMPTY_PARAMETERS);

    }

    /**
     * @param aURI
     *            The URI to create the external URL for.
     * @param aParams
     *            The AL parameters for the URL.
     * @return The external download URL.
     * @throws IOException
     * @throws StateException
     */
    private final String createURL(URI aURI, Map<String, String[]> aParams)
    throws IOException, StateException {

        // Every createURL call builds a new URL object, so modes and parameters never carry over
        // from an earlier URL.
        final PocURL pocUrl =
                pocUrlFct.newURL(Boolean.TRUE);

        pocUrl.setMode("download");

        pocUrl.setURI(aURI);
        pocUrl.getParameters().putAll(aParams);

        // The buffer is shared by all createURL calls and reset first. Each returned string
        // therefore holds only the URL written by this call.
        buffer.reset();

        pocUrl.writeDispose(buffer);

        return buffer.toString();

    }

    /**
     * Get an Distmap cache identified by the specified name.
     * 
     * @param aName
     *            The name of the cache.
     * 
     * @return The identified Distmap cache.
     */
    private final Cache getCache(String aName) {

        // Returns null when no cache is registered under the name. The per-cache parse skips such
        // names.
        return (Cache) ServerCache.getCacheInstances().get(aName);

    }

    /**
     * Create an Atom feed describing the caches and send the generated SAX
     * events to the content handler of this XMLReader.
     * 
     * @param aInputSource
     *            The DistmapListInputSource describing the DistmapCaches to be listed in
     *            the Atom feed.
     * 
     * @throws SAXException
     *             if a SAX error occurs during processing.
     * @throws IOException
     *             for I/O errors.
     * 
     * @see DistmapListInputSource
     */
    public void parse(InputSource aInputSource)
    throws SAXException, IOException {

        // The log level is checked once per call and reused for the entry, failure and exit
        // traces.
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "parse(is)",
                    new Object[] {
                        Helper.getClass(aInputSource)
                    });

        try {

            // Any other InputSource type fails this cast, and the catch below turns the failure
            // into a LocalizedSAXException. Access control runs next, before any service is
            // created, so a denied user gets no feed events.
            final DistmapListInputSource is =
                    (DistmapListInputSource) aInputSource;

            /*
             * Enforce access control for the current user.
             */
            accessControlEnforcement(is);

            /*
             * Initialize Puma-dependent services.
             */
            pocService = pocServiceHome.getCorPocService(is.getContext());

            // createURL needs this factory, so it must be set before the self link is built.
            pocUrlFct = pocService.getURLFactory();

            /*
             * Initialize pooled services.
             */
            trfrm = identityTemplates.newTransformer();

            /*
             * Generate the Atom feed each entry being a cache.
             */
            atomHandler.startDocument();

            atomHandler.startFeed();

            atomHandler.atomId(CACHE_LIST_URI);
            atomHandler.atomTitle("List of dynacaches");
            atomHandler.atomAuthor(Version.SERVER_INFO);

            /*
             * Define 'self' relation type
             */
            final String selfUrl =
                    createURL(CACHE_LIST_URI);

            // The self link points back to the cache list URI in download mode.
            atomHandler.atomLink(selfUrl, "self",
                    "application/atom+xml");

            /*
             * Create one entry per cache
             */
            parse(is.getCaches());

            // The feed is closed only after one entry has been written for each registered cache.
            atomHandler.endFeed();

            atomHandler.endDocument();

        } catch (Exception e) {

            // Every exception, including runtime ones, leaves as a LocalizedSAXException. The
            // cause is logged only at FINER.
            if (bIsLogging)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parse(is)",
                        "Failed to generate the feed.", e);

            throw new LocalizedSAXException(e);

        } finally {

            /*
             * Release the child service and mark their dispose state.
             */
            pocUrlFct = null;
            // The URL factory was obtained from this service, which is why its reference is
            // cleared before the service is disposed.
            pocService = Disposer.dispose(pocService);

            trfrm = Disposer.dispose(trfrm);

        }

        // The exit trace is written only on success, because failures leave through the throw in
        // the catch block.
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "parse(is)");

    }

    /**
     * Create one entry per cache, sequentially.
     */
    private void parse(Iterable<String> aCaches)
    throws URISyntaxException, IOException, StateException, SAXException, TransformerException {

        // Cache names that have no registered cache are skipped without an entry. An empty
        // iterable yields a feed with no entries, and a duplicate name yields a duplicate entry.
        Cache cache;
        URI entryUri;
        String url;

        for (Iterator<String> i = aCaches.iterator(); i.hasNext();) {

            final String name = i.next();

            cache = getCache(name);

            if (cache != null) {

                /*
                 * Generate the Atom entry itself
                 */
                entryUri =
                        pocService.createURI("distmap",
                                name);

                // url is reused: first for the alternate Atom link, then for the related
                // properties link.
                url = createURL(entryUri);

                atomHandler.startEntry();

                atomHandler.atomId(entryUri);
                atomHandler.atomTitle(name);

                atomHandler.atomLink(url, "alternate", "application/atom+xml");

                atomHandler.startContent("text",
                        null);

                // The cache element is serialized by the pooled identity transformer straight into
                // the writer of the open content. This must stay between startContent and
                // endContent.
                trfrm.transform(new SAXSource(
                        this.propertiesReader,
                        DistmapPropertiesXmlReader.createInputSource(cache)),
                        new StreamResult(atomHandler.getWriter()));

                atomHandler.endContent();

                // The same entry URI with the mime-type parameter selects the plain-text
                // properties download.
                url =
                        createURL(entryUri,
                                DistmapPropertiesDataSource.PARAMS);

                atomHandler.atomLink(url,
                        "related",
                        "text/plain",
                        null,
                        "properties",
                        null);

                atomHandler.endEntry();

            }

        }

    }

    /**
     * Field initializers run before the constructor body, so this reader exists before any parse.
     * One instance serves every entry of every call.
     */
    private final XMLReader propertiesReader =
            new DistmapPropertiesXmlReader();

}
