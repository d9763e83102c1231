/*
 * Lazily builds one shared fragment feed factory and hands out new fragment atom feeds from it.
 * The first call to newFragmentFeed runs initFeedFactory, which, under a class-wide lock, stores
 * several services in static fields: the atom reader factory from the global extension registry,
 * the string resolver from JNDI, and the identification, dependency detector, profile, URI builder
 * and state manager services. The instance then passes itself as the Context of the new feed
 * factory. Its getters just read those static fields, so they return null until initialization has
 * run. JNDI and extension failures surface as IllegalStateException carrying the original cause.
 */
package com.ibm.wps.engine.dpr;

import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.LocalizedStringResolver;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.wps.engine.dpr.atom.FragmentAtomFeed;
import com.ibm.wps.engine.dpr.atom.FragmentFeedFactory;
import com.ibm.wps.engine.dpr.atom.FragmentFeedFactoryImpl;
import com.ibm.wps.engine.dpr.portlet.DependencyDetectorFactory;
import com.ibm.wps.engine.dpr.portlet.impl.DependencyDetectorFactoryImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.utils.URIBuilder;

import javax.ccpp.ProfileFactory;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.xml.sax.SAXException;

/**
 * @see FragmentFeedService
 */
class FragmentFeedServiceImpl implements FragmentFeedService, FragmentFeedFactoryImpl.Context {
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, " + 
        "(C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /** Logger */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(FragmentFeedServiceImpl.class);
    
    /** Factory for atom content handlers. */
    private static AtomXMLReaderFactory atomXMLReaderFactory;

    /** Factory for creating PDD instances. */
    private static DependencyDetectorFactory dependencyDetectorFactory;
    
    /**
     * Internal representation of the identification service.
     */
    private static Identification identificationService;

    /** Stores <code>LocalizedStringResolver</code> services. */
    private static LocalizedStringResolver stringResolver;
    
    /** Factory for fragment feeds, created lazily. */
    private static volatile FragmentFeedFactory feedFactory;
    
    /** Profile factory handed to the feed factory. */
    protected static ProfileFactory profileFactory;
    
    /** URI builder handed to the feed factory. */
    protected static URIBuilder uriBuilder;
    
    /** State manager service handed to the feed factory. */
    protected static StateManagerService stateService;
    
    /**
     * @see FragmentFeedService#newFragmentFeed()
     */
    public FragmentAtomFeed newFragmentFeed() throws SAXException {
        if (LOGGER.isLogging(111))
            LOGGER.entry(111, "newFragmentFeed()");
        // This first check takes no lock. Because feedFactory is volatile, a non-null read also
        // makes the services written before it visible, so later calls skip the lock entirely.
        if (feedFactory == null)
            initFeedFactory();
        FragmentAtomFeed retObj = feedFactory.newFragmentFeed();
        if (LOGGER.isLogging(111))
            LOGGER.exit(111, "newFragmentFeed()", retObj);
        return retObj;
    }

    private static Object lookup(String name) throws NamingException {
        // A new InitialContext is created on every lookup and nothing is cached here; a name that
        // cannot be resolved surfaces as NamingException.
        return (new InitialContext()).lookup(name);
    }
    
    /**
     * @see FragmentFeedFactoryImpl.Context#getAtomXMLReaderFactory()
     */
    public AtomXMLReaderFactory getAtomXMLReaderFactory() {
        // Like every other Context getter in this class, this reads a static field set by
        // initFeedFactory, so it returns null if called before the first feed is requested.
        return atomXMLReaderFactory;
    }
    
    /**
     * @see FragmentFeedFactoryImpl.Context#getDependencyDetectorFactory()
     */
    public DependencyDetectorFactory getDependencyDetectorFactory() {
        return dependencyDetectorFactory;
    }
    
    /**
     * @see FragmentFeedFactoryImpl.Context#getIdentificationService()
     */
    public Identification getIdentificationService() {
        return identificationService;
    }
    
    /**
     * @see FragmentFeedFactoryImpl.Context#getProfileFactory()
     */
    public ProfileFactory getProfileFactory() {
        return profileFactory;
    }

    /**
     * @see FragmentFeedFactoryImpl.Context#getLocalizedStringResolver()
     */
    public LocalizedStringResolver getLocalizedStringResolver() {
        return stringResolver;
    }

    /**
     * @see FragmentFeedFactoryImpl.Context#getStateManagerService()
     */
    public StateManagerService getStateManagerService() {
        return stateService;
    }
    
    /**
     * @see FragmentFeedFactoryImpl.Context#getURIBuilder()
     */
    public URIBuilder getURIBuilder() {
        return uriBuilder;
    }
    
    /**
     * Resolves the required services and creates the feed factory if not done yet.
     */
    protected void initFeedFactory() {
        // The lock is on the class because all state is static. The second null check stops a
        // thread that waited here from rebuilding a factory that another thread has just created.
        synchronized (FragmentFeedServiceImpl.class) {
        if (feedFactory == null) {
            try {
                // resolve reference to atom service configuration
                IExtensionRegistry registry = (IExtensionRegistry) lookup("services/extensionregistry/global");
                IExtensionPoint point = registry.getExtensionPoint("com.ibm.portal.resolver.atom.AtomXMLReaderFactory");
                IExtension ext = point.getExtension("com.ibm.wps.resolver.AtomXMLReaderFactory");
                // Only the first configuration element of the extension is used; its "class"
                // attribute names the class instantiated as the reader factory.
                IConfigurationElement[] elements = ext.getConfigurationElements();
                atomXMLReaderFactory = (AtomXMLReaderFactory)elements[0].createExecutableExtension("class");
                
                // Resolve the Localized String Resolver.
                stringResolver = (LocalizedStringResolver) lookup("portal:service/model/LocalizedStringResolver");

                // identification service
                identificationService = IdentificationMgr.getIdentification();
                
                dependencyDetectorFactory = DependencyDetectorFactoryImpl.getInstance();

                profileFactory = ProfileFactory.getInstance();
                
                uriBuilder = new URIBuilder();
                
                // Every service is assigned before the factory is built. The factory receives this
                // instance as its Context, and the volatile write of feedFactory is what publishes
                // these fields to other threads.
                stateService = (StateManagerService) ServiceManager.getService(StateManagerService.class, true);
                
                // construct the feed factory
                feedFactory = new FragmentFeedFactoryImpl(this);
            } catch (NamingException e) {
                // Checked lookup failures become unchecked, keeping the cause. feedFactory stays
                // null, so the next call retries, while services already assigned keep their
                // values.
                IllegalStateException x = new IllegalStateException();
                x.initCause(e);
                throw x;
            } catch (CoreException e) {
                // Same wrapping when the extension class cannot be created.
                IllegalStateException x = new IllegalStateException();
                x.initCause(e);
                throw x;
            }
        }
        }
    }
}
