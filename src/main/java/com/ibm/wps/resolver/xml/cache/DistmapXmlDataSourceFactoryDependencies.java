/*
 * Gathers the services needed by the distributed-map factory and its data sources, and exposes
 * them through getters. Most services are read once, in the constructor, from the registry
 * dependencies or from the access control manager. The pools and the object pool factory come from
 * shared singletons. The POC service home serves as both the POC URI factory and the source of
 * identity templates. The access control enforcement factory is given this object as its
 * parameters, so it reads its settings through these same getters.
 */
package com.ibm.wps.resolver.xml.cache;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.service.PocURIFactory;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.um.PumaHome;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.resolver.ac.AccessControlEnforcementFactory;
import com.ibm.wps.resolver.ac.AccessControlEnforcementFactoryImpl;
import com.ibm.wps.resolver.streams.CharWriterPool;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.ac.PermissionFactory;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.util.pool.DefaultObjectPoolFactory;

/**
 * Dependencies implementation for the DistmapXmlDataSourceFactory implementation.
 */
public class DistmapXmlDataSourceFactoryDependencies implements DistmapXmlDataSourceFactory.Dependencies, AccessControlEnforcementFactoryImpl.Parameters {

    /***************************************************************************
     * CONSTRUCTORS
     **************************************************************************/

    public DistmapXmlDataSourceFactoryDependencies(final ContentOperationsRegistryDependencies deps) {
        super();

        //Setup all dependencies
        timeService = deps.getDependency(TimeService.class, null);
        atomFct = deps.getDependency(AtomXMLReaderFactory.class, null);
        pocServiceHome = deps.getDependency(CorPocServiceHome.class, null);
        // The same access control object is obtained twice, once as the permission factory and
        // once as the access control service.
        permFct = ACManager.getAccessControl();
        // This object is handed over while accessControl and pumaHome are still unassigned.
        // Anything the enforcement factory reads through those getters during its own construction
        // therefore sees null, so take care when reordering these assignments.
        enfFct = new AccessControlEnforcementFactoryImpl(this);
        accessControl = ACManager.getAccessControl();
        pumaHome = deps.getDependency(PumaHome.class, null);
    }

    /***************************************************************************
     * INSTANCE FIELDS
     **************************************************************************/
    private final TimeService timeService;
    private final AtomXMLReaderFactory atomFct;
    private final CorPocServiceHome pocServiceHome;
    private final PermissionFactory permFct;
    private final AccessControlEnforcementFactory enfFct;
    private final AccessControl accessControl;
    private final PumaHome pumaHome;

    /***************************************************************************
     * PUBLIC METHODS
     **************************************************************************/

    public AccessControl getAccessControl() {
        return accessControl;
    }

    public AccessControlEnforcementFactory getAccessControlEnforcementFactory() {
        return enfFct;
    }

    public AtomXMLReaderFactory getAtomXMLReaderFactory() {
        return atomFct;
    }

    public ObjectPool<CharWriter> getCharWriterPool() {
        // Always the same shared pool, whichever dependencies instance is asked.
        return CharWriterPool.SINGLETON;
    }

    public CorPocServiceHome getCorPocServiceHome() {
        return pocServiceHome;
    }

    public PooledTemplates getIdentityTemplates() {
        // The POC service home is asked for the templates on each call rather than once at
        // construction.
        return pocServiceHome.getIdentityTemplates();
    }

    public ObjectPoolFactory getObjectPoolFactory() {
        // The shared default factory; the factory's constructor uses it to build its data source
        // pool.
        return DefaultObjectPoolFactory.SINGLETON;
    }

    public PermissionFactory getPermissionFactory() {
        return permFct;
    }

    public PocURIFactory getPocURIFactory() {
        // The same object as the POC service home.
        return pocServiceHome;
    }

    public PumaHome getPumaHome() {
        return pumaHome;
    }

    public TimeService getTimeService() {
        return timeService;
    }

}
