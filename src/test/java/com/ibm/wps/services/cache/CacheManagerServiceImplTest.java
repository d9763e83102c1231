/*
 * Starts only four services from an explicit map (naming, data store, pmi and the cache manager)
 * instead of the shipped file, and exercises the cache factory they hand out. It checks one cache
 * per name, a cache switched off by its meta data, a cache made by a named factory, and closing.
 * EngineServletConfig's constructor binds the extension registry, and the service manager is
 * destroyed after the class.
 */
package com.ibm.wps.services.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.model.impl.MetaDataImpl;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.util.Properties;

import java.util.Collections;



import org.junit.AfterClass;
import org.junit.Test;

/** The cache manager service, started with its shipped configuration, hands out its caches by name. */
public class CacheManagerServiceImplTest {

    @Test
    public void cachesByNameFollowTheirConfiguration() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        Properties services = new Properties();
        services.put("com.ibm.wps.services.naming.NamingService", "com.ibm.wps.services.naming.NamingServiceImpl");
        services.put("com.ibm.wps.services.datastore.DataStoreService", "com.ibm.wps.services.datastore.DataStoreServiceImpl");
        services.put("com.ibm.wps.services.pmi.PmiService", "com.ibm.wps.services.pmi.PmiServiceImpl");
        services.put(CacheManagerService.class.getName(), CacheManagerServiceImpl.class.getName());
        ServiceManager.init(new EngineServletConfig(), services);
        // The cast needs the service to hand out this factory implementation; findByUniqueName and
        // closeCache are called on it.
        CacheFactoryImpl factory = (CacheFactoryImpl) CacheManager.getCacheFactory();

        Cache cache = factory.getCache("test.cache");
        cache.put("key", "value");
        // one name, one cache, found by its name as well
        assertSame(cache, factory.getCache("test.cache"));
        assertSame(cache, factory.findByUniqueName("test.cache"));
        assertEquals("value", cache.get("key"));
        // a cache switched off by its configuration keeps nothing
        Cache off = factory.getCache("test.off", new MetaDataImpl(Collections.singletonMap("enabled", "false")));
        off.put("key", "value");
        assertNull(off.get("key"));
        // a cache that names its factory is made by that factory
        Cache named = factory.getCache("test.named", new MetaDataImpl(Collections.singletonMap("factory", CacheFactoryDistMap.class.getName())));
        assertTrue(named.toString(), named instanceof DistributedMapCache);
        // closing a cache empties and forgets it
        factory.closeCache("test.cache");
        assertNull(cache.get("key"));
        assertNotSame(cache, factory.getCache("test.cache"));
    }

    @AfterClass
    public static void stop() {
        // Destroyed after the class, so a later test can start its services anew.
        ServiceManager.destroy(null);
    }
}
