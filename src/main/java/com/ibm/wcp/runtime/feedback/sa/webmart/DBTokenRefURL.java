/*
 * Token type whose clone returns a new DBTokenRefURL with all state copied.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

public class DBTokenRefURL extends DBToken {
  protected Object clone() {
    DBTokenRefURL dbTokenRefURL = new DBTokenRefURL();
    dbTokenRefURL.copyAll(this);
    return dbTokenRefURL;
  }
}
