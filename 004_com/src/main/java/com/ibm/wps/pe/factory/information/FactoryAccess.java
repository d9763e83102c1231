/*
 * Static entry point that fetches information providers for the legacy portlet API, the standard
 * Pluto portlet API and user information from factories registered with FactoryManager. Each
 * public method looks up its factory on every call and delegates to it; only the Class keys are
 * cached. The keys are resolved by name on first use through loadClass and stored in static fields
 * shared by the helper methods. The service getters reuse the factory keys, so the object
 * registered for each factory type must also implement the matching service interface.
 */
package com.ibm.wps.pe.factory.information;

import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.legacy.cs.information.InformationProviderService;
import com.ibm.wps.pe.pc.legacy.cs.information.StaticInformationProvider;
import com.ibm.wps.pe.pc.std.cs.information.UserInformationProviderService;
import com.ibm.wps.pe.pc.std.information.UserInformationProvider;
import com.ibm.wps.services.factorymanager.FactoryManager;

import javax.servlet.http.HttpServletRequest;

/**
 * Helper class for accessing information provider classes
 */
public class FactoryAccess {

    private static final String copy = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /*
     * Legacy Portlet API methods
     */

    public static StaticInformationProvider getLegacyStaticProvider() {
        return getLegacyInformationProviderFactory().getLegacyStaticProvider();
    }

    public static DynamicInformationProvider getLegacyDynamicProvider( HttpServletRequest request ) {
        return getLegacyInformationProviderFactory().getLegacyDynamicProvider( request );
    }

    public static InformationProviderService getLegacyService() {
        return getLegacyInformationProviderService();
    }

    /*
     * Standard Portlet API methods
     */

    public static org.apache.pluto.services.information.StaticInformationProvider getStaticProvider() {
        return getInformationProviderFactory().getStaticProvider();
    }

    public static org.apache.pluto.services.information.DynamicInformationProvider getDynamicProvider( HttpServletRequest request ) {
        return getInformationProviderFactory().getDynamicProvider( request );
    }

    public static org.apache.pluto.services.information.InformationProviderService getService() {
        return getStdInformationProviderService();
    }

    /*
     * User Information Provider
     */
    public static UserInformationProvider getUserInfoProvider( HttpServletRequest request ) {
        return getUserInformationProviderFactory().getUserInfoProvider( request );
    }

    public static UserInformationProviderService getUserInfoProviderService() {
        return getUserInformationProviderService();
    }

    /*
     * Factory access methods
     */


    private static LegacyInformationProviderFactory getLegacyInformationProviderFactory() {
        // Resolves the Class key lazily: the first call loads it by name and stores it in the
        // shared field, and later calls reuse it. The same field also serves
        // getLegacyInformationProviderService.
        return (LegacyInformationProviderFactory)FactoryManager.getFactory(legacyInformationProviderFactoryClass == null ? (legacyInformationProviderFactoryClass = loadClass("com.ibm.wps.pe.factory.information.LegacyInformationProviderFactory")) : legacyInformationProviderFactoryClass);
    }

    private static InformationProviderFactory getInformationProviderFactory() {
        return (InformationProviderFactory) FactoryManager.getFactory(informationProviderFactoryClass == null ? (informationProviderFactoryClass = loadClass("com.ibm.wps.pe.factory.information.InformationProviderFactory")) : informationProviderFactoryClass);
    }

    private static org.apache.pluto.services.information.InformationProviderService getStdInformationProviderService() {
        // Looks up the same factory object as getInformationProviderFactory and casts it to the
        // Pluto service interface. A registered factory that does not implement that interface
        // fails here with ClassCastException.
        return (org.apache.pluto.services.information.InformationProviderService) FactoryManager.getFactory(informationProviderFactoryClass == null ? (informationProviderFactoryClass = loadClass("com.ibm.wps.pe.factory.information.InformationProviderFactory")) : informationProviderFactoryClass);
    }

    private static InformationProviderService getLegacyInformationProviderService() {
        // The same cast rule applies here: the legacy factory registered under this key must also
        // be an InformationProviderService.
        return (InformationProviderService) FactoryManager.getFactory(legacyInformationProviderFactoryClass == null ? (legacyInformationProviderFactoryClass = loadClass("com.ibm.wps.pe.factory.information.LegacyInformationProviderFactory")) : legacyInformationProviderFactoryClass);
    }

    private static UserInformationProviderFactory getUserInformationProviderFactory() {
        return (UserInformationProviderFactory) FactoryManager.getFactory( userInformationProviderFactoryClass == null ? (userInformationProviderFactoryClass = loadClass("com.ibm.wps.pe.factory.information.UserInformationProviderFactory")) : userInformationProviderFactoryClass );
    }

    private static UserInformationProviderService getUserInformationProviderService() {
        // Shares its key with getUserInformationProviderFactory, so the user information factory
        // must also implement UserInformationProviderService.
        return (UserInformationProviderService) FactoryManager.getFactory( userInformationProviderFactoryClass == null ? (userInformationProviderFactoryClass = loadClass("com.ibm.wps.pe.factory.information.UserInformationProviderFactory")) : userInformationProviderFactoryClass );
    }

    /**
     * These start as null and are filled by the getters above on first use. Each holds the Class
     * used as the FactoryManager key.
     */
    static Class legacyInformationProviderFactoryClass, informationProviderFactoryClass, userInformationProviderFactoryClass;

    /**
     * A missing class becomes NoClassDefFoundError, an Error rather than a checked exception, so
     * the getters need no throws clause and callers see the failure unchecked.
     */
    static Class loadClass(String pName){
    	 try {
        	return Class.forName(pName);
        	}catch (ClassNotFoundException e) {
        		throw new NoClassDefFoundError(e.getMessage());
        	}
    }
}
