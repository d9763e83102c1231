/*
 * Gathers, once at construction, the portal services that the history pre-processor needs, and
 * hands them out through plain getters. The no-argument constructor looks up five of them through
 * one JNDI naming context and takes the config service from the ServiceManager. The six-argument
 * constructor lets a caller supply all six directly. Every field is final, so each getter returns
 * the same object for the life of the instance.
 */
package com.ibm.wps.state.preprocessors.history;

import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.model.NavigationModelHome;
import com.ibm.portal.model.NavigationModelProvider;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Default implementation of the Parameters interface
 */

public class DefaultParameters implements HistoryManager.Parameters {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights -" +
            " Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Set once by one of the two constructors and never reassigned afterwards.
     */
    private final ConfigService configService;
    private final PortalSharedStateMapperHome sharedStateMapperHome;
    private final Identification identification;
    private final PortalStateManagerServiceHome stateManagerServiceHome;
    private final ContentModelProvider contentModelProvider;
    private final NavigationModelProvider navigationModelProvider;


    /**
     * The config service is fetched first. If any of the five JNDI lookups that follow fails, the
     * NamingException leaves the constructor and no instance is created.
     */
    DefaultParameters() throws NamingException {
        // This one context serves all five lookups, so the object can be built without any naming
        // setup of its own.
        InitialContext namingContext = new InitialContext();
        this.configService = defaultConfigService();        
        this.sharedStateMapperHome = defaultPortalSharedStateMapperHome( namingContext );
        this.identification = defaultIdentification( namingContext );
        this.stateManagerServiceHome = defaultPortalStateManagerServiceHome( namingContext );
        this.contentModelProvider = defaultContentModelProvider( namingContext );
        this.navigationModelProvider = defaultNavigationModelProvider( namingContext );
    }


    /**
     * Package-private and stores each argument exactly as given, with no null checks, so a null
     * passed here comes back unchanged from its getter.
     */
    DefaultParameters( ConfigService configService,
                                    PortalSharedStateMapperHome sharedStateMapperHome,
                                    Identification identification,
                                    PortalStateManagerServiceHome stateManagerServiceHome,
                                    ContentModelProvider contentModelProvider,
                                    NavigationModelProvider navigationModelProvider ) {
                                        
        this.configService = configService;                                
        this.sharedStateMapperHome = sharedStateMapperHome;
        this.identification = identification;
        this.stateManagerServiceHome = stateManagerServiceHome;
        this.contentModelProvider = contentModelProvider;
        this.navigationModelProvider = navigationModelProvider;
    }

    /**
     * The cast expects the bound object to be this home type; an object of any other type makes
     * the lookup end in a ClassCastException.
     */
    private static PortalSharedStateMapperHome defaultPortalSharedStateMapperHome( Context namingContext ) throws NamingException {
        return (PortalSharedStateMapperHome) namingContext.lookup( "portal:service/state/PortalSharedStateMapper" );
    }

    private static ContentModelProvider defaultContentModelProvider( Context namingContext ) throws NamingException {
        // The lookup yields the model home, and the provider is asked for only here. The getter
        // then returns this cached provider rather than looking it up again on each call.
        return ( (ContentModelHome) namingContext.lookup( "portal:service/model/ContentModel" ) ).getContentModelProvider();
    }

    private static NavigationModelProvider defaultNavigationModelProvider( Context namingContext ) throws NamingException {
        // Works the same way as the content model lookup: the home is found by name and then asked
        // once for its provider.
        return ( (NavigationModelHome) namingContext.lookup( "portal:service/model/NavigationModel" ) ).getNavigationModelProvider();
    }
    
    private static Identification defaultIdentification( Context namingContext ) throws NamingException {
        return (Identification) namingContext.lookup( "portal:service/Identification" );
    }

    private static PortalStateManagerServiceHome defaultPortalStateManagerServiceHome( Context namingContext ) throws NamingException {
        return (PortalStateManagerServiceHome) namingContext.lookup( "portal:service/state/PortalStateManager" );
    }
    
    /**
     * Uses the ServiceManager instead of JNDI, which is why this method declares no
     * NamingException and takes no naming context.
     */
    private static ConfigService defaultConfigService() {
        return (ConfigService) ServiceManager.getService( ConfigService.class );
    }

    public ConfigService getConfigService() {
        return configService;
    }

    public Identification getIdentification() {
        return identification;
    }

    public PortalStateManagerServiceHome getPortalStateManagerServiceHome() {
        return stateManagerServiceHome;
    }

    public NavigationModelProvider getNavigationModelProvider() {
        return navigationModelProvider;
    }

    public ContentModelProvider getContentModelProvider() {
        return contentModelProvider;
    }

    public PortalSharedStateMapperHome getPortalSharedStateMapperHome() {
        return sharedStateMapperHome;
    }
}
