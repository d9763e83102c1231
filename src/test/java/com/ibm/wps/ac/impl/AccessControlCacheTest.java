/*
 * Starts the portal's services over in-memory databases once for the class, then works on the
 * cache manager that AccessControlDataManagement holds. One test stores a has-roles answer for the
 * anonymous user on the portlet definition supertype and reads it back. The other stores single
 * entitlements for the administrator on the portal virtual resource and checks that invalidating
 * that user's cache entries removes them. In both tests a get comes before its put.
 */
package com.ibm.wps.ac.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.cache.ACCacheManager;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.VirtualResources;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The access control cache that the portal's access control data management service builds at
 * its start: what the engines store is answered again, and a user's session start drops it.
 */
public class AccessControlCacheTest {

    @BeforeClass
    public static void start() throws Exception {
        // Sends Derby's error log into target rather than the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        // Starting the services builds the cache manager both tests read from
        // AccessControlDataManagement.
        ServiceManager.init(new EngineServletConfig());
    }

    @Test
    public void answersAStoredHasRolesFromTheCache() {
        ACCacheManager cache = AccessControlDataManagement.getACCacheManager();
        SuperType st = AccessControlDataManagement.getPACEnvironment().getSuperType(ResourceType.PORTLET_DEFINITION);
        // the miss leaves the marker that the role manager's put then fills, as in checkHasRoles
        assertNull(cache.getHasRoles(ObjectIDConstants.ANONYMOUS_USER, st));
        // Boolean.FALSE is a stored answer, unlike the null that meant nothing was cached yet.
        cache.putHasRoles(ObjectIDConstants.ANONYMOUS_USER, st, Boolean.FALSE);
        assertEquals(Boolean.FALSE, cache.getHasRoles(ObjectIDConstants.ANONYMOUS_USER, st));
    }

    @Test
    public void aSessionStartDropsTheUsersSingleEntitlements() {
        ACCacheManager cache = AccessControlDataManagement.getACCacheManager();
        ObjectID portal = ACManager.getAccessControl().getVirtualResourceOID(VirtualResources.PORTAL);
        ObjectID user = ObjectIDConstants.ADMIN_USER;
        // The result is ignored; the call gives the same miss-before-put order as the has-roles
        // test.
        cache.getSingleEntitlements(user, portal);
        cache.putSingleEntitlements(user, portal, new EntitlementsImpl(ResourceType.VIRTUAL));
        assertTrue(cache.getSingleEntitlements(user, portal) instanceof EntitlementsImpl);

        cache.invalidateCacheForUser(user);
        // The test checks only that the stored EntitlementsImpl is gone, not what the cache
        // returns in its place.
        assertFalse(cache.getSingleEntitlements(user, portal) instanceof EntitlementsImpl);
    }
}
