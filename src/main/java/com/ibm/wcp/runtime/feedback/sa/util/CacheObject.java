package com.ibm.wcp.runtime.feedback.sa.util;

/**
 * Wraps a byte array as a key whose hash comes from the array contents rather than from the array
 * identity.
 */
public class CacheObject 
{

  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Vendor Inc. 2001, 2004 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
  // The bytes to be stored in the cache
  byte[] bytes = null; 
  int hashcode = 0;   // Storage for the hashcode

  
  /**
   * Constructor for the class
   *
   * @param aByteArray string of bytes
   */
  public CacheObject(byte[] aByteArray) 
  {
    bytes = aByteArray;
  }
  
  /**
   * This method calculates and returns the hashCode.  The hashCode is stored
   * in the hashcode member variable for future method calls
   *
   * @return int
   */
  public int hashCode()
  {
    int h = 0;
    // Zero means "not yet computed", so an array whose hash works out to zero is hashed again on
    // every call.
    if (hashcode == 0)
    {
      if (bytes != null)
      {
        for (int i = 0; i < bytes.length; i++)
        {
          // Each byte is sign-extended before it is added, so 0xFF adds -1. For bytes {1, 2} the
          // hash is 31*1 + 2 = 33.
          hashcode = 31 * hashcode + (int)bytes[i];
        }
      }
    }
    return hashcode;
  }

  /**
   * Two cache objects are equal when their byte arrays have the same length
   * and the same contents.
   */
  public boolean equals(Object obj)
  {
    boolean rc = false;
    if (obj instanceof CacheObject)
    {
      CacheObject o = (CacheObject)obj;
      if (o.bytes.length == this.bytes.length)
      {
        if (o.hashCode() == this.hashCode() && java.util.Arrays.equals(o.bytes, this.bytes))
        {
          rc = true;
        }
      }
    }
    return rc;
  }
}


// END CacheObject.java
