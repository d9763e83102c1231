/*
 * Creates Atom fragment feeds and serves as the shared service context for the handlers that
 * generate them. The class keeps one injected Context and has no other state. Each getter forwards
 * to that Context, which lets one object satisfy the Context interfaces of the feed, entry,
 * content, state, dependency and portlet-mode handlers. newFragmentFeed builds a fresh
 * FragmentFeedHandler with this factory as its context, so every feed reaches the same services
 * through the same delegation.
 */
package com.ibm.wps.engine.dpr.atom;

import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.LocalizedStringResolver;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.wps.engine.dpr.portlet.DependencyDetectorFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.utils.URIBuilder;

import javax.ccpp.ProfileFactory;

import org.xml.sax.SAXException;

/**
 * Implementation of the <code>FragmentFeedFactory</code> interface.
 * 
 */
public class FragmentFeedFactoryImpl implements FragmentFeedFactory, FragmentFeedHandler.Context,
    FragmentContentHandler.Context, StateHandler.Context, FragmentDependencyHandler.Context,
    FragmentEntryHandler.Context, PortletModeHandler.Context {
 
    /** Copyright */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor Corp. "
        +"All Rights reserved.";
    
    // ---------------------------------------------------------------- Logging
    
    /** Logger */
    private final static Logger LOGGER =
        LogManager.getLogManager().getLogger(FragmentFeedFactoryImpl.class);

    // -------------------------------------------------- Private and protected member fields

    /** Context that is used by this object */
    protected final Context ctx;

    // -------------------------------------------------------- Construction

    /**
     * Creates a new feed factory.
     * 
     * @param ctx The feed context object.
     */
    public FragmentFeedFactoryImpl(final Context ctx) {
        super();

        // The check runs only when assertions are enabled; otherwise a null context is accepted
        // here and fails with a NullPointerException at the first getter call.
        assert ctx != null;

        // assign
        this.ctx = ctx;
        
    }

    // ------------------------------------------------ FragmentFeedFactory interface methods
    
    /**
     * @see com.ibm.wps.engine.dpr.atom.FragmentFeedFactory#newFragmentFeed()
     */
    public FragmentAtomFeed newFragmentFeed() throws SAXException {
        
        // Tracing is guarded by the level-111 check, so no trace call is made when that level is
        // off.
        if (LOGGER.isLogging(111)) LOGGER.entry(111, "newFragmentFeed()");
        
        // create the outer most filter to generate Atom feed
        final FragmentFeedHandler fragmentFeedHandler = new FragmentFeedHandler(this);
        
        if (LOGGER.isLogging(111)) LOGGER.exit(111, "newFragmentFeed()", fragmentFeedHandler);
        
        // A new handler is returned on every call and the factory keeps no reference to it, so
        // feeds share only the services reached through ctx.
        return fragmentFeedHandler;
        
    }

    // --------------------------------------------------- Context interface methods

    public Identification getIdentificationService() {

        // FragmentEntryHandler uses this service to serialize a layout node's ObjectID into the
        // "oid" part of the entry id.
        return this.ctx.getIdentificationService();

    }
    
    /**
     * Supplies the entry title and description, resolved against the request's locales.
     */
    public LocalizedStringResolver getLocalizedStringResolver() {
        
        return this.ctx.getLocalizedStringResolver();
        
    }

    public URIBuilder getURIBuilder() {

        return this.ctx.getURIBuilder();

    }

    public ProfileFactory getProfileFactory() {

        return this.ctx.getProfileFactory();

    }

    /**
     * Supplies the StateManager that yields the fragment URL and portlet accessor factories used
     * for entry links and window state.
     */
    public StateManagerService getStateManagerService() {

        return this.ctx.getStateManagerService();

    }
    
    public DependencyDetectorFactory getDependencyDetectorFactory() {
        
        return this.ctx.getDependencyDetectorFactory();
        
    }

    /**
     * FragmentEntryHandler's constructor obtains its Atom content handler from this factory, so a
     * failure there surfaces as a SAXException.
     */
    public AtomXMLReaderFactory getAtomXMLReaderFactory() {
        
        return this.ctx.getAtomXMLReaderFactory();
        
    }
    // -------------------------------------------- Inner interface declarations
    
    public interface Context {

        /** Returns the AtomXMLReaderFactory */
        AtomXMLReaderFactory getAtomXMLReaderFactory();

        /** Returns the DependencyDetectorFactory */
        DependencyDetectorFactory getDependencyDetectorFactory();
        
        /** Returns the Identification service */
        Identification getIdentificationService();

        /** Returns the ProfileFactory */
        ProfileFactory getProfileFactory();
        
        /** Returns the LocalizedStringResolver */
        LocalizedStringResolver getLocalizedStringResolver();
        
        /** Returns the StateManagerService */
        StateManagerService getStateManagerService();

        /** Returns the URIBuilder */
        URIBuilder getURIBuilder();
        
    }    
    
}
