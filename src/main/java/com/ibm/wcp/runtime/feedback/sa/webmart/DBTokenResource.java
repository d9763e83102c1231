/*
 * Wraps a token whose object is a resource record and compares tokens by that record's resource
 * array, both in equals and in hashCode. The record is read from the inherited token object on
 * first use and cached in res. The cache stays in use until reset clears it. clone and copyAll
 * copy the inherited state and share the cached record.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper.IDResourceTokenObj;
import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBTokenResource extends DBToken
{
  /**
   * Cached cast of the token object; null until hashCode or equals first loads it, and null again
   * after reset.
   */
  IDResourceTokenObj  res = null;

  private static Logger logger = 
    new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenResource", "WebMart");

  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


  /**
   * clone
   *
   * copies the whole object.
   *
   * @return clone of DBToken
   */
  protected Object clone()
  {
    DBTokenResource dbTokenResource = new DBTokenResource();

    // ok, lets copy all of my variables
    dbTokenResource.copyAll(this);

    return dbTokenResource;
  }

  /**
   * copyAll
   *
   * copies the data of the supplied token into this one
   *
   * @param aDBTokenResource DBTokenResource
   */
  protected void copyAll(DBTokenResource aDBTokenResource)
  {
    super.copyAll(aDBTokenResource);

    // Copies the reference, so both tokens point at the same record.
    res = aDBTokenResource.res;
  }

  public int hashCode()
  {
    // Lazy load; the cast throws if the token object is not a resource record.
    if (res == null)
      res = (IDResourceTokenObj)getTokenObject();

    return hashCode(res.resource);
  }

  public boolean equals(Object o)
  {
    boolean rc = false;
    IDResourceTokenObj res2 = null;

    try 
    {
      if (res == null)
        res = (IDResourceTokenObj)getTokenObject();

      // Reads the other token's object directly, not its cache. The cast of o fails for null or
      // for another type, and either failure ends in the catch with a result of false.
      res2 = (IDResourceTokenObj)(((DBTokenResource)o).getTokenObject());

      // The length and hash checks run before the full element-by-element comparison.
      if ((res2.resource.length == res.resource.length) && 
          (hashCode() == ((DBTokenResource)o).hashCode()) &&
          java.util.Arrays.equals(res2.resource, res.resource))
        rc = true;
    } // end try
    catch (Exception e)
    {
      if (res2 == null)
        logger.logERROR("res2 == null");

      if (res == null)
        logger.logERROR("res == null");

      logger.logERROR(e);
    }

    return rc;
  }

  /**
  * reset
  *
  * reset token to known state.
  *
  */
  public void reset()
  {
    super.reset();
    res = null;
  }


  // accessor methods
  public IDResourceTokenObj getRes()   { return res; }

  public String toString()
  {
    if (res == null)
      return (super.toString() + ", res = null");

    return (super.toString() + ", res.resource = " + new String(res.resource).toString());
  }

} //end class
