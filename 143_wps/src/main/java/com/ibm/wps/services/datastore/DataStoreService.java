package com.ibm.wps.services.datastore;

import com.ibm.websphere.jtaextensions.NotSupportedException;
import com.ibm.websphere.jtaextensions.SynchronizationCallback;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.services.Service;

/**
 * Backend behind the DataStore facade; implementations supply transactions, domain stores and
 * database settings.
 */
public abstract class DataStoreService extends Service {
    /**
     * Database Management System constant: DB2.
     * <p>This value is intended for use on Multi/Platform systems.</p>
     * <p>On DB2 OS/390 or z/OS, use DBMS_DB2_ZOS.</p>
     */
    public static final int DBMS_DB2 = 1001;

    /**
     * Database Management System constant: Oracle.
     */
    public static final int DBMS_ORACLE = 1002;

    /**
     * Database Management System constant: DB2.
     * <p>OS/390 Specific.</p>
     * <p>This value is intended for use on OS/390 or z/OS systems.</p>
     */
    public static final int DBMS_DB2_ZOS = 1005;

    /**
     * Database Management System constant: DB2.
     * <p>iSeries Specific.</p>
     * <p>This value is intended for use on iSeries systems.</p>
     */
    public static final int DBMS_DB2_ISERIES = 1006;

    /**
     * Each DBMS constant is a distinct int; code comparing DBMS types must use these constants,
     * not literals.
     */
    public static final int DBMS_SQLSERVER = 1007;
    public static final int DBMS_DERBY = 1008;

    public static final int DEFAULT_FETCH_SIZE = -1;

    public abstract String getMachineID();

    public abstract Transaction getTransaction();

    public abstract boolean isLazyDelete();

    public abstract void registerSynchronizationCallbackForCurrentTran(SynchronizationCallback callback) throws NotSupportedException;

    public abstract boolean useQueryLocaleFallback();

    public abstract DomainDataStore getDomainDataStore(DatabaseDomain domain);

    public abstract boolean useGlobalTran();

    /**
     * Statements with bind parameters must keep their marker count at or below this value.
     */
    public abstract int getMaxAmountOfParameterMarkersPerStatement();
}
