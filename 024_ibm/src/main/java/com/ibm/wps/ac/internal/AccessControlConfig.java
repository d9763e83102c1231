package com.ibm.wps.ac.internal;

import com.ibm.portal.ResourceType;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.internal.AccessControlConfigInterface;

/**
 * Object used internally by some components of Portal AC. It provides
 * initialization parameters for the client classes.
 *
 */
public class AccessControlConfig{

    // ---[private]--------------------------------------------------------------------------------------------------
    
    private static final String COPYRIGHT = 
    	"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
    	"(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Cached by getGlobalConfig on first use and never reset. Every accessor below therefore reads
     * the same federator for the life of the class, and a later change in the lookup is not picked
     * up. getActiveProtectedResourceTypes returns an empty array rather than null when all
     * resource types are already fixed.
     */
    private static AccessControlConfigInterface globalConfig;
    
    private static Logger logger = LogManager.getLogManager().getLogger(AccessControlConfig.class);

    // ---[public]---------------------------------------------------------------------------------------------------

    /**
     * Convenience method for global access of config.
     * @return <code>true</code> if the ownerID is to be provided to any ACManager for notification about policy creations and changes.
     */
    static public boolean ownerEventsEnabled() {return getGlobalConfig().ownerEventsEnabled();}
    
    /**
     * Convenience method for global access of config.
     * @return <code>true</code> if the ACManager must notify about role blocking and unblocking operations.
     */
    static public boolean roleBlockEventsEnabled() {return getGlobalConfig().roleBlockEventsEnabled();}
    
    /**
     * Convenience method for global access of config.
     * @return <code>true</code> if the ACManager must notify about role mapping operations.
     */
    static public boolean roleMappingEventsEnabled() {return getGlobalConfig().roleMappingEventsEnabled();}
    
    /**
     * Convenience method for global access of config.
     * @return <code>true</code> if the ACManager must notify about resource add/remove operations.
     */
    static public boolean resourceEventsEnabled() {return getGlobalConfig().resourceEventsEnabled();}
    
    /**
     * Convenience method for global access of config.
     * @return <code>true</code> if the EntitledPortletsHelper excludes the portlet OID from the check of
     * resource TYPE_PORTLET_ENTITY.
     */
    static public boolean portletEntitiesProtected() {return getGlobalConfig().portletEntitiesProtected();}
    
    /**
     * Convenience method for global access of config.
     * @return <code>true</code> if externalization is enabled for manager in the live-case.
     */
    static public boolean isExternalizationActivated() {return getGlobalConfig().isExternalizationActivated();}
    
    /**
     * Convenience method for global access of config.
     * @return a list of all resource types for which the set of active resource types must be dynamically
     *         determined after service startup time, or an empty array if all resource types are fixed already.
     */
    static public ResourceType[] getActiveProtectedResourceTypes() {return getGlobalConfig().getActiveProtectedResourceTypes();}
    
    /**
     * Convenience method for global access of config.
     * @return a list of all resource types supported by the EntitledPortletsHelper (Global and DarMapper based).
     */
    static public ResourceType[] getAllActiveProtectedResourceTypes() {return getGlobalConfig().getAllActiveProtectedResourceTypes();}
    
    /**
     * Convenience method for global access of config.
     * @return return a list of all active core resource types that should be protected
     */
    static public ResourceType[] getProtectedCoreResourceTypes() {return getGlobalConfig().getProtectedCoreResourceTypes();}
    
    /**
     * Convenience method for global access of config.
     * @return return a list of all active WPCP resource types that should be protected
     */
    static public ResourceType[] getProtectedWPCPResourceTypes() {return getGlobalConfig().getProtectedWPCPResourceTypes();}
    
    /**
     * Convenience method for global access of config.
     * @return return a list of all active LWP resource types that should be protected
     */
    static public ResourceType[] getProtectedLWPResourceTypes() {return getGlobalConfig().getProtectedLWPResourceTypes();}

    /**
     * Convenience method for global access of config.
     * @return return a list of all active WCM resource types that should be protected
     */
    static public ResourceType[] getProtectedWCMResourceTypes() {return getGlobalConfig().getProtectedWCMResourceTypes();}

    /**
     * Convenience method for global access of config.
     * @return the factory to provide appropriate ACNode objects.
     */
    static public NodeConfigFactory getNodeConfigFactory() {return getGlobalConfig().getNodeConfigFactory();}
    
    // ---[private helper]--------------------------------------------------------------------------------------------

    private static AccessControlConfigInterface getGlobalConfig(){
        // Lazy lookup: loading this class does not touch the access control service, and the first
        // call to any accessor performs the lookup.
        if (globalConfig == null) { 
            // If this returns null, nothing is cached and the next call looks it up again. The
            // current accessor then throws NullPointerException, since every accessor dereferences
            // the result directly.
            globalConfig = AccessControlLookupManager.getAccessControlLookup().getAccessControlConfigFederator();
        }
        return globalConfig;
    }
}
