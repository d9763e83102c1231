package com.ibm.wcp.runtime.feedback.sa.webmart;

/**
 * Token with no fields of its own. clone returns this subtype so copies keep their class, and the
 * inherited copyAll copies all the data.
 */
public class DBTokenUserid extends DBToken
{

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
    DBTokenUserid dbTokenUserid = new DBTokenUserid();

    // ok, lets copy all of my variables
    dbTokenUserid.copyAll(this);

    return dbTokenUserid;
  }
}
