/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr;

/** What the repository's data store is. */
public class DataStoreInfo {
  /** The database kinds the callers tell apart. */
  public static final class DatabaseType {
    public static final DatabaseType Cloudscape = new DatabaseType();
    public static final DatabaseType SQLServer = new DatabaseType();
    public static final DatabaseType DB2OS400 = new DatabaseType();
    public static final DatabaseType DB2ZOS = new DatabaseType();

    private DatabaseType() { }
  }
}
