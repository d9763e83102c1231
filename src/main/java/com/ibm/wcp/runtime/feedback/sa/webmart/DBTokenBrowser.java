package com.ibm.wcp.runtime.feedback.sa.webmart;

/**
 * The DBTokenBrowser is a subclass of DBToken which includes
 * functionality specific to browser data. This class is
  * used by the WebMart algorithm.
 *
 */

public class DBTokenBrowser extends DBToken
{

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Clone a new DBTokenBrowser object and copy all of the fields that are contained in
    * this DBTokenBrowser object to the new DBTokenBrowser object.  Then return
    * a reference to the new object.
    *
    * @return Object - DBTokenBrowser cloned
    */
   protected Object clone()
   {

      DBTokenBrowser dbTokenBrowser = new DBTokenBrowser();

      dbTokenBrowser.copyAll(this);

      return dbTokenBrowser;

   }

   /** 
    * Computes the hash code for this DBToken object from its browser string.
    * 
    * @return Integer - the hash code based on the browser string
    */
   public int hashCode() 
   {

      // The token object must be a String. The hash comes from the inherited hashCode(String).
      return super.hashCode((String)this.getTokenObject());
   
   }

  /**
   * Compares two DBTokenBrowser objects for equality.  Returns true if the
   *  objects are equivalent and false otherwise.
   *
   *  @param o - Object -- the object to be compared to this object
   *  @return boolean - true if the browser strings match
   */
   public boolean equals( Object o ) 
   {

      boolean rc = false;

      // o must be a DBTokenBrowser, or this throws ClassCastException. Strings count as equal when
      // their lengths and hashes match.
      if ( ((String)this.getTokenObject()).length() == ((String)((DBTokenBrowser)o).getTokenObject()).length() &&
           this.hashCode() == ((DBTokenBrowser)o).hashCode()  )
      {
         rc = true;
      } 

      return rc;

   }


}
