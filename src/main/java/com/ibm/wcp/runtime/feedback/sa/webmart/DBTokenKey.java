package com.ibm.wcp.runtime.feedback.sa.webmart;

/**
 * The DBTokenKey is a subclass of DBToken.  It is
 * only used to hold a key of bytes and to determine
 * the hash and equality of two keys.
 *
 */

public class DBTokenKey extends DBToken
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Clone a new DBTokenKey object and copy all of the fields that are contained in
    * this DBTokenKey object to the new DBTokenKey object.  Then return
    * a reference to the new object.
    *
    * @return Object - DBTokenKey cloned
    */
   protected Object clone()
   {

      // Creating the concrete type keeps the clone a DBTokenKey. There are no fields of its own,
      // so the inherited copyAll copies everything.
      DBTokenKey dbTokenKey = new DBTokenKey();

      dbTokenKey.copyAll(this);

      return dbTokenKey;

   }
}
