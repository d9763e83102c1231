package com.ibm.wps.datastore.domains.impl;

import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.domains.DomainTracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Started on the work manager when a database domain stops responding: it tries to connect to the
 * domain's data store, waiting the given time between tries, until the domain answers again or the
 * work is released; then the domain is marked available and the listeners are told.
 */
public class DomainTrackerImpl implements DomainTracker
{
    private static final Logger logger = LogManager.getLogManager().getLogger(DomainTrackerImpl.class);

    private final DatabaseDomain databaseDomain;

    private final long wait;

    private volatile boolean running = false;

    private volatile boolean released = false;

    public DomainTrackerImpl(DatabaseDomain databaseDomain, long wait) {
        this.databaseDomain = databaseDomain;
        this.wait = wait;
    }

    public boolean isRunning() {
        return running;
    }

    public void release() {
        released = true;
    }

    public void run() {
        running = true;
        released = false;
        try {
            while (!released) {
                if (isDomainResponding()) {
                    DatabaseDomainFactoryInternal.domainHasBecomeAvailable(databaseDomain);
                    return;
                }
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        } finally {
            running = false;
        }
    }

    private boolean isDomainResponding() {
        try {
            Connection connection = DataStore.getDomainDataStore(databaseDomain).getConnection();
            connection.close();
            return true;
        } catch (SQLException e) {
            if (logger.isLogging(111)) {
                logger.text(111, "run", "Database domain {0} is still not responding.", new Object[] {databaseDomain}, e);
            }
            return false;
        }
    }
}
