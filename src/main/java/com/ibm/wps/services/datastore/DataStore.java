package com.ibm.wps.services.datastore;

import com.ibm.wps.services.ServiceManager;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * Static facade that forwards every call to the one DataStoreService obtained at class
 * initialization. It keeps no state of its own, so behaviour depends entirely on the service
 * implementation.
 */
public class DataStore {
	/** Constants */
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Looked up once, during class initialization. An exception thrown here leaves DataStore
	 * unusable for the rest of the JVM.
	 */
	private static final DataStoreService cService = (DataStoreService) ServiceManager.getService(DataStoreService.class);

	/**
	 * Get a default Connection from the DataStoreService. Meant for retrieving
	 * a Connection inside a transaction.
	 * @see     com.ibm.wps.services.datastore.DataStoreService
	 * @see     com.ibm.wps.services.datastore.Transaction
	 * @see         com.ibm.wps.services.datastore.DataStoreServiceImpl
	 */
	public static Connection getConnection() throws SQLException {
		// The caller owns the returned Connection and must close it. With DataStoreServiceImpl,
		// autocommit is off only while a JTA transaction is active.
		return cService.getConnection();
	}

	/**
	 * Get default DataSource from the DataStoreService.
	 *
	 * @see com.ibm.wps.services.datastore.DataStoreService
	 * @see com.ibm.wps.services.datastore.DataStoreServiceImpl
	 */
	public static DataSource getDataSource() {
		return cService.getDataSource();
	}

	/**
	 * Get DBMS the product is configured against.
	 *
	 * @see    com.ibm.wps.services.datastore.DataStoreService
	 * @see    com.ibm.wps.services.datastore.DataStoreServiceImpl
	 */
	public static int getDBMS() {
		// Returns one of the DBMS_* codes defined in DataStoreService, not a name.
		return cService.getDBMS();
	}

	/**
	 * Get a schema name given an aribtrary component.
	 * 
	 * @see    com.ibm.wps.services.datastore.DataStoreService
	 * @see    com.ibm.wps.services.datastore.DataStoreServiceImpl
	 */
	public static String getSchema(String component) {
		return cService.getSchema(component);
	}

	/**
	 * Get fetch size.
	 *
	 * @see com.ibm.wps.services.datastore.DataStoreService
	 * @see com.ibm.wps.services.datastore.DataStoreServiceImpl
	 */
	public static int getFetchSize() {
		// DEFAULT_FETCH_SIZE (-1) means no fetch size was configured. Test for it before passing
		// the value to JDBC.
		return cService.getFetchSize();
	}

	/**
	 * Get the machine id the DataStoreService is configured with.
	 */
	public static String getMachineID() {
		return cService.getMachineID();
	}

	public static boolean useQueryLocaleFallback() {
		return cService.useQueryLocaleFallback();
	}

	public static boolean useGlobalTran() {
		return cService.useGlobalTran();
	}

	/**
	 * Get the data store of the given database domain.
	 */
	public static DomainDataStore getDomainDataStore(com.ibm.wps.datastore.domains.DatabaseDomain domain) {
		return cService.getDomainDataStore(domain);
	}

	/**
	 * Get Transaction for current context. Returns a Transaction object
	 * that provides transaction model neutral methods.
	 * 
	 * @see com.ibm.wps.services.datastore.Transaction
	 *
	 */   
	public static Transaction getTransaction() {
		// With DataStoreServiceImpl, each call returns a new Transaction wrapping the same
		// UserTransaction.
		return cService.getTransaction();
	}

}
