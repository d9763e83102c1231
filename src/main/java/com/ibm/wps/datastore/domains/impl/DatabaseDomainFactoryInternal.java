package com.ibm.wps.datastore.domains.impl;

import com.ibm.portal.ObjectType;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.domains.DatabaseDomainAvailabilityListener;
import com.ibm.wps.datastore.domains.DatabaseDomainFactory;

import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The internal implementation of the database domains, loaded by name by
 * {@link DatabaseDomainFactory}: the domains rel, comm, cust and jcr, their hierarchy, and the
 * availability listeners. No object type and no resource home is restricted to a subset of the
 * domains here, so each of them maps to all domains.
 */
public class DatabaseDomainFactoryInternal extends DatabaseDomainFactory
{
    /** The domains in the order of their hierarchy. */
    private final List<DatabaseDomain> hierarchy;

    /** The domains by their ID, in the order of the hierarchy. */
    private final Map<String, DatabaseDomain> domainMap = new LinkedHashMap<String, DatabaseDomain>(8);

    /**
     * Milliseconds a domain tracker waits between its tries to reach an unavailable domain (the
     * factory hands it to each tracker it creates).
     */
    private static final long DAEMON_WAIT = 10000L;

    private final List<DatabaseDomainAvailabilityListener> listeners = new CopyOnWriteArrayList<DatabaseDomainAvailabilityListener>();

    public DatabaseDomainFactoryInternal() {
        for (String id : Arrays.asList(DatabaseDomain.DATABASE_DOMAIN_ID_RELEASE, DatabaseDomain.DATABASE_DOMAIN_ID_COMMUNITY,
                DatabaseDomain.DATABASE_DOMAIN_ID_CUSTOMIZATION, DatabaseDomain.DATABASE_DOMAIN_ID_JCR)) {
            domainMap.put(id, new Domain(id));
        }
        hierarchy = Collections.unmodifiableList(new ArrayList<DatabaseDomain>(domainMap.values()));
        setDaemonWaitInternal(DAEMON_WAIT);
    }

    protected void initObjectTypeDomainMapping() {
        // Every object type lives in every domain (see the class comment); nothing to prepare.
    }

    public List<DatabaseDomain> getDatabaseDomainHierarchy() {
        return hierarchy;
    }

    protected Map<String, DatabaseDomain> getDatabaseDomainMap() {
        return domainMap;
    }

    protected Map<Class, Collection<DatabaseDomain>> getDatabaseDomainsForResourceHomeClass() {
        return new AllDomainsMap();
    }

    protected Collection<DatabaseDomain> getDatabaseDomainsInternal(ObjectType objectType) {
        return hierarchy;
    }

    protected void registerDatabaseDomainAvailabilityListener(DatabaseDomainAvailabilityListener listener) {
        listeners.add(listener);
    }

    protected void deregisterDatabaseDomainAvailabilityListener(DatabaseDomainAvailabilityListener listener) {
        listeners.remove(listener);
    }

    protected void notifyDatabaseDomainAvailabilityListeners(DatabaseDomain databaseDomain, boolean isAvailable) {
        for (DatabaseDomainAvailabilityListener listener : listeners) {
            if (isAvailable) {
                listener.hasBecomeAvailable(databaseDomain);
            } else {
                listener.hasBecomeUnavailable(databaseDomain);
            }
        }
    }

    /**
     * Called by the domain tracker once its domain answers again: the domain is no longer marked
     * unavailable, and the listeners are told.
     */
    static void domainHasBecomeAvailable(DatabaseDomain databaseDomain) {
        DatabaseDomainFactory.getUnavailableDatabaseDomains().remove(databaseDomain);
        ((DatabaseDomainFactoryInternal) getDatabaseDomainFactoryInternal()).notifyDatabaseDomainAvailabilityListeners(databaseDomain, true);
    }

    /** Each resource home class maps to all domains. */
    private final class AllDomainsMap extends HashMap<Class, Collection<DatabaseDomain>> {
        private static final long serialVersionUID = 1L;

        public Collection<DatabaseDomain> get(Object resourceHomeClass) {
            return hierarchy;
        }
    }

    /** A database domain, known by its ID; a deserialized domain is the factory's own instance. */
    private static final class Domain implements DatabaseDomain {
        private static final long serialVersionUID = 1L;

        private final String id;

        Domain(String id) {
            this.id = id;
        }

        public String getDatabaseDomainID() {
            return id;
        }

        public boolean equals(Object obj) {
            return obj instanceof Domain && ((Domain) obj).id.equals(id);
        }

        public int hashCode() {
            return id.hashCode();
        }

        public String toString() {
            return id;
        }

        private Object readResolve() throws ObjectStreamException {
            return DatabaseDomainFactory.getDatabaseDomain(id);
        }
    }
}
