package com.ibm.wps.engine.templates.themes;

import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.resolver.service.PortalPocServiceHome;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Provide the standard dependencies for the Bootstrap theme.
 * 
 */
public class BootstrapParameters implements Bootstrap.Parameters {

    /**
     * Each getter below does a fresh lookup on every call. Bootstrap calls each of them once, in
     * its constructor.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    
    /**
     * Returns the ConfigService from the ServiceManager.
     */
    @Override
    public ConfigService getConfigService() {
        // Taken from the ServiceManager rather than from JNDI, so this getter has no null
        // fallback.
        return (ConfigService) ServiceManager.getService(ConfigService.class);
    }

    /**
     * Returns the Identification interface for this Portal, or null.
     */
    @Override
    public Identification getIdentification() {
        // A NamingException is swallowed and null is returned. A wrong object type under the name
        // still fails the cast.
        Identification idObject = null;
        try {
            Context c = new InitialContext();
            idObject = (Identification) c.lookup("portal:service/Identification");
        } catch (NamingException e) {
            // lookup failed, null is returned
        }
        return idObject;
    }
    
    /**
     * Returns the PortalPocServiceHome object or null.
     */
    @Override
    public PortalPocServiceHome getPortalPocServiceHome() {
        // Same rule: a failed lookup yields null, not an exception.
        PortalPocServiceHome myPocServiceHome = null;
        try {
            Context c = new InitialContext();
            myPocServiceHome = (PortalPocServiceHome) c.lookup("portal:service/resolver/PocService");
        } catch (NamingException e) {
            // lookup failed, null is returned
        }
        return myPocServiceHome;
    }
    
    /**
     * Returns the NavigationSelectionModelHome object or null.
     */
    @Override
    public NavigationSelectionModelHome getNavigationSelectionModelHome() {
        // Same rule: a failed lookup yields null, not an exception.
        NavigationSelectionModelHome navigationSelModelHome = null;
        try {
            Context c = new InitialContext();
            navigationSelModelHome = (NavigationSelectionModelHome) c.lookup("portal:service/model/NavigationSelectionModel");
        } catch (NamingException e) {
            // lookup failed, null is returned
        }
        return navigationSelModelHome;
    }    
    
}
