/*
 * Token whose object is an IDReferralResHostComboObj, caching that object and a string that joins
 * its host and resource with one space. hashCode and equals fill the cache on first use, copyAll
 * carries it into clones, and reset clears it so it is rebuilt from the next token object.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper.IDReferralResHostComboObj;

public class DBTokenReferrer extends DBToken {
  IDReferralResHostComboObj referrer = null;
  String refString = null;
  protected Object clone() {
    DBTokenReferrer dbTokenReferrer = new DBTokenReferrer();
    dbTokenReferrer.copyAll(this);
    return dbTokenReferrer;
  }
  /**
   * clone passes a DBTokenReferrer, so this overload runs and the cached fields are copied as
   * well.
   */
  protected void copyAll(DBTokenReferrer aDBTokenReferrer) {
    super.copyAll(aDBTokenReferrer);
    referrer = aDBTokenReferrer.referrer;
    refString = aDBTokenReferrer.refString;
  }
  /**
   * The cache is filled once and kept until reset, even if the token object changes.
   */
  public int hashCode() {
    if(referrer == null) {
      referrer = (IDReferralResHostComboObj) getTokenObject();
      refString = new String(referrer.idMappedReferralHost + " "
        + referrer.idMappedReferralResource);
    }
    return hashCode(refString);
  }
  public boolean equals(Object o) {
    boolean rc = false;
    if(referrer == null) {
      referrer = (IDReferralResHostComboObj) getTokenObject();
      refString = new String(referrer.idMappedReferralHost + " "
        + referrer.idMappedReferralResource);
    }
    // o must be a DBTokenReferrer; its host and resource fields are compared with == before the
    // hash codes.
    IDReferralResHostComboObj referrer2 = (IDReferralResHostComboObj) ((DBTokenReferrer) o).getTokenObject();
    if(referrer2.idMappedReferralHost == referrer.idMappedReferralHost
      && referrer2.idMappedReferralResource == referrer.idMappedReferralResource
      && hashCode() == ((DBTokenReferrer) o).hashCode()) {
      rc = true;
    }
    return rc;
  }
  /**
   * Reset the token
   */
  public void reset() {
    super.reset();
    referrer = null;
    refString = null;
  }

}
