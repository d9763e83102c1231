/*
 * Token that sets maxLength to 50 in its constructor. clone returns a new DBTokenProtocol with all
 * state copied.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

public class DBTokenProtocol extends DBToken {
  public DBTokenProtocol() {
    maxLength = 50;
  }
  protected Object clone() {
    DBTokenProtocol dbTokenProtocol = new DBTokenProtocol();
    dbTokenProtocol.copyAll(this);
    return dbTokenProtocol;
  }
}
