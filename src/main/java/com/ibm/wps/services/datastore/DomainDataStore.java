package com.ibm.wps.services.datastore;

import com.ibm.wps.datastore.domains.DatabaseDomain;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * The <code>DomainDataStore</code> interface exposes the database settings
 * of a single {@link com.ibm.wps.datastore.domains.DatabaseDomain}.
 *
 */
public interface  DomainDataStore {

  /**
   * Return a connection to the underlying database.
   * @return java.sql.Connection the connection to the database
   * @throws <code>SQLException</code> Database connect failed
   */
  public Connection getConnection() throws SQLException;

  /**
   * Return a DBMS.
   * @return int DBMS recognized by persistence mapping service
   */
  public int getDBMS();

  /**
   * Return a schema name.
   * @return java.lang.String the database schema name
   */
  public String getSchema();

  /**
   * Return the Configured Fetch Size
   * @return int the fetch size.
   */
  public int getFetchSize();

  /**
   * Return the <code>DataSource</code> associated with this
   * <code>DomainDataStore</code>
   *
   * @return javax.sql.DataSource
   */
  public DataSource getDataSource();

  /**
   * Return the <code>DatabaseDomain</code> associated with this
   * <code>DomainDataStore</code>
   * @return com.ibm.wps.datastore.domains.DatabaseDomain
   */
  public DatabaseDomain getDatabaseDomain();

  /**
   * Returns the checker that decides whether an SQLException raised while using this domain means
   * the database is unavailable, as opposed to an ordinary statement error. Callers rely on it to
   * tell outages apart from other failures.
   */
  public UnavailabilityChecker getUnavailabilityChecker();

}
