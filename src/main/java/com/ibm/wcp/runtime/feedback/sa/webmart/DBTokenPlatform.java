/*
 * Token whose object is a String. clone copies all state into a new instance, and equality rests
 * on string length plus hash code.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

public class DBTokenPlatform extends DBToken {
  protected Object clone() {
    DBTokenPlatform dbTokenPlatform = new DBTokenPlatform();
    dbTokenPlatform.copyAll(this);
    return dbTokenPlatform;
  }
  public int hashCode() {
    return hashCode((String)getTokenObject());
  }
  public boolean equals(Object o) {
    boolean rc = false;
    // o is cast to DBTokenPlatform, so any other type throws ClassCastException.
    if (((String)getTokenObject()).length() == ((String)((DBTokenPlatform)o).getTokenObject()).length() 
      && hashCode() == ((DBTokenPlatform)o).hashCode()) {
      rc = true;
    }
    return rc;
  }
}
