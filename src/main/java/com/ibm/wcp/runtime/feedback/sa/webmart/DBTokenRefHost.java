/*
 * Token type whose clone returns a new DBTokenRefHost with all state copied.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

public class DBTokenRefHost extends DBToken {
  protected Object clone() {
    DBTokenRefHost dbTokenRefHost = new DBTokenRefHost();
    dbTokenRefHost.copyAll(this);
    return dbTokenRefHost;
  }
}
