package com.ibm.wcp.analysis.datacollection.logprocessor;

import java.io.UnsupportedEncodingException;

/**
 *
 * This class creates elements to be added to members the cache table.  It
 * generates a hash code value for token on the way in, sets the handles
 * to next and previous objects to null, and keeps track of its position
 * in the table (index), its token and its value.
 *  
 */
public class CacheTableElement {

  private static final String COPYRIGHT =
      "Licensed Materials - Property of Sample Systems, 5724-E76 and 5724-E77, " +
      "(C) Copyright Sample Systems 2001, 2004 - " +
      "All Rights reserved. US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by GSA ADP Schedule " +
      "Contract with Sample Systems.";

  public CacheTableElement prevCacheElement = null; 
  public CacheTableElement nextCacheElement = null; 
  
  public int index = 0;
  public int simpleHashCode = 0;
  public Object value = null;
  public Object token = null;
  
  /**
   * Chooses between byte content and the token's own equals and hashCode. The empty constructor
   * leaves this true with a null token.
   */
  private boolean isTokenByteArray = true;
  
  private int hashCode = 0;
  
  /**
   * <p>
   * Empty constructor
   */
  public CacheTableElement() {
  }

  /**
   * <p>
   * Constructor which assumes the token is going to be a
   * byte array.
   * 
   * @param tokenParm
   * @param valueParm
   */
  public CacheTableElement(Object tokenParm, Object valueParm) {
    initialize(tokenParm, valueParm, true);
  }

  /**
   * <p>
   * Constructor which takes a parameter (isByteArrayParm) which specifies
   * whether the token is a byte array.  If it is not, the token's own
   * hashCode, equals and toString methods are used.
   * 
   * @param tokenParm
   * @param valueParm
   * @param isByteArrayParm
   */
  public CacheTableElement(Object tokenParm, Object valueParm, boolean isByteArrayParm) {
    initialize(tokenParm, valueParm, isByteArrayParm);
  }

  /** 
   * Initialize this CacheTableElement as specified by the parameters set
   * on the call to this method.
   *  
   * @param tokenParm
   * @param valueParm
   * @param isByteArrayParm
   */
  public void initialize(Object tokenParm, Object valueParm, boolean isByteArrayParm) {

    // Clearing the links and index lets a reused element start unlinked.
    prevCacheElement = null; 
    nextCacheElement = null; 
    index = 0;
    hashCode = 1;

    token = tokenParm;
    value = valueParm;
    
    this.isTokenByteArray = isByteArrayParm;
    
    if (isTokenByteArray) {
      byte[] localByteArrayToken = (byte[])token;
       
      // Short tokens hash every byte; longer tokens hash only a sample
      // of about eight bytes.
      if (localByteArrayToken.length < 16) {
        for (int i = 0; i < localByteArrayToken.length; i++) {
          hashCode = hashCode*37 + localByteArrayToken[i];
        } // end for (int i = 0; i < localByteArrayToken.length; i++)
      } // end if (localByteArrayToken.length < 16) 
      else {
        // Example: a 20-byte token gives skip 2 and hashes bytes 0, 2, … 18, ten samples in all;
        // any length of 16 or more gives 8 to 15 samples. Bytes are signed, so values of 0x80 and
        // above lower the hash, and overflow wraps.
        int skip = localByteArrayToken.length / 8;
        for (int i = 0; i < localByteArrayToken.length; i += skip) {
          hashCode = hashCode*39 + localByteArrayToken[i];
        } // end for (int i = 0; i < localByteArrayToken.length; i += skip) 
      } // end else - if (localByteArrayToken.length < 16)
    } // end if (isTokenByteArray) {
    else {
      hashCode = token.hashCode();
    }
    // Java's % keeps the dividend's sign, so a negative remainder is negated. Its magnitude is
    // below the table count, so the negation cannot overflow, and the bucket always lies in 0 to
    // count-1.
    simpleHashCode = hashCode % LastInFirstCheckCache.SECONDARY_CACHE_TABLE_COUNT;
    if (simpleHashCode < 0) {
      simpleHashCode = -simpleHashCode;
    }
  }

  
  /**
   * Implementation of 'equals'  
   * 
   * @param compareObjParm
   * @return
   */
  public boolean equals(Object compareObjParm) {
    // The argument must be a CacheTableElement holding the same kind of token. The cached hash
    // rejects most mismatches before any bytes are compared.
    CacheTableElement localCacheElement = (CacheTableElement)compareObjParm;
    if (this.hashCode != localCacheElement.hashCode) {
      return false;
    } // end if (this.hashCode != localCacheElement.hashCode) 
    // Byte tokens are compared by content, not by identity.
    if (isTokenByteArray) {
      byte[] localTokenBytes = (byte[])this.token;
      byte[] localCompTokenBytes = (byte[])localCacheElement.token;
      if (localTokenBytes.length != localCompTokenBytes.length) {
        return false;
      } // end if (localTokenBytes.length != localCompTokenBytes.length)
      for (int i=0; i<localTokenBytes.length; i++) {
        if (localTokenBytes[i] != localCompTokenBytes[i]) {
          return false;
        } // end if (localTokenBytes[i] != localCompTokenBytes[i])
      } // end for (int i=0; i<localTokenBytes.length; i++)
      return true;
    } // end if (isTokenByteArray)
    else {
      return((this.token).equals(localCacheElement.token));
    } // end else - if (isTokenByteArray)
  }
  
  /**
   * Implementation HashCode 
   * 
   * @return
   */
  public int hashCode() {
    // Computed once in initialize. Changing the token's bytes afterwards leaves this stale, so
    // tokens must not change while the element is in use.
    return this.hashCode;
  }
  
  /**
   * <p>
   * This method is provided to simplify the debug of these elements.
   */
  public String toString() {
    StringBuffer localStringBuffer = new StringBuffer();
    String localTokenString = null;
    
    if (isTokenByteArray) { 
      try {
        localTokenString = new String((byte[])this.token, "UTF8");
      } // end try
      catch (UnsupportedEncodingException e) {
        ; // keep the previous token string
      } // end catch (UnsupportedEncodingException e)
      
    } // end if (isTokenByteArray) 
    else {
      localTokenString = this.token.toString();
    } // end else - if (isTokenByteArray)
    localStringBuffer.append("token = " + localTokenString);
    
    if (this.value != null) {
      localStringBuffer.append("; value = " + this.value);
    } // end if (this.value != null)
    
    localStringBuffer.append("; simpleHashcode = " + this.simpleHashCode);
    localStringBuffer.append("; hashcode = " + this.hashCode);
    
    if (this.prevCacheElement != null) {
      // The neighbour's token is decoded according to this element's flag, not its own.
      if (isTokenByteArray) { 
        try {
          localTokenString = new String((byte[])this.prevCacheElement.token, "UTF8");
        } // end try
        catch (UnsupportedEncodingException e) {
          ; // keep the previous token string
        } // end catch (UnsupportedEncodingException e)
      } // end if (isTokenByteArray) 
      else {
        localTokenString = this.prevCacheElement.token.toString();
      } // end else - if (isTokenByteArray)

      localStringBuffer.append("; prevCacheElement = " + localTokenString);
    } // end if (this.prevCacheElement != null)
    
    if (this.nextCacheElement != null) {
      if (isTokenByteArray) { 
        try {
          localTokenString = new String((byte[])this.nextCacheElement.token, "UTF8");
        } // end try
        catch (UnsupportedEncodingException e) {
          ; // keep the previous token string
        } // end catch (UnsupportedEncodingException e)
      } // end if (isTokenByteArray) 
      else {
        localTokenString = this.nextCacheElement.token.toString();
      } // end else - if (isTokenByteArray)

      localStringBuffer.append("; nextCacheElement = " + localTokenString);
    } // end if (this.nextCacheElement != null)
    
    return(localStringBuffer.toString());
    
  }
}
