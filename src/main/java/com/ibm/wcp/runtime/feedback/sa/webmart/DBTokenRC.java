package com.ibm.wcp.runtime.feedback.sa.webmart;

public class DBTokenRC extends DBToken {
  protected Object clone() {
    DBTokenRC dbTokenRC = new DBTokenRC();
    dbTokenRC.copyAll(this);
    return dbTokenRC;
  }
  public int hashCode() {
    // The Integer token's value is the hash and is cached, but a value of 0 is recomputed on each
    // call.
    if (hashcode == 0) {
      hashcode = ((Integer)getTokenObject()).intValue();
    }
    return hashcode;
  }
  public boolean equals(Object o) {
    // Compares the hash codes of both tokens, computing them if not yet cached.
    return (hashCode() == ((DBToken)o).hashCode());
  }
}
