/*
 * Builds the WebSphere Portal init phase for each request and serves as the parameter source that
 * phase reads its collaborators from. Every getter except getConfigService creates or looks up its
 * collaborator on first call, stores it in a field and returns that same instance afterwards. JNDI
 * lookups under portal:service names supply the markup list, navigation selection, POC service and
 * portlet model homes. The other collaborators come from the service manager, static factories or
 * direct construction. newPhase hands this factory itself, the request and response, the CSS
 * protection flag and the markup list provider to a new WPInitPhase, and lookup or initialization
 * failures surface as IllegalStateException.
 */
package com.ibm.wps.engine.phases;

import com.ibm.portal.model.MarkupListHome;
import com.ibm.portal.model.MarkupListProvider;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.model.NavigationSelectionModelProvider;
import com.ibm.portal.model.PortletModelHome;
import com.ibm.portal.model.PortletModelProvider;
import com.ibm.portal.resolver.service.PortalPocServiceHome;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.wps.engine.dpr.FragmentFeedService;
import com.ibm.wps.engine.dpr.FragmentFeedServiceImpl;
import com.ibm.wps.engine.dpr.portlet.DependencyDetectorFactory;
import com.ibm.wps.engine.dpr.portlet.impl.DependencyDetectorFactoryImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.phases.PhaseManagerFactoryService;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.phases.PhaseManager;
import com.ibm.wps.state.services.SessionSuspendResumeService;
import com.ibm.wps.state.services.selection.FragmentSelectionService;
import com.ibm.wps.state.services.selection.FragmentSelectionServiceImpl;
import com.ibm.wps.util.Properties;

import javax.ccpp.ProfileFactory;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Factory to create WebSphere portal invocation phase manager.
 * 
 * @see com.ibm.wps.services.phases.PhaseManagerFactoryService
 */
public class WPPhaseManagerFactory
    extends PhaseManagerFactoryService
    implements WPInitPhase.Parameters
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Ltd., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Ltd. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    //----------------- Protected Members --------------------------------
    protected static final Logger LOGGER =
        LogManager.getLogManager().getLogger(WPPhaseManagerFactory.class);
        
    protected static final int LOG_LEVEL = 111;
    
    protected static final boolean DEBUG = false;

    //------------------ Private Members -----------------------------------
    private static final String SECURITY_CSS_PROTECTION = "security.css.protection";
    
    /**
     * Null until isCSSProtectionEnabled first reads the configuration; after that it holds the
     * result, so later calls skip the configuration read.
     */
    private Boolean cssFlag;

    /**
     * Lazily filled caches, one per collaborator handed to the init phase; each stays null until
     * its getter first runs and then keeps that instance for the factory's lifetime.
     */
    private MarkupListProvider mlProvider;
    private NavigationSelectionModelProvider nsmProvider;
    private PortalPocServiceHome pocServiceHome;
    private FragmentSelectionService frgSelectionSvc;
    private ProfileFactory profileFactory;
    private PortletContainer portletContainer;
    private SessionSuspendResumeService sessionSuspendResumeService;
    private FragmentFeedService fragmentFeedService;
    private PortletModelProvider portletModelProvider;
    private DependencyDetectorFactory dependencyDetectorFactory;

    /**
     * @see com.ibm.wps.services.phases.PhaseManagerFactoryService#destroy()
     */
    protected synchronized void destroy() throws Exception
    {
        // We should invalidate caches here.
        this.pocServiceHome=null;

        // Only the POC service home is cleared before the superclass teardown, so the next
        // getPortalPocServiceHome call repeats its JNDI lookup while the other cached
        // collaborators stay set.
        super.destroy();
    }

    /**
     * @see WPInitPhase.Parameters#getConfigService()
     */
    public ConfigService getConfigService()
    {
        // Not cached: each call asks the ServiceManager again, unlike the other getters.
        return (ConfigService) ServiceManager.getService(ConfigService.class);
    }

    /**
     * Obtain markup list provider.
     * 
     * <em>Warning:</em> This method is implementation specific
     * and is not application code safe.
     * 
     * @return Rendering markup list provider.
     * 
     * @throws IllegalStateException Failed to obtain Markup list provider.
     * @see WPInitPhase.Parameters#getMarkupListProvider()
     */
    public synchronized MarkupListProvider getMarkupListProvider()
    {
        // The method lock covers both the null check and the assignment, so concurrent first calls
        // cannot each perform the lookup and overwrite the field.
        if (this.mlProvider == null)
        {
            try
            {
                InitialContext  ictx =   new InitialContext();
                MarkupListHome  mlHome = (MarkupListHome) ictx.lookup("portal:service/model/MarkupList");

                // The field is assigned only after both the lookup and the provider call return,
                // so an exception leaves it null and the next call retries.
                this.mlProvider = mlHome.getMarkupListProvider();
            }

            catch (NamingException nx)
            {
                // The checked naming failure is rethrown unchecked with the NamingException as
                // cause, which lets the method keep the interface's signature.
                throw new IllegalStateException(nx);
            }
        }
        assert this.mlProvider!=null;

        return this.mlProvider;
    }


    /**
     * Get navigation selection model provider for this application server instance.
     * 
     * @return Navigation selection model provider for this application server instance.
     * 
     * @see WPInitPhase.Parameters#getNavigationSelectionModelProvider()
     * @see com.ibm.portal.model.NavigationSelectionModelProvider
     */
    public synchronized NavigationSelectionModelProvider getNavigationSelectionModelProvider()
    {
        if (this.nsmProvider == null)
        {
            // Declared final and assigned only inside the try; because the catch always throws,
            // the compiler accepts its use after the block.
            final NavigationSelectionModelHome      nsmHome;
            
            /***********************************************************
             * Obtain the Navigation Selection model factory
             **********************************************************/
            try
            {
                InitialContext  ictx =   new InitialContext();
                
                nsmHome              =  (NavigationSelectionModelHome)ictx.lookup("portal:service/model/NavigationSelectionModel");
            }
            catch (NamingException nx)
            {
                throw new IllegalStateException(nx);
            }
            
            // Obtain the provider from the factory
            this.nsmProvider = nsmHome.getNavigationSelectionModelProvider();
        }
        assert this.nsmProvider!=null;
        
        return this.nsmProvider;
    }

    /**
     * Obtain portal poclators service home
     * 
     * <em>Warning:</em> This method is implementation specific
     * and is not application code safe. 
     * 
     * @return Portal pocloators service home.
     * @see WPInitPhase.Parameters#getPortalPocServiceHome()
     * @see com.ibm.portal.resolver.service.PortalPocServiceHome
     */
    synchronized public  PortalPocServiceHome getPortalPocServiceHome()
    {
        if ( this.pocServiceHome==null )
        {
            try
            {
                InitialContext ictx=  new InitialContext();
                
                // Cached until destroy clears it; the cast fails with ClassCastException if the
                // bound object is of another type.
                this.pocServiceHome= (PortalPocServiceHome)ictx.lookup("portal:service/resolver/PocService");
            }

            catch(NamingException nx)
            {
                throw new IllegalStateException(nx);
            }
        }
        assert this.pocServiceHome!=null;
        
        return this.pocServiceHome;
    }

    /**
     * @see WPInitPhase.Parameters#getFragmentSelectionService()
     */
    synchronized public FragmentSelectionService getFragmentSelectionService()
    {
        if (this.frgSelectionSvc == null)
        {
            // The identification obtained at first call is built into the service and kept for as
            // long as the factory caches it.
            this.frgSelectionSvc = new FragmentSelectionServiceImpl(IdentificationMgr.getIdentification());
        }
        assert this.frgSelectionSvc != null;
        
        return this.frgSelectionSvc;
    }

    /**
     * @see WPInitPhase.Parameters#getProfileFactory()
     */
    synchronized public ProfileFactory getProfileFactory()
    {
        if (this.profileFactory == null)
        {
            // Uses the standard CC/PP factory lookup once and keeps the instance.
            this.profileFactory = ProfileFactory.getInstance();
        }
        assert this.profileFactory != null;
        
        return this.profileFactory;
    }

    /**
     * @see WPInitPhase.Parameters#getPortletContainer()
     */
    public PortletContainer getPortletContainer()
    {
        if (this.portletContainer == null)
        {
            // Filled from the container manager on first call and reused afterwards.
            this.portletContainer = PortletContainerMgr.getContainer();
        }
        assert this.portletContainer != null;
        
        return this.portletContainer;
    }

    /**
     * @see WPInitPhase.Parameters#getFragmentFeedService()
     */
    public FragmentFeedService getFragmentFeedService()
    {
        if (this.fragmentFeedService == null)
        {
            // Every call returns the same shared instance; the field only avoids repeating the
            // static read.
            this.fragmentFeedService = FragmentFeedServiceImpl.SINGLETON;
        }
        return this.fragmentFeedService;
    }

    /**
     * @see WPInitPhase.Parameters#getDependencyDetectorFactory()
     */
    public synchronized DependencyDetectorFactory getDependencyDetectorFactory()
    {
        if (this.dependencyDetectorFactory == null)
        {
            try
            {
                // A fresh factory is initialized with a newly created Properties object before it
                // is published.
                DependencyDetectorFactoryImpl factory = new DependencyDetectorFactoryImpl();
                factory.init(new Properties());
                // Assigned only after init succeeds, so a factory whose init threw is never cached
                // and the next call starts over with a new instance.
                this.dependencyDetectorFactory = factory;
            }
            catch (InvalidPropertyException e)
            {
                // All three checked exceptions from init are wrapped the same way, keeping the
                // original as cause.
                throw new IllegalStateException(e);
            }
            catch (MissingPropertyException e)
            {
                throw new IllegalStateException(e);
            }
            catch (SelectorException e)
            {
                throw new IllegalStateException(e);
            }
        }
        assert this.dependencyDetectorFactory != null;
        
        return this.dependencyDetectorFactory;
    }

    /**
     * @see WPInitPhase.Parameters#getSessionSuspendResumeService()
     */
    public SessionSuspendResumeService getSessionSuspendResumeService()
    {
        if (this.sessionSuspendResumeService == null)
        {
            // Looked up once through the ServiceManager and reused on later calls.
            this.sessionSuspendResumeService = (SessionSuspendResumeService) ServiceManager
                .getService(SessionSuspendResumeService.class, true);
        }
        assert this.sessionSuspendResumeService != null;
        
        return this.sessionSuspendResumeService;
    }
    
    /**
     * Same lazy JNDI pattern as the other model getters, except that the provider call also sits
     * inside the try.
     */
    public synchronized PortletModelProvider getPortletModelProvider()
    {
        if (this.portletModelProvider == null)
        {
            final PortletModelHome pmHome;

            try
            {
                final InitialContext ictx = new InitialContext();

                // Look up the portlet model home
                pmHome = (PortletModelHome)ictx.lookup("portal:service/model/PortletModel");

                // obtain the provider from the factory
                this.portletModelProvider = pmHome.getPortletModelProvider();
            }

            catch (NamingException nx)
            {
                throw new IllegalStateException(nx);
            }
        }
        assert this.portletModelProvider != null;

        return this.portletModelProvider;
    }

    
    /**
     * Factory method to create WebSphere Portal init phase.
     */
    public PhaseManager newPhase(final HttpServletRequest request,final HttpServletResponse response)
    {
        // Both arguments are resolved on each call before the phase is built, so a markup list
        // lookup failure surfaces here as IllegalStateException and no phase is created.
        return new WPInitPhase(this, request, response, isCSSProtectionEnabled(), getMarkupListProvider());
    }

    /**
     * Determine if CSS code injection protection is enabled based on
     * the "security.css.protection" parameter (defaults to true).
     */
    protected boolean isCSSProtectionEnabled()
    {
        // if the cssFlag is not yet set... set it
        if (cssFlag == null)
        {
        	// The Boolean returned by the configuration is stored as is, so the null check above
        	// is skipped from the second call on.
        	this.cssFlag = Config.getParameters().getBoolean(SECURITY_CSS_PROTECTION, Boolean.TRUE);
        }
        return cssFlag.booleanValue();
    }
}
