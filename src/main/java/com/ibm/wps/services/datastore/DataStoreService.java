package com.ibm.wps.services.datastore;

import com.ibm.wps.services.Service;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * Abstract contract behind the DataStore facade. DataStoreServiceImpl is the implementation shown.
 */
public abstract class DataStoreService extends Service {
    /** Constants */
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
    /**
     * Codes returned by getDBMS. Each must stay distinct. A new code also needs a name in
     * DataStoreServiceImpl.init and in convertDBMS.
     */
    public static final int	DBMS_DB2		= 1001;
    public static final int	DBMS_ORACLE		= 1002;
    public static final int	DBMS_CLOUDSCAPE	= 1003;
    public static final int	DBMS_INFORMIX	= 1004;
    public static final int	DBMS_DB2_ZOS	= 1005;
    public static final int	DBMS_DB2_ISERIES = 1006;
    public static final int	DBMS_SQLSERVER	= 1007;
    
    /**
     * Sentinel for "not configured". JDBC setFetchSize rejects negative values, so callers must
     * not pass this value on.
     */
    public static final int	DEFAULT_FETCH_SIZE	= -1;

    /**
     * Returns a new Connection using the default DataSource
     */
    public abstract Connection getConnection() throws SQLException;

    /**
     * Returns the default DataSource.
     */
    public abstract DataSource getDataSource();

    /**
     * Returns the DBMS.
     */
    public abstract int getDBMS();

    /**
     * Returns schema name.
     */
    public abstract String getSchema(String component);

    /**
     * Returns fetch size.
     */
    public abstract int getFetchSize();

    /**
     * Returns the configured machine id (datasource.machineid).
     */
    public abstract String getMachineID();

    public abstract boolean useQueryLocaleFallback();

    public abstract boolean useGlobalTran();

    /**
     * Returns the data store of the given database domain.
     */
    public abstract DomainDataStore getDomainDataStore(com.ibm.wps.datastore.domains.DatabaseDomain domain);

    /**
     * Returns a Transaction helper object.
     */
    public abstract Transaction getTransaction();
}
