/*
 * Static facade over the data store service. Every method forwards unchanged to one
 * DataStoreService instance, fetched from the ServiceManager when the class is initialized.
 * Callers can reach transactions, domain data stores and configuration flags without holding a
 * service reference.
 */
package com.ibm.wps.services.datastore;

import com.ibm.websphere.jtaextensions.NotSupportedException;
import com.ibm.websphere.jtaextensions.SynchronizationCallback;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.services.ServiceManager;

public class DataStore {

    public static String getMachineID() {
        return cService.getMachineID();
    }

    public static Transaction getTransaction() {
        return cService.getTransaction();
    }

    public static boolean isLazyDelete() {
        return cService.isLazyDelete();
    }

    public static void registerSynchronizationCallbackForCurrentTran(SynchronizationCallback callback) throws NotSupportedException {
        cService.registerSynchronizationCallbackForCurrentTran(callback);
    }

    public static boolean useQueryLocaleFallback() {
        return cService.useQueryLocaleFallback();
    }

    public static DomainDataStore getDomainDataStore(DatabaseDomain domain) {
        return cService.getDomainDataStore(domain);
    }

    public static boolean useGlobalTran() {
        return cService.useGlobalTran();
    }

    public static int getMaxAmountOfParameterMarkersPerStatement() {
        return cService.getMaxAmountOfParameterMarkersPerStatement();
    }

    private static final DataStoreService cService;

    static {
        // Runs once, at class initialization. The cast assumes the registered service is a
        // DataStoreService, and any failure here surfaces when the class is first used.
        cService = (DataStoreService) ServiceManager.getService(DataStoreService.class);
    }
}
