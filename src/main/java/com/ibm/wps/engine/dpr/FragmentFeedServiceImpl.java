/*
 * Runs an identity XSLT transform whose SAX source is a pooled FragmentAtomFeed reader, so an
 * InputSource is parsed by a FragmentFeedHandler and its events are copied into the caller's
 * Result. The same object is the Context each FragmentFeedHandler receives, so handlers reach the
 * content model, state manager, selection services and factories through the getters here. Each
 * getter returns a cached field and resolves it on first call through JNDI, the extension
 * registry, the service manager or direct construction, wrapping checked failures in
 * IllegalStateException. The feed pool and identity templates both come from the
 * PortalPocServiceHome, which transform therefore needs first.
 */
package com.ibm.wps.engine.dpr;

import com.ibm.portal.content.ContentPage;
import com.ibm.portal.extensions.render.Renderer;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.ContentMetaDataModelHome;
import com.ibm.portal.model.ContentMetaDataModelProvider;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.model.MarkupListHome;
import com.ibm.portal.model.MarkupListProvider;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.model.PortletModelHome;
import com.ibm.portal.model.PortletModelProvider;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.exceptions.LocalizedSAXException;
import com.ibm.portal.resolver.helper.eclipse.Platform;
import com.ibm.portal.resolver.html.HtmlFactory;
import com.ibm.portal.resolver.service.PortalPocServiceHome;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.engine.dpr.atom.FragmentAtomFeed;
import com.ibm.wps.engine.dpr.atom.FragmentFeedHandler;
import com.ibm.wps.engine.dpr.portlet.DependencyDetectorFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.waspc.head.HeadMarkupAggregatorHome;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.state.services.LazyServiceProxy;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperProviderImpl;
import com.ibm.wps.state.services.selection.FragmentPathSelectorServiceProvider;
import com.ibm.wps.state.services.selection.FragmentPathSelectorServiceProviderImpl;
import com.ibm.wps.state.services.selection.FragmentSelection;
import com.ibm.wps.state.services.selection.FragmentSelectionService;
import com.ibm.wps.state.services.selection.FragmentSelectionServiceImpl;
import com.ibm.wps.state.utils.URIBuilder;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;

import javax.ccpp.ProfileFactory;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Result;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Implementing both interfaces lets newFragmentFeed pass this very instance to each handler, so
 * every pooled feed shares one set of cached collaborators.
 */
public class FragmentFeedServiceImpl implements FragmentFeedService, FragmentFeedHandler.Context
{
    /**
     * Supplies collaborators up front for the second constructor; any value it returns as null is
     * still resolved later, because every getter checks its field for null before use.
     */
    public static interface Context
    {
        public abstract AtomXMLReaderFactory getAtomXMLReaderFactory();

        public abstract ContentModelProvider getContentModelProvider();

        public abstract DependencyDetectorFactory getDependencyDetectorFactory();

        public abstract FragmentSelectionService getFragmentSelectionService();

        public abstract HeadMarkupAggregatorHome getHeadMarkupAggregatorHome();

        public abstract HtmlFactory getHtmlFactory();

        public abstract Identification getIdentificationService();

        public abstract PortalLocalizedContextHome getLocalizedContextHome();

        public abstract MarkupListProvider getMarkupListProvider();

        public abstract PortalPocServiceHome getPortalPocServiceHome();

        public abstract PortletModelProvider getPortletModelProvider();

        public abstract ProfileFactory getProfileFactory();

        public abstract StateManagerService getStateManagerService();

        public abstract URIBuilder getURIBuilder();

        public abstract XMLFactory getXMLFactory();

    }

    /**
     * Gives the object pool a way to build a new feed when it has none free; each one is made by
     * newFragmentFeed and therefore bound to this service.
     */
    private final class FragmentFeedInstantiator extends InstantiatorAdapter<FragmentAtomFeed>
    {

        @Override
        public FragmentAtomFeed newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException
        {
            try
            {
                // The pool's newObject signature cannot declare SAXException, so the handler's
                // construction failure is rethrown below as an instantiation exception instead.
                return newFragmentFeed();
            }
            catch (SAXException e)
            {
                throw new NlsInstantiationException(FragmentAtomFeed.class, e);
            }
        }

    }

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, "
            + "5724-I29 and 5655-Y16, " + "(C) Copyright Acme Corp. 2001, 2014 - "
            + "All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Acme Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(FragmentFeedServiceImpl.class);

    /** The service the engine's phases use; it finds what it needs on first use. */
    public static final FragmentFeedServiceImpl SINGLETON = new FragmentFeedServiceImpl();

    /**
     * Each field below caches one collaborator: null means not yet resolved, and the matching
     * getter fills it on first call and returns the same object afterwards.
     */
    private AtomXMLReaderFactory atomXMLReaderFactory;

    protected ContentMetaDataModelProvider contentMetaDataModelProvider;

    protected ContentModelProvider contentModelProvider;

    protected DependencyDetectorFactory dependencyDetectorFactory;

    /**
     * Created on the first transform call and then reused, so later transforms borrow feeds that
     * earlier ones have returned.
     */
    private ObjectPool<FragmentAtomFeed> fragmentAtomFeedPool;

    protected FragmentSelectionService frgSelectionSvc;

    protected HeadMarkupAggregatorHome headAggregatorHome;

    private HtmlFactory htmlFactory;

    protected Identification identificationService;

    /**
     * Taken from the PortalPocServiceHome on first use; transform draws a fresh transformer from
     * these templates for every call.
     */
    private PooledTemplates identityTemplates;

    private PortalLocalizedContextHome localizedContextHome;

    private MarkupListProvider markupListProvider;

    protected FragmentPathSelectorServiceProvider pathSelectorServiceProvider;

    private PortalPocServiceHome pocServiceHome;

    protected PortletModelProvider portletModelProvider;

    protected ProfileFactory profileFactory;

    protected PortalSharedStateMapperHome sharedStateMapperHome;

    protected StateManagerService stateService;

    protected URIBuilder uriBuilder;

    private XMLFactory xmlFactory;

    /**
     * Leaves every field null, so all collaborators are looked up lazily when a getter first asks
     * for them.
     */
    public FragmentFeedServiceImpl()
    {
    }

    /**
     * Copies the collaborators the context offers; the content metadata model, path selector,
     * shared state mapper, HTML factory, pool and identity templates are not copied and are still
     * resolved lazily.
     */
    public FragmentFeedServiceImpl(Context context)
    {
        super();
        atomXMLReaderFactory = context.getAtomXMLReaderFactory();
        localizedContextHome = context.getLocalizedContextHome();
        profileFactory = context.getProfileFactory();
        uriBuilder = context.getURIBuilder();
        stateService = context.getStateManagerService();
        contentModelProvider = context.getContentModelProvider();
        portletModelProvider = context.getPortletModelProvider();
        identificationService = context.getIdentificationService();
        dependencyDetectorFactory = context.getDependencyDetectorFactory();
        frgSelectionSvc = context.getFragmentSelectionService();
        xmlFactory = context.getXMLFactory();
        markupListProvider = context.getMarkupListProvider();
        headAggregatorHome = context.getHeadMarkupAggregatorHome();
        pocServiceHome = context.getPortalPocServiceHome();
    }

    @Override
    public InputSource createInputSource( HttpServletRequest inRequest, HttpServletResponse outResponse, StateHolder stateHolder, ContentPage page,
            FragmentSelection selection, Renderer renderer )
    {
        // Delegates to the handler's static factory; this object contributes no state to the
        // InputSource it builds.
        return FragmentFeedHandler.getFragmentInputSource(inRequest, outResponse, stateHolder, page, selection, renderer);
    }

    @Override
    public synchronized AtomXMLReaderFactory getAtomXMLReaderFactory()
    {
        if ( atomXMLReaderFactory == null )
        {
            try
            {
                // The global extension registry is found through JNDI, then the named extension's
                // first configuration element has its class attribute instantiated; an extension
                // with no configuration elements would throw ArrayIndexOutOfBoundsException at the
                // index.
                IExtensionRegistry extensionRegistry = (IExtensionRegistry) lookup("services/extensionregistry/global");
                atomXMLReaderFactory = (AtomXMLReaderFactory) extensionRegistry.getExtensionPoint(
                        "com.ibm.portal.resolver.atom.AtomXMLReaderFactory").getExtension("com.ibm.wps.resolver.AtomXMLReaderFactory")
                        .getConfigurationElements()[0].createExecutableExtension("class");
            }
            catch ( NamingException e )
            {
                // Checked naming and registry failures become unchecked so callers of the getter
                // need no throws clause; the field stays null, so a later call retries.
                throw new IllegalStateException(e);
            }
            catch ( CoreException e )
            {
                throw new IllegalStateException(e);
            }
        }
        // Checked only when assertions are enabled; without them a null result is simply returned.
        assert atomXMLReaderFactory != null;
        return atomXMLReaderFactory;
    }

    public ContentMetaDataModelProvider getContentMetaDataModelProvider()
    {
        if ( contentMetaDataModelProvider == null )
        {
            try
            {
                // The JNDI home is used once to obtain the provider, and only the provider is
                // kept.
                contentMetaDataModelProvider = ((ContentMetaDataModelHome) lookup("portal:service/model/ContentMetaDataModel")).getContentMetaDataModelProvider();
            }
            catch ( NamingException e )
            {
                throw new IllegalStateException(e);
            }
        }
        assert contentMetaDataModelProvider != null;
        return contentMetaDataModelProvider;
    }

    @Override
    public ContentModelProvider getContentModelProvider()
    {
        if ( contentModelProvider == null )
        {
            try
            {
                contentModelProvider = ((ContentModelHome) lookup("portal:service/model/ContentModel")).getContentModelProvider();
            }
            catch ( NamingException e )
            {
                throw new IllegalStateException(e);
            }
        }
        assert contentModelProvider != null;
        return contentModelProvider;
    }

    private final ObjectPool<FragmentAtomFeed> getFragmentAtomFeedPool()
    {
        if ( fragmentAtomFeedPool == null )
        {
            // The pool factory comes from the PocService home, so that home must be reachable
            // before the first feed can be borrowed.
            fragmentAtomFeedPool = getPortalPocServiceHome().getObjectPoolFactory().newPool(new FragmentFeedInstantiator());
        }
        return fragmentAtomFeedPool;
    }

    @Override
    public synchronized FragmentSelectionService getFragmentSelectionService()
    {
        if ( frgSelectionSvc == null )
        {
            // Built from the identification service; because both getters lock this same instance
            // and Java monitors are reentrant, the nested synchronized call cannot deadlock.
            frgSelectionSvc = new FragmentSelectionServiceImpl(getIdentificationService());
        }
        assert frgSelectionSvc != null;
        return frgSelectionSvc;
    }

    @Override
    public HeadMarkupAggregatorHome getHeadMarkupAggregatorHome()
    {
        if ( headAggregatorHome == null )
        {
            try
            {
                // Unlike the model lookups, the JNDI object itself is the home and is cached
                // directly.
                headAggregatorHome = (HeadMarkupAggregatorHome) lookup("portal:service/HeadMarkupAggregator");
            }
            catch ( NamingException e )
            {
                throw new IllegalStateException(e);
            }
        }
        assert headAggregatorHome != null;
        return headAggregatorHome;
    }

    @Override
    public HtmlFactory getHtmlFactory()
    {
        if ( htmlFactory == null )
        {
            try
            {
                // Same extension-point pattern as the Atom reader factory, but through the
                // Platform helper, which reports failure as IOException.
                htmlFactory = (HtmlFactory) Platform.createInstance("com.ibm.portal.resolver.html.HtmlFactory", "com.ibm.wps.resolver.HtmlFactory",
                        "class");
            }
            catch ( IOException e )
            {
                throw new IllegalStateException(e);
            }
        }
        return htmlFactory;
    }

    @Override
    public synchronized Identification getIdentificationService()
    {
        if ( identificationService == null )
        {
            // Obtained from the static IdentificationMgr rather than JNDI.
            identificationService = IdentificationMgr.getIdentification();
        }
        assert identificationService != null;
        return identificationService;
    }

    private final PooledTemplates getIdentityTemplates()
    {
        if ( identityTemplates == null )
        {
            // Fetched from the PocService home and kept, so every later transform reuses the same
            // compiled templates.
            identityTemplates = getPortalPocServiceHome().getIdentityTemplates();
        }
        return identityTemplates;
    }

    @Override
    public PortalLocalizedContextHome getLocalizedContextHome()
    {
        if ( localizedContextHome == null )
        {
            try
            {
                localizedContextHome = (PortalLocalizedContextHome) lookup("portal:service/model/PortalLocalizedContextHome");
            }
            catch ( NamingException e )
            {
                throw new IllegalStateException(e);
            }
            // Placed inside the branch, so it checks only a freshly looked-up value, not a value
            // supplied by the Context.
            assert localizedContextHome != null;
        }
        return localizedContextHome;
    }

    @Override
    public MarkupListProvider getMarkupListProvider()
    {
        if ( markupListProvider == null )
        {
            try
            {
                // As with the other model homes, only the provider returned by the home is cached.
                markupListProvider = ((MarkupListHome) lookup("portal:service/model/MarkupList")).getMarkupListProvider();
            }
            catch ( NamingException e )
            {
                throw new IllegalStateException(e);
            }
        }
        return markupListProvider;
    }

    @Override
    public synchronized FragmentPathSelectorServiceProvider getPathSelectorServiceProvider() throws StateManagerException
    {
        if ( pathSelectorServiceProvider == null )
        {
            StateManagerService stateManagerService = getStateManagerService();
            StateManager stateManager = stateManagerService.getStateManager();
            // A StateManagerImpl already owns a path selector provider, and reusing it keeps this
            // service and the state manager on one instance.
            if ( stateManager instanceof StateManagerImpl )
            {
                pathSelectorServiceProvider = ((StateManagerImpl) stateManager).getPathSelectorServiceProvider();
            }
            else
            {
                // For any other state manager a separate provider is assembled from the content
                // and metadata models plus the state service's object ID mapper and pool factory.
                pathSelectorServiceProvider = new FragmentPathSelectorServiceProviderImpl(getContentModelProvider(), getContentMetaDataModelProvider(),
                        stateManagerService.getObjectIDMapper(), stateManagerService.getPoolFactory());
            }
        }
        assert pathSelectorServiceProvider != null;
        return pathSelectorServiceProvider;
    }

    @Override
    public synchronized PortalPocServiceHome getPortalPocServiceHome()
    {
        if ( pocServiceHome == null )
        {
            // The proxy is created for the PocService JNDI name and cached; both the feed pool and
            // the identity templates are reached through it.
            pocServiceHome = LazyServiceProxy.createServiceProxy(PortalPocServiceHome.class, "portal:service/resolver/PocService");
        }
        return pocServiceHome;
    }

    @Override
    public synchronized PortletModelProvider getPortletModelProvider()
    {
        if ( portletModelProvider == null )
        {
            try
            {
                portletModelProvider = ((PortletModelHome) lookup("portal:service/model/PortletModel")).getPortletModelProvider();
            }
            catch ( NamingException e )
            {
                throw new IllegalStateException(e);
            }
        }
        assert portletModelProvider != null;
        return portletModelProvider;
    }

    @Override
    public synchronized ProfileFactory getProfileFactory()
    {
        if ( profileFactory == null )
        {
            // Uses the standard CC/PP factory from javax.ccpp.
            profileFactory = ProfileFactory.getInstance();
        }
        assert profileFactory != null;
        return profileFactory;
    }

    @Override
    public synchronized PortalSharedStateMapperHome getSharedStateMapperHome()
    {
        if ( sharedStateMapperHome == null )
        {
            // Built from the two content models, each fetched through its own lazy getter while
            // this method holds the instance lock.
            sharedStateMapperHome = new PortalSharedStateMapperProviderImpl(getContentModelProvider(), getContentMetaDataModelProvider());
        }
        return sharedStateMapperHome;
    }

    @Override
    public synchronized StateManagerService getStateManagerService()
    {

        if ( stateService == null )
        {
            // Obtained from the portal ServiceManager by interface type instead of JNDI.
            stateService = (StateManagerService) ServiceManager.getService(StateManagerService.class, true);
        }
        assert stateService != null;
        return stateService;
    }

    @Override
    public synchronized URIBuilder getURIBuilder()
    {
        if ( uriBuilder == null )
        {
            // A plain new builder, shared by every caller of this service instance.
            uriBuilder = new URIBuilder();
        }
        assert uriBuilder != null;
        return uriBuilder;
    }

    @Override
    public XMLFactory getXMLFactory()
    {
        if ( xmlFactory == null )
        {
            try
            {
                // Resolved through the Platform helper from the extension point, the extension id
                // and its class attribute, as for the HTML factory.
                xmlFactory = (XMLFactory) Platform.createInstance("com.ibm.portal.resolver.xml.XMLFactory", "com.ibm.wps.resolver.XMLFactory", "class");
            }
            catch ( IOException e )
            {
                throw new IllegalStateException(e);
            }
        }
        return xmlFactory;
    }

    private Object lookup( final String jndiName ) throws NamingException
    {
        // A new InitialContext is made per call; since results are cached, this normally happens
        // once for each successfully resolved collaborator.
        return new InitialContext().lookup(jndiName);
    }

    @Override
    public FragmentAtomFeed newFragmentFeed() throws SAXException
    {
        final int method = 111; // newFragmentFeed()
        // Entry and exit tracing is emitted only when the logger is enabled for this method id, so
        // nothing is built otherwise.
        if ( LOGGER.isLogging(method) )
        {
            LOGGER.entry(method, "newFragmentFeed()");
        }
        // The handler receives this service as its context, which is how pooled feeds obtain their
        // collaborators.
        FragmentAtomFeed fragmentAtomFeed = new FragmentFeedHandler(this);
        if ( LOGGER.isLogging(method) )
        {
            LOGGER.exit(method, "newFragmentFeed()", fragmentAtomFeed);
        }
        return fragmentAtomFeed;
    }

    @Override
    public void transform( InputSource inputSource, Result result ) throws SAXException, TransformerException
    {
        assert inputSource != null;
        assert result != null;
        // Obtained before the try block, so when newTransformer itself fails there is nothing yet
        // to dispose.
        PooledTemplates out_identityTemplates = getIdentityTemplates();
        assert out_identityTemplates != null;
        DisposableTransformer disposableTransformer = out_identityTemplates.newTransformer();
        assert disposableTransformer != null;
        try
        {
            ObjectPool<FragmentAtomFeed> pool = getFragmentAtomFeedPool();
            assert pool != null;
            // Borrowing may create a new feed through FragmentFeedInstantiator when none is idle.
            FragmentAtomFeed fragmentAtomFeed = pool.get();
            assert fragmentAtomFeed != null;
            try
            {
                // The feed acts as the SAXSource's XMLReader: it parses inputSource and its events
                // pass through the identity transform unchanged into result.
                disposableTransformer.transform(new SAXSource(fragmentAtomFeed, inputSource), result);
            }
            finally
            {
                // Returned in a finally block so a failed transform still puts the feed back
                // rather than losing it from the pool.
                pool.put(fragmentAtomFeed);
            }
        }
        catch ( ObjectInstantiationException e )
        {
            // Pool instantiation failures are rethrown as a SAXException subtype to fit this
            // method's declared exceptions.
            throw new LocalizedSAXException(e);
        }
        finally
        {
            // Runs after the feed has been returned to the pool and on every exit path, so each
            // transformer obtained here is disposed exactly once.
            disposableTransformer.dispose();
        }
    }

}
