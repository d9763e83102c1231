package com.ibm.wcp.runtime.feedback.sa.webmart;

/**
 * The DBTokenCookie is a subclass of DBTokenKVString which includes
 * functionality specific to cookie data.
 *
 */

public class DBTokenCookie extends DBTokenKVString
{

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   public DBTokenCookie() {

      super();
      
      //TODO Revisit the Max Size of Cookies
      this.maxLength = 50;

   }

  /**
   * Clone a new DBTokenCookie object and copy all of the fields that are contained in
   * this DBTokenCookie object to the new DBTokenCookie object.  Then return
   * a reference to the new object.
   *
   * @return Object - DBTokenCookie cloned
   */
   protected Object clone()
   {

      // Building through the constructor gives the clone maxLength 50 before copyAll copies the
      // inherited fields.
      DBTokenCookie dbTokenCookie = new DBTokenCookie();

      dbTokenCookie.copyAll(this);

      return dbTokenCookie;

   }

   /*
   * Copy all of the fields that are contained in DBTokenCookie object
   * to this DBTokenCookie object.
   *
   * @param aDBTokenCookie - DBTokenCookie
   * The source of the data to be copied the this DBToken
   */
   protected void copyAll(DBTokenCookie aDBTokenCookie)
   {

      // There are no cookie fields of its own. kvString and hashes come over through the parent
      // overload.
      super.copyAll(aDBTokenCookie);

   }

   

}
