package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaKeyValue;
import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaKeyValuePair;
import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * The DBTokenKVString is a subclass of DBToken which includes
 * functionality specific to a single name=value string, which
 * could contain multiple key=value pairs.  
 * The hash code is calculated from the component pairs.
 * This class is used by the WebMart algorithm.
 *
 */

public class DBTokenKVString extends DBToken
{

   /**
    * kvString is the whole name=value string. hashes holds one hash per pair, in pair order, and
    * is filled by hashCode.
    */
   public byte [] kvString = null;
   public long [] hashes = null;
   
   private static Logger logger =
         new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenKVString", "WebMart");

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Clone a new DBTokenKVString object and copy all of the fields that are contained in
    * this DBTokenKVString object to the new DBTokenKVString object.  Then return
    * a reference to the new object.
    *
    * @return Object - DBTokenKVString cloned
    */
   protected Object clone()
   {

      DBTokenKVString dbTokenKVString = new DBTokenKVString();

      dbTokenKVString.copyAll(this);

      return dbTokenKVString;

   }

  /**
   * Copy all of the fields that are contained in DBTokenKVString object
   * to this DBTokenKVString object.
   *
   * @param aDBTokenKVString - DBTokenKVString
   * The source of the data to be copied the this DBTokenKVString object
   */
   protected void copyAll(DBTokenKVString  aDBTokenKVString)
   {

      super.copyAll(aDBTokenKVString);
      // kvString is shared. hashes is copied element by element, so the clone owns its own array.
      this.kvString = aDBTokenKVString.kvString;

      if (aDBTokenKVString.hashes != null) {

         this.hashes = new long [ aDBTokenKVString.hashes.length];

         for (int i = 0; i < aDBTokenKVString.hashes.length; i++) {
            this.hashes[i] = aDBTokenKVString.hashes[i];
         }

      }

   }

   /**
    * Computes the hash code for this DBTokenKVString object as the sum of
    * the hash codes of the key-value pairs that comprise this object,
    * so the order of the pairs does not matter.
    *
    * @return Integer - the hash code based on the key-value pairs
    */
   public int hashCode()
   {

      // A hashcode of 0 means not yet computed. A pair sum of exactly 0, such as with no pairs, is
      // recomputed on every call.
      if (this.hashcode == 0) {

         WsaKeyValuePair kvpair = (WsaKeyValuePair) this.getTokenObject();
         WsaKeyValue [] kv = kvpair.keyValue;

         // Set here too, so getLength needs no separate lookup after hashing.
         this.kvString = kvpair.keyValuePairString;

         this.hashes = new long [ kv.length ];

         for (int i = 0; i < kv.length; i++) {
            if (kv[i] != null) {
               this.hashes[i] = this.hashThis(kv[i].toString());
            } else {
               // A null pair adds 0, the same as a pair whose string hashes to 0.
               this.hashes[i] = 0;
            }
            // Addition does not depend on order: a=1&b=2 and b=2&a=1 give the same total. The
            // total wraps on int overflow.
            this.hashcode += hashes[i];
         }

      }

      return this.hashcode;

   }

  /**
   * Compares two DBTokenKVString objects for equality.  Returns true if all the
   *  key-value pairs used to construct the hash code are equivalent and false otherwise.
   *
   *  @param o - Object -- the object to be compared to this object
   *  @return boolean - true if the key-value pairs match
   */
   public boolean equals( Object o )
   {

      boolean rc = false;
      boolean found = false;

      // Any Exception or Error is logged and printed, and equals then returns false. Examples are
      // a ClassCastException for another type or a NullPointerException for null.
      try {

         DBTokenKVString comp = (DBTokenKVString) o;

         // Both hashCode calls run first, so both hashes arrays exist before their lengths are
         // read.
         if (this.hashCode() == comp.hashCode() && this.hashes.length == comp.hashes.length) {

            WsaKeyValue [] thisKv = ((WsaKeyValuePair) this.getTokenObject()).keyValue;
            WsaKeyValue [] compKv = ((WsaKeyValuePair) comp.getTokenObject()).keyValue;

            for (int i = 0; i < this.hashes.length; i++) {
               found = false;
               // Each of this object's pairs must occur somewhere in comp. A slot in comp
               // may be matched more than once.
               for (int j = 0; j < this.hashes.length; j++) {
                  if (this.hashes[i] == comp.hashes[j] && samePair(thisKv[i], compKv[j])) {
                     found = true;
                     break;
                  }
               }
               if (found == false) {
                  return false;
               }
            }

            return true;

         }

      } catch (Exception e1)
      {
         logger.logERROR(e1);
         e1.printStackTrace();
      }
      catch (Error  e2)
      {
         logger.logERROR(e2);
         e2.printStackTrace();
      }

      return rc;

   }


   private static boolean samePair(WsaKeyValue a, WsaKeyValue b)
   {
      if (a == null || b == null) {
         return a == b;
      }
      return a.toString().equals(b.toString());
   }

  /** Reset the state of this DBTokenKVString to that of a newly created object.
   */
   public void reset()
   {

      super.reset();
      // hashes is left as is. hashCode replaces it whenever it recomputes.
      this.kvString = null;

   }

   /**                                                                                                              
     * Method to return the length, in bytes, of the key-value pair string
     * stored within this DBTokenKVString object.
     *
     * @return int
     *     The length, in bytes, of the key-value pair string stored within
     *     this DBTokenKVString object.
     */
   public int getLength() {

      if ( this.kvString == null ) {

         setKVString();

      }

      return kvString.length;

   }

   /**
   * Take the keyValuePairString byte array from the KeyValuePair object held by DBToken.
   */
   private void setKVString()
   {

      WsaKeyValuePair kv = (WsaKeyValuePair) this.getTokenObject();

      this.kvString = kv.keyValuePairString;

   }

   /**
    * Compute a base-31 polynomial hash code for a single key-value pair */
    protected int hashThis(String s) {
   
     int hashThis = 0;
        
     if ( s != null ) {
         
       for ( int i = 0 ; i < s.length() ; i++) {
               
         // Example: "ab" gives 31*97+98 = 3105. Overflow wraps. A null string gives 0.
         hashThis = (31 * hashThis) + s.charAt(i); 
          
       }
       
     }
        
     return hashThis;
   }


}
