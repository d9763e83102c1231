package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaKeyValue;
import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * The DBTokenKV is a subclass of DBToken which includes
 * functionality specific to X=Y data. This class is
  * used by the WebMart algorithm.
 *
 */

public class DBTokenKV extends DBToken
{

   /**
    * Holds the key=value bytes built from the WsaKeyValue token object. They are built lazily by
    * hashCode or getLength, cleared by reset, and shared by copyAll.
    */
   byte [] kvPair = null;

   private static Logger logger =
         new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenKV", "WebMart");

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Clone a new DBTokenKV object and copy all of the fields that are contained in
    * this DBTokenKV object to the new DBTokenKV object.  Then return
    * a reference to the new object.
    *
    * @return Object - DBTokenKV cloned
    */
   protected Object clone()
   {

      DBTokenKV dbTokenKV = new DBTokenKV();

      dbTokenKV.copyAll(this);

      return dbTokenKV;

   }

   /**
   * Copy all of the fields that are contained in DBTokenKV object
   * to this DBTokenKV object.
   *
   * @param aDBTokenKV - DBTokenKV
   * The source of the data to be copied the this DBToken
   */
   protected void copyAll(DBTokenKV  aDBTokenKV)
   {

      super.copyAll(aDBTokenKV);
      // Shares the array reference. The clone and this object see the same bytes.
      this.kvPair = aDBTokenKV.kvPair;

   }

   /** 
    * Computes the hash code for this DBTokenKV object from its key=value bytes.
    * 
    * @return Integer - the hash code based on this DBTokenKV.KeyValue
    */
   public int hashCode() 
   {

      // A hashcode of 0 means no cached value. This method never stores its result, so it hashes
      // again on each call.
      if (this.hashcode == 0) {

         if (this.kvPair == null) {
            this.setKVPair();
         }
         return this.hashCode(this.kvPair);

      } else {

         return this.hashcode;

      }

   }

  /**
   * Compares two DBTokenKV objects for equality.  Returns true if the
   *  keyValues between the two have the same bytes and false otherwise.
   *
   *  @param o - Object -- the object to be compared to this object
   *  @return boolean - true if the keyValues match
   */
   public boolean equals( Object o ) 
   {

      boolean rc = false;

      // o must be a DBTokenKV. Pairs of equal length and hash are then compared byte by byte.
      if (this.getLength() == ((DBTokenKV)o).getLength() &&
          this.hashCode() == ((DBTokenKV)o).hashCode() &&
          java.util.Arrays.equals(this.kvPair, ((DBTokenKV)o).kvPair) ) {

         return true;

      }
      
      return rc;
   
   }


  /** Reset the state of this DBTokenKV to that of a newly created object.
   */
   public void reset() 
   {

      super.reset();
      this.kvPair = null;

   }

  /** 
   * Reset the cache so it knows with certainly that all
   * tokens have changed as new requests are sent in.  The key and
   * value tokens will also reset their tokenLocatorHelper
   */
   public void resetHelper() 
   {

      // The key and value tokens are reachable only through the helper.
      if (tokenLocatorHelper != null) 
      {
         tokenLocatorHelper.resetCache();
         ((DBTokenLocatorHelperKV)tokenLocatorHelper).getKeyToken().resetHelper();
         ((DBTokenLocatorHelperKV)tokenLocatorHelper).getValueToken().resetHelper();
      } 

   }
  /**
  *  Remove tokenLocatorHelpers from all contained DBTokens
  *
  */
   public void removeHelper()
   {

      // The child helpers are removed first, because after the reference is dropped they cannot be
      // reached.
      if(tokenLocatorHelper != null) 
      {
         ((DBTokenLocatorHelperKV)tokenLocatorHelper).getKeyToken().removeHelper();
         ((DBTokenLocatorHelperKV)tokenLocatorHelper).getValueToken().removeHelper();
         tokenLocatorHelper = null;
      }

   }

   /**
   * Return the length of the key=value pair in bytes
   *
   * @return int - the length of the key=value pair
   */
   public int getLength() 
   {

      // Built on first use, so the length is valid before hashCode has run.
      if (this.kvPair == null) {
         this.setKVPair();
      }

      return kvPair.length;

   }

  /**
   * Build the key=value byte array from the KeyValue object held by DBToken.
   */
   private void setKVPair()
   {

      WsaKeyValue kvPairObject = (WsaKeyValue) this.getTokenObject();

      // The size is key plus value plus 1 for '='. Example: a 3-byte key and a 5-byte value give 9
      // bytes, with '=' at index 3 and the value from index 4. value must be a byte[].
      kvPair = new byte [ kvPairObject.key.length + ((byte[])kvPairObject.value).length + 1];
      System.arraycopy(kvPairObject.key,0,kvPair,0,kvPairObject.key.length);
      kvPair[ kvPairObject.key.length ] = '=';
      System.arraycopy((byte[])kvPairObject.value,0,kvPair,kvPairObject.key.length+1,((byte[])kvPairObject.value).length);

   }

  /**
   * Return a String representing this DBTokenKV
   * @return String - X=Y from the KV
   */
   public String toString()
   {

      // With no token object this returns null, not an empty string.
      WsaKeyValue kvPairObject = (WsaKeyValue) this.getTokenObject();

      if (kvPairObject == null) {
         return null;
      } else {
         return kvPairObject.toString();
      }

   }


}
