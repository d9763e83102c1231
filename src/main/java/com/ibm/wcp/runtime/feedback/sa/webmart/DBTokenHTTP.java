package com.ibm.wcp.runtime.feedback.sa.webmart;

/**
 * The DBTokenHTTP is a subclass of DBToken which includes
 * functionality specific to http header data. This class is
 * used by the WebMart algorithm.
 *
 */

public class DBTokenHTTP extends DBToken
{

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Clone a new DBTokenHTTP object and copy all of the fields that are contained in
    * this DBTokenHTTP object to the new DBTokenHTTP object.  Then return
    * a reference to the new object.
    *
    * @return Object - DBTokenHTTP cloned
    */
   protected Object clone()
   {

      // Creating the concrete type keeps the clone a DBTokenHTTP. There are no fields of its own,
      // so the inherited copyAll copies everything.
      DBTokenHTTP dbTokenHTTP = new DBTokenHTTP();

      dbTokenHTTP.copyAll(this);

      return dbTokenHTTP;

   }

}
