package com.ibm.wcp.runtime.feedback.sa.webmart;

public class DBTokenValue extends DBToken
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
    DBTokenValue dbTokenValue = new DBTokenValue();

    // ok, lets copy all of my variables
    dbTokenValue.copyAll(this);

    return dbTokenValue;
  }

  /**
   * setTokenObject
   *
   * Sets the token object, truncating it to maxLength bytes.
   *
   * @param o byte array to store as the token object
   */
  public void setTokenObject(Object o)
  {
    // The argument must be a byte array, or this throws ClassCastException.
    byte[] obj = (byte[])o;

    // Make sure that max length is obeyed.
    if (obj.length > maxLength)
    {
      // Longer arrays keep only their first maxLength bytes. With 300 bytes and maxLength 254,
      // bytes 0..253 are kept. Shorter arrays are stored as given.
      byte[] newObj = new byte[maxLength];
      System.arraycopy(obj, 0, newObj, 0, maxLength);
      obj = newObj;
    }
    super.setTokenObject(obj);
  }
}
